/*
 * Builds the openUrl log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class OpenUrlLog(private val params: String) : () -> String {
    override fun invoke(): String = "openUrl, params:$params"
}
