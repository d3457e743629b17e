/*
 * Supplies a message with the full text to commit, printed as null when absent.
 */
package com.tencent.wetype.plugin.resources

internal class NeedCommitTextMessage(private  val commitText: CharSequence?) : () -> String {
    override fun invoke(): String {
        return "setComplexComposingText need commitText: $commitText"
    }
}
