/*
 * Protobuf lite enum whose fourteen named constants carry wire numbers 0 to 13 in declaration
 * order, plus UNRECOGNIZED at -1. getNumber returns a constant's number, forNumber reverses the
 * mapping, and the lite value map forwards every lookup to forNumber.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum TranslateInputAction implements Internal.EnumLite {
    translate_input_action_exposure(0),
    translate_input_action_click(1),
    translate_input_action_open(2),
    translate_input_action_close(3),
    translate_input_action_panel_exposure(4),
    translate_input_action_answer_start(5),
    translate_input_action_copy_text(6),
    translate_input_action_click_add_common_term(7),
    translate_input_action_switch_language(8),
    answer_exposure_over_1_second(9),
    translate_input_action_typing(10),
    translate_input_action_send(11),
    translate_input_action_voice_input_exposure(12),
    translate_input_action_voice_input_click(13),
    UNRECOGNIZED(-1);

    /**
     * Lookup object handed to the protobuf runtime; it keeps no table of its own, so each lookup
     * costs one switch in forNumber.
     */
    private static final Internal.EnumLiteMap<TranslateInputAction> internalValueMap = new Internal.EnumLiteMap<TranslateInputAction>() {
        @Override
        public TranslateInputAction findValueByNumber(int i) {
            return TranslateInputAction.forNumber(i);
        }
    };
    /**
     * Set once from the constructor argument and read only by getNumber.
     */
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Any number outside 0 to 13 returns null rather than UNRECOGNIZED, so a caller decoding a
     * stored number must handle null; for example, 14 and -1 both give null.
     */
    public static TranslateInputAction forNumber(int i) {
        switch (i) {
            case 0:
                return translate_input_action_exposure;
            case 1:
                return translate_input_action_click;
            case 2:
                return translate_input_action_open;
            case 3:
                return translate_input_action_close;
            case 4:
                return translate_input_action_panel_exposure;
            case 5:
                return translate_input_action_answer_start;
            case 6:
                return translate_input_action_copy_text;
            case 7:
                return translate_input_action_click_add_common_term;
            case 8:
                return translate_input_action_switch_language;
            case 9:
                return answer_exposure_over_1_second;
            case 10:
                return translate_input_action_typing;
            case 11:
                return translate_input_action_send;
            case 12:
                return translate_input_action_voice_input_exposure;
            case 13:
                return translate_input_action_voice_input_click;
            default:
                return null;
        }
    }

    private TranslateInputAction(int i) {
        this.value = i;
    }
}
