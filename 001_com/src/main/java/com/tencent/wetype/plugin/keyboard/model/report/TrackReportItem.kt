/*
 * Accumulates key-track items under an id and start time. snapshot copies the list shallowly, so
 * later adds do not reach the copy.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.Logger2

data class TrackReportItem(
        val id: String,
        val startTime: Long,
        val data: ArrayList<TrackKeyItem>,
) {
    fun addItem(item: TrackKeyItem) {
        data.add(item)
        Logger2.info("WxIme.ImeKeyTrackTag", "TrackReportItem $item ")
    }

    fun snapshot() = copy(data = ArrayList(data))
    fun dataSize() = data.size
}
