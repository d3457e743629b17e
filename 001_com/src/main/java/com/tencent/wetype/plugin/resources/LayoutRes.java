/*
 * Holds a static int field for each layout id the app uses, copied from R.layout, so callers pass
 * LayoutRes fields wherever a layout id is expected. The class only holds ids and does no
 * inflating itself. Keeping it in step with the layout resources is checked at build time: a field
 * whose layout is renamed or deleted refers to an R.layout member that no longer exists and fails
 * to compile.
 */
package com.tencent.wetype.plugin.resources;

/**
 * The layout resources the app inflates, each the id aapt gives it in R.layout.
 */
public final class LayoutRes {
    /**
     * The private constructor means nothing outside the class can instantiate it; it is only a
     * holder of static fields.
     */
    private LayoutRes() {
    }

    /**
     * When the R.layout fields are compile-time constants, javac inlines this value into each
     * caller, so a caller compiled against an older R keeps the old id until it is recompiled.
     * When they are not constants, the field is set once as the class loads.
     */
    public static final int handwrite_full_view = R.layout.handwrite_full_view;
    public static final int ime_activation_step_item = R.layout.ime_activation_step_item;
    public static final int ime_activation_ui = R.layout.ime_activation_ui;
    public static final int ime_alternative_py_item = R.layout.ime_alternative_py_item;
    public static final int ime_bottom_sheet_activation_privacy = R.layout.ime_bottom_sheet_activation_privacy;
    public static final int ime_bottom_sheet_main_ui = R.layout.ime_bottom_sheet_main_ui;
    public static final int ime_candidate_cloud_correct_tips_view = R.layout.ime_candidate_cloud_correct_tips_view;
    public static final int ime_candidate_custom_phrase_add_view = R.layout.ime_candidate_custom_phrase_add_view;
    public static final int ime_candidate_grid_item = R.layout.ime_candidate_grid_item;
    public static final int ime_candidate_recommend_info_view = R.layout.ime_candidate_recommend_info_view;
    public static final int ime_candidate_tips_toast_info_view = R.layout.ime_candidate_tips_toast_info_view;
    public static final int ime_candidate_voice = R.layout.ime_candidate_voice;
    public static final int ime_choose_keyboard_item = R.layout.ime_choose_keyboard_item;
    public static final int ime_choose_keyboard_item_title = R.layout.ime_choose_keyboard_item_title;
    public static final int ime_choose_keyboard_ui = R.layout.ime_choose_keyboard_ui;
    public static final int ime_clipboard_item = R.layout.ime_clipboard_item;
    public static final int ime_clipboard_item_footer = R.layout.ime_clipboard_item_footer;
    public static final int ime_clipboard_item_split = R.layout.ime_clipboard_item_split;
    public static final int ime_custom_phrase_edit_view_layout = R.layout.ime_custom_phrase_edit_view_layout;
    public static final int ime_custom_phrase_item_footer = R.layout.ime_custom_phrase_item_footer;
    public static final int ime_custom_phrase_item_new = R.layout.ime_custom_phrase_item_new;
    public static final int ime_debug_config_delete_key = R.layout.ime_debug_config_delete_key;
    public static final int ime_debug_config_feedback_linear_vibrate = R.layout.ime_debug_config_feedback_linear_vibrate;
    public static final int ime_debug_config_feedback_vibrate = R.layout.ime_debug_config_feedback_vibrate;
    public static final int ime_emoji_title_board = R.layout.ime_emoji_title_board;
    public static final int ime_entry_ui = R.layout.ime_entry_ui;
    public static final int ime_file_transfer_permission_guide_sheet = R.layout.ime_file_transfer_permission_guide_sheet;
    public static final int ime_hardware_alternative_grid_view = R.layout.ime_hardware_alternative_grid_view;
    public static final int ime_keyboard_adjust_view_single = R.layout.ime_keyboard_adjust_view_single;
    public static final int ime_keyboard_adjust_view_split = R.layout.ime_keyboard_adjust_view_split;
    public static final int ime_keyboard_reset_view_layout = R.layout.ime_keyboard_reset_view_layout;
    public static final int ime_keyboard_s10_setting_item_view = R.layout.ime_keyboard_s10_setting_item_view;
    public static final int ime_keyboard_sticker_plus_mode_open = R.layout.ime_keyboard_sticker_plus_mode_open;
    public static final int ime_qr_code_scanner_ui = R.layout.ime_qr_code_scanner_ui;
    /**
     * The fields are plain ints, so nothing in the type stops passing one where a drawable or
     * string id is expected; the R.layout name on the right is the only link to a layout.
     */
    public static final int ime_recommend_item = R.layout.ime_recommend_item;
    public static final int ime_recommend_item_baike = R.layout.ime_recommend_item_baike;
    public static final int ime_recommend_item_baike_thumb = R.layout.ime_recommend_item_baike_thumb;
    public static final int ime_recommend_item_game = R.layout.ime_recommend_item_game;
    public static final int ime_recommend_item_gzh = R.layout.ime_recommend_item_gzh;
    public static final int ime_recommend_item_miniprogram_thumb = R.layout.ime_recommend_item_miniprogram_thumb;
    public static final int ime_recommend_item_stock = R.layout.ime_recommend_item_stock;
    public static final int ime_recommend_item_stock_thumb = R.layout.ime_recommend_item_stock_thumb;
    public static final int ime_recommend_item_translate_word = R.layout.ime_recommend_item_translate_word;
    public static final int ime_settings_about_ui = R.layout.ime_settings_about_ui;
    public static final int ime_settings_ui = R.layout.ime_settings_ui;
    public static final int ime_simple_edit_ui = R.layout.ime_simple_edit_ui;
    public static final int ime_t9_landscape_alternative_words_layout = R.layout.ime_t9_landscape_alternative_words_layout;
    public static final int ime_webview_layout = R.layout.ime_webview_layout;
    public static final int item_setting_gear_volume_selector = R.layout.item_setting_gear_volume_selector;
    public static final int layout_camera_permission_denied = R.layout.layout_camera_permission_denied;
    public static final int mm_input_dialog = R.layout.mm_input_dialog;
    public static final int setting_group_itemview = R.layout.setting_group_itemview;
    public static final int setting_group_section_footer = R.layout.setting_group_section_footer;
    public static final int setting_group_section_title = R.layout.setting_group_section_title;
    public static final int wxime_alternative_py_view = R.layout.wxime_alternative_py_view;
    public static final int wxime_clipboard_view = R.layout.wxime_clipboard_view;
    /**
     * Adding a layout means adding its resource and a field here, because each line pairs the
     * field with the R.layout member of the same name.
     */
    public static final int wxime_custom_phrase_view = R.layout.wxime_custom_phrase_view;
}
