/*
 * Supplies a message listing the inputs of commitTextByLastPending; either text prints as null
 * when absent, and a marker separates pending from content.
 */
package com.tencent.wetype.plugin.resources

internal class CommitLastPendingMessage(
    private val autoSpace: Boolean,
    private val lastPending: CharSequence?,
    private val content: CharSequence?,
    private val forceRealEdit: Boolean) : () -> String {
    override fun invoke(): String {
        return "commitTextByLastPending autoSpace:$autoSpace lastPending:$lastPending #### content:$content, forceRealEdit:$forceRealEdit"
    }
}
