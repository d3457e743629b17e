package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wt_emoj_exit_source_invalid, the default that the messages holding this enum
 * leave off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber
 * never returns it.
 */
public enum ExitSourceType implements Internal.EnumLite {
    wt_emoj_exit_source_invalid(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ExitSourceType> internalValueMap = new Internal.EnumLiteMap<ExitSourceType>() {
        @Override
        public ExitSourceType findValueByNumber(int number) {
            return ExitSourceType.forNumber(number);
        }
    };
    private final int value;

    private ExitSourceType(int value) {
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
    public static ExitSourceType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ExitSourceType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoj_exit_source_invalid;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ExitSourceType> internalGetValueMap() {
        return internalValueMap;
    }
}
