/*
 * Supplies a selection-move message built from the around-text object's own log-string form.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

internal class MoveSelectionMessage(private val text: ImeAroundText)
    : () -> String {
    override fun invoke(): String {
        return "moveSelection mImeAroundText:" + text.toLogString()
    }
}
