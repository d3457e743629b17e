/*
 * Builds the reportContentFinished log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ReportContentFinishedLog(private val params: String) : () -> String {
    override fun invoke(): String = "reportContentFinished, params:$params"
}
