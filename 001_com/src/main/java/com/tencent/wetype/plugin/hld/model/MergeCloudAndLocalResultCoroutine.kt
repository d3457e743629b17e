/*
 * Marks each entry in WxEngineMgr.uniqueCandidates as skipped.
 */
package com.tencent.wetype.plugin.hld.model

private fun mergeCloudAndLocalResult() {
    WxEngineMgr.uniqueCandidates.forEach { candidate ->
        candidate.markSkipped()
    }
}
