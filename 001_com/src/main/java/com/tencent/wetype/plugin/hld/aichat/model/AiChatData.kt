/*
 * Carries the chat page HTML that AiChatViewModel publishes; it may be null.
 */
package com.tencent.wetype.plugin.hld.aichat.model

data class AiChatData(
    val html: String?,
)
