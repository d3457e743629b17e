/*
 * Supplies a message with the whole composing text, or null, plus the finish flag.
 */
package com.tencent.wetype.plugin.resources

internal class ComplexComposingTextMessage(
    private val text: CharSequence?,
    private val isFinish: Boolean) : () -> String {
    override fun invoke(): String = "setComplexComposingText text: $text, isFinish: $isFinish"
}
