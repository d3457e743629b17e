package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.pb.WtBookvideo.WBBookVideoScene
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/** The recommendation last put forward: its first item, the request's position, text, time and scene. */
data class RecommendRecord(
    val item: CloudWeReadCandidate,
    val position: Int,
    val text: String,
    val time: Long,
    val scene: WBBookVideoScene?,
)
