/*
 * Formats the same onUpdateSelection state as UpdateSelectionStateDetail when invoked, but prints
 * the before, last composing and full input texts only as their lengths, so these must not be
 * null.
 */
package com.tencent.wetype.plugin.resources

internal class UpdateSelectionStateLengthDetail(
    private val currentAfterLength: Int,
    private val lastAfterLength: Int,
    private val before: CharSequence,
    private val lastComposingText: CharSequence,
    private val inputFullText: String,
) : () -> String {
    override fun invoke(): String {
        return "onUpdateSelection currentAfterLength = ${currentAfterLength}, lastAfterLength = ${lastAfterLength}, " +
            "before = ${before.length}, lastComposingText = ${lastComposingText.length}, inputFullText: ${inputFullText.length}"
    }
}
