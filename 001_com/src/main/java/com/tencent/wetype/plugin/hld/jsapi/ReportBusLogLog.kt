/*
 * Builds the reportBusLog log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ReportBusLogLog(private val params: String) : () -> String {
    override fun invoke(): String = "reportBusLog, params:$params"
}
