/*
 * Builds the appendText log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class AppendTextLog(private val params: String) : () -> String {
    override fun invoke(): String = "appendText, params:$params"
}
