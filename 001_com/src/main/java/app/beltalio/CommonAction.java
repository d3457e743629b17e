package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 1. wt_common_exposure is 0, the default that the messages holding this enum
 * leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum CommonAction implements Internal.EnumLite {
    wt_common_exposure(0),
    wt_common_click(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<CommonAction> internalValueMap = new Internal.EnumLiteMap<CommonAction>() {
        @Override
        public CommonAction findValueByNumber(int number) {
            return CommonAction.forNumber(number);
        }
    };
    private final int value;

    private CommonAction(int value) {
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
    public static CommonAction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static CommonAction forNumber(int value) {
        switch (value) {
            case 0:
                return wt_common_exposure;
            case 1:
                return wt_common_click;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CommonAction> internalGetValueMap() {
        return internalValueMap;
    }
}
