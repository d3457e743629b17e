/*
 * Builds the updateShareConfig log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class UpdateShareConfigLog(private val params: String) : () -> String {
    override fun invoke(): String = "updateShareConfig, params:$params"
}
