/*
 * Adjusts punctuation in voice-recognized text and learns, from what the user finally sends,
 * whether to add or strip sentence-ending periods and question marks and whether to turn commas
 * into spaces. The learned state lives in ImeSettingUtil as counters capped at 2, plus a
 * semicolon-separated history of 0/1 flags, so it persists between calls and every method here
 * shares it. getResultWithVoiceInput reads that state to rewrite each line of a recognition
 * result. handleSendTextAfterVoiceInput and onNoVoiceInput update the state after text is sent.
 * Each add counter and its matching delete counter form a pair: when one side reaches 2, the other
 * is reset to 0.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.error
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.boolToInt
import app.ext.containsPunctuation
import app.ext.containsSentencePunctuation
import app.ext.isAsciiLetter
import app.ext.isPunctuationChar
import app.ext.isPunctuationOnly
import app.ext.isPunctuationOrSpace
import app.ext.safeToInt
import app.ext.truncate

/**
 * Holds no fields of its own; every decision is read from settings at call time, so results change
 * as soon as the stored counters do.
 */
object VoiceSmartPunctuationManager : TagProvider {

    override val TAG: String
        get() = "ImeVoiceSmartPunctuationMgr"

    /**
     * Returns true only when punctuation appears before the trailing run of punctuation and
     * spaces. For example, "你好，世界。" trims to "你好，世界" and finds "，", while "你好。" trims to "你好" and
     * yields false.
     */
    private fun checkHasDivide(text: String): Boolean {
        if (text.isBlank()) return false
        if (text.isPunctuationOnly()) return false
        // 去掉末尾的标点和空格后再检查
        var checkEndIndex = text.length - 1
        for (index in text.indices) {
            if (!text[text.length - 1 - index].isPunctuationOrSpace()) {
                checkEndIndex = text.length - 1 - index
                break
            }
        }
        // Makes the end exclusive so that the last kept character is included in checkText.
        checkEndIndex++
        val checkText: String = text.substring(0 until checkEndIndex)
        val result = checkText.containsPunctuation()
        debug("checkHasDivide text = $text, checkText = $checkText, result = $result")
        return result
    }

    /**
     * A sent text counts toward the comma-to-space habit when it has inner punctuation but none of
     * the sentence-level kind that containsSentencePunctuation detects.
     */
    private fun isSpaceDivideCandidate(text: String): Boolean {
        if (!checkHasDivide(text)) return false
        return !text.containsSentencePunctuation()
    }

