/*
 * Builds the reportChatStatusUpdate log message, with params appended directly after the colon.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ReportChatStatusLog(private val params: String) : () -> String {
    override fun invoke(): String = "reportChatStatusUpdate:$params"
}
