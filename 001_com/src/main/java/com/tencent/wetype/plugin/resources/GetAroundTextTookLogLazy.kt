/*
 * Builds the timing log message for getAroundText lazily, listing the raw and taken around-text
 * parts together with the truncation flag.
 */
package com.tencent.wetype.plugin.resources

import android.view.inputmethod.ExtractedText
import kotlin.jvm.functions.Function0

private class GetAroundTextTookLogLazy(private val extractedText: ExtractedText, private val time: Long, private val beforeText: CharSequence, private val afterText: CharSequence, private val selection: CharSequence, private val copyText: String, private val beforeTake: CharSequence, private val afterTake: CharSequence, private val selectionTake: CharSequence, private val isTruncateAfterText: Boolean): Function0<String> {
    override fun invoke(): String {
        val extractedText = extractedText
        val length = extractedText.text.length
        // The elapsed time is measured when invoke runs, so it includes any delay before the
        // message is actually logged.
        val time = System.currentTimeMillis() - time
        val beforeText = beforeText
        val afterText = afterText
        val selection = selection
        val copyText = copyText
        val beforeTake = beforeTake
        val afterTake = afterTake
        val selectionTake = selectionTake
        val isTruncateAfterText = isTruncateAfterText
        return "getAroundText took len:$length, $time beforeText[$beforeText], afterText[$afterText], selection[$selection], copyText[$copyText], beforeTake[$beforeTake], afterTake[$afterTake], selectionTake[$selectionTake], isTruncateAfterText[$isTruncateAfterText]"
    }
}
