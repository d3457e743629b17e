/*
 * Builds the getABTestInfo log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class GetAbTestInfoLog(private val params: String) : () -> String {
    override fun invoke(): String = "getABTestInfo, params:$params"
}
