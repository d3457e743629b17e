/*
 * Builds the expandWebview log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ExpandWebviewLog(private val params: String) : () -> String {
    override fun invoke(): String = "expandWebview, params:$params"
}
