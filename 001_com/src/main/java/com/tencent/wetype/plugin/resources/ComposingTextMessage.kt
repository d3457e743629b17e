/*
 * Supplies a message showing the text given to setComposingText.
 */
package com.tencent.wetype.plugin.resources

internal class ComposingTextMessage(private val text: CharSequence) : () -> String {
    override fun invoke() = "setComposingText $text"
}
