/*
 * Sets up Wi-Fi Direct links for file transfer and sends the matching signalling requests to a
 * server through ImeBusinessMgr. The sending side calls createWifiDirectGO, which resets any old
 * link, creates a group and returns its SSID and passphrase. The receiving side calls
 * connectToWifiDirectGO with those credentials and gets back its own 192.168.49.x address. Both
 * paths register one broadcast receiver, whose connection events complete or fail the pending
 * connectionDeferred or groupDeferred, and the group credentials reach observers through the
 * groupInfo flow. dispose cancels pending waits, unregisters the receiver and clears the manager
 * and channel, so create or connect must run again afterwards.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.util.Base64
import com.google.protobuf.ByteString
import com.google.protobuf.Parser
import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.log.DeviceInfo
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.SecureRandom
import kotlin.coroutines.resumeWithException
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import session.SessionState

// P2P 信令的插件 ID 与命令字
private const val P2P_PLUGIN_ID = 4814
/**
 * Each suspend request method below sends P2P_PLUGIN_ID with exactly one of these command numbers,
 * which are passed to ImeBusinessMgr as they stand.
 */
private const val CMD_GEN_P2P_TRANSFER_CODE = 73
private const val CMD_JOIN_P2P_TRANSFER = 74
private const val CMD_GET_P2P_TRANSFER_PEER = 75
private const val CMD_NOTIFY_PEER_TO_CONNECT = 77

