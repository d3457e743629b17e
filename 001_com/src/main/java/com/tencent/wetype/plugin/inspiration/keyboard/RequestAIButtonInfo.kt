/*
 * Holds an AI button's content type, text and disabled state.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

data class RequestAIButtonInfo(
    val type: ContentType,
    val text:String,
    val isDisabled: Boolean
)
