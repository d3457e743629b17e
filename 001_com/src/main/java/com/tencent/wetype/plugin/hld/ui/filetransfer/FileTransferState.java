/*
 * Steps of a transfer session: entry and idle, server start, network info upload, waiting for a
 * connection, polling the peer, connecting, connected, and error.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

/**
 * 文件传输状态。
 */
public enum FileTransferState {
    ENTRY,
    IDLE,
    STARTING_SERVER,
    UPLOADING_NET_INFO,
    WAITING_CONNECTION,
    POLLING_PEER,
    CONNECTING,
    CONNECTED,
    ERROR
}
