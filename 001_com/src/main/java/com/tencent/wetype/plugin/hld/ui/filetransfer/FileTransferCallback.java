/*
 * Callbacks for a file transfer session: server start, connection, finish, failure and
 * cancellation.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

public interface FileTransferCallback {
    void onServerStarted();

    void onConnected();

    void onTransferFinished();

    void onTransferFailed();

    void onCanceled();
}
