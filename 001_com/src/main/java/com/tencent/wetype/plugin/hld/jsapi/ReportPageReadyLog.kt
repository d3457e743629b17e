/*
 * Builds the reportPageReady log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ReportPageReadyLog(private val params: String) : () -> String {
    override fun invoke(): String = "reportPageReady, params:$params"
}
