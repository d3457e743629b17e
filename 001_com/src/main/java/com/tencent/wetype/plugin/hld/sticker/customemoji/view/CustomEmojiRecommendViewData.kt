/*
 * Holds the query, ip and match mode that a recommend view shows, and copies it with a new mode.
 */
package com.tencent.wetype.plugin.hld.sticker.customemoji.view

data class CustomEmojiRecommendViewData(
    val query: String,
    val ip: String,
    val textShowType: MatchMode,
) {
    fun withTextShowType(type: MatchMode): CustomEmojiRecommendViewData {
        return CustomEmojiRecommendViewData(query, ip, type)
    }

    /**
     * Whitespace-only values count as empty.
     */
    fun hasContent(): Boolean {
        return query.isNotBlank() || ip.isNotBlank()
    }
}
