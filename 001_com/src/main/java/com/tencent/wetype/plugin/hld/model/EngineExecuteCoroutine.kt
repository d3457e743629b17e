package com.tencent.wetype.plugin.hld.model

/**
 * Reports [tempId] to [WxEngineMgr], then runs [callback] if one is set.
 */
internal class EngineExecuteCoroutine(
    private val tempId: Int?, private val callback: (suspend () -> Unit)?
) {
    suspend fun run() {
        WxEngineMgr.stopEngineWorkerWatchDog(tempId)
        // A null callback still reports status; only the call is skipped.
        callback?.invoke()
    }
}
