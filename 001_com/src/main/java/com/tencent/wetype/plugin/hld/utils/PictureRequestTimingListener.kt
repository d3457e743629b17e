/*
 * Measures the phases of tagged picture downloads from OkHttp call events. callStart creates a
 * RequestTiming only for calls whose header_wt_time header is set, keys it by the call's hashCode
 * and also adds it to originThumbList or thumbList. Later events look the record up, store a phase
 * duration and advance a numeric status. Most durations are measured from lastEventTime, which
 * dnsStart, secureConnectStart, requestHeadersEnd and responseHeadersStart reset. callEnd,
 * callFailed and canceled remove the record, and callEnd logs the breakdown.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.SystemClock
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class PictureRequestTimingListener : EventListener() {
    /**
     * Holds a record only from a tagged callStart until that call ends, fails or is canceled;
     * untracked calls make every other callback a no-op.
     */
    private val pendingRequests = ConcurrentHashMap<Int, RequestTiming>()

    override fun callEnd(call: Call) {
        // Removing the record means later events for this call find nothing and change nothing.
        pendingRequests.remove(call.hashCode())?.let { timing ->
            // 记录整个请求的耗时
            val endTimeMillis = SystemClock.elapsedRealtime()
            // Total uses the monotonic elapsed clock from callStart; preCost uses the wall clock,
            // so the two are not additive.
            timing.totalTime = endTimeMillis - timing.startElapsedTime
            timing.status = 12
            timing.lastEventTime = SystemClock.elapsedRealtime()
            IntentLogger.errorLazyTag("GlideRequestInterceptor") {
                "picture request url:" + call.request()
                    .url + " preCost:" + timing.preCost + " dnsTime:" + timing.dnsTime + " connectTime:" + timing.connectTime + " tlsTime:" + timing.tlsTime + " waitTime:" + timing.waitTime + " download:" + timing.downloadTime + " total:" + timing.totalTime
            }
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // -1 marks a failed call; -2 (canceled) is the other sentinel.
        pendingRequests.remove(call.hashCode())?.let { timing ->
            timing.totalTime = -1L
            IntentLogger.warnTag("GlideNetworkEventListener", "callFailed pos:${timing.position} msg:$ioe")
        }
    }

    override fun callStart(call: Call) {
        // 获取发送请求的总开始时间
        val headers = call.request().headers
        val wtTimeHeader = headers["header_wt_time"]
        // Without this header the call is never tracked.
        if (wtTimeHeader.isNullOrEmpty()) return
        
        val wtTypeHeader = headers["header_wt_type"]
        val timing = RequestTiming()
        
        // A non-numeric header leaves startTime and preCost unset; otherwise preCost is wall time
        // since the header value, e.g. header 1000 and now 1250 gives 250 ms spent before the call
        // started.
        wtTimeHeader.toLongOrNull()?.let { startTime ->
            timing.startTime = startTime
            val cost = System.currentTimeMillis() - startTime
            timing.preCost = cost
        }
        timing.domain = call.request().url.scheme + "://" + call.request().url.host
        timing.startElapsedTime = SystemClock.elapsedRealtime()
        // Status follows the event order: 1 dnsStart, 2 dnsEnd, 3 connectStart, 4 TLS start, 5 TLS
        // end, 6 connectEnd, 7–8 request headers, 9–10 response headers, 11 body end, 12 callEnd.
        timing.status = 0 // START状态
        
        // 记录请求的位置 (Pos)
        val pos = headers["header_wt_pos"]?.toIntOrNull() ?: -1
        timing.position = pos
        
        // 是否为缩略图请求
        timing.isThumb = wtTypeHeader == "thumb"

        pendingRequests[call.hashCode()] = timing
        // Only "origin" goes to originThumbList; "thumb", a missing type and any other value all
        // go to thumbList, each guarded by locking its own list.
        if (wtTypeHeader == "origin") {
            synchronized(originThumbList) {
                originThumbList.add(timing)
            }
        } else {
            synchronized(thumbList) {
                thumbList.add(timing)
            }
        }
    }

    override fun canceled(call: Call) {
        pendingRequests.remove(call.hashCode())?.let { timing ->
            timing.totalTime = -2L
        }
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        // 记录TCP连接的耗时
        pendingRequests[call.hashCode()]?.let { timing ->
            val tcpEndTime = SystemClock.elapsedRealtime()
            // OkHttp runs the TLS handshake between connectStart and connectEnd, so connectTime
            // includes tlsTime.
            timing.connectTime = tcpEndTime - timing.connectStartTime
            timing.status = 6
        }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        pendingRequests[call.hashCode()]?.let { timing ->
            timing.connectTime = -1L
            IntentLogger.warnTag("GlideNetworkEventListener", "connectEndFailed pos:${timing.position} ip:$inetSocketAddress proxy:$proxy protocol:$protocol msg:$ioe")
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // 记录TCP连接的开始时间
        pendingRequests[call.hashCode()]?.let { timing ->
            val tcpStartTime = SystemClock.elapsedRealtime()
            timing.connectStartTime = tcpStartTime
            timing.status = 3
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // 记录DNS解析的耗时
        pendingRequests[call.hashCode()]?.let { timing ->
            val dnsEndTime = SystemClock.elapsedRealtime()
            // Depends on dnsStart having set lastEventTime; a call that reuses a pooled connection
            // gets no DNS events and keeps the default.
            timing.dnsTime = dnsEndTime - timing.lastEventTime
            timing.status = 2
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        // 记录DNS解析的开始时间
        pendingRequests[call.hashCode()]?.let { timing ->
            val dnsStartTime = SystemClock.elapsedRealtime()
            timing.lastEventTime = dnsStartTime
            timing.status = 1
        }
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        pendingRequests[call.hashCode()]?.let { timing ->
            timing.waitTime = -1L
            IntentLogger.warnTag("GlideNetworkEventListener", "requestFailed pos:${timing.position} msg:$ioe")
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        pendingRequests[call.hashCode()]?.let { timing ->
            timing.lastEventTime = SystemClock.elapsedRealtime()
            timing.status = 8
        }
    }

    override fun requestHeadersStart(call: Call) {
        pendingRequests[call.hashCode()]?.let { timing ->
            timing.status = 7
        }
    }

    override fun responseBodyEnd(call: Call, bytesRead: Long) {
        // 记录下载开始到结束的耗时
        pendingRequests[call.hashCode()]?.let { timing ->
            val responseBodyEnd = SystemClock.elapsedRealtime()
            // Measured from responseHeadersStart, so download includes reading the response
            // headers as well as the body.
            timing.downloadTime = responseBodyEnd - timing.lastEventTime
            timing.status = 11
        }
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        pendingRequests[call.hashCode()]?.let { timing ->
            timing.downloadTime = -1L
            IntentLogger.warnTag("GlideNetworkEventListener", "responseFailed pos:${timing.position} msg:$ioe")
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        pendingRequests[call.hashCode()]?.let { timing ->
            timing.status = 10
        }
    }

    override fun responseHeadersStart(call: Call) {
        // 记录等待时长
        pendingRequests[call.hashCode()]?.let { timing ->
            val headerStart = SystemClock.elapsedRealtime()
            timing.waitTime = headerStart - timing.lastEventTime
            timing.lastEventTime = SystemClock.elapsedRealtime()
            timing.status = 9
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // 记录TLS(SSL握手)所花的时间
        pendingRequests[call.hashCode()]?.let { timing ->
            val tlsEndTime = SystemClock.elapsedRealtime()
            // Relies on secureConnectStart having set lastEventTime just before.
            timing.tlsTime = tlsEndTime - timing.lastEventTime
            timing.status = 5
        }
    }

    override fun secureConnectStart(call: Call) {
        // 记录TLS(SSL握手)开始时间
        pendingRequests[call.hashCode()]?.let { timing ->
            val tlsStartTime = SystemClock.elapsedRealtime()
            timing.lastEventTime = tlsStartTime
            timing.status = 4
        }
    }
}
