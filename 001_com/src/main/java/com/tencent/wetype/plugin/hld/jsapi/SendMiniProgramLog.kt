/*
 * Builds the sendMiniProgram log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class SendMiniProgramLog(private val params: String) : () -> String {
    override fun invoke(): String = "sendMiniProgram, params:$params"
}
