/*
 * Status values for one transfer: waiting, transferring, done, failed and canceled.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

public enum TransferStatus {
    Waiting,
    Transferring,
    Done,
    Failed,
    Canceled
}
