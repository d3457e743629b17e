/*
 * Builds the askDeep log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class AskDeepLog(private val params: String) : () -> String {
    override fun invoke(): String = "askDeep, params:$params"
}
