/*
 * Formats the punctuation of a voice recognition result according to the
 * ime_voice_input_punctuation setting, which defaults to 4 when unset. Every non-blank result,
 * whatever the mode, finally goes through TextSpacingUtil.addSpacesToText.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import com.tencent.wetype.plugin.hld.utils.TextSpacingUtil
import app.log.StringUtils

/**
 * 语音标点格式化工具。
 *
 * 根据 ime_voice_input_punctuation 配置对语音识别结果进行标点处理。
 */
object VoicePunctuationFormatter {

    /**
     * Blank input is returned unchanged and skips the spacing pass. checkLeadingSpace applies only
     * to modes 2 and 3, and both of those read the last character of the previous session text.
     */
    fun formatPunctuation(text: String, checkLeadingSpace: Boolean, isEndOfSentence: Boolean): String {
        if (text.isBlank()) {
            return text
        }

        var baseText = when (ImeSettingUtil.getIntSetting("ime_voice_input_punctuation", 4)) {
            2 -> {
                // A prefix is added only when the previous session text ends in an open bracket, a
                // letter or a digit. An empty previous session adds nothing.
                val prefixed = if (checkLeadingSpace && ImeVoiceInputMgr.VoiceSession.lastSessionText.lastOrNull()?.let { last ->
                    StringUtils.isOpenBracket(last.toString()) || ImeSymbolUtil.isLetter(last) || ImeSymbolUtil.isDigit(last)
                } == true) {
                    // 开头补全角逗号
                    if (text.last() != '，') {
                        "，$text"
                    } else {
                        text
                    }
                } else {
                    text
                }
                // A full stop is dropped at the end of a sentence and becomes a comma in the
                // middle. For example, "你好。" gives "你好" at the end and "你好，" in the middle.
                if (isEndOfSentence) {
                    prefixed.replace("。", "")
                } else {
                    prefixed.replace("。", "，")
                }
            }
            3 -> {
                val prefixed = if (checkLeadingSpace && ImeVoiceInputMgr.VoiceSession.lastSessionText.lastOrNull()?.let { last ->
                    StringUtils.isOpenBracket(last.toString()) || ImeSymbolUtil.isLetter(last) || ImeSymbolUtil.isDigit(last)
                } == true) {
                    // 开头补空格
                    if (text.last() != ' ') {
                        " $text"
                    } else {
                        text
                    }
                } else {
                    text
                }
                // 将中文标点转换为空格，并去掉末尾的空格
                if (isEndOfSentence) {
                    // Each Chinese punctuation mark becomes a space, and then one trailing space
                    // is removed. For example, "你好，世界。" becomes "你好 世界 " and then "你好 世界".
                    Regex("[，。、？！]").replace(prefixed, " ").removeSuffix(" ")
                } else {
                    Regex("[，。、？！]").replace(prefixed, " ").removeSuffix(" ")
                }
            }
            4 -> {
                // Mode 4 leaves all punctuation handling to the smart punctuation manager. Any
                // other value passes the text through unchanged.
                VoiceSmartPunctuationManager.getResultWithVoiceInput(text, checkLeadingSpace, isEndOfSentence)
            }
            else -> {
                text
            }
        }
        return TextSpacingUtil.addSpacesToText(baseText).toString()
    }

}
