/*
 * A Glide RequestListener that times each load from the moment the listener is built. It reports
 * the outcome through ImeLogReporter, keyed by the image source's value, the resource id, a
 * session id and the extra info. Successful loads are reported only when the data came from a
 * remote source. Failures are split into cancel and failure. Both callbacks return false, which
 * leaves Glide to deliver the result or error to the target as usual.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.LoadState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.CancellationException

/**
 * glide加载进度监听
 */
class WxImeRequestListener<T>(
    val key: ImageSourceType,
    val resourceId: String,
    private val extraInfo: String = "",
    private val serialId: String = ImeLogReporter.generateSessionId(),
) : RequestListener<T> {
    private val TAG = "WxIme.WxImeRequestListener"
    /**
     * Captured once at construction, so reusing one listener for several requests measures each
     * from that same instant; serialId likewise defaults to a single generated session id per
     * instance.
     */
    val startTime = ServerClock.now()

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val endTime = ServerClock.now()
        val dataSourceType = dataSource.toString()
        // Any other DataSource, such as a memory or disk cache hit, is only debug-logged below.
        // For example, startTime 1000 and endTime 1250 report an elapsed value of 250.
        if (dataSource == DataSource.REMOTE) {
            val elapsed = endTime - startTime
            ImeLogReporter.reportResourceAction(
                LoadState.load_success,
                key.value,
                resourceId,
                elapsed,
                serialId,
                extraInfo
            )
            WxElroDex.logDebug(TAG) { "onResourceReady DataSource.REMOTE key:$key time:$elapsed dataSourceType:$dataSourceType resourceId:$resourceId" }
        }
        WxElroDex.logDebug(TAG) { "onResourceReady key:$key time:${endTime - startTime} dataSourceType:$dataSourceType" }
        return false
    }

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean,
    ): Boolean {
        val elapsed = ServerClock.now() - startTime
        // A load counts as cancelled only when the GlideException's direct cause is a
        // java.util.concurrent.CancellationException; a null exception or any other cause is
        // reported as load_failure.
        if (exception?.cause is CancellationException) {
            WxElroDex.logDebug(TAG) { "onLoadFailed cancel key:$key" }
            ImeLogReporter.reportResourceAction(
                LoadState.load_cancel,
                key.value,
                resourceId,
                elapsed,
                serialId,
                extraInfo
            )
        } else {
            ImeLogReporter.reportResourceAction(
                LoadState.load_failure,
                key.value,
                resourceId,
                elapsed,
                serialId,
                extraInfo
            )
            WxElroDex.logDebug(TAG) { "onLoadFailed key:$key time:$elapsed isFirstResource:$isFirstResource" }
        }
        return false
    }
}
