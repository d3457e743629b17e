/*
 * Builds the debug line stating that a candidate's text was found in the blacklist.
 */
package com.tencent.wetype.plugin.hld.sticker

internal class BlacklistLogMessage(private val result: LocalExpressionCandidate) : () -> String {
    override fun invoke(): String {
        return "handleSticker blacklist contain ${result.text}"
    }
}
