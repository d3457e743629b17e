/*
 * Tracks the IDs and entry parameter that link one pass through the custom emoji flow for stat
 * reporting, and keeps a cursor over the engine's prompt list. Two ID groups exist, each with its
 * own session ID. Construction, refreshIds and reset all regenerate both groups. setPrompts,
 * currentPrompt and nextPrompt share the prompt index, which no ID method touches.
 */
package com.tencent.wetype.plugin.hld.sticker.customemoji

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt

/**
 * 表情链路统计信息
 */
class CustomEmojiStatInfo(
    initParam: ImeCustomEmojiMgr.EmojiEnterParam? = null,
    requestId: String = "",
    sendId: String = "",
    emojiSendId: String = "",
    requestIdWithoutContent: String = "",
    sendIdWithoutContent: String = "",
    emojiSendIdWithoutContent: String = "",
) {

    var initParam: ImeCustomEmojiMgr.EmojiEnterParam? = initParam
        private set

    var requestId: String = requestId
        private set

    var sendId: String = sendId
        private set

    var emojiSendId: String = emojiSendId
        private set

    var requestIdWithoutContent: String = requestIdWithoutContent
        private set

    var sendIdWithoutContent: String = sendIdWithoutContent
        private set

    var emojiSendIdWithoutContent: String = emojiSendIdWithoutContent
        private set

    /**
     * The ID properties are first set from the constructor, and then this block replaces all six
     * with fresh values, so IDs passed in never outlast construction.
     */
    init {
        refreshIds()
    }

    /** The engine's prompts for the panel, and the one it shows. */
    private var prompts: Array<CloudGeneralConfigSyntheticExpressionPrompt> = emptyArray()
    private var promptIndex = 0

    /**
     * The index goes back to 0, so currentPrompt then returns the first element of the new list.
     */
    fun setPrompts(list: Array<CloudGeneralConfigSyntheticExpressionPrompt>) {
        prompts = list
        promptIndex = 0
    }

    /**
     * Returns null when the list is empty, or once nextPrompt has moved the index to the list size
     * or past it.
     */
    fun currentPrompt(): CloudGeneralConfigSyntheticExpressionPrompt? = prompts.getOrNull(promptIndex)

    /**
     * Moves on to the next prompt that differs from the typed query and ip. False with null once
     * the list has none left.
     */
    fun nextPrompt(query: String, ip: String): Pair<Boolean, CloudGeneralConfigSyntheticExpressionPrompt?> {
        // The pre-increment always skips the current prompt. For example, with three prompts and
        // index 0, items 1 and 2 are checked; if both match, the index ends at 3 and the method
        // returns false.
        while (++promptIndex < prompts.size) {
            val prompt = prompts[promptIndex]
            // A prompt is skipped only when both its keyword and its ip equal the typed values.
            if (prompt.keyword != query || prompt.intellectual_properties != ip) return true to prompt
        }
        return false to null
    }

    fun clearInitParam() {
        initParam = null
    }

    fun setInitParam(param: ImeCustomEmojiMgr.EmojiEnterParam?) {
        initParam = param
    }

    /**
     * Within each group, the send and emoji-send IDs start equal to that group's request ID. The
     * content and WithoutContent groups get separate session IDs.
     */
    fun refreshIds() {
        requestId = ImeLogReporter.generateSessionId()
        sendId = requestId
        emojiSendId = requestId

        requestIdWithoutContent = ImeLogReporter.generateSessionId()
        sendIdWithoutContent = requestIdWithoutContent
        emojiSendIdWithoutContent = requestIdWithoutContent
    }

    /**
     * The prompts and their index are left unchanged.
     */
    fun reset() {
        clearInitParam()
        refreshIds()
    }

    /**
     * Only initParam and the six IDs are compared, so the prompt list and index do not affect
     * equality or the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomEmojiStatInfo) return false
        return initParam == other.initParam &&
            requestId == other.requestId &&
            sendId == other.sendId &&
            emojiSendId == other.emojiSendId &&
            requestIdWithoutContent == other.requestIdWithoutContent &&
            sendIdWithoutContent == other.sendIdWithoutContent &&
            emojiSendIdWithoutContent == other.emojiSendIdWithoutContent
    }

    override fun hashCode(): Int {
        var result = initParam?.hashCode() ?: 0
        result = result * 31 + requestId.hashCode()
        result = result * 31 + sendId.hashCode()
        result = result * 31 + emojiSendId.hashCode()
        result = result * 31 + requestIdWithoutContent.hashCode()
        result = result * 31 + sendIdWithoutContent.hashCode()
        result = result * 31 + emojiSendIdWithoutContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomEmojiStatInfo(initParam=$initParam, requestId=$requestId, sendId=$sendId, " +
            "emojiSendId=$emojiSendId, requestIdWithoutContent=$requestIdWithoutContent, " +
            "sendIdWithoutContent=$sendIdWithoutContent, emojiSendIdWithoutContent=$emojiSendIdWithoutContent)"
    }
}
