/*
 * Builds a reportContentFinished log message that records only the length of params, not its text.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ReportContentFinishedLengthLog(private val params: String) : () -> String {
    override fun invoke(): String = "reportContentFinished, params:${params.length}"
}
