/*
 * Formats four keyboard-switch state values into one message string, built only when invoked; null
 * keyboard values appear as the text null because String.plus accepts Any?.
 */
package com.tencent.wetype.plugin.hld.model

internal class KeyboardStateMessage(
    private val needRestoreAssociationOrSymbolAssociation: Boolean,
    private val needUpdateImeCandidateView: Boolean,
    private val currentKeyboard: Int?,
    private val lastKeyboard: Int?
) : () -> String {
    override fun invoke(): String {
        return "needRestoreAssociationOrSymbolAssociation:$needRestoreAssociationOrSymbolAssociation"
                .plus(" needKeepImeCandidateView:")
                .plus(needUpdateImeCandidateView)
                .plus(" currentKeyboard:")
                .plus(currentKeyboard)
                .plus(" lastKeyboard:").plus(lastKeyboard)
    }
}
