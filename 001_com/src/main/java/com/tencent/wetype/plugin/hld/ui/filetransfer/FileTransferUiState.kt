/*
 * Holds the whole file-transfer screen state as one immutable value: connection phase, device
 * role, QR code, peer identity, error, peer status, pending files and transfer tasks. The two
 * derived flags are recomputed from transferTasks on every read, so they cannot fall out of step
 * with the list. hasStalledTransfer covers non-upload tasks that are Waiting or Transferring, and
 * hasActiveTransfer covers upload tasks in those statuses. Both flags are false for an empty list.
 * The custom toString shortens the QR fields when the state is logged.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 文件传输完整 UI 状态。
 */
data class FileTransferUiState(
    val connectionState: FileTransferState = FileTransferState.ENTRY,
    /** 当前设备是否为服务端 */
    val isServer: Boolean = true,
    /** 与已绑定设备的连接态 */
    val isLinkedDeviceConnect: Boolean = false,
    /** 乐观展示"已连接"的标志 */
    val isOptimisticConnect: Boolean = false,
    /** 二维码内容 */
    val qrContent: String?  = null,
    /** 二维码图片的 base64 数据 */
    val qrImageBase64: String? = null,
    /** 二维码是否已过期 */
    val qrExpired: Boolean = false,
    /** 已连接设备类型 */
    val peerDeviceType: Int? = null,
    /** 已连接设备名 */
    val peerDeviceName: String? = null,
    /** 已连接设备 UIN */
    val peerUin: Long? = null,
    /** 已连接设备 IP */
    val peerIp: String? = null,
    val debugIsFlurryClient: Boolean = false,
    val transferTasks: List<TransferTask> = emptyList(),
    val errorMessage: String? = null,
    /** 当前错误原因（与 errorMessage 配套） */
    val errorReason: FileTransferError? = null,
    /** 最后完成的传输批次是否为上传（null=无已完成批次） */
    val lastDoneBatchIsUpload: Boolean? = null,
    /** 对端设备传输状态 */
    val peerState: PeerTransferState = PeerTransferState.NONE,
    /** 对端文件是否就绪 */
    val peerFileReady: Boolean = false,
    /** 当前批次的文件数 */
    val currentBatchFileCount: Int = 0,
    /** Whether the address list of a connection in progress shows; it goes once connected. */
    val addressInputVisible: Boolean = false,
    /** What the picked files waiting to be sent are, until their tasks start (null: none). */
    val pendingTransferInfo: String? = null,
) {
    /** 是否存在等待中或传输中的非上传任务 */
    val hasStalledTransfer: Boolean
        get() = transferTasks.any { !it.isUpload && (it.status == TransferStatus.Waiting || it.status == TransferStatus.Transferring) }

    /** 是否存在等待中或传输中的上传任务 */
    val hasActiveTransfer: Boolean
        get() = transferTasks.any { it.isUpload && (it.status == TransferStatus.Waiting || it.status == TransferStatus.Transferring) }

    /**
     * Replaces the generated data-class text so that the two QR fields print only whether they
     * hold a non-empty value. For example, a long base64 image prints as qrImageBase64=true, and a
     * null or empty one prints as false. Every other field prints through its own toString, so
     * each transfer task appears in full.
     */
    override fun toString(): String {
        // errorReason prints its name, or null when unset. The last field has no trailing
        // separator, so the text ends with pendingTransferInfo=…).
        return "FileTransferUiState(" +
            "connectionState=$connectionState, " +
            "isServer=$isServer, " +
            "isLinkedDeviceConnect=$isLinkedDeviceConnect, " +
            "isOptimisticConnect=$isOptimisticConnect, " +
            "qrContent=${!qrContent.isNullOrEmpty()}, " +
            "qrImageBase64=${!qrImageBase64.isNullOrEmpty()}, " +
            "qrExpired=$qrExpired, " +
            "peerDeviceType=$peerDeviceType, " +
            "peerDeviceName=$peerDeviceName, " +
            "peerUin=$peerUin, " +
            "peerIp=$peerIp, " +
            "debugIsFlurryClient=$debugIsFlurryClient, " +
            "transferTasks=$transferTasks, " +
            "errorMessage=$errorMessage, " +
            "errorReason=${errorReason?.name}, " +
            "lastDoneBatchIsUpload=$lastDoneBatchIsUpload, " +
            "peerState=$peerState, " +
            "peerFileReady=$peerFileReady, " +
            "currentBatchFileCount=$currentBatchFileCount, " +
            "addressInputVisible=$addressInputVisible, " +
            "pendingTransferInfo=$pendingTransferInfo" +
            ")"
    }
}
