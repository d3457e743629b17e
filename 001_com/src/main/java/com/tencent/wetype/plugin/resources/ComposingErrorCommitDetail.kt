/*
 * Formats the full state of a composing-error commit, with the event code, the current and initial
 * texts, the cursor mode, limit and initial length, into one log line when invoked as a () ->
 * String.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.pendinginput.PendingInputError

internal class ComposingErrorCommitDetail(
    private val eventCode: PendingInputError,
    private val reportContextExtra: String,
    private val currentComposingText: CharSequence?,
    private val currentBefore: String,
    private val currentAfter: String,
    private val fromCursorMode: Int,
    private val initBeforeText: CharSequence?,
    private val initAfterText: CharSequence?,
    private val limit: Long,
    private val initTextLength: Int,
) : () -> String {
    override fun invoke(): String {
        // Texts are printed in full, and nulls appear as null.
        return "handleComposingErrorCommit eventCode: ${eventCode}, reportContextExtra: ${reportContextExtra}, " +
            "currentComposingText: ${currentComposingText}, currentBefore: ${currentBefore}, currentAfter: ${currentAfter}, " +
            "fromCursorMode: $fromCursorMode, initBeforeText: $initBeforeText, initAfterText: $initAfterText, " +
            "limit: $limit, initTextLength: $initTextLength"
    }
}
