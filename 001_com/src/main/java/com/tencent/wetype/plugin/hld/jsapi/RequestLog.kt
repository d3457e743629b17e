/*
 * Builds the request log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class RequestLog(private val params: String) : () -> String {
    override fun invoke(): String = "request, params:$params"
}
