/*
 * Builds the navigateToKeyboard log message only when invoked, with the full params string.
 */
package com.tencent.wetype.plugin.hld.jsapi

class NavigateToKeyboardLog(private val params: String) : () -> String {
    override fun invoke(): String = "navigateToKeyboard, params:$params"
}
