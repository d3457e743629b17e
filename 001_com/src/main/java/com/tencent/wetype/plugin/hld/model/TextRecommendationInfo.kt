/*
 * Immutable holder for a trigger word and its recommended word and text.
 */
package com.tencent.wetype.plugin.hld.model

data class TextRecommendationInfo(
    val triggerWord: String = "",
    val recWord: String = "",
    val recText: String = ""
)
