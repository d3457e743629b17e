/*
 * Suspends while ImeClipboardMgr.clearStaleRecordSuspend runs, then returns nothing.
 */
package com.tencent.wetype.plugin.hld.clipboard

internal suspend fun refreshCache() {
    ImeClipboardMgr.clearStaleRecordSuspend()
}
