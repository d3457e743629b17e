/*
 * Maps a text-around-cursor change reason to a SentType: reason 3 gives sent, and every other
 * value gives unsent.
 */
package com.tencent.wetype.plugin.hld.model

import emoji.SentType

internal class SentTypeProvider(private val currentTextAroundCursorChangeReason: Int) : () -> SentType {
    override fun invoke(): SentType {
        return if (currentTextAroundCursorChangeReason == 3) SentType.sent_type_sent else SentType.sent_type_unsent
    }
}
