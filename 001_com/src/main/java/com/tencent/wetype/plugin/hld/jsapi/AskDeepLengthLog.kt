/*
 * Builds an askDeep log message that records only the length of params, not its text.
 */
package com.tencent.wetype.plugin.hld.jsapi

class AskDeepLengthLog(private val params: String) : () -> String {
    override fun invoke(): String = "askDeep, params:${params.length}"
}
