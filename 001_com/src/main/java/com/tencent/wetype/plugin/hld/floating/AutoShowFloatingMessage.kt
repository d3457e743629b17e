/*
 * Lazy log text for the auto-show floating check, naming both flags; the string is built only when
 * the function is invoked.
 */
package com.tencent.wetype.plugin.hld.floating

internal class AutoShowFloatingMessage(
    private val isFloating: Boolean,
    private val shouldAutoShowFloating: Boolean
) : Function0<String> {
    override fun invoke(): String = "checkAutoShowFloating isFloating:${isFloating}, shouldAutoShowFloating:${shouldAutoShowFloating}"
}
