package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.pb.WtBookvideo.WBBookVideoScene
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/**
 * Description: 查询记录
 */
class RecommendQuery(
    private val item: CloudWeReadCandidate,
    private val rank: Int,
    private val reqText: String,
    private val timestamp: Long,
    private val scene: WBBookVideoScene?,
) {
    fun getTimestamp(): Long {
        return timestamp
    }

    /**
     * All fields are vals set at construction, so a stored query never changes afterwards.
     */
    fun getItem(): CloudWeReadCandidate {
        return item
    }

    fun getReqText(): String {
        return reqText
    }

    fun getScene(): WBBookVideoScene? {
        return scene
    }
}
