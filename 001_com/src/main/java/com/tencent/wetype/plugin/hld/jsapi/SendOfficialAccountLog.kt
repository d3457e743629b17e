/*
 * Lazily builds the debug log line for sendOfficialAccount with its raw params.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class SendOfficialAccountLog(private val params: String) : () -> String {
    override fun invoke(): String {
        return "sendOfficialAccount, params:$params"
    }
}
