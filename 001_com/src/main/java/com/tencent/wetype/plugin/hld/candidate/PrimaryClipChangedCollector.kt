/*
 * Dispatches the current clipboard contents with source 0, expiring at server time plus the
 * configured seconds times 1000, so 60 gives now plus 60000 ms.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.feature.FeatureUtil

suspend fun primaryClipChangedCollector() {
    with(ImeClipBoardManager) {
        dispatchClipChanges(getClipboardContents(), ServerClock.currentTimeMillis() + FeatureUtil.getClipboardShowExpireTime() * 1000L, 0)
    }
}
