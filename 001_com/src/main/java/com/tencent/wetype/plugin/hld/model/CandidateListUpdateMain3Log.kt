/*
 * Lazily supplies the fixed log text for the third main candidate-list update.
 */
package com.tencent.wetype.plugin.hld.model

internal object CandidateListUpdateMain3Log : () -> String {
    override fun invoke(): String = "OnCandidateListUpdate update main3"
}
