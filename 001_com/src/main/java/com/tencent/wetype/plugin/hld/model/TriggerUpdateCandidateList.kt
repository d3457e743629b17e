/*
 * Re-pushes a copy of the engine manager's candidate list as a new list, flagging more candidates
 * while a session is active.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2

/**
 * 触发更新候选上屏
 */
internal fun triggerUpdateCandidateList() {
    Logger2.log(WxEngineMgr.TAG, "triggerUpdateCandidateList")
    // 更新候选列表
    WxEngineMgr.updateCandidates(
        candidateList = ArrayList(WxEngineMgr.candidateList),
        type = WxEngineMgr.cachedState,
        newList = true,
        hasMoreCandidate = WxEngineMgr.isSessionActive,
    )
}
