/*
 * Formats, when invoked, a clipboard-entrance log line from the values the two shared boolean
 * references hold at that moment.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlin.jvm.internal.Ref

internal class ClipboardEntranceLogMessage(private val hasEnglishLetter: Ref.BooleanRef, private val canShow: Ref.BooleanRef) :
    () -> String {
    override fun invoke(): String {
        return "canShowTranslatingEntranceForClipboard " + "hasEnglishLetter=${hasEnglishLetter.element}, canShow=${canShow.element}"
    }
}
