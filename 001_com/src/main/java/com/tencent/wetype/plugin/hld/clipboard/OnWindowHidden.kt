/*
 * When the input window is hidden, calls ImeClipboardMgr.clearExpireRecord with true and suspends
 * until it returns.
 */
package com.tencent.wetype.plugin.hld.clipboard

internal suspend fun onWindowHidden() {
    ImeClipboardMgr.clearExpireRecord(true)
}
