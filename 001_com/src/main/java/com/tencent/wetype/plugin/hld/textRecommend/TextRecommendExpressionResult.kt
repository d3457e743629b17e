/*
 * Immutable bundle of sticker candidates and bubble data that
 * TextRecommendResult.toExpressionResult fills from a type-2 candidate, using empty values for
 * missing fields.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wxhld.info.CloudExpressionCandidate

class TextRecommendExpressionResult(
    val cloudExpressionCandidates: Array<CloudExpressionCandidate>,
    val position: Int,
    val type: Int,
    val emotion_bubble_text: String,
    val emotion_bubble_icon_id: String,
    val emotionQueryResultType: Int,
    val result_id: String,
    val isQueryIsIp: Boolean
)
