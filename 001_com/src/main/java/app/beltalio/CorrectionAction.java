package app.beltalio;

import com.google.protobuf.Internal;

/**
 * What happened to a text correction. Wire numbers 0 to 7; wt_correction_action_invalid is 0, the
 * default left off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know;
 * forNumber never returns it.
 */
public enum CorrectionAction implements Internal.EnumLite {
    wt_correction_action_invalid(0),
    wt_correction_auto_correction(1),
    wt_correction_low_level_fetched(2),
    wt_correction_panel_exposure(3),
    wt_correction_panel_click(4),
    wt_correction_panel_close(5),
    wt_correction_window_click(6),
    wt_correction_window_ignore(7),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<CorrectionAction> internalValueMap = new Internal.EnumLiteMap<CorrectionAction>() {
        @Override
        public CorrectionAction findValueByNumber(int number) {
            return CorrectionAction.forNumber(number);
        }
    };
    private final int value;

    private CorrectionAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static CorrectionAction forNumber(int value) {
        switch (value) {
            case 0:
                return wt_correction_action_invalid;
            case 1:
                return wt_correction_auto_correction;
            case 2:
                return wt_correction_low_level_fetched;
            case 3:
                return wt_correction_panel_exposure;
            case 4:
                return wt_correction_panel_click;
            case 5:
                return wt_correction_panel_close;
            case 6:
                return wt_correction_window_click;
            case 7:
                return wt_correction_window_ignore;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CorrectionAction> internalGetValueMap() {
        return internalValueMap;
    }
}
