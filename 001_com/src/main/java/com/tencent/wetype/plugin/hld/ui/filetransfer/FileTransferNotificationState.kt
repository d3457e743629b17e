package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 文件传输通知状态快照
 */
data class FileTransferNotificationState(
    val connectionState: FileTransferState,
    val peerDeviceName: String?,
    val pillText: String,
    val progressPercent: Int?,
    val isTransferring: Boolean,
    val isReceiveDone: Boolean = false,
    val isUploading: Boolean? = null,
)
