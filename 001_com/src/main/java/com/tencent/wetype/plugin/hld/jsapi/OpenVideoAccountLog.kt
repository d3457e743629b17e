/*
 * Builds the openVideoAccount log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class OpenVideoAccountLog(private val params: String) : () -> String {
    override fun invoke(): String = "openVideoAccount, params:$params"
}
