/*
 * Builds the addShareImage log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class AddShareImageLog(private val params: String) : () -> String {
    override fun invoke(): String = "addShareImage, params:$params"
}
