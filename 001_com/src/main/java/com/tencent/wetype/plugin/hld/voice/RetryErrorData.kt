/*
 * Holds one failed request kept for retry: its error code, task id, time tag, a mutable retry
 * counter and the raw request bytes. equals, hashCode and toString are written by hand so that the
 * byte array is handled by its content.
 */
package com.tencent.wetype.plugin.hld.voice

data class RetryErrorData(
    val errorCode: Int,
    private val taskId: Int,
    val tagTime: Long,
    var alreadyRetryNumber: Int,
    val req: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RetryErrorData

        if (errorCode != other.errorCode) return false
        if (taskId != other.taskId) return false
        if (tagTime != other.tagTime) return false
        if (alreadyRetryNumber != other.alreadyRetryNumber) return false
        // The request is compared byte by byte, so two instances built from separate arrays with
        // the same bytes are equal. A generated equals would compare the array references instead.
        if (!req.contentEquals(other.req)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode
        result = 31 * result + taskId
        result = 31 * result + tagTime.hashCode()
        result = 31 * result + alreadyRetryNumber
        // Hashing the array content keeps the hash in line with equals. Because alreadyRetryNumber
        // is also hashed, changing it changes the hash.
        result = 31 * result + req.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "RetryErrorData(errorCode=$errorCode, taskId=$taskId, tagTime=$tagTime, alreadyRetryNumber=$alreadyRetryNumber, req=${req.contentToString()})"
    }
}
