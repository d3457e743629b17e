package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.pb.WtBookvideo.WBBookVideoScene
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/**
 * Description: 查询记录
 *
 * Fields are read both as properties and through the getters; the JVM names keep the two apart.
 */
class RecommendQuery(
    @get:JvmName("itemValue") val item: CloudWeReadCandidate,
    private val rank: Int,
    @get:JvmName("reqTextValue") val reqText: String,
    @get:JvmName("timestampValue") val timestamp: Long,
    @get:JvmName("sceneValue") val scene: WBBookVideoScene?,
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
