/*
 * Suspends until the manager reports a Wi-Fi Direct client IP, retrying every 300 ms and counting
 * attempts in a counter shared with the caller. Every fifth failed attempt logs all local
 * interface addresses as name:address pairs, to help show why no IP has appeared yet.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.IntentLogger
import java.net.NetworkInterface
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 协程块：循环轮询 Client IP
 * do { delay(300); pollCount++; clientIp = poll() } while (clientIp == null)
 * 每轮询 5 次仍为空时记录一次本机所有网卡地址
 */
internal class ClientIpPollCoroutine(
    private val pollCount: Ref.IntRef,
    private val manager: FileTransferManager
) {

    /**
     * No attempt cap exists here: the loop ends only on a non-null IP or when the coroutine is
     * cancelled, which delay observes by throwing. Example: an IP first seen on poll 7 returns
     * after about 2.1 s, with one interface dump logged at poll 5.
     */
    suspend operator fun invoke(scope: CoroutineScope): String {
        var clientIp: String? = null
        while (clientIp == null) {
            delay(300) // 每 300ms 轮询一次
            // The counter is not reset here, so a reused counter continues from its old value and
            // shifts which polls log.
            pollCount.element++
            clientIp = manager.getWifiDirectClientIp()
            if (clientIp == null && pollCount.element % 5 == 0) {
                val allAddrs = try {
                    NetworkInterface.getNetworkInterfaces()?.let { nifs ->
                        buildList {
                            for (nif in Collections.list(nifs)) {
                                for (addr in Collections.list(nif.inetAddresses)) {
                                    add("${nif.name}:${addr.hostAddress}")
                                }
                            }
                        }
                    } ?: emptyList()
                } catch (e: Exception) {
                    emptyList<String>()
                }
                IntentLogger.warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: IP poll #${pollCount.element} still null, allAddrs=$allAddrs")
            }
        }
        return clientIp
    }
}
