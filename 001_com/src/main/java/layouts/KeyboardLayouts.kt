/*
 * Each function returns one generated R.layout id and nothing else, with no state or logic. Every
 * function here names a different layout resource, so no two keyboards share one. Changing which
 * layout a keyboard uses means editing that resource or returning a different id here.
 */
package layouts

import com.tencent.wetype.plugin.resources.R

/**
 * The layout each keyboard is inflated from (its keyboard view has the id root), and the input
 * view's layout that holds the candidate bar and the keyboard containers.
 */
object KeyboardLayouts {
    /**
     * The ids are read from R on each call rather than held in fields.
     */
    fun inputView() = R.layout.ime_input_view
    fun chineseT9() = R.layout.ime_keyboard_chinese_t9
    fun chineseQwerty() = R.layout.ime_keyboard_chinese_qwerty
    fun handWrite() = R.layout.ime_keyboard_hand_write
    fun handWriteFullScreen() = R.layout.ime_keyboard_hand_write_full_screen
    fun englishQwerty() = R.layout.ime_keyboard_english_qwerty
    fun number() = R.layout.ime_keyboard_number
    fun englishNumberSymbols() = R.layout.ime_keyboard_english_number_symbols
    fun chineseNumberSymbols() = R.layout.ime_keyboard_chinese_number_symbols
    fun symbols() = R.layout.ime_keyboard_symbols
    /**
     * symbols and symbolsView are separate resources, so editing one leaves the other unchanged.
     */
    fun symbolsView() = R.layout.ime_keyboard_symbols_view
    fun alternativeWords() = R.layout.ime_keyboard_alternative_words
    fun emoji() = R.layout.ime_keyboard_emoji
    fun setting() = R.layout.ime_keyboard_setting
    fun correction() = R.layout.ime_keyboard_correction
    fun inspiration() = R.layout.ime_keyboard_inspiration
    fun productActivity() = R.layout.ime_keyboard_product_activity
    fun imagePreview() = R.layout.ime_keyboard_image_preview
    fun clipboardBomb() = R.layout.ime_keyboard_clipboard_bomb
    fun requestAI() = R.layout.ime_keyboard_request_ai
    fun wuBiQwerty() = R.layout.ime_keyboard_wubi_qwerty
    fun customPhraseAndClipboard() = R.layout.ime_keyboard_custom_phrase_and_clipboard
    fun stroke() = R.layout.ime_keyboard_stroke
    fun doublePinT9() = R.layout.ime_keyboard_double_pin_t9
    fun doublePinQwerty() = R.layout.ime_keyboard_double_pin_qwerty
    fun recommend() = R.layout.ime_keyboard_recommend
    fun game() = R.layout.ime_keyboard_game
    fun recordPermission() = R.layout.ime_keyboard_record_permission
    fun networkSetting() = R.layout.ime_keyboard_network_setting
    fun privacySetting() = R.layout.ime_keyboard_privacy_setting
    fun pureNumber() = R.layout.ime_keyboard_pure_number
    fun handwriteFindWordT9() = R.layout.ime_keyboard_handwrite_find_word_t9
    fun clipboardCleanRecord() = R.layout.ime_keyboard_clipboard_clean_record
    fun handwriteFindWordT26() = R.layout.ime_keyboard_handwrite_find_word_t26
    fun keyboardChoose() = R.layout.ime_keyboard_keyboard_choose
    /**
     * debug and pc are plain entries like the rest; nothing here limits them to a build or a
     * device.
     */
    fun debug() = R.layout.ime_keyboard_debug
    fun pc() = R.layout.ime_keyboard_pc
}
