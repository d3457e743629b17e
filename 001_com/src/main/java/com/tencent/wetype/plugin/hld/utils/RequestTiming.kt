package com.tencent.wetype.plugin.hld.utils

/**
 * Timing of one sticker picture request. PictureRequestTimingListener fills the network phases
 * (elapsed-realtime millis, -1 for a failed phase); the panel fills loadCost and stayTime, and
 * StickerPictureLoadReport sends it. startTime is the wall-clock time the request was made.
 */
class RequestTiming {
    var position = -1
    var startTime = 0L
    var startElapsedTime = 0L
    /** Last network event reached, 0 at start to 12 at callEnd. */
    var status = 0
    var lastEventTime = 0L
    var preCost = 0L
    var dnsTime = 0L
    var connectStartTime = 0L
    var connectTime = 0L
    var tlsTime = 0L
    var waitTime = 0L
    var downloadTime = 0L
    var totalTime = 0L
    var loadCost = 0L
    var stayTime = 0L
    var stayTimeText = ""
    var domain = ""
    var isThumb = false
    /** Body bytes; the listener does not measure them, so -1. */
    var contentLength = -1L

    // As StickerPictureLoadReport reads the record.
    fun pictureId(): Int = position
    /** The request as the panel matches it: its position and start time. */
    fun requestId(): String = "$position@$startTime"
    fun requestStartTime(): Long = startTime
    /** Wall-clock end of the call: its start, the time before OkHttp started it and its total. */
    fun requestEndTime(): Long = startTime + preCost + totalTime.coerceAtLeast(0)
    fun responseStartTime(): Long = responseEndTime() - downloadTime.coerceAtLeast(0)
    fun responseEndTime(): Long = requestEndTime()
    fun totalDuration(): Long = totalTime
    fun dnsDuration(): Long = dnsTime
    fun connectDuration(): Long = connectTime
    fun firstByteDuration(): Long = waitTime
    fun downloadDuration(): Long = downloadTime
    fun contentLength(): Long = contentLength
    fun isSuccess(): Boolean = status == 12
    /** The last network event reached. */
    fun statusCode(): Int = status
    /** -1 for a failed call, -2 for a canceled one, else 0. */
    fun errorCode(): Int = if (totalTime < 0) totalTime.toInt() else 0

    override fun toString(): String =
        "RequestTiming(position=$position, startTime=$startTime, status=$status, domain=$domain, " +
            "isThumb=$isThumb, preCost=$preCost, dnsTime=$dnsTime, connectTime=$connectTime, " +
            "tlsTime=$tlsTime, waitTime=$waitTime, downloadTime=$downloadTime, totalTime=$totalTime, " +
            "loadCost=$loadCost, stayTime=$stayTime)"
}
