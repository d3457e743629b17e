/*
 * Supplies a commit message: the text first, then after a marker the pair-symbol flag, the extra
 * params and the clear-composing flag.
 */
package com.tencent.wetype.plugin.resources

import app.textinput.CommitTextExtraParams

internal class CommitTextMessage(
    private val text: CharSequence,
    private val checkPairSymbol: Boolean,
    private val extraParams: CommitTextExtraParams,
    private val clearComposingText: Boolean) : () -> String {
    override fun invoke(): String {
        return "commitText $text #### $checkPairSymbol, $extraParams, $clearComposingText"
    }
}
