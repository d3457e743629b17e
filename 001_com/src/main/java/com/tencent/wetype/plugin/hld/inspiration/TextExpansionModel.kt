package com.tencent.wetype.plugin.hld.inspiration

import com.tencent.wetype.pb.WtBookvideo.WBBookVideoScene
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ApngCache

/**
 * 文本续写业务数据。
 *
 * @property reqId 请求标识
 * @property reqText 发起本轮续写时使用的输入文本
 * @property cursorPosition 光标位置
 * @property onTextLen 上文长度
 * @property item 命中的续写候选
 * @property insertPosition 续写插入位置
 * @property startTime 请求发起时间
 * @property logRequestId 携带上下文的日志请求标识
 * @property logRequestIdWithoutContent 不含内容的日志请求标识
 */
data class TextExpansionModel(
    val reqId: Int,
    private val reqText: String,
    var originText: String,
    var cursorPosition: Int = 0,
    var onTextLen: Int = 0,
    var item: CloudWeReadCandidate? = null,
    var insertPosition: Int = 0,
    var type: Int = 0,
    val startTime: Long = 0,
    var totalTime: Long = 0,
    var scene: WBBookVideoScene,
    val logRequestId: String = ImeLogReporter.generateSessionId(),
    val logRequestIdWithoutContent: String = ImeLogReporter.generateSessionId(),
) {

    /** 展示用文本，候选文本为空时取原文。 */
    val displayText: String
        get() = item?.hintText.let {
            // Uses `let`, not `?.let`, so a null item also reaches the fallback. originText is
            // used when item is null, its hintText is empty, or the hint is whitespace only.
            if (it.isNullOrBlank()) originText else it
        }

    /** 转为展示用候选。 */
    fun toCandidate(): CandidateWithExtra {
        // Passes insertPosition, not cursorPosition, as the candidate position. The text arguments
        // are originText and displayText, so the candidate is never blank-hinted unless originText
        // is.
        return CandidateWithExtra.newSceneCandidate(
            originText,
            displayText,
            Pair(ApngCache.CandidateIcon.SMART_GREETING.value, null),
            ExpansionType.TextExpansion,
            insertPosition
        )
    }

    /**
     * Replaces the generated data-class toString to use the "ImeCloudTextExpansionModel" prefix.
     * It still prints the private reqText, plus the full texts and item, so the output contains
     * user input.
     */
    override fun toString(): String {
        return "ImeCloudTextExpansionModel(reqId=$reqId, reqText=$reqText, originText=$originText, " +
            "cursorPosition=$cursorPosition, onTextLen=$onTextLen, item=$item, insertPosition=$insertPosition, " +
            "type=$type, startTime=$startTime, totalTime=$totalTime, scene=$scene, logRequestId=$logRequestId, " +
            "logRequestIdWithoutContent=$logRequestIdWithoutContent)"
    }
}
