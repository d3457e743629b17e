package com.tencent.wetype.plugin.hld.model

/** How a new local candidate list reaches WxEngineMgr: a fresh list, or more of the current one. */
enum class CandidateUpdateType {
    NORMAL,
    FETCH_MORE
}
