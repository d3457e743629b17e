/*
 * Supplies a message with the composing text's length, shown as null when the text is null, plus
 * the finish flag.
 */
package com.tencent.wetype.plugin.resources

internal class ComplexComposingLengthMessage(
    private val text: CharSequence?,
    private val isFinish: Boolean) : () -> String {
    override fun invoke(): String = "setComplexComposingText text: ${text?.length}, isFinish: $isFinish"
}
