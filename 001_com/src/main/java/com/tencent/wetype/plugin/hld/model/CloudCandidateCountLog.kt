/*
 * Message supplier for debug logs that compares the incoming candidate count with the size of
 * WxEngineMgr.cloudCandidates.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal class CloudCandidateCountLog(
    private val allList: List<CandidateWithExtra>
) : () -> String {
    override fun invoke(): String {
        return "OnCloudEngineResult candidates.size:${allList.size}, mCloudCandidateList.size:${WxEngineMgr.cloudCandidates.size}"
    }
}
