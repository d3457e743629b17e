package com.tencent.wetype.plugin.hld.model

/**
 * Body of `WxEngineMgr.resetInput`'s coroutine: resets the input, passing [updateCandidateList] on.
 */
internal suspend fun WxEngineMgr.resetInputCoroutine2(updateCandidateList: Boolean) {
    // Delegates directly, adding no steps around the reset.
    resetInput(updateCandidateList)
}
