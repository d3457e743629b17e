package com.tencent.wetype.plugin.hld.cos

/**
 * The storage server answered with an error: message is the HTTP reason, errorCode the HTTP status.
 */
class CosServiceException(message: String, private val statusCode: Int) : Exception(message) {
    fun errorCode(): Int = statusCode
}
