/*
 * Turns the resource id of a clicked keyboard view into the fixed string reported for that click.
 * Each enum entry holds its report string privately and exposes it through getValue.
 * getValueForViewId compares the id against HldResourceIds fields and returns the matching entry's
 * string. Ids with no match fall through to UNKNOWN, so the method always returns a String and
 * never null.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.resources.HldResourceIds

/**
 * track_key_type 对应的字符串
 */
enum class TrackKeyType(private val value: String) {
    // 候选词区 start
    CANDIDATE_TEXT("candidate_click"),
    CANDIDATE_HIDE_KEYBOARD("candidate_hide_keyboard"),
    CANDIDATE_MORE("candidate_more"),
    CANDIDATE_RIGHT("candidate_right"),
    CANDIDATE_PACKING("candidate_pack"),
    CANDIDATE_FLOATING_KEYBOARD("candidate_floating_keyboard"),
    // 候选词区 end

    // emoji start
    EMOJI_TYPE_TEXT("emoji_type_click"),
    EMOJI_CONTENT_TEXT("emoji_content_click"),
    // emoji end

    // 符号 start
    SYMBOL_PY_ITEM_TEXT("symbol_py_item_text"),
    SYMBOL_TYPE_TEXT("symbol_type_click"),
    SYMBOL_ALTERNATIVE_DELETE("symbol_alternative_delete"),
    // 符号 end

    // 备选区start
    ALTERNATIVE_CANDIDATE_TEXT("alternative_candidate_click"),
    ALTERNATIVE_PY_TEXT("alternative_py_click"),
    // -- 备选区笔画分类
    ALTERNATIVE_STROKE_FILTER_EXPAND("alternative_stroke_filter_expand"),
    ALTERNATIVE_STROKE_FILTER_TEXT("alternative_stroke_filter_text"),
    // 备选区end

    // 设置start
    SETTING_BACK("setting_back"),
    SETTING_CUSTOM_PHRASE_ADD("setting_custom_phrase_add"),
    // -- 设置 + 扩展区 start
    SETTING_PLUS_OPEN("setting_plus_open"),
    SETTING_VOICE("setting_voice"),
    SETTING_EMOJI("setting_emoji"),
    SETTING_CUSTOM_PHRASE("setting_custom_phrase"),
    SETTING_CLIP_BOARD("setting_clip_board"),
    SETTING_CORRECTION("setting_correction"),
    SETTING_QUICK_SEND("setting_quick_send"),
    SETTING_HAND_WRITE_FIND("setting_hand_write_find"),
    SETTING_FEED_BACK("setting_feed_back"),
    SETTING_SINGLE_HAND("setting_single_hand"),
    SETTING_SINGLE_HAND_BUTTON("setting_single_hand_button"),
    SETTING_KEYBOARD_ADJUST("setting_keyboard_adjust"),
    SETTING_KEYBOARD_ADJUST_BUTTON("setting_keyboard_adjust_button"),
    SETTING_KEYBOARD_MANAGEMENT("setting_keyboard_management"),
    SETTING_KEYBOARD_CHOOSE("setting_keyboard_choose"),
    SETTING_VOICE_SETTING("setting_voice_setting"),
    SETTING_TRANSLATE("setting_translate"),
    SETTING_UPGRADE("setting_upgrade"),
    SETTING_PC("setting_pc"), // 连接电脑
    SETTING_FLOATING_KEYBOARD("setting_float_keyboard"), // 浮动键盘
    SETTING_VIBRATE_SOUND_SETTING("setting_vibrate_sound_setting"),
    SETTING_FAN("setting_fan"),
    // 设置 + 扩展区 end
    SETTING("setting"),

    // 设置end

    UNKNOWN(""),

    /**
     * The semicolon ends the entry list; Kotlin requires it because members follow the entries.
     */
    ;

    /**
     * This is the only way to read the report string, since the constructor property is private.
     */
    fun getValue() = value

