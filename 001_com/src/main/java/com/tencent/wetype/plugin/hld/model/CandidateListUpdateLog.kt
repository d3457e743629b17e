/*
 * Builds a log line that reads the pending candidate count only when invoked.
 */
package com.tencent.wetype.plugin.hld.model

internal class CandidateListUpdateLog(private val type: Int) : () -> String {
    override fun invoke(): String = "OnCandidateListUpdate preCloud:" + WxEngineMgr.pendingCandidates.size + " type:" + type
}
