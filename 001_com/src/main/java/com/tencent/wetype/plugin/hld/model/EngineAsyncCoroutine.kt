package com.tencent.wetype.plugin.hld.model

/**
 * Reports [tempId] to [WxEngineMgr], then runs [block] and returns its result.
 */
internal class EngineAsyncCoroutine(private val tempId: Int?, private val block: suspend () -> Any?) {
    suspend fun run(): Any? {
        // Status is reported before block starts, even when tempId is null.
        WxEngineMgr.stopEngineWorkerWatchDog(tempId)
        return block()
    }
}
