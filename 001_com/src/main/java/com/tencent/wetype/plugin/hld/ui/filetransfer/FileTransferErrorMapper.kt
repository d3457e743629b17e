/*
 * Turns an SDK status into a business error; Ok and Canceled both give null, so null alone cannot
 * tell success from cancellation.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wxkb.flurry.StatusCode

/**
 * 映射 SDK 错误到业务错误，成功或取消时为 null。
 */
fun StatusCode.toFileTransferError(): FileTransferError? {
    return when (this) {
        StatusCode.Ok -> null
        StatusCode.Canceled -> null
        StatusCode.FilesystemFailed -> FileTransferError.FILE_IO_FAILED
    }
}
