/*
 * Builds the log line for an around-text update only when invoked, so the cursor source state it
 * prints is the one at that moment, not when the message was created.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr

private class AroundTextUpdateLogMessage(
    private val aroundText: ImeAroundText,
    private val lastAroundText: ImeAroundText?,
    private val isSend: Boolean
) : () -> String {
    override fun invoke(): String {
        return "updateAroundText aroundText[${aroundText.getRawText()}], lastAroundText[${lastAroundText?.getRawText()}], isSend:$isSend, cursor:${ImeCursorMgr.cursorSourceState}"
    }
}
