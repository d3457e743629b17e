/*
 * Holds one cloud rewrite request: its id, the text sent, the candidate list, fetch state, timing,
 * and two log ids. Each default log id comes from a separate generateSessionId call. Only the
 * first item in the list drives the origin text and the display candidate; later items are kept
 * but unused here.
 */
package com.tencent.wetype.plugin.hld.inspiration

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.FetchState
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.TagProvider

/**
 * 一次云智能改写请求的业务模型，可承载多条候选。
 */
class RewriteModel(
    /** 请求标识。 */
    val requestId: Int,
    /** 发起请求时的文本。 */
    val requestText: String,
    /** 改写候选列表。 */
    var items: List<RewriteCandidateItem>,
    /** 请求状态。 */
    var state: FetchState = FetchState.Idle,
    /** 发起请求时间。 */
    val startTime: Long = 0,
    /** 结束时间。 */
    var endTime: Long = 0,
    val ready: Boolean,
    private val typeCode: Int,
    /** 携带上下文的日志请求标识。 */
    val logRequestId: String = ImeLogReporter.generateSessionId(),
    /** 不含内容的日志请求标识。 */
    val logRequestIdWithoutContent: String = ImeLogReporter.generateSessionId(),
) : TagProvider {

    /**
     * The tag is a constant returned from a getter.
     */
    override val TAG: String
        get() = "ImeCloudRewriteModel"

    /** 首条候选。 */
    val firstItem: RewriteCandidateItem?
        get() = items.firstOrNull()

    fun firstOriginText(): String {
        // Returns an empty string when items is empty.
        return items.firstOrNull()?.origin_text ?: ""
    }

    /** 转为展示用候选。 */
    fun toCandidate(): CandidateWithExtra? {
        // Returns null when the list is empty; otherwise it converts only the first item.
        return items.firstOrNull()?.toCandidate()
    }
}
