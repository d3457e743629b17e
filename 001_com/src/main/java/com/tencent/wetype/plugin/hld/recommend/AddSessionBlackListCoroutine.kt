/*
 * Adds the scene model's non-empty primary text and item keys to RecommendManager.shownIds; with
 * manualClear it then clears recommendBookVideo, even when no model exists.
 */
package com.tencent.wetype.plugin.hld.recommend

/**
 * Adds recommended content to session blackList
 */
internal fun addSessionBlackList(openScene: Int, manualClear: Boolean) {
    RecommendManager.getBookVideoModel(openScene)?.run {
        if (primaryText.isNotEmpty()) {
            RecommendManager.shownIds.add(primaryText)
        }
        for (item in items) {
            val id = buildRecommendKey(item)
            if (id.isNotEmpty()) {
                RecommendManager.shownIds.add(id)
            }
        }
    }
    if (manualClear) {
        RecommendManager.recommendBookVideo = null
    }
}
