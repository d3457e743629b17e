/*
 * Sends one session's draw and hint keyboard layouts, plus the opt value, to
 * WxhldApi.set_keyboard_layout when invoked.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.KeyBoardItem

internal class SetKeyboardLayoutCall(
    private val sessionId: Long,
    private val drawLayout: Array<KeyBoardItem>?,
    private val hintLayout: Array<KeyBoardItem>?,
    private val opt: Int
) : Call<Unit> {
    override suspend fun invoke() {
        // Either layout array may be null, and both are passed through unchanged.
        WxhldApi.set_keyboard_layout(
            sessionId,
            drawLayout,
            hintLayout,
            opt
        )
    }
}
