package com.tencent.wetype.plugin.hld.candidate

/**
 * 剪贴板更新通知
 */
data class NotifyClipboard(
    val type: Int,
    val content: String = "",
    val path: String = "",
    val timestamp: Long,
)
