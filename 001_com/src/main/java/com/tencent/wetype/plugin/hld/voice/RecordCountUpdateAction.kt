package com.tencent.wetype.plugin.hld.voice

import com.tencent.mm.model.ServerClock

/**
 * Counts a shown record tip and remembers when it was shown.
 */
internal object RecordCountUpdateAction : Function0<Unit> {
    /**
     * Count and time change together, and the time comes from ServerClock rather than the device
     * clock.
     */
    override fun invoke() {
        ErrorReason.setRecordCount(ErrorReason.getRecordCount() + 1)
        ErrorReason.setLastRecordTime(ServerClock.now())
    }
}
