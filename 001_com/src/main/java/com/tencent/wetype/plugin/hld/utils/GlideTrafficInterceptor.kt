/*
 * Counts the header and body bytes of each request and response that passes through this OkHttp
 * interceptor. The counts go into Wi-Fi or mobile totals, chosen by the last state pushed to
 * onChange. The init block registers the object for periodic reports and lifecycle callbacks, and
 * every change to the totals happens inside synchronized(this).
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2
import app.network.AppForegroundListener
import app.network.AppLifecycleRegistry
import app.network.NetworkUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.PeriodicReportScheduler
import com.tencent.wetype.plugin.keyboard.model.report.PeriodicReportScheduler.PeriodicReporter
import app.beltalio.StatMetric
import okhttp3.Interceptor
import okhttp3.Response

object GlideTrafficInterceptor : Interceptor, AppForegroundListener, PeriodicReporter {
    private var wifiTrafficSize = 0L
    private var mobileTrafficSize = 0L

    init {
        PeriodicReportScheduler.registerReporter(this)
        AppLifecycleRegistry.addListener(this)
    }
    /**
     * Initialized after init has registered the listener, from the current connection state;
     * onChange updates it afterwards.
     */
    private var isWifi = NetworkUtil.isWifiConnected()

    /**
     * The first read and the log are only an unlocked snapshot. The values sent as num1 and num2
     * are read again under the lock before both are zeroed, so bytes added in between are not
     * lost.
     */
    override fun report() {
        val currentMobile = mobileTrafficSize
        val currentWifi = wifiTrafficSize
        if (currentMobile + currentWifi > 0){
            Logger2.log("GlideRequestInterceptor", "glide traffic mobileSize:${currentMobile} wifiSize:${currentWifi}")
        }
        synchronized(this) {
            if (wifiTrafficSize + mobileTrafficSize > 0) {
                ImeLogReporter.reportSpecialEvent(StatMetric.picture_size, 0, num1 = wifiTrafficSize, num2 = mobileTrafficSize)
                wifiTrafficSize = 0
                mobileTrafficSize = 0
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //清除请求中的自定义header
        val request = chain.request().newBuilder()
            .removeHeader("header_wt_time")
            .removeHeader("header_wt_pos")
            .removeHeader("header_wt_type")
            .build()
        val response = chain.proceed(request)
        // A missing body counts as 0, and any exception makes the whole size 0.
        val requestSize = runCatching { request.headers.byteCount() +
                (request.body?.contentLength() ?: 0L) }.getOrNull() ?: 0L
        val responseSize = runCatching { response.headers.byteCount() +
            (response.body?.contentLength() ?: 0L) }.getOrNull() ?: 0L
        synchronized(this) {
            if (isWifi) {
                wifiTrafficSize += (requestSize + responseSize)
            } else {
                mobileTrafficSize += (requestSize + responseSize)
            }
        }
        // Only requests made on mobile data are logged one by one; runCatching stops a logging
        // failure from failing the call.
        runCatching {
            if (!isWifi) {
                Logger2.log("GlideRequestInterceptor", "picture request url:${request.url} requestSize:${requestSize} responseSize:${responseSize}")
            }
        }
        return response
    }

    override fun onChange(isWifi: Boolean) {
        this.isWifi = isWifi
    }
}
