package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 2. pcm_data_ready is 0, the default that the messages holding this enum leave
 * off the wire; the other numbers follow the order in which the callers first use the constants.
 * UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns it.
 */
public enum PcmType implements Internal.EnumLite {
    pcm_data_ready(0),
    first_data_request(1),
    first_request_to_show(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<PcmType> internalValueMap = new Internal.EnumLiteMap<PcmType>() {
        @Override
        public PcmType findValueByNumber(int number) {
            return PcmType.forNumber(number);
        }
    };
    private final int value;

    private PcmType(int value) {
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
    public static PcmType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static PcmType forNumber(int value) {
        switch (value) {
            case 0:
                return pcm_data_ready;
            case 1:
                return first_data_request;
            case 2:
                return first_request_to_show;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PcmType> internalGetValueMap() {
        return internalValueMap;
    }
}
