/*
 * Returns the text of the newest lastSentOuts entry by createTime, or an empty string if none.
 */
package com.tencent.wetype.plugin.hld.model

/**
 * 获取最新发出的文本
 */
fun CloudTextRecommendState.latestSentText(): String {
    return lastSentOuts
        ?.sortedWith { o1, o2 -> o2.createTime.compareTo(o1.createTime) }
        ?.take(5)
        ?.map { it.text }
        ?.firstOrNull()
        .orEmpty()
}
