/*
 * Builds the reportContentUpdate log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ReportContentUpdateLog(private val params: String) : () -> String {
    override fun invoke(): String = "reportContentUpdate, params:$params"
}
