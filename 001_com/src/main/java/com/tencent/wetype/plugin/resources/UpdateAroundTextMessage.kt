/*
 * Supplies an around-text update message for a selection move, giving the object's hash code,
 * session and around description.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

internal class UpdateAroundTextMessage(private val text: ImeAroundText)
    : () -> String {
    override fun invoke(): String {
        return "updateAroundTextImp by moveSelection: ${text.hashCode()} ${text.getSession()} ${text.describeAround()} "
    }
}
