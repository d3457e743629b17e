package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 6. wt_media_window_exposure is 0, the default that the messages holding this
 * enum leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum WindowExposure implements Internal.EnumLite {
    wt_media_window_exposure(0),
    wt_media_card_click(1),
    wt_media_association_exposure(2),
    wt_media_card_exposure(3),
    wt_media_panel_exposure(4),
    wt_media_pending_exposure(5),
    wt_media_card_share(6),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<WindowExposure> internalValueMap = new Internal.EnumLiteMap<WindowExposure>() {
        @Override
        public WindowExposure findValueByNumber(int number) {
            return WindowExposure.forNumber(number);
        }
    };
    private final int value;

    private WindowExposure(int value) {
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
    public static WindowExposure valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static WindowExposure forNumber(int value) {
        switch (value) {
            case 0:
                return wt_media_window_exposure;
            case 1:
                return wt_media_card_click;
            case 2:
                return wt_media_association_exposure;
            case 3:
                return wt_media_card_exposure;
            case 4:
                return wt_media_panel_exposure;
            case 5:
                return wt_media_pending_exposure;
            case 6:
                return wt_media_card_share;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<WindowExposure> internalGetValueMap() {
        return internalValueMap;
    }
}
