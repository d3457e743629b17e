/*
 * Pairs a protobuf message with a log id and renders it as one Base64 text line prefixed by that
 * id.
 */
package com.tencent.wetype.plugin.hld.model.report

import android.util.Base64
import com.google.protobuf.MessageLite

class IntentLogger(
    private val logId: String,
    private val message: MessageLite
) {
    constructor(logId: String, protoBuilder: MessageLite.Builder) : this(
        logId,
        protoBuilder.build()
    )

    fun toBase64Bytes(): ByteArray {
        // NO_WRAP keeps the encoded output free of line breaks.
        return Base64.encode(message.toByteArray(), Base64.NO_WRAP)
    }

    fun toLogString(): String {
        val bytes = toBase64Bytes()
        return "$logId, ${String(bytes)}"
    }
}
