/*
 * Looks up a record by id, sets its state to 0 and its expiry to now plus the configured show
 * time, saves it, clears stale records and then invokes callback; an unknown id does nothing.
 */
package com.tencent.wetype.plugin.hld.clipboard

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.feature.FeatureUtil

internal suspend fun resetStateForCandidate(id: Long, callback: () -> Unit) {
    DatabaseManager.getRecordDao().getById(id)?.let { item ->
        item.state = 0
        // The show time is scaled by 1000, so a value of 60 gives now + 60000.
        item.expireTimestamp = ServerClock.now() + FeatureUtil.getClipboardShowExpireTime() * 1000L
        DatabaseManager.getRecordDao().updateItem(item)
        ImeClipboardMgr.clearStaleRecordSuspend()
        callback()
    }
}
