/*
 * Lazily formats a log line as the log id and the message joined by a comma, for example "id1,
 * msg".
 */
package com.tencent.wetype.plugin.keyboard.model.report

import kotlin.jvm.functions.Function0

internal class LogIdMessageSupplier(
    private val logId: String,
    private val reportMsg: String
) : Function0<String> {
    override fun invoke(): String {
        return "$logId, $reportMsg"
    }
}
