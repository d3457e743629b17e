/*
 * Builds the showSelectionMenu log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ShowSelectionMenuLog(private val params: String) : () -> String {
    override fun invoke(): String = "showSelectionMenu, params:$params"
}
