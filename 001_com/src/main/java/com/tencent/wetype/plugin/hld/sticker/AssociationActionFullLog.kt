/*
 * Builds the full debug text for an association action, printing each value as is. The log call
 * receives the object itself as its message, so the string is only assembled when invoke runs.
 */
package com.tencent.wetype.plugin.hld.sticker

import app.beltalio.EmojiAction2

internal class AssociationActionFullLog(
    private val action: EmojiAction2,
    private val itemText: String,
    private val secretKeyword: String,
    private val plainKeyword: String,
    private val itemType: Int,
    private val actionContext: StringBuilder,
    private val supportQuery: String
) : () -> String {
    override fun invoke(): String {
        // actionContext is a StringBuilder held by reference, so the text shows its contents at
        // invoke time, not at construction time.
        return "reportAssociationAction action: $action " +
            "itemText: $itemText, " +
            "secretKeyword: $secretKeyword, " +
            "plainKeyword: $plainKeyword, " +
            "itemType: $itemType, " +
            "actionContext: $actionContext, " +
            "supportQuery: $supportQuery"
    }
}
