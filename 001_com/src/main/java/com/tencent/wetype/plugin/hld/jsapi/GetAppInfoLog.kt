/*
 * Builds the getAppInfo log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class GetAppInfoLog(private val params: String) : () -> String {
    override fun invoke(): String = "getAppInfo, params:$params"
}
