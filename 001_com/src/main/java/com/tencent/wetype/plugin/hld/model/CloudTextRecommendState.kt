package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wxhld.info.AbTestHitInfo
import com.tencent.wxhld.info.CloudTextRecommendPosition
import com.tencent.wxhld.info.LastSentOut

/**
 * 云侧文本推荐状态封装
 */
class CloudTextRecommendState(
    val sessionId: Long,
    var startTime: Long,
    val sceneType: Int,
    val timeoutMs: Long = 0,
    var enabled: Boolean = true,
    val recommendTime: Long,
    val abTestInfo: AbTestHitInfo?,
) {

    var clientSeq: Long = 0

    /**
     * Stays null until a code is assigned, so null means none recorded.
     */
    var errorCode: Int? = null

    var candidateCount: Int = 0

    var position: CloudTextRecommendPosition? = null

    var priority: Int = 99

    /**
     * Starts as an empty array rather than null, though null may still be assigned.
     */
    var lastSentOuts: Array<LastSentOut>? = arrayOf()

    var aroundText: ImeAroundText? = null

    // 资源加载来源
    var source: ResourceSource = ResourceSource.LOCAL
    // The version of the candidate list this iterator came with.
    var version: Int = 0
    var processTotalTimeMs: Long = 0
    // How the engine dropped the last emitted text (when the change reason is 1).
    var dropLastEmitType: Int = 0
    var dropLastEmitRuneSize: Int = 0
    var currentChangeReason: Int = 0
    // Cleared once a fetch reaches the end of the iterator.
    var isIncomplete: Boolean = true
    var cloudServiceVersion: Long = 0
    // Set when a cloud result of type 0 or 1 goes on in this local request's state.
    var reused: Boolean = false

}
