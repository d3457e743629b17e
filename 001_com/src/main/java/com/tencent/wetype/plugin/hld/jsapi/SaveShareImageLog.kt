/*
 * Builds the saveShareImage log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class SaveShareImageLog(private val params: String) : () -> String {
    override fun invoke(): String = "saveShareImage, params:$params"
}
