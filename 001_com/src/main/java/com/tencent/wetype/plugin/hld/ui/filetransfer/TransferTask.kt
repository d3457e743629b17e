package com.tencent.wetype.plugin.hld.ui.filetransfer

// 单个传输任务的 UI 模型
data class TransferTask(
    val id: String,
    val fileName: String,
    val fileSize: Long,
    val isUpload: Boolean,
    val progress: Float = 0f,
    val speedBytesPerSec: Long = 0L,
    val status: TransferStatus = TransferStatus.Waiting,
    val errorMsg: String? = "",
    val errorReason: FileTransferError? = null,  // 结构化错误原因
)
