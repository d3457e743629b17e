/*
 * Supplies a fixed message string about a symbol-association candidate view update.
 */
package com.tencent.wetype.plugin.hld.model

internal object FromSymbolAssociationMessage : () -> String {
    override fun invoke(): String {
        return "fromSymbolAssociation updateImeCandidateView"
    }
}
