/*
 * Maps each reported app action to its fixed protobuf number and back, so a message can carry the
 * action as an int and decode it to a constant. Each constant keeps its number in value; forNumber
 * is the reverse lookup, and internalValueMap hands that lookup to the protobuf runtime. The
 * constant list and the switch in forNumber must stay in step: a constant without its own case
 * decodes to null.
 */
package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 58, in the order in which the callers first use the constants. UNRECOGNIZED
 * (-1) stands for numbers this build does not know; forNumber never returns it.
 */
public enum ReportAction implements Internal.EnumLite {
    /**
     * Number 0, so any zero read from the wire decodes to this constant rather than to null.
     */
    wt_app_action_finish_adjust_keyboard_size(0),
    wt_app_action_download_package(1),
    wt_app_action_upload_package(2),
    wt_app_action_enter_activation(3),
    wt_app_action_exposure(4),
    wt_app_action_open_verification_code(5),
    wt_app_action_close_verification_code(6),
    wt_app_action_clear_personal_dict(7),
    wt_app_action_click_agree(8),
    wt_app_action_click_disagree(9),
    wt_app_action_click_open_wetype(10),
    wt_app_action_click_switch_to_wetype(11),
    wt_app_action_click_privacyremind(12),
    /**
     * Constants 13 to 18 and 22 to 27 are two runs of six keyboard constants whose names follow
     * the same order, so each one's partner in the second run is nine higher, e.g. 15 and 24.
     */
    wt_app_action_click_choose_tnine_keyboard(13),
    wt_app_action_click_choose_tfull_keyboard(14),
    wt_app_action_click_choose_handwrite_keyboard(15),
    wt_app_action_click_choose_tstroke_keyboard(16),
    wt_app_action_click_choose_wubi_keyboard(17),
    wt_app_action_click_choose_double_keyboard(18),
    wt_app_action_click_open(19),
    wt_app_action_click_reject(20),
    wt_app_action_click_cancel(21),
    wt_app_action_click_tnine_keyboard(22),
    wt_app_action_click_full_keyboard(23),
    wt_app_action_click_handwrite_keyboard(24),
    wt_app_action_click_stroke_keyboard(25),
    wt_app_action_click_wubi_keyboard(26),
    wt_app_action_click_double_keyboard(27),
    wt_app_action_click_finish(28),
    wt_app_action_click_edit(29),
    wt_app_action_click_add(30),
    wt_app_action_click_feedback(31),
    wt_app_action_click_transfer_connected(32),
    wt_app_action_click_transfer_other(33),
    wt_app_action_qr_code_exposure(34),
    wt_app_action_qr_code_exposure_failed(35),
    wt_app_action_qr_code_scaned(36),
    wt_app_action_scan_button_click(37),
    wt_app_action_scan_button_success(38),
    wt_app_action_scan_button_fail(39),
    wt_app_action_click_transfer_file(40),
    wt_app_action_click_transfer_image(41),
    wt_app_action_click_connect_multi_device(42),
    wt_app_action_start_connect(43),
    wt_app_action_connect_success(44),
    wt_app_action_connect_failed(45),
    wt_app_action_trasfer_connected_page_enter_failed(46),
    wt_app_action_trasfer_other_page_enter_failed(47),
    wt_app_action_start_transfer(48),
    wt_app_action_item_transfer_success(49),
    wt_app_action_transfer_success(50),
    wt_app_action_item_transfer_failed(51),
    wt_app_action_transfer_failed(52),
    wt_app_action_exposure_picture_privacy_button(53),
    wt_app_action_click_picture_privacy_button(54),
    wt_app_action_choose_punctuation(55),
    wt_app_action_agree(56),
    wt_app_action_refuse(57),
    wt_app_action_click_plus(58),
    /**
     * getNumber returns -1 for it, and forNumber(-1) gives null, so it does not survive a round
     * trip through its number.
     */
    UNRECOGNIZED(-1);

    /**
     * Built once at class load; it only delegates to forNumber, so unknown numbers reach the
     * runtime as null as well.
     */
    private static final Internal.EnumLiteMap<ReportAction> internalValueMap = new Internal.EnumLiteMap<ReportAction>() {
        @Override
        public ReportAction findValueByNumber(int number) {
            return ReportAction.forNumber(number);
        }
    };
    /**
     * Fixed per constant and written as is, so renumbering a constant makes stored or sent values
     * decode as another action.
     */
    private final int value;

