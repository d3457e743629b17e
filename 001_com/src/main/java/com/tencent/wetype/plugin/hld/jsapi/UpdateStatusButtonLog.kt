/*
 * Builds the updateStatusButton log message, with params appended directly after the colon.
 */
package com.tencent.wetype.plugin.hld.jsapi

class UpdateStatusButtonLog(private val params: String) : () -> String {
    override fun invoke(): String = "updateStatusButton:$params"
}
