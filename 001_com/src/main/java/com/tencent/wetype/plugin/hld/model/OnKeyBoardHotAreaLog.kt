/*
 * Lazily builds a log line holding the session id and the hot area's string form.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.KeyBoardHotArea

internal class OnKeyBoardHotAreaLog(private val sessionId: Long, private val hotArea: KeyBoardHotArea) : () -> String {
    override fun invoke(): String {
        return "OnKeyBoardHotArea $sessionId $hotArea"
    }
}
