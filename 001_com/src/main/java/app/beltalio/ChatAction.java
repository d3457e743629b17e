package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wr_ai_chat_action_enter, the default that the messages holding this enum leave
 * off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never
 * returns it.
 */
public enum ChatAction implements Internal.EnumLite {
    wr_ai_chat_action_enter(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ChatAction> internalValueMap = new Internal.EnumLiteMap<ChatAction>() {
        @Override
        public ChatAction findValueByNumber(int number) {
            return ChatAction.forNumber(number);
        }
    };
    private final int value;

    private ChatAction(int value) {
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
    public static ChatAction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ChatAction forNumber(int value) {
        switch (value) {
            case 0:
                return wr_ai_chat_action_enter;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ChatAction> internalGetValueMap() {
        return internalValueMap;
    }
}
