package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr

/** The clipboard records held in memory: release drops them, and the next read takes them from the store again. */
object ClipboardRepository {
    fun release() {
        ImeClipboardMgr.recordCache = emptyList()
    }
}
