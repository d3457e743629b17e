/*
 * Lazily builds the debug log line for hideInputMethod with its raw params.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class HideInputMethodLog(private val params: String) : () -> String {
    override fun invoke(): String {
        return "hideInputMethod:$params"
    }
}
