/*
 * Builds a debug line for an association action that prints the length of each text value in place
 * of its contents. Only action and itemType appear as they are; the message is built when invoke
 * runs.
 */
package com.tencent.wetype.plugin.hld.sticker

import app.beltalio.EmojiAction2

internal class AssociationActionSizeLog(
    private val action: EmojiAction2,
    private val itemText: String,
    private val secretKeyword: String,
    private val plainKeyword: String,
    private val itemType: Int,
    private val actionContext: StringBuilder,
    private val supportQuery: String
) : () -> String {
    override fun invoke(): String {
        // Each length is read at invoke time, so a StringBuilder actionContext that grows later
        // reports its later length, for example 12 instead of 0.
        return "reportAssociationAction action: $action " +
            "itemText: ${itemText.length}, " +
            "secretKeyword: ${secretKeyword.length}, " +
            "plainKeyword: ${plainKeyword.length}, " +
            "itemType: $itemType, " +
            "actionContext: ${actionContext.length}, " +
            "supportQuery: ${supportQuery.length}"
    }
}
