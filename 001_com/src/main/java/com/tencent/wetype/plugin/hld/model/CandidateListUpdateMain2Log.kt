/*
 * Lazily supplies the fixed log text for the second main candidate-list update.
 */
package com.tencent.wetype.plugin.hld.model

internal object CandidateListUpdateMain2Log : () -> String {
    override fun invoke(): String = "OnCandidateListUpdate update main2"
}
