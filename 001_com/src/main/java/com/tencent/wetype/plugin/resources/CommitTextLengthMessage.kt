/*
 * Supplies a message giving only the length of the text to commit, not its content.
 */
package com.tencent.wetype.plugin.resources

internal class CommitTextLengthMessage(private  val commitText: CharSequence) : () -> String {
    override fun invoke(): String {
        return "setComplexComposingText need commitText: ${commitText.length}"
    }
}
