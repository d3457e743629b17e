/*
 * Holds one banner's light and dark image URLs, first-frame URLs, text, type and optional action.
 */
package com.tencent.wetype.plugin.hld.utils

data class Banner(
    var url: String,
    var darkUrl: String,
    val firstFrameUrl: String,
    val firstFrameDarkUrl: String,
    val title: String,
    val desc: String,
    val type: Int,
    val actionText: String? = null,
    val scheme: String? = null
)
