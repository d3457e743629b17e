package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import kotlin.jvm.functions.Function0

/**
 * Builds the log line for predictAroundTextForComposingText, showing the around text's before part
 * alongside the current and last composing text.
 */
private class PredictAroundTextLogLazy(private val imeAroundText: ImeAroundText, private val composingText: CharSequence, private val lastComposingText: CharSequence): Function0<String> {
    override fun invoke(): String {
        val imeAroundText = imeAroundText
        // getBefore runs at invoke time, so it reflects the around-text state when logged.
        val before = imeAroundText.getBefore()
        val composingText = composingText
        val lastComposingText = lastComposingText
        return "predictAroundTextForComposingText imeAroundText.before: $before, composingText: $composingText, lastComposingText: $lastComposingText"
    }
}