    /**
     * Static-style lookup, called as TrackKeyType.getValueForViewId(id) without picking an entry
     * first.
     */
    companion object {
        // 根据被点击 View 的 id 返回对应的上报字符串
        fun getValueForViewId(id: Int): String {
            // Branches are tested from top to bottom and the first equal one wins. If two
            // HldResourceIds fields ever shared a value, the earlier mapping would be reported and
            // the later one would be unreachable.
            return when(id) {
                HldResourceIds.setting_back_fl -> SETTING_BACK.getValue()
                HldResourceIds.right_container_ll -> CANDIDATE_RIGHT.getValue()
                HldResourceIds.pack_up_ll -> CANDIDATE_PACKING.getValue()
                HldResourceIds.custom_phrase_container_ll -> SETTING_CUSTOM_PHRASE_ADD.getValue()
                // The logo container reports the plain SETTING string, not any of the more
                // specific SETTING_ entries.
                HldResourceIds.logo_container_rl -> SETTING.getValue()

                // 扩展start
                HldResourceIds.s10_plus_open -> SETTING_PLUS_OPEN.getValue()
                HldResourceIds.s10_plus_voice_input -> SETTING_VOICE.getValue()
                HldResourceIds.s10_plus_emoji -> SETTING_EMOJI.getValue()
                HldResourceIds.s10_plus_custom_phrase -> SETTING_CUSTOM_PHRASE.getValue()
                HldResourceIds.s10_plus_clip_board -> SETTING_CLIP_BOARD.getValue()
                HldResourceIds.s10_plus_correction -> SETTING_CORRECTION.getValue()
                HldResourceIds.s10_plus_quick_send -> SETTING_QUICK_SEND.getValue()
                HldResourceIds.s10_plus_handwrite_find_word -> SETTING_HAND_WRITE_FIND.getValue()
                HldResourceIds.s10_plus_help_and_feedback -> SETTING_FEED_BACK.getValue()
                // These two panel items report the entry strings. Taps on the controls inside the
                // single-hand and height-adjust modes report the _BUTTON variants mapped further
                // down.
                HldResourceIds.s10_item_single_hand -> SETTING_SINGLE_HAND.getValue()
                HldResourceIds.s10_item_height_adjust -> SETTING_KEYBOARD_ADJUST.getValue()
                HldResourceIds.s10_keyboard_management -> SETTING_KEYBOARD_MANAGEMENT.getValue()
                // Both the management item and the keyboard-setting item report
                // SETTING_KEYBOARD_MANAGEMENT, so reports cannot tell these two taps apart.
                HldResourceIds.s10_item_keyboard_setting -> SETTING_KEYBOARD_MANAGEMENT.getValue()
                HldResourceIds.s10_item_voice_setting -> SETTING_VOICE_SETTING.getValue()
                HldResourceIds.s10_item_pc -> SETTING_PC.getValue()
                HldResourceIds.s10_item_floating_keyboard -> SETTING_FLOATING_KEYBOARD.getValue()
                HldResourceIds.s10_item_volume_vibrate -> SETTING_VIBRATE_SOUND_SETTING.getValue()
                HldResourceIds.s10_item_fan -> SETTING_FAN.getValue()

                // 扩展end

                HldResourceIds.ime_click_emoji -> EMOJI_CONTENT_TEXT.getValue()
                HldResourceIds.emoji_type_root -> EMOJI_TYPE_TEXT.getValue()
                HldResourceIds.symbol_type_root -> SYMBOL_TYPE_TEXT.getValue()
                HldResourceIds.candidate_item_root -> CANDIDATE_TEXT.getValue()
                HldResourceIds.ime_click_keyboard_choose -> SETTING_KEYBOARD_CHOOSE.getValue()
                HldResourceIds.hide_keyboard_view -> CANDIDATE_HIDE_KEYBOARD.getValue()
                // button_ikb is counted as the delete action of the symbol alternative area, not
                // as a generic button.
                HldResourceIds.button_ikb -> SYMBOL_ALTERNATIVE_DELETE.getValue()
                HldResourceIds.alternative_item_root -> ALTERNATIVE_CANDIDATE_TEXT.getValue()
                HldResourceIds.alternative_py_item_root -> ALTERNATIVE_PY_TEXT.getValue()
                HldResourceIds.tv_stroke_expand -> ALTERNATIVE_STROKE_FILTER_EXPAND.getValue()
                // All five stroke filter views collapse to one string, so which stroke was tapped
                // is not carried by the report string.
                HldResourceIds.tv_stroke_1,
                HldResourceIds.tv_stroke_2,
                HldResourceIds.tv_stroke_3,
                HldResourceIds.tv_stroke_4,
                HldResourceIds.tv_stroke_5
                    -> ALTERNATIVE_STROKE_FILTER_TEXT.getValue()
                HldResourceIds.symbol_root -> SYMBOL_PY_ITEM_TEXT.getValue()
                // Every control of the keyboard adjust panel reports the same string, including a
                // tap on its mask background. Save, cancel and reset cannot be distinguished by
                // this value.
                HldResourceIds.save_rv,
                HldResourceIds.cancel_rv,
                HldResourceIds.default_rv,
                HldResourceIds.right_rv,
                HldResourceIds.left_rv,
                HldResourceIds.top_rv,
                HldResourceIds.bottom_rv,
                HldResourceIds.adjust_mask_background
                    -> SETTING_KEYBOARD_ADJUST_BUTTON.getValue()
                // The move and reset controls on either side, plus the left and right simple
                // layouts, all report SETTING_SINGLE_HAND_BUTTON.
                HldResourceIds.left_move_adjust_rl,
                HldResourceIds.left_reset_adjust_rl,
                HldResourceIds.right_move_adjust_rl,
                HldResourceIds.right_reset_adjust_rl,
                HldResourceIds.keyboard_adjust_right_simple_ll,
                HldResourceIds.keyboard_adjust_left_simple_ll
                    -> SETTING_SINGLE_HAND_BUTTON.getValue()
                // Expanding the floating keyboard from its view reports the CANDIDATE_ string,
                // distinct from SETTING_FLOATING_KEYBOARD used for the panel item.
                HldResourceIds.floating_keyboard_expand_view -> CANDIDATE_FLOATING_KEYBOARD.getValue()

                // Any id not listed, such as a view outside these areas, yields UNKNOWN's value
                // instead of throwing.
                HldResourceIds.s10_plus_translating_while_writing -> SETTING_TRANSLATE.getValue()
                else -> UNKNOWN.getValue()
            }
        }

    }
}
