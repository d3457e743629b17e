package com.tencent.wetype.plugin.hld.voice

import android.text.SpannableString

/**
 * Maps recognized text to a [SpannableString]; the final result is stored as plain text.
 */
internal class SpannableTextMapper(private val endFlag: Boolean) : Function1<String, SpannableString> {
    override fun invoke(text: String): SpannableString {
        // A final result replaces the stored composing text and carries no spans.
        if (endFlag) {
            ImeVoiceInputMgr.setComposingText(text)
            return SpannableString(text)
        }
        // Interim results are styled against the composing text kept from the last final result;
        // this path never updates it.
        return ImeVoiceInputMgr.buildSpannableTextStatic(text, ImeVoiceInputMgr.getComposingText())
    }
}
