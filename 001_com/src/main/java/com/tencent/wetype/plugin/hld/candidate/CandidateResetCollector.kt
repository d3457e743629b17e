/*
 * Tells the candidate view to suppress its refresh on each reset value.
 */
package com.tencent.wetype.plugin.hld.candidate

internal class CandidateResetCollector(
    private val view: ImeCandidateView,
) {
    suspend fun resetOnChange(reset: Boolean) {
        view.setSuppressRefresh()
    }
}
