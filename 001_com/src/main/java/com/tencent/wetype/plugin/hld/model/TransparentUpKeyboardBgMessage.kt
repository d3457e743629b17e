/*
 * Builds a space-separated message of the two keyboard values and the transparency flag, on each
 * invocation.
 */
package com.tencent.wetype.plugin.hld.model

internal class TransparentUpKeyboardBgMessage(private val keyboardValue: Int, private val currentKeyboardValue: Int, private val transparent: Boolean) : () -> String {
    override fun invoke(): String {
        return "transparentUpKeyboardBg $keyboardValue $currentKeyboardValue $transparent"
    }
}
