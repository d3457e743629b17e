/*
 * Immutable snapshot of the text around the cursor for one session, with an integer reason code.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.TextAroundCursor

data class AroundCursorSnapshot(
    val sessionId: Long,
    val textAroundCursor: TextAroundCursor,
    val reason: Int
) {
    override fun toString(): String =
        "SetTextAroundCursor(sessionId=$sessionId, textAroundCursor=$textAroundCursor, reason=$reason)"
}
