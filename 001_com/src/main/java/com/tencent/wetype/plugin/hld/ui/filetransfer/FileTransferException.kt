/*
 * An exception that carries a numeric error code and a network flag along with its message.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 文件传输异常，携带错误码与是否为网络错误。
 */
internal class FileTransferException(
    val errCode: Int,
    val isNetworkError: Boolean,
    message: String
) : Exception(message) {
    /**
     * True only when the network flag is false and the code is 10011; a network error with the
     * same code gives false.
     */
    val isNonNetworkCode10011: Boolean
        get() = !isNetworkError && errCode == 10011 // 非网络 10011

    companion object
}
