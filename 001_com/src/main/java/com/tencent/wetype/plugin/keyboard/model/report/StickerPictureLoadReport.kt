/*
 * Turns the timings of one sticker picture network request into a StickerPictureLoadStat and sends
 * it under wt_picture_network_request. Each timing, size, status and error value is copied from
 * the RequestTiming passed in. The request header comes from ImeLogReporter.getRequest with the
 * caller's timestamp.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.EmojiSource
import app.beltalio.StickerPictureLoadStat
import com.tencent.wetype.plugin.hld.utils.RequestTiming

class StickerPictureLoadReport(
    private val picture: RequestTiming,
    private val enterSource: Int,
    private val realSynthesisStatus: Long,
) {
    suspend operator fun invoke(timestamp: Long) {
        // isSuccess is sent as 1 or 0, and enterSource is converted to an EmojiSource through
        // forNumber. realSynthesisStatus is passed through unchanged from the constructor.
        StickerPictureLoadStat.newBuilder()
            .setRequest(ImeLogReporter.getRequest("wt_picture_network_request", timestamp = timestamp))
            .setPictureId(picture.pictureId())
            .setRequestId(picture.requestId())
            .setRequestStartTime(picture.requestStartTime())
            .setRequestEndTime(picture.requestEndTime())
            .setResponseStartTime(picture.responseStartTime())
            .setResponseEndTime(picture.responseEndTime())
            .setTotalDuration(picture.totalDuration())
            .setDnsDuration(picture.dnsDuration())
            .setConnectDuration(picture.connectDuration())
            .setFirstByteDuration(picture.firstByteDuration())
            .setDownloadDuration(picture.downloadDuration())
            .setContentLength(picture.contentLength())
            .setSuccess(if (picture.isSuccess()) 1L else 0L)
            .setStatusCode(picture.statusCode())
            .setEnterSource(EmojiSource.forNumber(enterSource))
            .setErrorCode(picture.errorCode())
            .setRealSynthesisStatus(realSynthesisStatus)
            .run {
                ImeLogReporter.sendReport(
                    "wt_picture_network_request",
                    this
                )
            }
    }
}
