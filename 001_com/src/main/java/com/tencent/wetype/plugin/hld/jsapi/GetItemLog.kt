/*
 * Builds the getItem log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class GetItemLog(private val params: String) : () -> String {
    override fun invoke(): String = "getItem, params:$params"
}
