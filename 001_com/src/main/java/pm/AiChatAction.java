package pm;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wr_ai_chat_action_enter, the default that the messages holding this enum leave
 * off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never
 * returns it.
 */
public enum AiChatAction implements Internal.EnumLite {
    wr_ai_chat_action_enter(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiChatAction> internalValueMap = new Internal.EnumLiteMap<AiChatAction>() {
        @Override
        public AiChatAction findValueByNumber(int number) {
            return AiChatAction.forNumber(number);
        }
    };
    private final int value;

    private AiChatAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AiChatAction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static AiChatAction forNumber(int value) {
        switch (value) {
            case 0:
                return wr_ai_chat_action_enter;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AiChatAction> internalGetValueMap() {
        return internalValueMap;
    }
}
