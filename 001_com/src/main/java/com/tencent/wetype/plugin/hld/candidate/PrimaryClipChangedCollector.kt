package com.tencent.wetype.plugin.hld.candidate

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.feature.FeatureUtil

suspend fun primaryClipChangedCollector() {
    with(ClipboardStore.instance) {
        // The setting is in seconds. With 30, expiry is now plus 30000 ms.
        dispatchClipChangesFor(getClipboardContents(), ServerClock.currentTimeMillis() + FeatureUtil.getClipboardShowExpireTime() * 1000L, 0)
    }
}
