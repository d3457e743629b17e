/*
 * Builds the sendMusic log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class SendMusicLog(private val params: String) : () -> String {
    override fun invoke(): String = "sendMusic, params:$params"
}
