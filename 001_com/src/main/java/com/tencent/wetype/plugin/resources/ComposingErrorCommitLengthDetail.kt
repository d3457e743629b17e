/*
 * Formats the same composing-error commit fields as ComposingErrorCommitDetail into one log line
 * when invoked, but carries lengths of the composing, before, after and initial texts instead of
 * their contents.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.pendinginput.PendingInputError

internal class ComposingErrorCommitLengthDetail(
    private val eventCode: PendingInputError,
    private val reportContextExtra: String,
    private val currentComposingTextLength: Int,
    private val currentBeforeLength: Int,
    private val currentAfterLength: Int,
    private val fromCursorMode: Int,
    private val initBeforeTextLength: Int,
    private val initAfterTextLength: Int,
    private val limit: Long,
    private val initTextLength: Int,
) : () -> String {
    override fun invoke(): String {
        // Text fields appear only as counts; reportContextExtra is still printed as given.
        return "handleComposingErrorCommit eventCode: ${eventCode}, reportContextExtra: ${reportContextExtra}, " +
            "currentComposingTextLength: ${currentComposingTextLength}, currentBeforeLength: ${currentBeforeLength}, currentAfterLength: ${currentAfterLength}, " +
            "fromCursorMode: $fromCursorMode, initBeforeTextLength: $initBeforeTextLength, initAfterTextLength: $initAfterTextLength, " +
            "limit: $limit, initTextLength: $initTextLength"
    }
}