    private ReportAction(int value) {
        this.value = value;
    }

    /**
     * final, so no constant body can report a different number.
     */
    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ReportAction valueOf(int value) {
        // An int overload beside the valueOf(String) every enum has; it returns exactly what
        // forNumber does, null included.
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ReportAction forNumber(int value) {
        // The cases run densely from 0 to 58: 58 gives wt_app_action_click_plus, while 59, -1 or
        // any other number gives null, so callers must handle a null result.
        switch (value) {
            case 0:
                return wt_app_action_finish_adjust_keyboard_size;
            case 1:
                return wt_app_action_download_package;
            case 2:
                return wt_app_action_upload_package;
            case 3:
                return wt_app_action_enter_activation;
            case 4:
                return wt_app_action_exposure;
            case 5:
                return wt_app_action_open_verification_code;
            case 6:
                return wt_app_action_close_verification_code;
            case 7:
                return wt_app_action_clear_personal_dict;
            case 8:
                return wt_app_action_click_agree;
            case 9:
                return wt_app_action_click_disagree;
            case 10:
                return wt_app_action_click_open_wetype;
            case 11:
                return wt_app_action_click_switch_to_wetype;
            case 12:
                return wt_app_action_click_privacyremind;
            case 13:
                return wt_app_action_click_choose_tnine_keyboard;
            case 14:
                return wt_app_action_click_choose_tfull_keyboard;
            case 15:
                return wt_app_action_click_choose_handwrite_keyboard;
            case 16:
                return wt_app_action_click_choose_tstroke_keyboard;
            case 17:
                return wt_app_action_click_choose_wubi_keyboard;
            case 18:
                return wt_app_action_click_choose_double_keyboard;
            case 19:
                return wt_app_action_click_open;
            case 20:
                return wt_app_action_click_reject;
            case 21:
                return wt_app_action_click_cancel;
            case 22:
                return wt_app_action_click_tnine_keyboard;
            case 23:
                return wt_app_action_click_full_keyboard;
            case 24:
                return wt_app_action_click_handwrite_keyboard;
            case 25:
                return wt_app_action_click_stroke_keyboard;
            case 26:
                return wt_app_action_click_wubi_keyboard;
            case 27:
                return wt_app_action_click_double_keyboard;
            case 28:
                return wt_app_action_click_finish;
            case 29:
                return wt_app_action_click_edit;
            case 30:
                return wt_app_action_click_add;
            case 31:
                return wt_app_action_click_feedback;
            case 32:
                return wt_app_action_click_transfer_connected;
            case 33:
                return wt_app_action_click_transfer_other;
            case 34:
                return wt_app_action_qr_code_exposure;
            case 35:
                return wt_app_action_qr_code_exposure_failed;
            case 36:
                return wt_app_action_qr_code_scaned;
            case 37:
                return wt_app_action_scan_button_click;
            case 38:
                return wt_app_action_scan_button_success;
            case 39:
                return wt_app_action_scan_button_fail;
            case 40:
                return wt_app_action_click_transfer_file;
            case 41:
                return wt_app_action_click_transfer_image;
            case 42:
                return wt_app_action_click_connect_multi_device;
            case 43:
                return wt_app_action_start_connect;
            case 44:
                return wt_app_action_connect_success;
            case 45:
                return wt_app_action_connect_failed;
            case 46:
                return wt_app_action_trasfer_connected_page_enter_failed;
            case 47:
                return wt_app_action_trasfer_other_page_enter_failed;
            case 48:
                return wt_app_action_start_transfer;
            case 49:
                return wt_app_action_item_transfer_success;
            case 50:
                return wt_app_action_transfer_success;
            case 51:
                return wt_app_action_item_transfer_failed;
            case 52:
                return wt_app_action_transfer_failed;
            case 53:
                return wt_app_action_exposure_picture_privacy_button;
            case 54:
                return wt_app_action_click_picture_privacy_button;
            case 55:
                return wt_app_action_choose_punctuation;
            case 56:
                return wt_app_action_agree;
            case 57:
                return wt_app_action_refuse;
            case 58:
                return wt_app_action_click_plus;
            default:
                return null;
        }
    }

    /**
     * Returns the same shared map object on every call.
     */
    public static Internal.EnumLiteMap<ReportAction> internalGetValueMap() {
        return internalValueMap;
    }
}
