/*
 * Maps the four action numbers 0 to 3 to enum constants and back for protobuf-lite encoding, with
 * UNRECOGNIZED carrying -1 for values that have no constant.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum FontFilterAction implements Internal.EnumLite {
    wt_font_filter_action_invalid(0),
    
    wt_font_filter_action_association_bar_exposure(1),
    
    wt_font_filter_action_association_bar_exit(2),
    
    wt_font_filter_action_association_bar_click(3),
    UNRECOGNIZED(-1),
    ;
    @Override
    public final int getNumber() {
        return value;
    }
    /**
     * Only 0 to 3 resolve: 4, -1 and every other int fall to the default branch and return null,
     * so a decoded number outside that range must be null-checked.
     */
    public static FontFilterAction forNumber(int value) {
        switch (value) {
            case 0: return wt_font_filter_action_invalid;
            case 1: return wt_font_filter_action_association_bar_exposure;
            case 2: return wt_font_filter_action_association_bar_exit;
            case 3: return wt_font_filter_action_association_bar_click;
            default: return null;
        }
    }

    /**
     * Protobuf-lite lookup hook that just delegates to forNumber, so it gives the same null result
     * for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            FontFilterAction> VALUE_MAP = new Internal.EnumLiteMap<FontFilterAction>() {
        @Override
        public FontFilterAction findValueByNumber(int number) {
            return FontFilterAction.forNumber(number);
        }
    };


    /**
     * Set once by the constructor and never changed; getNumber hands it out as the wire value.
     */
    private final int value;

    private FontFilterAction(int value) {
        this.value = value;
    }
}
