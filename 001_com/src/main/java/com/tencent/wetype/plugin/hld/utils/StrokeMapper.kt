/*
 * Translates between three spellings of the five stroke keys: engine digits 1–5, stroke glyphs,
 * and letters b–f. Any input outside a table passes through unchanged.
 */
package com.tencent.wetype.plugin.hld.utils

import app.textinput.TouchTrace

object StrokeMapper {

    /**
     * 键值文案标准化：笔画字符映射为 b–f
     */
    fun normalizeKeyText(inputText: String): String {
        return when (inputText) {
            "一" -> "b"
            "丨" -> "c"
            "丿" -> "d"
            "丶" -> "e"
            "ㄥ" -> "f"
            else -> inputText
        }
    }

    /**
     * 引擎输出的笔画数字转换为笔画字符
     */
    fun toDisplayText(engineProcessText: String): String {
        return when (engineProcessText) {
            "1" -> "一"
            "2" -> "丨"
            "3" -> "丿"
            "4" -> "丶"
            "5" -> "ㄥ"
            else -> engineProcessText
        }
    }

    /**
     * Besides the five stroke glyphs, '*' also counts as a stroke character.
     */
    fun isStrokeChar(ch: Char): Boolean {
        return when (ch) {
            '一',  // 横
            '丨',  // 竖
            '丿',  // 撇
            '丶',  // 点
            'ㄥ',  // 折
            '*',
                -> true

            else -> false
        }
    }

    /**
     * 将按键参数中的文案标准化
     */
    fun normalizeKeyParam(keyParam: TouchTrace) {
        // Rewrites the text of the given TouchTrace in place; for example, "丿" becomes "d".
        val text = keyParam.text
        keyParam.text = normalizeKeyText(text)
    }

}
