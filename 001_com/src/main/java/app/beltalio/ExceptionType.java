/*
 * Defines a protobuf-lite enum of numbered codes, where each constant carries the number used on
 * the wire and forNumber maps a number back to its constant. getNumber and forNumber only undo
 * each other while the constructor arguments and the switch cases agree. UNRECOGNIZED sits outside
 * that table, and any number without a case, -1 included, comes back from forNumber as null.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum ExceptionType implements Internal.EnumLite {
    /**
     * Numbers run from 0 to 45 with no gaps. Each constant's argument must match its case in
     * forNumber, or a value written with getNumber will not read back as the same constant.
     */
    exception_stuck(0),
    exception_engine_worker_stuck(1),
    exception_candidate_no_engine_generate(2),
    exception_memory_warning(3),
    exception_force_exit(4),
    exception_custom(5),
    exception_null_syllable(6),
    exception_close_data_log(7),
    exception_kill_process_by_memory(8),
    exception_sticker_memory(9),
    exception_cache_storage_overload(10),
    exception_android_current_input_view_empty(11),
    exception_ios_dict_error(12),
    exception_rn(13),
    exception_popupwindow_dismiss(14),
    exception_load_view_checker(15),
    exception_becomeactive_frequency(16),
    exception_error_width(17),
    exception_business_excp(18),
    exception_uin_mmkv(19),
    exception_force_exit_app_background(20),
    exception_dict_update_state(21),
    exception_force_exit_pinghost_protect(22),
    exception_ios_test_report(23),
    exception_cloud_candidate_no_insert_by_time(24),
    exception_will_force_exit_app_background(25),
    exception_force_exit_app_background_return_time_not_match(26),
    exception_execute_reset_dict(27),
    exception_execute_reset_offline_voice(28),
    exception_android_device_migrate(29),
    exception_android_candidate_no_refresh(30),
    exception_report_db_error(31),
    exception_patch_install(32),
    exception_android_candidate_no_refresh_recover(33),
    exception_iOS_background_alive(34),
    exception_update_fail(35),
    exception_win_installer(36),
    exception_win_service(37),
    exception_win_server(38),
    exception_win_update(39),
    exception_device_code_dismatch(40),
    ai_search_cost(41),
    exception_android_setting_pull(42),
    exception_android_popup_leak(43),
    cos_download(44),
    cos_upload(45),
    /**
     * UNRECOGNIZED carries -1, but forNumber has no case for -1, so forNumber(-1) gives null
     * rather than this constant. getNumber on this constant returns -1.
     */
    UNRECOGNIZED(-1);

    /**
     * Adapts forNumber to the Internal.EnumLiteMap interface, so a lookup through this map gives
     * the same results, including null for any number outside 0 to 45.
     */
    private static final Internal.EnumLiteMap<ExceptionType> valueMap = new Internal.EnumLiteMap<ExceptionType>() {
        @Override
        public ExceptionType findValueByNumber(int number) {
            return ExceptionType.forNumber(number);
        }
    };
    private final int value;

    /**
     * Maps a wire number to its constant with a plain switch. For example 44 gives cos_download
     * and 45 gives cos_upload, while 46, any negative number and every other unlisted value fall
     * to default and return null, so callers must check for null.
     */
    public static ExceptionType forNumber(int value) {
        switch (value) {
            case 0:
                return exception_stuck;
            case 1:
                return exception_engine_worker_stuck;
            case 2:
                return exception_candidate_no_engine_generate;
            case 3:
                return exception_memory_warning;
            case 4:
                return exception_force_exit;
            case 5:
                return exception_custom;
            case 6:
                return exception_null_syllable;
            case 7:
                return exception_close_data_log;
            case 8:
                return exception_kill_process_by_memory;
            case 9:
                return exception_sticker_memory;
            case 10:
                return exception_cache_storage_overload;
            case 11:
                return exception_android_current_input_view_empty;
            case 12:
                return exception_ios_dict_error;
            case 13:
                return exception_rn;
            case 14:
                return exception_popupwindow_dismiss;
            case 15:
                return exception_load_view_checker;
            case 16:
                return exception_becomeactive_frequency;
            case 17:
                return exception_error_width;
            case 18:
                return exception_business_excp;
            case 19:
                return exception_uin_mmkv;
            case 20:
                return exception_force_exit_app_background;
            case 21:
                return exception_dict_update_state;
            case 22:
                return exception_force_exit_pinghost_protect;
            case 23:
                return exception_ios_test_report;
            case 24:
                return exception_cloud_candidate_no_insert_by_time;
            case 25:
                return exception_will_force_exit_app_background;
            case 26:
                return exception_force_exit_app_background_return_time_not_match;
            case 27:
                return exception_execute_reset_dict;
            case 28:
                return exception_execute_reset_offline_voice;
            case 29:
                return exception_android_device_migrate;
            case 30:
                return exception_android_candidate_no_refresh;
            case 31:
                return exception_report_db_error;
            case 32:
                return exception_patch_install;
            case 33:
                return exception_android_candidate_no_refresh_recover;
            case 34:
                return exception_iOS_background_alive;
            case 35:
                return exception_update_fail;
            case 36:
                return exception_win_installer;
            case 37:
                return exception_win_service;
            case 38:
                return exception_win_server;
            case 39:
                return exception_win_update;
            case 40:
                return exception_device_code_dismatch;
            case 41:
                return ai_search_cost;
            case 42:
                return exception_android_setting_pull;
            case 43:
                return exception_android_popup_leak;
            case 44:
                return cos_download;
            case 45:
                return cos_upload;
            default:
                return null;
        }
    }

    /**
     * Returns the number passed to the constructor, which is the value written on the wire for
     * this constant.
     */
    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Stores the wire number once per constant when the enum class is initialised; the field is
     * final, so it never changes afterwards.
     */
    private ExceptionType(int value) {
        this.value = value;
    }
}
