/*
 * Translates between scene constants and their int wire numbers. getNumber goes one way, forNumber
 * and the deprecated valueOf go the other, and internalGetValueMap gives protobuf a lookup that
 * simply calls forNumber, so all three lookups agree on which numbers are known.
 */
package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 24, in the order in which the callers first use the constants. UNRECOGNIZED
 * (-1) stands for numbers this build does not know; forNumber never returns it.
 */
public enum ReportScene implements Internal.EnumLite {
    wt_app_scene_subpage_display_setting(0),
    wt_app_scene_subpage_smart_switch_open_camera(1),
    wt_app_scene_intro_switch_to_wetype(2),
    wt_app_scene_homepage(3),
    wt_app_scene_subpage_auxiliary_input(4),
    wt_app_scene_homepage_clear_dict_window(5),
    wt_app_scene_intro_privacy_confirm(6),
    wt_app_scene_intro_open_wetype(7),
    wt_app_scene_intro_privacyremind(8),
    wt_app_scene_intro_choose_keyboard(9),
    wt_app_scene_intro_privacy(10),
    wt_app_scene_subpage_smart_switch_open_camera_system(11),
    wt_app_scene_subpage_smart_switch_scan_wrong_QR_code(12),
    wt_app_scene_subpage_about(13),
    wt_app_scene_subpage_keyboard_manage(14),
    wt_app_scene_subpage_diy_tnine_detail(15),
    wt_app_scene_subpage_help(16),
    wt_app_scene_transfer_file_action(17),
    wt_app_scene_subpage_transfer_file(18),
    wt_app_scene_subpage_transfer_file_qr_code(19),
    wt_app_scene_subpage_transfer_file_send(20),
    wt_app_scene_subpage_privacy(21),
    wt_app_scene_subpage_voice_input(22),
    wt_app_scene_subpage_text_permissions(23),
    wt_app_scene_subpage_plus(24),
    UNRECOGNIZED(-1);

    /**
     * Built once when the enum class loads and shared by every caller. findValueByNumber delegates
     * to forNumber, so an unknown number such as 25 also yields null here rather than
     * UNRECOGNIZED.
     */
    private static final Internal.EnumLiteMap<ReportScene> internalValueMap = new Internal.EnumLiteMap<ReportScene>() {
        @Override
        public ReportScene findValueByNumber(int number) {
            return ReportScene.forNumber(number);
        }
    };
    /**
     * The constructor fixes this per constant. Each of the numbers 0 to 24 is used once, which
     * lets forNumber map every number back to a single constant.
     */
    private final int value;

    private ReportScene(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // For UNRECOGNIZED this returns -1, a number that forNumber does not map back, so the
        // round trip works only for the 25 known constants.
        return this.value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ReportScene valueOf(int value) {
        // A plain alias with no check of its own; it gives the same null for unknown numbers.
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ReportScene forNumber(int value) {
        // One case per known number: forNumber(3) returns wt_app_scene_homepage, while 25 or -1
        // falls to default and returns null, so callers must handle null before using the result.
        switch (value) {
            case 0:
                return wt_app_scene_subpage_display_setting;
            case 1:
                return wt_app_scene_subpage_smart_switch_open_camera;
            case 2:
                return wt_app_scene_intro_switch_to_wetype;
            case 3:
                return wt_app_scene_homepage;
            case 4:
                return wt_app_scene_subpage_auxiliary_input;
            case 5:
                return wt_app_scene_homepage_clear_dict_window;
            case 6:
                return wt_app_scene_intro_privacy_confirm;
            case 7:
                return wt_app_scene_intro_open_wetype;
            case 8:
                return wt_app_scene_intro_privacyremind;
            case 9:
                return wt_app_scene_intro_choose_keyboard;
            case 10:
                return wt_app_scene_intro_privacy;
            case 11:
                return wt_app_scene_subpage_smart_switch_open_camera_system;
            case 12:
                return wt_app_scene_subpage_smart_switch_scan_wrong_QR_code;
            case 13:
                return wt_app_scene_subpage_about;
            case 14:
                return wt_app_scene_subpage_keyboard_manage;
            case 15:
                return wt_app_scene_subpage_diy_tnine_detail;
            case 16:
                return wt_app_scene_subpage_help;
            case 17:
                return wt_app_scene_transfer_file_action;
            case 18:
                return wt_app_scene_subpage_transfer_file;
            case 19:
                return wt_app_scene_subpage_transfer_file_qr_code;
            case 20:
                return wt_app_scene_subpage_transfer_file_send;
            case 21:
                return wt_app_scene_subpage_privacy;
            case 22:
                return wt_app_scene_subpage_voice_input;
            case 23:
                return wt_app_scene_subpage_text_permissions;
            case 24:
                return wt_app_scene_subpage_plus;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ReportScene> internalGetValueMap() {
        // Returns the same shared map object on every call.
        return internalValueMap;
    }
}
