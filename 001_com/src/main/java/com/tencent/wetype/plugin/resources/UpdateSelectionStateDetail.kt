/*
 * Formats the onUpdateSelection state, with both after-cursor lengths, the before text, the last
 * composing text and the full input text, into one log line when invoked; nulls print as null.
 */
package com.tencent.wetype.plugin.resources

internal class UpdateSelectionStateDetail(
    private val currentAfterLength: Int,
    private val lastAfterLength: Int,
    private val before: CharSequence?,
    private val lastComposingText: CharSequence?,
    private val inputFullText: String,
) : () -> String {
    override fun invoke(): String {
        return "onUpdateSelection currentAfterLength = ${currentAfterLength}, lastAfterLength = ${lastAfterLength}, " +
            "before = ${before}, lastComposingText = ${lastComposingText}, inputFullText: ${inputFullText}"
    }
}
