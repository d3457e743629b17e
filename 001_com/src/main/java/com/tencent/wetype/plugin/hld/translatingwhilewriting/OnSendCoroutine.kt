/*
 * Handles a send action, and only when translating is enabled. If the field is empty afterwards,
 * it reports the send and rotates the report data. Outside translating mode it records the last
 * text and the send time for logging. In translating mode it commits the translation only if the
 * translating view holds input focus.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope
import android.os.SystemClock
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.Logger2

suspend fun onSendCoroutine(lastAroundText: ImeAroundText?): Unit = TranslatingWhileWritingManager.run {
    if (!translatingEnableState.value) return
    // A missing service or missing text falls back to "", so the send is reported.
    val currentText = WxHldService.callbackProxy?.queryAroundText(-1, true, true)?.getRawText() ?: ""
    if (currentText.isEmpty()) {
        reportSendActionStatic()
        rotateReportDataStatic()
    }
    if (!isTranslating) {
        val aroundText = lastAroundText?.getRawText() ?: ""
        val now = SystemClock.elapsedRealtime()
        // This must be set before the log call, because OnSendTextLogLambda reads
        // lastSendPair.first.
        lastSendPair = Pair(first = aroundText, second = now)
        WxElroDex.logUserClickData(TAG, OnSendTextLogLambda)
        return
    }
    val window = translatingCandidateView ?: return
    if (!window.hasInputFocus()) return
    commitTranslation(true)
    Logger2.info(TAG, "onSend, commitTranslation")
}

/** The launch block onSend hands the field's text to. */
internal class SendHandler(private val lastAroundText: ImeAroundText?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onSendCoroutine(lastAroundText)
}