/** The bytes as one line of standard Base64, the form the QR sheet decodes its image from. */
private fun ByteArray.base64Encode(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * IME 文件传输连接管理：通过 ImeBusinessMgr 收发 P2P 信令，并管理本地 WifiP2pManager（Wi-Fi Direct GO 创建与连接）。
 */
@SuppressLint("MissingPermission")
class FileTransferManager(private val context: Context) {

    // pendingFile needs no manager instance; it reads the shared pendingInvite of
    // FileTransferInviteManager directly.
    companion object {
        /** The file-transfer invite the candidate bar offers while one waits, if any. */
        fun pendingFile(): FileTransferInviteManager.Invite? = FileTransferInviteManager.pendingInvite
    }

    // Uses the IO dispatcher with a SupervisorJob, so a failing child would not cancel its
    // siblings; dispose cancels the whole scope, and nothing launched in it afterwards will run.
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Set by createWifiDirectGO and connectToWifiDirectGO and cleared by dispose; the receiver,
    // requestGroupInfo and closeConnection silently do nothing while either this or channel is
    // null.
    private var wifiP2pManager: WifiP2pManager? = null
    // Each create or connect call calls initialize again and replaces this channel, so later
    // requests use the newest channel.
    private var channel: WifiP2pManager.Channel? = null
    // Guards registerReceiver, so repeated create and connect calls register the receiver only
    // once until dispose resets the flag.
    private var receiverRegistered = false

    // P2P 状态：STATE_CHANGED 广播更新，true = P2P 可用
    private var p2pEnabled = false

    /**
     * 热点/Wi-Fi Direct 连接信息（SSID + Password）
     */
    data class HotspotInfo(
        val ssid: String,
        val password: String,
        // The group owner's fixed address; the ime_file_transfer_go_ip setting points runs and
        // tests at another host.
        val goIp: String = ImeConfig.getStringSetting("ime_file_transfer_go_ip", "192.168.49.1")
    )

    // The last known group credentials. They are set when this device owns a formed group and
    // cleared on P2P disable, closeConnection and dispose. createGroupWithBroadcastFallback reads
    // them to decide whether a timed-out createGroup still succeeded.
    private val groupInfoState = MutableStateFlow<HotspotInfo?>(null)
    val groupInfo: StateFlow<HotspotInfo?> = groupInfoState

    // The client-side wait: connectToWifiDirectGO installs it just before connect and clears it
    // after waiting. The receiver completes it with the WifiP2pInfo of a new connection or fails
    // it on a FAILED state.
    internal var connectionDeferred: CompletableDeferred<WifiP2pInfo>? = null
    // The group-owner wait, set only when awaitGroupInfoAfterCreate has to fall back to
    // broadcasts. onGroupInfo completes it with the credentials, and a DISCONNECTED or FAILED
    // state fails it.
    private var groupDeferred: CompletableDeferred<HotspotInfo>? = null

    // A state change records p2pEnabled and drops group info once P2P is off. A connected
    // connection change fetches the connection info and hands it on. Any other connection change
    // may fail the pending waits.
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                    // A missing extra yields -1, which is not WIFI_P2P_STATE_ENABLED, so it counts
                    // as disabled.
                    val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
                    p2pEnabled = state == WifiP2pManager.WIFI_P2P_STATE_ENABLED
                    warnTag("ImeFileTransferMgr", "P2P_STATE_CHANGED: state=$state, p2pEnabled=$p2pEnabled")
                    if (!p2pEnabled) {
                        groupInfoState.value = null
                    }
                }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    // From Android 13 the typed getParcelableExtra overload is used; older
                    // versions use the deprecated untyped call, which infers the type from the
                    // assignment.
                    val extraInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO, NetworkInfo::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO)
                    }
                    // These values only feed the log line below; the branch decision uses
                    // extraInfo and detailedState directly.
                    val connected = extraInfo?.isConnected
                    val stateName = extraInfo?.state
                    val detailedState = extraInfo?.detailedState
                    val hasDeferred = connectionDeferred?.isActive
                    val hasGroupDeferred = groupDeferred?.isActive
                    warnTag("ImeFileTransferMgr", "CONNECTION_CHANGED: connected=$connected, state=$stateName, detailedState=$detailedState, hasPendingDeferred=$hasDeferred, hasGroupDeferred=$hasGroupDeferred")

                    // Only a connected NetworkInfo leads to requestConnectionInfo. A null extra
                    // counts as not connected and takes the else branch.
                    if (extraInfo?.isConnected == true) {
                        // The return leaves onReceive entirely, so a broadcast arriving before
                        // create or connect has set the manager and channel is ignored.
                        val mgr = wifiP2pManager ?: run {
                            verboseTag("ImeFileTransferMgr", "CONNECTION_CHANGED: wifiP2pManager is null, skip requestConnectionInfo")
                            return
                        }
                        val ch = channel ?: run {
                            verboseTag("ImeFileTransferMgr", "CONNECTION_CHANGED: channel is null, skip requestConnectionInfo")
                            return
                        }
                        warnTag("ImeFileTransferMgr", "CONNECTION_CHANGED: requesting connection info...")
                        // The callback runs later on the channel's looper. It completes
                        // connectionDeferred only while it is still active, so a repeated
                        // broadcast, or one arriving after the 15 s wait ended, changes nothing.
                        // On the group owner it also fetches group info, which reaches
                        // groupInfoState and groupDeferred through onGroupInfo.
                        mgr.requestConnectionInfo(ch) { info ->
                            val groupFormed = info?.groupFormed
                            val isGO = info?.isGroupOwner
                            val goAddr = info?.groupOwnerAddress
                            warnTag("ImeFileTransferMgr", "requestConnectionInfo callback: info=${info != null}, groupFormed=$groupFormed, isGroupOwner=$isGO, groupOwnerAddress=$goAddr")
                            if (info != null) {
                                val deferred = connectionDeferred
                                if (deferred != null && deferred.isActive) {
                                    warnTag("ImeFileTransferMgr", "p2p connected, completing deferred, groupOwnerAddress=${info.groupOwnerAddress}")
                                    deferred.complete(info)
                                } else {
                                    warnTag("ImeFileTransferMgr", "p2p connected but deferred is ${if (deferred == null) "null" else "already completed"}")
                                }
                                if (info.isGroupOwner) requestGroupInfo()
                            } else {
                                verboseTag("ImeFileTransferMgr", "requestConnectionInfo returned null info")
                            }
                        }
                    } else {
                        // Group-owner side: while awaitGroupInfoAfterCreate waits, a DISCONNECTED
                        // or FAILED detailed state fails that wait at once instead of leaving it
                        // to the 15 s timeout. Other states, such as CONNECTING, leave it pending.
                        val groupDeferred = groupDeferred
                        if (groupDeferred != null && groupDeferred.isActive) {
                            if (detailedState == NetworkInfo.DetailedState.DISCONNECTED || detailedState == NetworkInfo.DetailedState.FAILED) {
                                groupDeferred.completeExceptionally(Exception("P2P connection lost"))
                            }
                        }
                        // Client side: only FAILED ends connectToWifiDirectGO's wait early, and
                        // its await then throws this exception. A plain DISCONNECTED leaves the
                        // wait to its 15 s timeout.
                        if (detailedState == NetworkInfo.DetailedState.FAILED) {
                            val clientDeferred = connectionDeferred
                            if (clientDeferred != null && clientDeferred.isActive) {
                                clientDeferred.completeExceptionally(Exception("P2P connection failed"))
                            }
                        }
                    }
                }
            }
        }
    }

    // Only P2P state and connection changes reach the receiver; peer list and this-device changes
    // are not subscribed.
    private val intentFilter = IntentFilter().apply {
        addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
    }

    // On Android 13 and later, the overload that takes an export flag is used; older versions use
    // the two-argument call. Either way, receiverRegistered turns true, so later calls skip
    // registration.
    private fun registerReceiver() {
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter)
            }
            receiverRegistered = true
            warnTag("ImeFileTransferMgr", "BroadcastReceiver registered")
        }
    }

    // The answer arrives asynchronously in onGroupInfo. Nothing happens when the manager or
    // channel is unset.
    private fun requestGroupInfo() {
        val mgr = wifiP2pManager ?: return
        val ch = channel ?: return
        mgr.requestGroupInfo(ch) { group ->
            onGroupInfo(group)
        }
    }

    // Accepts only a group this device owns and that has both a network name and a passphrase.
    // Otherwise it returns early, leaving groupInfoState and any pending groupDeferred untouched,
    // so a waiter keeps waiting for a later broadcast or its own timeout.
    private fun onGroupInfo(group: WifiP2pGroup?) {
        if (group == null || !group.isGroupOwner) {
            warnTag("ImeFileTransferMgr", "requestGroupInfo: group not ready yet")
            return
        }
        val ssid = group.networkName ?: return
        val passphrase = group.passphrase ?: return
        warnTag("ImeFileTransferMgr", "Group info: ssid=$ssid, goIp=192.168.49.1")
        // goIp is left to the HotspotInfo default, that is, the ime_file_transfer_go_ip setting,
        // falling back to 192.168.49.1.
        val info = HotspotInfo(ssid, passphrase)
        groupInfoState.value = info
        // Completes only an active wait; a deferred that already finished or timed out stays as it
        // is.
        groupDeferred?.let { deferred ->
            if (deferred.isActive) {
                deferred.complete(info)
            }
        }
    }

    // Result of genP2PTransferCode. transferImg holds the response image bytes as single-line
    // Base64 text, and expireAt and expiration are copied from the response unchanged.
    data class P2PTransferResult(
        val transferCode: String,
        val transferUrl: String,
        val transferImg: String,
        val expireAt: Long,
        val expiration: Long
    )

    // A copy of one peer's P2PPeerInfo, with ByteString fields turned into byte arrays and
    // platform stored as its enum number. As a data class with array fields, its equals and
    // hashCode compare those arrays by reference, not by content.
    data class P2PPeerInfoResult(
        val uin: Long,
        val publicCer: ByteArray,
        val linkNetInfo: ByteArray,
        val publicIp: String,
        val ready: Boolean,
        val grpcNetInfo: ByteArray,
        val dispatchBuf: ByteArray,
        val platform: Int,
        val directInfo: ByteArray,
        val state: Int
    )

    // Shared by joinP2PTransfer and getP2PTransferPeer; peerInfo is null when the response carries
    // no peer.
    data class JoinP2PTransferResult(
        val peerInfo: P2PPeerInfoResult?,
        val expireAt: Long,
        val expiration: Long,
        val dispatchBuf: ByteArray,
        val peerDispatchBuf: ByteArray
    )

    // Result of notifyPeerToConnect, with the fields copied from the response as they are.
    data class NotifyPeerResult(
        val transferCode: String,
        val transferUrl: String,
        val expireAt: Long,
        val expiration: Long
    )

    // Turns the createGroup listener into a suspension: onSuccess resumes normally, and onFailure
    // throws a HotspotException carrying the framework reason. On Android 10 and later it supplies
    // its own network name and passphrase; older versions let the system choose both.
    private suspend fun createGroupAsync(mgr: WifiP2pManager, ch: WifiP2pManager.Channel) = suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                warnTag("ImeFileTransferMgr", "createGroup success")
                // The isActive checks matter because the listener can fire after the 10 s timeout
                // in createGroupWithBroadcastFallback has already cancelled this coroutine.
                if (cont.isActive) cont.resume(Unit, onCancellation = null)
            }
            override fun onFailure(reason: Int) {
                verboseTag("ImeFileTransferMgr", "createGroup failed reason=$reason")
                if (cont.isActive) cont.resumeWithException(
                    HotspotException(reason, "WiFi Direct GO 创建失败, reason=$reason")
                )
            }
        }
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.Q) {
            // For example, a suffix of 7QK2 gives the name DIRECT-WT-7QK2. The passphrase is "wt"
            // plus 8 random characters, 10 characters in all, which meets the 8-character minimum
            // of WPA2 passphrases.
            val ssidSuffix = generateRandomCode(4)
            val passphrase = "wt" + generateRandomCode(8)
            val config = WifiP2pConfig.Builder()
                .setNetworkName("DIRECT-WT-$ssidSuffix")
                .setPassphrase(passphrase)
                .build()
            warnTag("ImeFileTransferMgr", "createGroup with custom config (API $sdkInt), ssid=DIRECT-WT-$ssidSuffix")
            mgr.createGroup(ch, config, listener)
        } else {
            warnTag("ImeFileTransferMgr", "createGroup without config (API $sdkInt), ssid/password will be auto-generated by system")
            @Suppress("DEPRECATION")
            mgr.createGroup(ch, listener)
        }
    }

    /**
     * 调用 WifiP2pManager.createGroup 并等待 ActionListener 回调（超时 10s）。
     *
     * - 10s 内收到回调 → 返回 null，由调用方继续获取 group info
     * - 10s 超时，但 `groupInfoState` 非 null → 广播已获取 group info，视为成功并返回
     * - 10s 超时且 `groupInfoState` 仍为 null → 抛 [HotspotException]（reasonCode = 0）
     */
    private suspend fun createGroupWithBroadcastFallback(
        mgr: WifiP2pManager, ch: WifiP2pManager.Channel
    ): HotspotInfo? {
        // withTimeoutOrNull yields null only on timeout. A HotspotException from onFailure passes
        // straight through, so the caller sees the real framework reason.
        val callbackOk = withTimeoutOrNull(10_000L) {
            createGroupAsync(mgr, ch)
            true
        }
        // A null return tells createWifiDirectGO to fetch the group info itself through
        // awaitGroupInfoAfterCreate.
        if (callbackOk != null) return null  // 回调成功，由调用方获取 group info

        // The timeout path succeeds only if the receiver already stored credentials.
        // closeConnection cleared groupInfoState before this attempt, so any value here comes from
        // this attempt.
        val immediateInfo = groupInfoState.value
        if (immediateInfo == null) {
            verboseTag("ImeFileTransferMgr", "createGroup ActionListener timed out (10000ms) and no group info from broadcast")
            // 回调超时且广播也未获取到 group info
            throw HotspotException(reasonCode = 0, message = "createGroup callback timeout (10000ms), no group info")
        } else {
            warnTag("ImeFileTransferMgr", "createGroup ActionListener timed out (10000ms) but broadcast obtained group info: ssid=${immediateInfo.ssid}, treating as success")
            return immediateInfo
        }
    }

    // Draws from 36 symbols, A to Z and 0 to 9, using SecureRandom. With length 4 that allows 36^4
    // = 1,679,616 different network name suffixes.
    private fun generateRandomCode(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom().asKotlinRandom()
        return (1..length).map { chars.random(random) }.joinToString("")
    }

    // Sends this device's certificate, link info and device name, and returns the server's
    // transfer code, link and image. The server's error message becomes a plain Exception, and its
    // numeric code is dropped.
    suspend fun genP2PTransferCode(publicCer: ByteArray, linkNetInfo: ByteArray): P2PTransferResult {
        warnTag("ImeFileTransferMgr", "genP2PTransferCode publicCer=${publicCer.size}bytes, linkNetInfo=${linkNetInfo.decodeToString()}")
        val req = WtP2PTransfer.GenP2PTransferCodeReq.newBuilder()
            .setPublicCer(ByteString.copyFrom(publicCer))
            .setLinkNetInfo(ByteString.copyFrom(linkNetInfo))
            .setDeviceName(DeviceInfo.deviceName())
            .build()
        // If the caller is cancelled, the callback later finds cont inactive and does nothing;
        // nothing here withdraws the request already sent.
        return suspendCancellableCoroutine { cont ->
            ImeBusinessMgr.sendProtoRequest(
                P2P_PLUGIN_ID,
                CMD_GEN_P2P_TRANSFER_CODE,
                req,
                callback = object : ImeBusinessResp<WtP2PTransfer.GenP2PTransferCodeRsp>(
                    "ImeFileTransferMgr", "genP2PTransferCode"
                ) {
                    override val parser: Parser<WtP2PTransfer.GenP2PTransferCodeRsp>
                        get() = WtP2PTransfer.GenP2PTransferCodeRsp.parser()

                    override fun onSuccess(rsp: WtP2PTransfer.GenP2PTransferCodeRsp) {
                        if (cont.isActive) cont.resume(P2PTransferResult(
                            transferCode = rsp.transferCode,
                            transferUrl = rsp.transferUrl,
                            transferImg = rsp.transferImg.toByteArray().base64Encode(),
                            expireAt = rsp.expireAt,
                            expiration = rsp.expiration
                        ), onCancellation = null)
                    }

                    override fun onError(code: Int, msg: String) {
                        if (cont.isActive) cont.resumeWithException(
                            Exception("GenP2PTransferCode FAIL: $msg")
                        )
                    }
                }
            )
        }
    }

    // Looks up the peer of an existing transfer code without joining it, and returns the same
    // result shape as joinP2PTransfer.
    suspend fun getP2PTransferPeer(transferCode: String): JoinP2PTransferResult {
        warnTag("ImeFileTransferMgr", "getP2PTransferPeer transferCode=$transferCode")
        val req = WtP2PTransfer.GetP2PTransferPeerReq.newBuilder()
            .setTransferCode(transferCode)
            .build()
        return suspendCancellableCoroutine { cont ->
            ImeBusinessMgr.sendProtoRequest(
                P2P_PLUGIN_ID,
                CMD_GET_P2P_TRANSFER_PEER,
                req,
                callback = object : ImeBusinessResp<WtP2PTransfer.GetP2PTransferPeerRsp>(
                    "ImeFileTransferMgr", "getP2PTransferPeer"
                ) {
                    override val parser: Parser<WtP2PTransfer.GetP2PTransferPeerRsp>
                        get() = WtP2PTransfer.GetP2PTransferPeerRsp.parser()

                    override fun onSuccess(rsp: WtP2PTransfer.GetP2PTransferPeerRsp) {
                        if (!cont.isActive) return
                        // hasPeerInfo separates an absent peer, which becomes null, from a present
                        // one; reading peerInfo directly would always give an object.
                        val peerInfoResult = if (rsp.hasPeerInfo()) rsp.peerInfo.toPeerInfoResult() else null
                        cont.resume(JoinP2PTransferResult(
                            peerInfo = peerInfoResult,
                            expireAt = rsp.expireAt,
                            expiration = rsp.expiration,
                            dispatchBuf = rsp.dispatchBuf.toByteArray(),
                            peerDispatchBuf = rsp.peerDispatchBuf.toByteArray()
                        ), onCancellation = null)
                    }

                    override fun onError(code: Int, msg: String) {
                        if (cont.isActive) cont.resumeWithException(
                            Exception("GetP2PTransferPeer FAIL: $msg")
                        )
                    }
                }
            )
        }
    }

    // Only transferCode and publicCer are required. The other byte fields default to empty arrays
    // and state defaults to 0, and all of them are still set on the request.
    suspend fun joinP2PTransfer(
        transferCode: String,
        publicCer: ByteArray,
        linkNetInfo: ByteArray = ByteArray(0),
        grpcNetInfo: ByteArray = ByteArray(0),
        directInfo: ByteArray = ByteArray(0),
        state: Int = 0
    ): JoinP2PTransferResult {
        // The link and gRPC info are logged as UTF-8 text, while directInfo is logged only by its
        // size.
        warnTag("ImeFileTransferMgr", "joinP2PTransfer transferCode=$transferCode, linkNetInfo=${linkNetInfo.decodeToString()}, grpcNetInfo=${grpcNetInfo.decodeToString()}, directInfo=${directInfo.size}bytes, state=$state")
        val req = WtP2PTransfer.JoinP2PTransferReq.newBuilder()
            .setTransferCode(transferCode)
            .setPublicCer(ByteString.copyFrom(publicCer))
            .setLinkNetInfo(ByteString.copyFrom(linkNetInfo))
            .setGrpcNetInfo(ByteString.copyFrom(grpcNetInfo))
            .setDirectInfo(ByteString.copyFrom(directInfo))
            .setState(state)
            .build()
        return suspendCancellableCoroutine { cont ->
            ImeBusinessMgr.sendProtoRequest(
                P2P_PLUGIN_ID,
                CMD_JOIN_P2P_TRANSFER,
                req,
                callback = object : ImeBusinessResp<WtP2PTransfer.JoinP2PTransferRsp>(
                    "ImeFileTransferMgr", "joinP2PTransfer"
                ) {
                    override val parser: Parser<WtP2PTransfer.JoinP2PTransferRsp>
                        get() = WtP2PTransfer.JoinP2PTransferRsp.parser()

                    override fun onSuccess(rsp: WtP2PTransfer.JoinP2PTransferRsp) {
                        if (!cont.isActive) return
                        val peerInfoResult = if (rsp.hasPeerInfo()) rsp.peerInfo.toPeerInfoResult() else null
                        cont.resume(JoinP2PTransferResult(
                            peerInfo = peerInfoResult,
                            expireAt = rsp.expireAt,
                            expiration = rsp.expiration,
                            dispatchBuf = rsp.dispatchBuf.toByteArray(),
                            peerDispatchBuf = rsp.peerDispatchBuf.toByteArray()
                        ), onCancellation = null)
                    }

                    override fun onError(code: Int, msg: String) {
                        if (cont.isActive) cont.resumeWithException(
                            Exception("JoinP2PTransfer FAIL: $msg")
                        )
                    }
                }
            )
        }
    }

    // Addresses the peer by its uin, sends this device's certificate and link info, and returns
    // the transfer code and link from the response.
    suspend fun notifyPeerToConnect(
        targetUin: Long,
        publicCer: ByteArray,
        linkNetInfo: ByteArray
    ): NotifyPeerResult {
        warnTag("ImeFileTransferMgr", "notifyPeerToConnect targetUin=$targetUin, publicCer=${publicCer.size}bytes, linkNetInfo=${linkNetInfo.decodeToString()}")
        val req = WtP2PTransfer.NotifyPeerToConnectReq.newBuilder()
            .setPeerUin(targetUin)
            .setPublicCer(ByteString.copyFrom(publicCer))
            .setLinkNetInfo(ByteString.copyFrom(linkNetInfo))
            .build()
        return suspendCancellableCoroutine { cont ->
            ImeBusinessMgr.sendProtoRequest(
                P2P_PLUGIN_ID,
                CMD_NOTIFY_PEER_TO_CONNECT,
                req,
                callback = object : ImeBusinessResp<WtP2PTransfer.NotifyPeerToConnectRsp>(
                    "ImeFileTransferMgr", "notifyPeerToConnect"
                ) {
                    override val parser: Parser<WtP2PTransfer.NotifyPeerToConnectRsp>
                        get() = WtP2PTransfer.NotifyPeerToConnectRsp.parser()

                    override fun onSuccess(rsp: WtP2PTransfer.NotifyPeerToConnectRsp) {
                        if (!cont.isActive) return
                        cont.resume(
                            NotifyPeerResult(
                                transferCode = rsp.transferCode,
                                transferUrl = rsp.transferUrl,
                                expireAt = rsp.expireAt,
                                expiration = rsp.expiration
                            ),
                            onCancellation = null
                        )
                    }

                    override fun onError(code: Int, msg: String) {
                        if (cont.isActive) {
                            cont.resumeWithException(
                                Exception("NotifyPeerToConnect FAIL: $msg")
                            )
                        }
                    }
                }
            )
        }
    }

    // Works in two stages. It first asks for the group directly for up to 3 s; if this device owns
    // it, the credentials are stored and returned, with a missing name or passphrase becoming an
    // empty string. Otherwise it installs groupDeferred and waits up to 15 s for the broadcast
    // path. The total worst case is about 18 s before the timeout exception.
    private suspend fun awaitGroupInfoAfterCreate(mgr: WifiP2pManager, ch: WifiP2pManager.Channel): HotspotInfo {
        val immediateGroup = withTimeoutOrNull<WifiP2pGroup?>(3_000L) {
            suspendCancellableCoroutine<WifiP2pGroup?> { cont ->
                mgr.requestGroupInfo(ch) { group ->
                    if (cont.isActive) cont.resume(group, onCancellation = null)
                }
            }
        }
        if (immediateGroup != null && immediateGroup.isGroupOwner) {
            val ssid = immediateGroup.networkName ?: ""
            val password = immediateGroup.passphrase ?: ""
            warnTag("ImeFileTransferMgr", "Group info (immediate): ssid=$ssid, goIp=192.168.49.1")
            val info = HotspotInfo(ssid, password)
            groupInfoState.value = info
            return info
        }
        warnTag("ImeFileTransferMgr", "awaitGroupInfoAfterCreate: group not ready, waiting for broadcast")
        val deferred = CompletableDeferred<HotspotInfo>()
        // The deferred must be stored in the field before awaiting, because onGroupInfo and the
        // receiver find it only through groupDeferred.
        groupDeferred = deferred
        return withTimeoutOrNull<HotspotInfo?>(15_000L) {
            deferred.await()
        } ?: throw Exception("WiFi Direct GO 创建超时，未能获取 group info")
    }

    // Gets the manager, opens a channel, registers the receiver and closes any earlier link, then
    // creates the group. It retries once when the failure reason is WifiP2pManager.ERROR, which is
    // 0. That reason also covers the timeout-without-info case, because that exception uses
    // reasonCode 0. Any other reason, or a second failure, propagates.
    suspend fun createWifiDirectGO(): HotspotInfo {
        warnTag("ImeFileTransferMgr", "createWifiDirectGO: starting")
        val mgr = context.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (mgr == null) {
            verboseTag("ImeFileTransferMgr", "WifiP2pManager not available")
            throw Exception("WifiP2pManager not available")
        }
        wifiP2pManager = mgr
        val ch = mgr.initialize(context, context.mainLooper, null)
        channel = ch
        registerReceiver()
        // Cancels any earlier connect, removes any earlier group and clears groupInfoState, so
        // stale credentials cannot satisfy the timeout fallback of this attempt.
        closeConnection()

        // 调用 createGroup；失败原因为 ERROR（含回调超时且无 group info）时，
        // closeConnection 后重试一次。
        var result = try {
            createGroupWithBroadcastFallback(mgr, ch)
        } catch (e: HotspotException) {
            if (e.reasonCode == WifiP2pManager.ERROR) {
                warnTag("ImeFileTransferMgr", "createGroup failed reason=ERROR, retry once after closeConnection")
                closeConnection()
                // After a failed first attempt, the link is closed again, and the second attempt
                // starts 500 ms later.
                delay(500)
                createGroupWithBroadcastFallback(mgr, ch)
            } else throw e
        }
        // result is non-null only when the fallback already found credentials; otherwise they are
        // fetched through awaitGroupInfoAfterCreate.
        return result ?: awaitGroupInfoAfterCreate(mgr, ch)
    }

    fun getWifiDirectClientIp(): String? {
        return try {
            NetworkInterface.getNetworkInterfaces()?.let {
                it.toList().flatMap { it.inetAddresses.toList() }
            }.orEmpty().find { !it.isLoopbackAddress && it is Inet4Address
                    && it.hostAddress?.startsWith("192.168.49.") == true }?.hostAddress
        } catch (e: Exception) {
            verboseTag("ImeFileTransferMgr", "getWifiDirectClientIp failed: ${e.message}")
            null
        }
    }

    // Resets the old state and requires Android 10, which WifiP2pConfig.Builder needs. It then
    // connects with the given credentials, waits up to 15 s for the connected broadcast, and polls
    // up to 5 s for a 192.168.49.x address. The worst case is about 20 s plus the close calls.
    // Each failure surfaces as an Exception.
    suspend fun connectToWifiDirectGO(ssid: String, password: String): String {
        val connectStartTime = System.currentTimeMillis()
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: ssid=$ssid, p2pEnabled=$p2pEnabled, receiverRegistered=$receiverRegistered")
        val mgr = context.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
            ?: throw Exception("WifiP2pManager not available")
        wifiP2pManager = mgr
        val ch = mgr.initialize(context, context.mainLooper, null)
        channel = ch
        registerReceiver()
        // Dropping the old waits first means events caused by closing the previous link cannot
        // complete or fail waits that belong to earlier calls.
        connectionDeferred = null
        groupDeferred = null
        closeConnection()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw Exception("WiFi Direct SSID 连接需要 Android 10+")
        }
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: closing previous connection...")
        closeConnection()
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: previous connection closed, elapsed=${System.currentTimeMillis() - connectStartTime}ms")

        val config = WifiP2pConfig.Builder()
            .setNetworkName(ssid)
            .setPassphrase(password)
            .build()
        // The wait is installed before connect, so a CONNECTION_CHANGED broadcast arriving right
        // after the call still finds it.
        val deferred = CompletableDeferred<WifiP2pInfo>()
        connectionDeferred = deferred
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: calling manager.connect...")
        val connectCallTime = System.currentTimeMillis()
        // connect's onSuccess only means the framework accepted the request; the link itself is
        // reported later by the CONNECTION_CHANGED broadcast that completes the deferred.
        suspendCancellableCoroutine<Unit> { cont ->
            mgr.connect(ch, config, object : WifiP2pManager.ActionListener {
                override fun onSuccess() {
                    if (cont.isActive) cont.resume(Unit, onCancellation = null)
                }
                override fun onFailure(reason: Int) {
                    verboseTag("ImeFileTransferMgr", "connectToWifiDirectGO: connect() failed reason=$reason, elapsed=${System.currentTimeMillis() - connectCallTime}ms")
                    // On a rejected request the wait is removed before throwing, so no later
                    // broadcast completes it.
                    connectionDeferred = null
                    if (cont.isActive) cont.resumeWithException(Exception("connectToWifiDirectGO failed, reason=$reason"))
                }
            })
        }
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: connect() returned success, waiting for CONNECTION_CHANGED broadcast (timeout=15s)...")
        val waitStartTime = System.currentTimeMillis()
        // A FAILED broadcast makes await throw here, and that exception leaves the method; only a
        // timeout yields null.
        val p2pInfo = withTimeoutOrNull<WifiP2pInfo?>(15_000L) {
            deferred.await()
        }
        val waitElapsed = System.currentTimeMillis() - waitStartTime
        // Cleared on both outcomes, so a late broadcast for this attempt finds no active wait.
        connectionDeferred = null
        if (p2pInfo == null) {
            verboseTag("ImeFileTransferMgr", "connectToWifiDirectGO: WiFi Direct 连接超时, waited=${waitElapsed}ms, p2pEnabled=$p2pEnabled, 未收到 CONNECTION_CHANGED(isConnected=true) 广播")
            throw Exception("WiFi Direct 连接超时（等待广播 ${waitElapsed}ms）")
        }
        val goAddress = p2pInfo.groupOwnerAddress
        val groupFormed = p2pInfo.groupFormed
        val isGO = p2pInfo.isGroupOwner
        warnTag("ImeFileTransferMgr", "p2p connection established, groupOwnerAddress=$goAddress, groupFormed=$groupFormed, isGroupOwner=$isGO, broadcastWait=${waitElapsed}ms")
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: waiting for client IP (192.168.49.x)...")
        val ipWaitStartTime = System.currentTimeMillis()
        var pollCount = 0
        // 轮询直到获取到 192.168.49.x 的客户端 IP
        val clientIp = withTimeoutOrNull<String?>(5000L) {
            var ip: String? = null
            while (ip == null) {
                pollCount++
                ip = getWifiDirectClientIp()
                if (ip == null) delay(100L)
            }
            ip
        }
        val ipWaitElapsed = System.currentTimeMillis() - ipWaitStartTime
        if (clientIp == null) {
            // Lists every address as "interface:address" only for the failure log; if enumeration
            // fails, the list is empty.
            val allIps = try {
                NetworkInterface.getNetworkInterfaces()?.let {
                    it.toList().flatMap { iface ->
                        iface.inetAddresses.toList().map { "${iface.name}:${it.hostAddress}" }
                    }
                }.orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
            verboseTag("ImeFileTransferMgr", "connectToWifiDirectGO: 获取客户端 IP 超时, waited=${ipWaitElapsed}ms, pollCount=$pollCount, allAddrs=$allIps")
            throw Exception("WiFi Direct 已连接但未能获取客户端 IP（等待 ${ipWaitElapsed}ms）")
        }
        val totalElapsed = System.currentTimeMillis() - connectStartTime
        warnTag("ImeFileTransferMgr", "connectToWifiDirectGO: done, clientIp=$clientIp, ipWait=${ipWaitElapsed}ms, totalElapsed=${totalElapsed}ms")
        return clientIp
    }

    // Runs cancelConnect and then removeGroup, waiting for each listener. Both failure callbacks
    // resume normally, so closing while nothing is connected still completes. It returns at once,
    // without clearing groupInfoState, when the manager or channel is unset.
    suspend fun closeConnection() {
        val mgr = wifiP2pManager ?: return
        val ch = channel ?: return
        warnTag("ImeFileTransferMgr", "closeConnection: starting")
        suspendCancellableCoroutine<Unit> { cont ->
            mgr.cancelConnect(ch, object : WifiP2pManager.ActionListener {
                override fun onSuccess() { if (cont.isActive) cont.resume(Unit, onCancellation = null) }
                override fun onFailure(reason: Int) { if (cont.isActive) cont.resume(Unit, onCancellation = null) }
            })
        }
        suspendCancellableCoroutine<Unit> { cont ->
            mgr.removeGroup(ch, object : WifiP2pManager.ActionListener {
                override fun onSuccess() { if (cont.isActive) cont.resume(Unit, onCancellation = null) }
                override fun onFailure(reason: Int) { if (cont.isActive) cont.resume(Unit, onCancellation = null) }
            })
        }
        groupInfoState.value = null
        warnTag("ImeFileTransferMgr", "closeConnection: done")
    }

    // Cancels active waits first, so callers suspended in await get a CancellationException. It
    // then drops the manager, channel and credentials, unregisters the receiver and cancels the
    // scope. It does not remove the group or cancel a connect in the framework.
    fun dispose() {
        warnTag("ImeFileTransferMgr", "dispose: start, manager=${wifiP2pManager != null}, channel=${channel != null}, receiverRegistered=$receiverRegistered")
        connectionDeferred?.takeIf { it.isActive }?.cancel()
        connectionDeferred = null
        groupDeferred?.takeIf { it.isActive }?.cancel()
        groupDeferred = null
        wifiP2pManager = null
        channel = null
        groupInfoState.value = null
        if (receiverRegistered) {
            // unregisterReceiver throws if the receiver is no longer registered, so the failure is
            // only logged and the flag is reset anyway.
            try {
                context.unregisterReceiver(broadcastReceiver)
                warnTag("ImeFileTransferMgr", "dispose: receiver unregistered")
            } catch (e: Exception) {
                verboseTag("ImeFileTransferMgr", "dispose: unregisterReceiver failed: ${e.message}")
            }
            receiverRegistered = false
        }
        scope.cancel()
        warnTag("ImeFileTransferMgr", "dispose: done")
    }

    // Reads the shared SessionState object and returns its value only when isValid reports true,
    // otherwise null.
    fun getSessionValue(): String? {
        val session = SessionState
        return if (session.isValid()) session.value() else null
    }

    /** The peer info result of a response's peer, for the request callbacks outside this class. */
    internal fun runToPeerInfoResult(info: WtP2PTransfer.P2PPeerInfo): P2PPeerInfoResult = info.toPeerInfoResult()

    // Copies each field of the protobuf peer, with byte fields turned into new arrays and platform
    // stored as its enum number.
    private fun WtP2PTransfer.P2PPeerInfo.toPeerInfoResult(): P2PPeerInfoResult {
        return P2PPeerInfoResult(
            uin = uin,
            publicCer = publicCer.toByteArray(),
            linkNetInfo = linkNetInfo.toByteArray(),
            publicIp = publicIp,
            ready = ready,
            grpcNetInfo = grpcNetInfo.toByteArray(),
            dispatchBuf = dispatchBuf.toByteArray(),
            platform = platform.number,
            directInfo = directInfo.toByteArray(),
            state = state
        )
    }
}
