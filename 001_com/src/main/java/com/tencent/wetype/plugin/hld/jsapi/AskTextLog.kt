/*
 * Builds the askText log message, with params appended directly after the colon.
 */
package com.tencent.wetype.plugin.hld.jsapi

class AskTextLog(private val params: String) : () -> String {
    override fun invoke(): String = "askText:$params"
}
