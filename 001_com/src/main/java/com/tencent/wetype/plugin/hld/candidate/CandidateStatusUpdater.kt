/*
 * Delegates to the view's suspending awaitInnerUpdate, so it must run in a coroutine.
 */
package com.tencent.wetype.plugin.hld.candidate

/** 按状态更新候选 */
class CandidateStatusUpdater(
    private val view: ImeCandidateView
) {
    suspend operator fun invoke() {
        view.awaitInnerUpdate()
    }
}
