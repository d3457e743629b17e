/*
 * Sends one encoded report as a no-argument callback, picking ImeBusinessMgr's batch or single-log
 * call by isBatch, then hands the encoded string to reportEnd.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr

internal class RealReportTask(
    private val base64Proto: () -> String,
    private val isBatch: Boolean,
    private val intercept: Boolean,
    private val logId: String,
    private val reportEnd: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        try {
            // The proto is encoded here, when the task runs, not when it is built.
            val base64Proto = base64Proto.invoke()
            if (isBatch) {
                // The one string goes out as a one-element array.
                ImeBusinessMgr.reportBatch(arrayOf(base64Proto), intercept)
            } else {
                ImeBusinessMgr.reportLog(logId, base64Proto, intercept)
            }
            reportEnd(base64Proto)
        } catch (e: Exception) {
            // An exception from encoding, sending or reportEnd is logged with logId and swallowed,
            // so reportEnd runs only after a send returns normally.
            Logger2.log("WxIme.ImeLogReporter", "realReport logId[$logId], ${e.javaClass.simpleName}, ${e.message}")
        }
    }
}
