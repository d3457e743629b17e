/*
 * Routes the keyboard WebView's URL loads first through the JS API handler and then through the
 * scheme handler, and keeps byte counters for measuring traffic. An OkHttp client with a disk
 * cache adds each request's and response's declared body length to running totals. getCostBytes
 * returns those totals together with the app UID's transmit-plus-receive traffic since the
 * baseline that resetCostBytes took. Call resetCostBytes before a measurement window, because
 * startTraffic starts at zero and the difference would otherwise cover the UID's whole counter.
 */
package com.tencent.wetype.plugin.hld.jsapi

import android.content.Context
import android.net.TrafficStats
import android.os.SystemClock
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

open class ImeWebViewClient(
    private val context: Context,
    private val listener: JsApiHandler.JsApi?
) : WebViewClient() {

    private val cacheSize = 20 * 1024 * 1024 // 20 MiB
    /**
     * OkHttp keeps this cache under the app's cache dir in http-cache and evicts entries once the
     * size bound is exceeded.
     */
    private val cache = Cache(File(context.cacheDir, "http-cache"), cacheSize.toLong())
    /**
     * The interceptor below adds to these totals, and resetCostBytes clears them.
     */
    private var requestBytes: Long = 0
    private var responseBytes: Long = 0
    /**
     * Baseline of the UID's tx+rx bytes that resetCostBytes takes; it stays zero until the first
     * reset.
     */
    private var startTraffic: Long = 0

    // Request bytes, response bytes and the app's total traffic since the last reset
    fun getCostBytes(): Triple<Long, Long, Long> {
        val pm = AppContext2.context.packageManager
        // getApplicationInfo throws NameNotFoundException when the package in
        // KeyboardPaddingManager.packageName is not installed.
        val uid = pm.getApplicationInfo(KeyboardPaddingManager.packageName, 0).uid
        val endStartTraffic = TrafficStats.getUidTxBytes(uid) + TrafficStats.getUidRxBytes(uid)
        IntentLogger.debugLazyTag("ImeWebViewClient", {
            "getCostBytes TrafficStats, diff:" + StringUtils.formatSize((endStartTraffic - startTraffic))
        })
        // Example: a baseline of 1,000,000 and a current total of 1,250,000 give costBytes
        // 250,000.
        val costBytes = endStartTraffic - startTraffic
        return Triple(requestBytes, responseBytes, costBytes)
    }

    fun resetCostBytes() {
        requestBytes = 0
        responseBytes = 0
        // Also clears the listener's own counters, but only when the listener is an ImeJsApi.
        val api = listener as? ImeJsApi
        api?.resetCostBytes()
        val application2 = AppContext2.context.packageManager.getApplicationInfo(KeyboardPaddingManager.packageName, 0)
        val uid = application2.uid
        // The baseline is taken last, so traffic from this point on is counted.
        startTraffic = TrafficStats.getUidTxBytes(uid) + TrafficStats.getUidRxBytes(uid)
    }

    private var client = OkHttpClient.Builder().cache(cache).addInterceptor { chain ->
        val request = chain.request()
        val url = request.url
        val startTime = SystemClock.elapsedRealtime()
        val requestBody = request.body
        // contentLength is -1 when the size is unknown, and a missing body counts as 0; the > 0
        // checks below keep both out of the totals.
        val requestStartBytes = requestBody?.contentLength() ?: 0L
        val response = chain.proceed(request)
        val responseBody = response.body
        val responseStartBytes = responseBody?.contentLength() ?: 0L
        // Round-trip time from OkHttp's send and receive timestamps, while diffTime also includes
        // time spent in the rest of the chain.
        val responseTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val diffTime = SystemClock.elapsedRealtime() - startTime
        IntentLogger.debugLazyTag("ImeWebViewClient", {
            "useCache = ${response.cacheResponse != null}, Request: $requestStartBytes bytes, Response: $responseStartBytes bytes, url:$url, responseTime:$responseTime ms, diffTime:$diffTime ms"
        })
        if (requestStartBytes > 0) {
            requestBytes += requestStartBytes
        }
        if (responseStartBytes > 0) {
            responseBytes += responseStartBytes
        }
        // The response is returned untouched; its body is not read here.
        response
    }.build()

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        Logger2.debug("ImeWebViewClient", "shouldOverrideUrlLoading:$url")
        // With no listener, nothing is intercepted and the WebView loads the URL itself.
        if (listener == null) {
            return false
        }
        // JS API URLs are tried first and the scheme handler only when the URL is unhandled; both
        // require a non-null view.
        var isHandled = if (view != null) {
            JsApiHandler.handleJsApiUrl(listener, view, url)
        } else {
            false
        }
        if (!isHandled && view != null) {
            isHandled = SchemeHandler.handleScheme(view.context, url)
        }
        // Returning true stops the WebView from loading the URL itself.
        return isHandled
    }
}
