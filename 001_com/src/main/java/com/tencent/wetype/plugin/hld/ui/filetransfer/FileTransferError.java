/*
 * Failure reasons for a file transfer. They cover setup (credentials, native library, server, QR
 * code), peer responses, connection loss and file I/O. Five constants have same-named counterparts
 * that FileTransferErrorMapper2 produces from disconnect reasons.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

public enum FileTransferError {
    CREDENTIAL_FAILED,
    NATIVE_LIB_LOAD_FAILED,
    SERVER_START_FAILED,
    QR_GEN_FAILED,
    CONNECT_FAILED,
    WAIT_PEER_TIMEOUT,
    NO_PEER_RESPONSE,
    PEER_CANCELED,
    PEER_REJECTED,
    PEER_FILE_READY_THEN_CANCEL,
    PEER_DEVICE_BUSY,
    PEER_NEARBY_DISCONNECTED,
    PEER_ACTIVE_DISCONNECT,
    WXP2P_BROKEN,
    NO_PEER_ADDRESS,
    NEARBY_CONNECT_FAILED,
    FILE_READ_FAILED,
    LOCAL_COPY_FAILED,
    FILE_IO_FAILED,
    FILE_TRANSFER_UNKNOWN,
    INIT_FAILED
}
