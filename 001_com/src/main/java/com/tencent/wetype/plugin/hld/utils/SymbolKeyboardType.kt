/*
 * Lists the symbol keyboard variants, each carrying a string value, and picks one from the current
 * main keyboard and the keyboard to go back to. The main keyboard is checked first. The back
 * keyboard only matters when the main keyboard is not English QWERTY and is rejected by both
 * isPinyinKeyboard and isHandWriteOrFindWord.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

/**
 * 符号键盘类型
 */
enum class SymbolKeyboardType(val value: String) {
    DEFAULT("common"),

    /**
     * 26键
     * 中文
     */
    COMMON_T26_CHINESE_SYMBOL("t26_chinese_common"),

    /**
     * 26键
     * 英文
     */
    COMMON_T26_ENGLISH_SYMBOL("english_common"),

    /**
     * 9键
     * 中文
     */
    COMMON_T9_CHINESE_SYMBOL("t9_chinese_common");

    companion object {
        /**
         * Both default arguments are read from ImeKeyboardSwitch at each call, so a call with no
         * arguments reflects the state at that moment; resolve never returns DEFAULT.
         */
        fun resolve(
            keyboard: Int = ImeKeyboardSwitch.backKeyboardValue(),
            keyboardValue: Int = ImeKeyboardSwitch.currentMainKeyboard()
        ): SymbolKeyboardType {
            return if (keyboardValue == KeyboardType.EnglishQwerty.value) {
                COMMON_T26_ENGLISH_SYMBOL
            } else if (ImeKeyboardSwitch.isPinyinKeyboard(keyboardValue) || ImeKeyboardSwitch.isHandWriteOrFindWord(
                    keyboardValue
                )
            ) {
                COMMON_T9_CHINESE_SYMBOL
            } else {
                // Only Number changes the outcome here. For example, a Chinese main keyboard
                // outside the earlier cases with back keyboard Number gives
                // COMMON_T9_CHINESE_SYMBOL, while ChineseNumberSymbols or any other value gives
                // COMMON_T26_CHINESE_SYMBOL.
                if (keyboard == KeyboardType.ChineseNumberSymbols.value) {
                    COMMON_T26_CHINESE_SYMBOL
                } else if (keyboard == KeyboardType.Number.value) {
                    COMMON_T9_CHINESE_SYMBOL
                } else {
                    COMMON_T26_CHINESE_SYMBOL
                }
            }
        }
    }
}
