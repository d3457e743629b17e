package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.KeyboardMetrics
import com.tencent.wetype.plugin.hld.utils.RequestTiming

class StickerPictureLoadReport(
    private val picture: RequestTiming,
    private val enterSource: Int,
    private val realSynthesisStatus: Long,
) {
    /**
     * Copies the RequestTiming values as they are: where the sticker stood, when its request
     * started, how long it took to load and how long it stayed, and how the load ended.
     */
    suspend operator fun invoke(timestamp: Long) {
        KeyboardMetrics.newBuilder()
            .setDetail(ImeLogReporter.getRequest("wt_picture_network_request", timestamp = timestamp))
            .setMetric2(enterSource.toLong())
            .setMetric3(picture.position.toLong())
            .setMetric4(picture.startTime)
            .setMetric5(picture.loadCost)
            .setMetric6(picture.stayTime)
            .setMetric7(picture.status.toLong())
            .setMetric8(realSynthesisStatus)
            .run {
                // Keep this event name the same as the one passed to getRequest above.
                ImeLogReporter.sendReport(
                    "wt_picture_network_request",
                    this
                )
            }
    }
}
