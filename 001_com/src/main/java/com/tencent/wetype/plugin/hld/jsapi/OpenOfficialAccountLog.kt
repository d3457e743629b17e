/*
 * Lazily builds the debug log line for openOfficialAccount with its raw params.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class OpenOfficialAccountLog(private val params: String) : () -> String {
    override fun invoke(): String {
        return "openOfficialAccount, params:$params"
    }
}
