/*
 * Runs a suspending report block with the given timestamp, logging and swallowing any Exception it
 * throws, cancellation included.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.Logger2

suspend fun doInReportThread(block: suspend (Long) -> Unit, timeStamp: Long) {
    try {
        block(timeStamp)
    } catch (e: Exception) {
        Logger2.log(
            "WxIme.ImeLogReporter", "doInReportThread ${e.javaClass.simpleName}, ${e.message}"
        )
    }
}