    /**
     * Resets the streak only while it is below 2; once the counter has reached 2 it stays there,
     * so a non-matching send cannot undo a learned habit.
     */
    private fun cleanAddPeriodTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY", 0
        )
        debug("cleanAddPeriodTime oldTime = $oldTime")
        if (oldTime < 2) {
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY", 0
            )
        }
    }

    /**
     * The default of 2 means an unset key already counts as reached and is left alone, matching
     * needAddQuestionMarkInEnd.
     */
    private fun cleanAddQuestionMarkTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY",
            2
        )
        debug("cleanAddQuestionMarkTime oldTime = $oldTime")
        if (oldTime < 2) {
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY",
                0
            )
        }
    }

    /**
     * Applies the same below-2 rule as cleanAddPeriodTime, here to the delete-period streak.
     */
    private fun cleanDeletePeriodTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_PERIOD_IN_END_TIME_KEY", 0
        )
        debug("cleanDeletePeriodTime oldTime = $oldTime")
        if (oldTime < 2) {
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_DELETE_PERIOD_IN_END_TIME_KEY", 0
            )
        }
    }

    private fun cleanDeleteQuestionMarkTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_QUESTION_MARK_IN_END_TIME_KEY",
            0
        )
        debug("cleanDeleteQuestionMarkTime oldTime = $oldTime")
        if (oldTime < 2) {
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_DELETE_QUESTION_MARK_IN_END_TIME_KEY",
                0
            )
        }
    }

    /**
     * Read on every access, so a change to the setting takes effect on the next call.
     */
    private val isFeatureEnabled: Boolean
        get() = ImeSettingUtil.isSmartPunctuationOn()

    /**
     * Question marks count as strippable endings only when the feature is on; otherwise the
     * no-divide branch of internalResultWithVoiceInput does not strip a trailing question mark.
     */
    private val endPunctuations: List<String>
        get() = if (isFeatureEnabled) {
            listOf(".", "。", "?", "？")
        } else {
            listOf(".", "。")
        }

    /**
     * For text sent without voice input, records one 0/1 sample of whether it looked like
     * comma-style speech. It does so only when smart punctuation is on and the text is shorter
     * than the same size limit that needUseSpaceDivide applies.
     */
    private fun handleSendTextWhenNoVoice(sendText: String) {
        warn("handleSendTextWhenNoVoice: called " + arrayOf<Any?>().joinToString().truncate(50))
        val startTimer = ElapsedTimer()
        try {
            if (!needSmartPunctuation()) {
                warn("handleSendTextWhenNoVoice no needSmartPunctuation")
            } else if (sendText.length >= FeatureUtil.getVoiceSmartPunctuationUseSpaceDivideMaxSize()) {
                warn("handleSendTextWhenNoVoice sendText length = ${sendText.length}")
            } else {
                recordUseSpaceDivideTime(isSpaceDivideCandidate(sendText))
            }
            info("handleSendTextWhenNoVoice: run succ, cost ${ElapsedTimer().elapsedSince(startTimer)}")
        } catch (e: Throwable) {
            error(
                "handleSendTextWhenNoVoice: run failed, cost ${ElapsedTimer().elapsedSince(startTimer)}" +
                        ", error=$e"
            )
            // The failure is logged with its elapsed time and then rethrown, so callers still see
            // the exception.
            throw e
        }
    }

    /**
     * Counts consecutive sends that ended with a period while auto-period is off, and stops at 2.
     * For example, the counter goes from 0 to 1, then from 1 to 2; at that point the delete-period
     * streak is reset, so both sides cannot sit at 2 together.
     */
    private fun increaseAddPeriodTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY", 0
        )
        debug("increaseAddPeriodTime oldTime = $oldTime")
        if (oldTime >= 2) return

        val newTime = oldTime + 1
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY", newTime
        )

        if (newTime >= 2) {
            warn("increaseAddPeriodTime clean delete period")
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_DELETE_PERIOD_IN_END_TIME_KEY", 0
            )
        }
    }

    /**
     * Uses the same default of 2 as needAddQuestionMarkInEnd; it is reached only after the stored
     * value was found to be below 2.
     */
    private fun increaseAddQuestionMarkInEnd() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY",
            2
        )
        debug("increaseAddQuestionMarkInEnd oldTime = $oldTime")
        if (oldTime >= 2) return

        val newTime = oldTime + 1
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY", newTime
        )

        if (newTime >= 2) {
            warn("increaseAddQuestionMarkInEnd clean delete question mark")
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_DELETE_QUESTION_MARK_IN_END_TIME_KEY", 0
            )
        }
    }

    /**
     * Counts sends that ended without punctuation while auto-period is on; reaching 2 clears the
     * add-period counter, which turns needAddPeriodInEnd off again.
     */
    private fun increaseDeletePeriodTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_PERIOD_IN_END_TIME_KEY", 0
        )
        debug("increaseDeletePeriodTime oldTime = $oldTime")
        if (oldTime >= 2) return

        val newTime = oldTime + 1
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_PERIOD_IN_END_TIME_KEY",
            newTime
        )

        if (newTime >= 2) {
            warn("increaseDeletePeriodTime clean add period")
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY", 0
            )
        }
    }

    /**
     * Question-mark counterpart of increaseDeletePeriodTime: reaching 2 sets the add counter to 0,
     * which turns question-mark keeping off.
     */
    private fun increaseDeleteQuestionMarkTime() {
        val oldTime = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_QUESTION_MARK_IN_END_TIME_KEY",
            0
        )
        debug("increaseDeleteQuestionMarkTime oldTime = $oldTime")
        if (oldTime >= 2) return

        val newTime = oldTime + 1
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_QUESTION_MARK_IN_END_TIME_KEY",
            newTime
        )

        if (newTime >= 2) {
            warn("increaseDeleteQuestionMarkTime clean add question mark")
            ImeSettingUtil.setIntSetting(
                "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY", 0
            )
        }
    }

    /**
     * Rewrites a single line; blank lines come back unchanged.
     */
    private fun internalResultWithVoiceInput(text: String, allowAddPeriod: Boolean): String {
        if (text.isBlank()) return text

        var result = text
        // Turns both full-width and ASCII commas into spaces, then drops one leading and one
        // trailing space, but only if both are present, as removeSurrounding requires.
        if (needUseSpaceDivide(text)) {
            result = text.replace(Regex("[，,]"), " ").removeSurrounding(" ")
        }

        val lastChar = result.last()
        // The branches are tried in order, so a question-mark ending is handled before any period
        // logic.
        result = if (isFeatureEnabled && (lastChar.toString() in listOf("?", "？"))) {
            if (needAddQuestionMarkInEnd()) {
                result
            } else {
                result.substring(0 until result.length - 1)
            }
        } else if (!checkHasDivide(text)) {
            if (lastChar.toString() in endPunctuations) {
                result.substring(0 until result.length - 1)
            } else {
                result
            }
        } else if (lastChar.toString() in listOf(".", "。")) {
            if (needAddPeriodInEnd()) {
                result
            } else {
                result.substring(0 until result.length - 1)
            }
        } else if (!lastChar.isPunctuationOrSpace() && needAddPeriodInEnd() && allowAddPeriod) {
            if (lastChar.isAsciiLetter()) {
                "$result."
            } else {
                "$result。"
            }
        } else {
            result
        }

        debug("internalResultWithVoiceInput srcText = $text, result = $result")

        return result
    }

    /**
     * Stays off until two consecutive period-ended sends have been recorded, since the default is
     * 0.
     */
    private fun needAddPeriodInEnd(): Boolean {
        val it = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY", 0
        ) >= 2
        debug("needAddPeriodInEnd it = $it")
        return it
    }

    /**
     * On by default, because an unset key reads as 2.
     */
    private fun needAddQuestionMarkInEnd(): Boolean {
        val it = ImeSettingUtil.getIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY",
            2
        ) >= 2
        debug("needAddQuestionMarkInEnd it = $it")
        return it
    }

    /**
     * Smart punctuation applies only while this setting still equals its default of 4.
     */
    private fun needSmartPunctuation(): Boolean {
        val voiceInputPunctuationKey = "ime_voice_input_punctuation"
        return ImeSettingUtil.getIntSetting(
            voiceInputPunctuationKey, 4
        ) == 4
    }

    /**
     * Long texts never use space dividing; shorter ones do when the stored history shows a recent
     * habit.
     */
    private fun needUseSpaceDivide(text: String): Boolean {
        if (text.length >= FeatureUtil.getVoiceSmartPunctuationUseSpaceDivideMaxSize()) return false

        val oldRecord = ImeSettingUtil.getStringSetting(
            "IME_VOICE_SMART_PUNCTUATION_USE_SPACE_DIVIDE_TIME_KEY",
            ""
        )

        val timesArray = if (oldRecord.isBlank()) {
            mutableListOf()
        } else {
            val arr = oldRecord.split(";")
            arr.map { it.safeToInt() }.toMutableList()
        }

        val it = hasRecentSpaceDivideUse(timesArray)

        debug("needUseSpaceDivide oldRecord=${oldRecord}, it = $it")
        return it
    }

    /**
     * 判断最近5次空格分词记录中，是否至少有4次使用了空格分词
     */
    private fun hasRecentSpaceDivideUse(spaceDivideUseRecords: List<Int>): Boolean {
        if (spaceDivideUseRecords.isEmpty()) return false
        var hasWriteLog2 = false

        // Keeps at most the last five samples. For example, "1;0;1;1;1;1" gives 0,1,1,1,1, which
        // has four positives, so the result is true.
        val indexOffset =
            (spaceDivideUseRecords.size - 5).coerceAtLeast(
                0
            )

        val recentSpaceDivideUseRecords =
            spaceDivideUseRecords.subList(indexOffset, spaceDivideUseRecords.size)

        if (recentSpaceDivideUseRecords.isEmpty()) return false
        val recentSpaceDivideUseCount =
            recentSpaceDivideUseRecords.filter { it > 0 }.size

        if (recentSpaceDivideUseCount >= 4) {
            hasWriteLog2 = true
        }
        return hasWriteLog2
    }

    /**
     * Appends one 0/1 sample and keeps only the newest ten; for example, "1;1;0" plus true becomes
     * "1;1;0;1".
     */
    private fun recordUseSpaceDivideTime(useSpaceDivide: Boolean) {
        warn("recordUseSpaceDivideTime: called " + arrayOf<Any?>(useSpaceDivide).joinToString().truncate(50))
        val startTimer = ElapsedTimer()
        try {
            val oldRecord = ImeSettingUtil.getStringSetting(
                "IME_VOICE_SMART_PUNCTUATION_USE_SPACE_DIVIDE_TIME_KEY",
                ""
            )

            val spaceDivideUseRecords = if (oldRecord.isBlank()) {
                mutableListOf()
            } else {
                val arr = oldRecord.split(";")
                arr.map { it.safeToInt() }.toMutableList()
            }

            val hasRecentSpaceDivideUse = hasRecentSpaceDivideUse(spaceDivideUseRecords)
            // Once the recent window already qualifies, the history is frozen, so the habit stays
            // on until cleanVoiceSmartPunctuation clears it.
            if (hasRecentSpaceDivideUse) {
                warn("recordUseSpaceDivideTime already need, no record")
                return
            }

            spaceDivideUseRecords.add(useSpaceDivide.boolToInt())

            val finalSpaceDivideUseRecords = spaceDivideUseRecords.takeLast(10)

            ImeSettingUtil.setStringSetting(
                "IME_VOICE_SMART_PUNCTUATION_USE_SPACE_DIVIDE_TIME_KEY",
                finalSpaceDivideUseRecords.joinToString(";")
            )
            info("recordUseSpaceDivideTime: run succ, cost ${ElapsedTimer().elapsedSince(startTimer)}")
        } catch (e: Throwable) {
            error(
                "recordUseSpaceDivideTime: run failed, cost ${ElapsedTimer().elapsedSince(startTimer)}" +
                        ", error=$e"
            )
            throw e
        }
    }

    /**
     * Restores the first-run state: period counters go to 0 and the history to empty. The
     * add-question-mark counter goes to 2, its read default, so question marks are still kept
     * after a reset.
     */
    fun cleanVoiceSmartPunctuation() {
        warn("cleanVoiceSmartPunctuation")
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_PERIOD_IN_END_TIME_KEY",
            0
        )
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_PERIOD_IN_END_TIME_KEY",
            0
        )
        ImeSettingUtil.setStringSetting(
            "IME_VOICE_SMART_PUNCTUATION_USE_SPACE_DIVIDE_TIME_KEY",
            ""
        )
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_ADD_QUESTION_MARK_IN_END_TIME_KEY",
            2
        )
        ImeSettingUtil.setIntSetting(
            "IME_VOICE_SMART_PUNCTUATION_DELETE_QUESTION_MARK_IN_END_TIME_KEY",
            0
        )
    }

    /**
     * Returns "" when smart punctuation is off. Otherwise it returns a tag such as
     * "auto_add_punctuation=[1:0:1]", whose flags show auto period, space dividing for this text
     * and question-mark keeping.
     */
    fun getDebugInfo(text: String): String {
        val voiceInputPunctuationKey = "ime_voice_input_punctuation"
        val needSmartPunctuation = ImeSettingUtil.getIntSetting(
            voiceInputPunctuationKey, 4
        ) == 4
        if (!needSmartPunctuation) {
            return ""
        }

        val needUseSpaceDivide = needUseSpaceDivide(text)
        val needAddPeriodInEnd = needAddPeriodInEnd()
        val showQuestionMark = isFeatureEnabled && needAddQuestionMarkInEnd()
        return "auto_add_punctuation=[${needAddPeriodInEnd.boolToInt()}:" +
                "${needUseSpaceDivide.boolToInt()}:${showQuestionMark.boolToInt()}]"
    }

    /**
     * Splits on newlines so each line gets its own ending rules, then rejoins with the same
     * separators; "a，b\nc" is processed as "a，b" and "c".
     */
    fun getResultWithVoiceInput(srcText: String, unusedFlag: Boolean, allowAddPeriod: Boolean): String {
        if (srcText.isBlank()) {
            return srcText
        }

        val textList = srcText.split("\n")
        var result = ""
        for (i in textList.indices) {
            val item = textList[i]
            result += internalResultWithVoiceInput(item, allowAddPeriod)
            if (i < textList.size - 1) {
                result += "\n"
            }
        }

        debug("getResultWithVoiceInput srcText = $srcText, result = $result")
        return result
    }

    /**
     * Learns from the final text after voice input. The question-mark part runs whenever the
     * feature is on. The period part runs only for text with inner punctuation, so short phrases
     * neither build nor break a period streak.
     */
    fun handleSendTextAfterVoiceInput(lastAroundText: ImeAroundText) {
        if (!needSmartPunctuation()) {
            warn("handleSendTextAfterVoiceInput no needSmartPunctuation")
            return
        }
        val fullText = lastAroundText.getRawText()
        if (fullText.isBlank()) {
            fatal("handleSendTextAfterVoiceInput fullText is blank")
            return
        }

        val lastChar = fullText.last()
        if (!isFeatureEnabled) {
            debug("handleSendTextAfterVoiceInput needAddQuestionMarkInEndMode is false")
        } else {
            // While question marks are not yet kept, a send ending in "?" or "？" moves toward
            // keeping them, and any other ending resets that streak. Once they are kept, sends
            // ending without punctuation move toward dropping them.
            if (!needAddQuestionMarkInEnd()) {
                if (lastChar.toString() == "?" || lastChar.toString() == "？") {
                    debug("handleSendTextAfterVoiceInput lastChar is question mark")
                    increaseAddQuestionMarkInEnd()
                } else {
                    debug("handleSendTextAfterVoiceInput lastChar is not question mark")
                    cleanAddQuestionMarkTime()
                }
            } else {
                if (!lastChar.isPunctuationChar()) {
                    debug("handleSendTextAfterVoiceInput question mark lastChar not has punctuation")
                    increaseDeleteQuestionMarkTime()
                } else {
                    debug("handleSendTextAfterVoiceInput question mark lastChar has punctuation")
                    cleanDeleteQuestionMarkTime()
                }
            }
        }

        if (!checkHasDivide(fullText)) {
            warn("handleSendTextAfterVoiceInput checkHasDivide is false")
            return
        }

        // Example: sending "我到了，马上下来。" twice takes the add counter from 0 to 2 and turns
        // auto-period on. Sending "好的，等你" twice then takes the delete counter to 2 and resets the
        // add counter, which turns auto-period off.
        if (!needAddPeriodInEnd()) {
            if (lastChar.toString() == "." || lastChar.toString() == "。") {
                debug("handleSendTextAfterVoiceInput lastChar is Period")
                increaseAddPeriodTime()
            } else {
                debug("handleSendTextAfterVoiceInput lastChar is not Period")
                cleanAddPeriodTime()
            }
        } else {
            if (!lastChar.isPunctuationChar()) {
                debug("handleSendTextAfterVoiceInput lastChar not has punctuation")
                increaseDeletePeriodTime()
            } else {
                debug("handleSendTextAfterVoiceInput lastChar has punctuation")
                cleanDeletePeriodTime()
            }
        }
    }

    /**
     * Feeds the sent text into the space-divide history.
     */
    fun onNoVoiceInput(lastAroundText: ImeAroundText) {
        handleSendTextWhenNoVoice(lastAroundText.getRawText())
    }
}
