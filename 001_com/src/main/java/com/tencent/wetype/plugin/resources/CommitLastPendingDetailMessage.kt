/*
 * Supplies a commitTextByLastPending message; the delete length and commit text come from refs
 * read at invoke time, so values set after construction appear.
 */
package com.tencent.wetype.plugin.resources

import kotlin.jvm.internal.Ref

internal class CommitLastPendingDetailMessage(
    private val deleteLen: Ref.IntRef,
    private val commitText: Ref.ObjectRef<CharSequence>,
    private val moveSelectStep: Int) : () -> String {
    override fun invoke(): String {
        return "commitTextByLastPending deleteLen:${deleteLen.element}, commitText[${commitText.element}], moveSelectStep:$moveSelectStep"
    }
}
