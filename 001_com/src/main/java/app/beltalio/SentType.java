package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is sent_type_invalid, the default that the messages holding this enum leave off the
 * wire; 1 marks text that was sent, 2 text that was not. UNRECOGNIZED (-1) stands for numbers this
 * build does not know; forNumber never returns it.
 */
public enum SentType implements Internal.EnumLite {
    sent_type_invalid(0),
    sent_type_sent(1),
    sent_type_unsent(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<SentType> internalValueMap = new Internal.EnumLiteMap<SentType>() {
        @Override
        public SentType findValueByNumber(int number) {
            return SentType.forNumber(number);
        }
    };
    private final int value;

    private SentType(int value) {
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
    public static SentType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static SentType forNumber(int value) {
        switch (value) {
            case 0:
                return sent_type_invalid;
            case 1:
                return sent_type_sent;
            case 2:
                return sent_type_unsent;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SentType> internalGetValueMap() {
        return internalValueMap;
    }
}
