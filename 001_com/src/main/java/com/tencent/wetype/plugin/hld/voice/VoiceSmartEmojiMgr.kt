/*
 * Decides whether voice input in a WeChat chat may offer to add emoji, and learns from what the
 * user sends. Two settings hold the state: a string of the last two outcomes as integers joined by
 * ";", and a counter of how often two positive outcomes in a row were recorded. canAddEmoji reads
 * both, and handleEmojiRecordAfterVoiceInput updates them after each send. Once the counter
 * reaches 2 both stop working until resetEmojiRecord clears the settings.
 */
package com.tencent.wetype.plugin.hld.voice

import app.ext.boolToInt
import app.ext.containsBracketTag
import app.ext.safeToInt
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.warn

/**
 * 用户使用智能输入时表情添加情况的处理
 * */
object VoiceSmartEmojiMgr : TagProvider {
    override val TAG: String get() = "ImeVoiceSmartEmojiMgr"

    /**
     * Only the last two entries matter, and the record is refused only when both are positive:
     * "1;1" gives false, while "0;1", "1" or empty give true.
     */
    private fun isRecentRecordAllowed(recordList: List<Int>): Boolean {
        if (recordList.isEmpty()) {
            return true
        }
        // coerceAtLeast keeps the start at 0 when fewer than two entries exist.
        val subRecordList = recordList.subList(0.coerceAtLeast(recordList.size - 2), recordList.size)
        if (subRecordList.isEmpty()) {
            return true
        }
        var availableItem = subRecordList.filter { it > 0 }
        return availableItem.size < 2
    }

    private fun getTriggerNotShowCount(): Int {
        return ImeSettingUtil.getIntSetting("ime_voice_record_trigger_emoji_not_show_number", 0)
    }

    private fun getUserEmojiActionInSend(): String {
        return ImeSettingUtil.getStringSetting("ime_voice_record_user_emoji_action_in_send", "")
    }

    /**
     * Bracketed names are checked before the three emoji given as UTF-16 surrogate pairs; a match
     * in either list returns true.
     */
    private fun containsSpecifiedEmoji(text: String): Boolean {
        val emojiCodes = listOf(
            "\uD83D\uDE01",
            "\uD83D\uDE2D",
            "\uD83D\uDE21"
        )
        val emojiDescriptions = listOf("[咧牙]", "[发怒]", "[流泪]")
        var contains = emojiDescriptions.any { text.contains(it) }
        if (contains.not()) {
            contains = emojiCodes.any { text.contains(it) }
        }
        user("hasSpecifiedEmoji text = $text")
        warn("hasSpecifiedEmoji contains = $contains")
        return contains
    }

    private fun recordEmojiAction(action: Boolean) {
        var recordList = getUserEmojiActionInSend()
            .let {
                // A blank setting starts an empty list rather than splitting into one empty entry.
                if (it.isBlank()) mutableListOf() else it.split(";").map { v -> v.safeToInt() }
                    .toMutableList()
            }
        // The new entry is appended and only the newest two are kept before saving. If both are
        // then positive the counter rises: "0;1" plus 1 gives "1;1".
        recordList.add(action.boolToInt())
        recordList =
            recordList.let {
                if (it.size > 2) {
                    it.takeLast(2)
                } else {
                    it
                }
            }.toMutableList()

        setUserEmojiActionInSend(recordList.joinToString(";"))

        if (isRecentRecordAllowed(recordList).not()) {
            setTriggerNotShowCount(getTriggerNotShowCount() + 1)
        }
    }

    private fun setTriggerNotShowCount(count: Int) {
        ImeSettingUtil.setIntSetting("ime_voice_record_trigger_emoji_not_show_number", count)
    }

    private fun setUserEmojiActionInSend(str: String) {
        ImeSettingUtil.setStringSetting("ime_voice_record_user_emoji_action_in_send", str)
    }

    /**
     * 是否可以触发添加表情
     * */
    fun canAddEmoji(): Boolean {
        if (ThirdPartyAppDetector.isWeChatChat().not()) {
            warn("canAddEmoji is not wechat chat")
            return false
        }
        // Two or more counted triggers block emoji entirely; only resetEmojiRecord sets the
        // counter back to 0.
        if (getTriggerNotShowCount() >= 2) {
            warn("canAddEmoji recordTriggerEmojiNotShowNumber more than 2")
            return false
        }
        val recordList = getUserEmojiActionInSend()
            .let {
                if (it.isBlank()) mutableListOf<Int>() else it.split(";")
                    .map { v -> v.safeToInt() }.toMutableList()
            }
        val result = isRecentRecordAllowed(recordList)
        warn("canAddEmoji result = $result, recordList = ${recordList.joinToString(";")}")
        return result
    }

    /**
     * 重置表情添加记录
     * */
    fun resetEmojiRecord() {
        setTriggerNotShowCount(0)
        setUserEmojiActionInSend("")
    }

    /**
     * 语音输入发送后更新表情记录：
     *  - 可添加表情时，语音文本含表情而发送文本不含，记录一次
     *  - 否则发送文本含指定表情而语音文本不含，清空记录
     * */
    fun handleEmojiRecordAfterVoiceInput(sendString: String, voiceInputWord: String) {
        if (ThirdPartyAppDetector.isWeChatChat().not()) {
            warn("handleEmojiRecordAfterVoiceInput is not wechat chat")
            return
        }
        if (getTriggerNotShowCount() >= 2) {
            warn("handleEmojiRecordAfterVoiceInput recordTriggerEmojiNotShowNumber more than 2")
            return
        }
        user("handleEmojiRecordAfterVoiceInput sendString = $sendString, voiceInputWord = $voiceInputWord")
        // When adding emoji is allowed, voice text with a bracket tag that is sent without one
        // records a positive outcome.
        val canAddEmoji = canAddEmoji()
        if (canAddEmoji) {
            val hasEmojiInSend = sendString.containsBracketTag()
            if (voiceInputWord.containsBracketTag() && hasEmojiInSend.not()) {
                warn("handleEmojiRecordAfterVoiceInput hasEmojiInVoice && hasEmojiInSend.not()")
                recordEmojiAction(true)
            }
        } else {
            // When it is not allowed, sending one of the specified emoji that the voice text
            // lacked clears the outcome string, which lets canAddEmoji pass again while the
            // counter stays below 2.
            val hasEmojiInSend = containsSpecifiedEmoji(sendString)
            val hasEmojiInVoice = containsSpecifiedEmoji(voiceInputWord)
            if (hasEmojiInSend && hasEmojiInVoice.not()) {
                warn("handleEmojiRecordAfterVoiceInput hasEmojiInSend && hasEmojiInVoice.not()")
                setUserEmojiActionInSend("")
            }
        }
    }


}
