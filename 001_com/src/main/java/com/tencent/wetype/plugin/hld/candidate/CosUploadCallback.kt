/*
 * Finishes a clipboard upload. On success it wraps the payload prepared by
 * ClipboardImageUploadListener into a ClipboardMsg and sends it through ImeClipBoardManager. On
 * failure it reports a failure timing summary. Both paths delete the temporary files in a finally
 * block, so cleanup still runs if sending or reporting throws.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.os.SystemClock
import com.google.protobuf.ByteString
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.cos.CosCallback
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.log.Logger2 as Logger
import kotlin.jvm.internal.Ref
import app.beltalio.CosCredentialResponse

class CosUploadCallback(
    private val response: CosCredentialResponse,
    private val msgType: Int,
    private val bytesRef: Ref.ObjectRef<ByteArray>,
    private val baseTime: Long,
    private val startTime: Long,
    private val extra: Long,
    private val localPath: String,
    private val resultRef: Ref.ObjectRef<String?>
) : CosCallback {
    /**
     * The message body is whatever bytesRef held when the upload began: a JSON descriptor or the
     * bare download URL.
     */
    override fun onSuccess() {
        try {
            Logger.log(ImeClipBoardManager.TAG, "cos upload ${response.downloadUrl}")
            val msg = GetGroupInfo.ClipboardMsg.newBuilder()
                .setType(msgType)
                .setBinaryData(ByteString.copyFrom(bytesRef.element))
                .build()
            ImeClipBoardManager.sendClipboardMsgByCgi(
                msg,
                baseTime,
                SystemClock.elapsedRealtime() - startTime,
                extra
            )
        } finally {
            // resultRef.element is the encrypted copy's path, or null when the original file was
            // uploaded directly.
            ImeClipBoardManager.cleanupUploadTempFiles(localPath, resultRef.element)
        }
    }

    override fun onFailure(
        clientException: Exception?,
        serviceException: Exception?
    ) {
        try {
            Logger.log(ImeClipBoardManager.TAG, "cos upload failure $clientException $serviceException")
            // Matches the failure report in ClipboardImageUploadListener, including the elapsed
            // time since startTime.
            ImeLogReporter.reportTimingSummary(
                msgType.toLong(),
                0,
                baseTime,
                SystemClock.elapsedRealtime() - startTime,
                startTime,
                ServerClock.currentTime(),
                1,
                extra
            )
        } finally {
            ImeClipBoardManager.cleanupUploadTempFiles(localPath, resultRef.element)
        }
    }
}
