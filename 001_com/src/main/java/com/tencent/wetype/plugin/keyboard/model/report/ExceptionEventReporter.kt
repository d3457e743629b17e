package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ExceptionType

/**
 * Forwards an exception event to [ImeLogReporter] together with the time passed to [invoke].
 */
internal class ExceptionEventReporter(
    private val type: ExceptionType,
    private val intExtra: Long,
    private val stringExtra: String,
    private val intExtra2: Long
) : suspend (Long) -> Unit {
    override suspend fun invoke(timeMs: Long) {
        // timeMs goes fourth, between stringExtra and intExtra2, matching the parameter order of
        // reportExceptionEventAt.
        ImeLogReporter.reportExceptionEventAt(type, intExtra, stringExtra, timeMs, intExtra2)
    }
}
