/*
 * Builds the showToast log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ShowToastLog(private val params: String) : () -> String {
    override fun invoke(): String = "showToast, params:$params"
}
