/*
 * Runs ImeClipboardMgr's main-thread candidate refresh as a suspend job.
 */
package com.tencent.wetype.plugin.hld.clipboard

/**
 * 获取剪贴板未显示数量任务
 */
internal class GetNoShowNumJob {

    suspend fun run() {
        ImeClipboardMgr.refreshCandidateOnMain()
    }
}
