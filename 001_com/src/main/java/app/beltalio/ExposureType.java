package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 2. wt_stat_offline_exposure is 0, the default that the messages holding this
 * enum leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum ExposureType implements Internal.EnumLite {
    wt_stat_offline_exposure(0),
    wt_stat_offline_action_invalid(1),
    wt_stat_offline_click(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ExposureType> internalValueMap = new Internal.EnumLiteMap<ExposureType>() {
        @Override
        public ExposureType findValueByNumber(int number) {
            return ExposureType.forNumber(number);
        }
    };
    private final int value;

    private ExposureType(int value) {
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
    public static ExposureType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ExposureType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_offline_exposure;
            case 1:
                return wt_stat_offline_action_invalid;
            case 2:
                return wt_stat_offline_click;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ExposureType> internalGetValueMap() {
        return internalValueMap;
    }
}
