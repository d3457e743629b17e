/*
 * Polls the peer for a pairing code about once per second and drives the view model's connection
 * setup from the replies. Each pass first checks the exit conditions: local disconnect, ERROR
 * state, settled transports or the overall timeout, which is the only exit that sets ERROR itself.
 * It then sleeps, fetches the peer from the manager and tries to open a WXP2P transport from the
 * dispatch buffer. Once the peer has a non-empty certificate, it reports the scan once, decodes
 * the link info and creates transports if needed. It then calls handleNearbyConnection on each
 * pass until that returns true. Errors other than cancellation are logged and polling goes on.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import app.serialization.JsonCodec
import com.tencent.wetype.plugin.hld.debug.DebugLog
import app.log.Logger2 as Log
import com.tencent.wxkb.flurry.LocalCredentials
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class StartPollingPeerCoroutine(
    private val code: String,
    private val overallTimeoutMs: Long,
    private val viewModel: ImeFileTransferViewModel,
    private val mgr: FileTransferManager,
    private val serverCredentials: LocalCredentials,
) {
    suspend fun run() {
            // Wall-clock start, so elapsed time includes the one-second sleeps and the time spent
            // in each request.
            val start = System.currentTimeMillis()
            var iteration = 0
            // Once handleNearbyConnection returns true, this stays true so the call is never
            // repeated in this run.
            var nearbyHandled = false
            Log.w("ImeFileTransferVM", "startPollingPeer: start, code=$code, overallTimeoutMs=$overallTimeoutMs, isLinkedDevice=${viewModel.uiState.value.isLinkedDeviceConnect}")
            DebugLog.info("Net", "startPollingPeer code=$code timeout=${overallTimeoutMs}ms")

            // Poll the peer once per second until it is connected, terminated or the overall timeout passes.
            while (true) {
                if (viewModel.isLocalDisconnecting()) {
                    Log.w("ImeFileTransferVM", "startPollingPeer exit: isLocalDisconnecting=true")
                    DebugLog.info("Net", "poll exit: local disconnecting")
                    return
                }
                if (viewModel.uiState.value.connectionState == FileTransferState.ERROR) {
                    Log.w("ImeFileTransferVM", "startPollingPeer exit: connectionState=ERROR")
                    DebugLog.info("Net", "poll exit: ui state=ERROR")
                    return
                }
                val ctrl = viewModel.getConnection()
                // Settled transports end polling whether or not any transport actually connected.
                if (ctrl != null && viewModel.isTransportSettled(ctrl)) {
                    val snapshot = ctrl.snapshotTransportStates()
                    val connected = ctrl.anyTransportConnected()
                    Log.w("ImeFileTransferVM", "startPollingPeer exit: all transports settled, " +
                        "connected=$connected, snapshot=$snapshot")
                    DebugLog.info("Net", "poll exit: settled connected=$connected snapshot=$snapshot")
                    return
                }
                // Elapsed is taken before the sleep and the request, so one more request can start
                // just under the limit. With 30000 ms, the exit happens at the first check where
                // elapsed exceeds 30000, after about 30 passes.
                val elapsed = System.currentTimeMillis() - start
                if (elapsed > overallTimeoutMs) {
                    Log.v("ImeFileTransferVM", "startPollingPeer exit: overall timeout ${overallTimeoutMs}ms, " +
                        "iterations=$iteration")
                    DebugLog.error("Net", "poll exit: overall timeout ${overallTimeoutMs}ms")
                    // Pending state is cleared before ERROR is published, so observers of ERROR
                    // see no pending work.
                    viewModel.clearPending()
                    viewModel.uiState.update {
                        it.copy(
                            connectionState = FileTransferState.ERROR,
                            isOptimisticConnect = false,
                            errorMessage = "等待对端超时，请重试",
                            errorReason = FileTransferError.WAIT_PEER_TIMEOUT
                        )
                    }
                    return
                }
                // The sleep comes before the request, so the first request goes out about one
                // second after start.
                delay(1000)
                iteration++
                try {
                    val peerInfo = mgr.getP2PTransferPeer(code)
                    val peer = peerInfo.peerInfo
                    val dispatchInfo = peerInfo.dispatchBuf
                    // A missing or zero-length certificate both give null, which is handled
                    // further down.
                    val peerCertStr = peer?.publicCer?.let { String(it).takeIf { s -> s.isNotEmpty() } }
                    val ctrl2 = viewModel.getConnection()
                    // The WXP2P connect is tried on every pass that has a controller, even before
                    // the peer appears. A log line is written only when it returns true.
                    if (ctrl2 != null && ctrl2.connectWXP2P(dispatchInfo)) {
                        Log.w("ImeFileTransferVM", "startPollingPeer: WXP2P created via polling fallback, buf=${dispatchInfo.size}B")
                        DebugLog.info("Net", "poll create WXP2P buf=${dispatchInfo.size}B")
                    }
                    // Continue returns to the exit checks, so a peer that never appears ends at
                    // the timeout.
                    if (peer == null) {
                        Log.w("ImeFileTransferVM", "startPollingPeer: peer not available yet, " +
                            "peerState=null, iteration=$iteration, elapsedMs=$elapsed")
                        continue
                    }
                    val peerState = peer.state
                    val peerStateVal = PeerTransferState.fromValue(peerState)
                    Log.w("ImeFileTransferVM", "startPollingPeer: peerState=$peerStateVal (raw=$peerState), " +
                        "peerReady=${peer.ready}, iteration=$iteration")
                    // A peer-side termination exits here without changing the UI state.
                    if (viewModel.isTerminatedByPeer(peerStateVal)) {
                        Log.w("ImeFileTransferVM", "startPollingPeer exit: terminated by peer state $peerStateVal")
                        return
                    }
                    if (peerCertStr == null) {
                        Log.w("ImeFileTransferVM", "startPollingPeer: peer not available yet, peerCACert is null")
                        continue
                    }
                    // The terminated flag acts as a one-shot guard, so the scan report is sent at
                    // most once while the flag stays set.
                    if (!viewModel.getTerminated()) {
                        viewModel.setTerminated(true)
                        ImeFileTransferReportMgr.reportQrCodeScanned(viewModel.code)
                    }
                    val platform = peer.platform
                    val linkNetInfoBytes = peer.linkNetInfo
                    // An empty byte array is treated like null, so decoding is skipped.
                    val linkNetJson = if (linkNetInfoBytes == null || linkNetInfoBytes.isEmpty()) null else linkNetInfoBytes
                    // Malformed or mismatched JSON becomes null instead of throwing, and the
                    // fields read from it become null too.
                    val linkNetInfo = linkNetJson?.let { json ->
                        runCatching { JsonCodec.defaultCodec.decodeFromString(json.decodeToString(), LinkNetInfo::class) }.getOrNull()
                    }
                    // True only when preferredClient is true; false or missing both give null.
                    val isNearby = linkNetInfo?.preferredClient?.takeIf { it }

                    val remoteDeviceName = linkNetInfo?.deviceName?.takeIf { it.isNotBlank() }
                    val grpcNetInfoStr = peer.grpcNetInfo.decodeToString()
                    // For example, preferredClient=true, blank grpcNetInfo and a platform that is
                    // not excluded give true. A non-blank grpcNetInfo gives false and passes true
                    // as the second argument below.
                    val zeroConfNearby = isNearby == true && grpcNetInfoStr.isBlank() && !ImeFileTransferViewModel.isPlatformExcluded(platform)
                    
                    // Transports are picked from the peer's platform only when no controller
                    // exists yet; an existing controller keeps its transports.
                    if (viewModel.getConnection() == null) {
                        val transports = viewModel.enabledTransportsFor(platform)
                        viewModel.setTransports(transports)
                        Log.w("ImeFileTransferVM", "startPollingPeer: controller created with transports=$transports")
                    }
                    
                    if (!nearbyHandled) {
                        nearbyHandled = viewModel.handleNearbyConnection(
                            zeroConfNearby, grpcNetInfoStr.isNotBlank(),
                            grpcNetInfoStr, peerCertStr, platform,
                            remoteDeviceName, linkNetInfo, serverCredentials, code, mgr,
                            peer.uin
                        )
                    } else {
                        val controller = viewModel.getConnection()
                        Log.w("ImeFileTransferVM", "startPollingPeer: waiting for real connect, " +
                            "nearbyHandled=true wxp2pStatus=${controller?.getTransportStatus(P2pController.Transport.WXP2P)} " +
                            "elapsedMs=$elapsed")
                    }
                } catch (e: CancellationException) {
                    // Rethrown so the generic Exception handler below does not swallow
                    // cancellation and keep the loop running.
                    throw e
                } catch (e: Exception) {
                    // Any other failure, such as a failed request, costs only this pass; the next
                    // pass retries.
                    Log.v("ImeFileTransferVM", "startPollingPeer error: ${e.message}, iteration=$iteration")
                }
            }
    }
}
