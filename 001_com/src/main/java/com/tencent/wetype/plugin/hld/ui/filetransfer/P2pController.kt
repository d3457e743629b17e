package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.google.protobuf.ByteString
import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxkb.flurry.Flurry
import com.tencent.wxkb.flurry.FlurryDelegate
import com.tencent.wxkb.flurry.FlurryWXP2P
import com.tencent.wxkb.flurry.FlurryWXP2PDelegate
import com.tencent.wxkb.flurry.LocalCredentials
import com.tencent.wxkb.flurry.LogLevel
import com.tencent.wxkb.flurry.StatusCode
import com.tencent.wxkb.flurry.TaskInfo
import com.tencent.wxkb.flurry.WXP2PConnectBrokenError
import com.tencent.wxkb.flurry.WXP2PConnectType
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// 文件传输控制器：管理 Nearby / WXP2P 传输通道的连接状态，并把 Flurry 的传输事件转发给回调
/**
 * P2P 传输控制器：封装 LAN/WFD/WXP2P 三种传输。
 */
class P2pController internal constructor(
    private val scope: CoroutineScope,
    enabledTransports: Set<Transport>,
    private val downloadDir: String,
    private val tempDir: String,
    private val connectionCallback: ControllerCallback,
    private val transferCallback: TransferCallback,
) {
    /**
     * The three channels; WFD and LAN both use the Flurry class, while WXP2P uses FlurryWXP2P.
     * findConnectedSender and getPrimaryConnectedTransport check them in this same WFD, LAN, WXP2P
     * order.
     */
    enum class Transport { WFD, LAN, WXP2P }

    /**
     * Per-channel lifecycle. computeAggregateState ranks CONNECTED over CONNECTING over
     * DISCONNECTED over IDLE. connectWXP2P only starts from IDLE, so a WXP2P channel left
     * DISCONNECTED is not restarted by that method.
     */
    enum class TransportState { IDLE, CONNECTING, CONNECTED, DISCONNECTED }

    /**
     * Passed to onDisconnected; reportDisconnected forwards only the first reason raised in the
     * controller's lifetime, and any later one is logged and dropped.
     */
    enum class DisconnectReason {
        PEER_NEARBY_DISCONNECTED,
        PEER_ACTIVE_DISCONNECT,  // 控制消息 cmd=1001（对方主动断开）
        WXP2P_BROKEN,
        NEARBY_CONNECT_FAILED,
        NO_PEER_ADDRESS,
    }

    /**
     * Connection-level events. onPeerConnected fires only when no channel was connected before the
     * new one. host is the dialed IP for a client connect and null for a server-side accept or for
     * WXP2P. onTransportSwitched receives null when the last connected channel drops.
     */
    interface ControllerCallback {
        fun onPeerConnected(host: String?, transport: Transport)
        fun onDisconnected(reason: DisconnectReason, msg: String)
        fun onTransportSwitched(transport: Transport?)
        fun onTransportStatusChanged(transport: Transport, state: TransportState)
        /**
         * Receives only Flurry and FlurryWXP2P log lines whose level is above LogLevel.Debug, plus
         * the line written by notifyReconnectionStatus.
         */
        fun log(level: LogLevel, msg: String)
    }

    /**
     * File-task events from whichever channel carries them, forwarded unchanged after the
     * controller samples progress for its speed log.
     */
    interface TransferCallback {
        fun willStartDownloadTasks(taskInfos: List<TaskInfo>)
        fun willStartUploadTasks(taskInfos: List<TaskInfo>)
        fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String)
        fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String)
        fun onDownloadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long)
        fun onUploadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long)
        /**
         * Receives only parsed FlurryPeerMessage values whose oneof is set; envelopes with a
         * nonzero cmd are consumed by the controller and never reach this.
         */
        fun onPeerMessage(message: WtP2PTransfer.FlurryPeerMessage)
        fun onReadFileError(path: String, statusCode: StatusCode, errorMsg: String)
    }

    /**
     * One Flurry instance per Nearby channel. startServer sets it for the listening channel, and
     * connectNearbySequential sets it for the channel that connected; destroy nulls all three.
     */
    private var wfdFlurry: Flurry? = null
    private var lanFlurry: Flurry? = null
    /**
     * Created only by connectWXP2P; non-null means a WXP2P attempt exists until destroy clears it.
     */
    private var wxp2pFlurry: FlurryWXP2P? = null
    // activeTransport：当前已落地连接的传输通道
    private var activeTransport: Transport? = null
    private var serverActive = false
    /**
     * Set once by destroy and never cleared. Delegates and coroutines check it so late callbacks
     * are dropped instead of writing channel states again after teardown reset them to IDLE.
     */
    private var destroyed = false
    // 保证 onDisconnected 只回调一次
    @Volatile private var reportedDisconnect = false

    /** 构造时指定的目标传输集合 */
    private val enabledTransports: Set<Transport>

    /** 各 transport 独立状态，切换时做差量回调 */
    private val transportStates = mutableMapOf<Transport, TransportState>()

    /** 聚合传输状态 */
    private val mutableState = MutableStateFlow(TransportState.IDLE)
    /**
     * Read-only view of the aggregate; updateTransportStatus and destroy write the mutable side.
     */
    private val state = mutableState.asStateFlow()

    /**
     * Nearby connect coroutines launched by connectToPeer; stopConnect and destroy cancel and
     * clear them. The WXP2P yield coroutine is launched on scope but not kept in this list.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Shared by every channel's delegate and keyed by TaskInfo.id, so progress and completion are
     * matched by id whichever channel reports them.
     */
    private val speedTracker = SpeedTracker()
    /** 控制消息发送序号（每次 +1，接收侧按此去重）*/
    private val sendCounter = AtomicLong(0)
    /** 接收侧去重水位：已处理的最大 id（后续接收 id<=该值一律丢弃；0=尚未见过）*/
    private val lastHandledId = AtomicLong(0)
    /** 发送回执用的 wireId 生成器（从 0x70000000 起）*/
    private val wireIdCounter = AtomicLong(0x70000000L)
    /** 待回执的控制消息：wireId -> 发送成功与否（onMessageSent 回调填充）*/
    private val pendingControlSends = ConcurrentHashMap<Int, CompletableDeferred<Boolean>>()

    /**
     * Seeds every enabled channel with IDLE so snapshots and the aggregate see it.
     * getTransportStatus also reports IDLE for any key missing from the map.
     */
    init {
        this.enabledTransports = enabledTransports
        for (t in enabledTransports) transportStates[t] = TransportState.IDLE
    }

    // ── 控制消息 wrap ────────────────────────────────────────

    /**
     * 发字节流消息：外层包 P2PTransferControlEnvelope(id,cmd,data)。
     *
     * 广播到所有 CONNECTED 的 transport：任一通道抵达即可，对端按 id 水位去重只处理一条。
     * 无已连接通道时返回 false。
     */
    private fun sendControlEnvelope(cmd: Int, data: ByteArray, wireId: Int): Boolean {
        // The id is what the receiver compares with its lastHandledId watermark, so each envelope
        // takes the next value; the first one sent gets 1, which passes a receiver's starting
        // watermark of 0.
        val id  = sendCounter.incrementAndGet()
        val env = WtP2PTransfer.P2PTransferControlEnvelope.newBuilder()
            .setId(id)
            .setCmd(cmd)
            .setData(ByteString.copyFrom(data))
            .build()
        // Serialized once, so every channel carries identical bytes with the same id, and the
        // receiver can drop the copies that arrive second.
        val payload = env.toByteArray()

        // 广播到所有 CONNECTED 的 transport（单 id 水位保证只处理第一条）
        val targets = buildList {
            // Each instance is cast to Any so one list can hold both Flurry and FlurryWXP2P, and
            // the when below dispatches on the runtime type again. An instance is used only if its
            // channel is CONNECTED, so a listening server still IDLE is skipped.
            wfdFlurry?.takeIf { getTransportStatus(Transport.WFD) == TransportState.CONNECTED }?.let { add(Transport.WFD to it as Any) }
            lanFlurry?.takeIf { getTransportStatus(Transport.LAN) == TransportState.CONNECTED }?.let { add(Transport.LAN to it as Any) }
            wxp2pFlurry?.takeIf { getTransportStatus(Transport.WXP2P) == TransportState.CONNECTED }?.let { add(Transport.WXP2P to it as Any) }
        }
        // Returning false lets sendDisconnectControlAndAwait drop its pending deferred at once
        // instead of waiting out the timeout.
        if (targets.isEmpty()) {
            warnTag("FileTransferCtrl", "sendControlEnvelope: no connected transport, skip id=$id cmd=$cmd wireId=$wireId")
            DebugLog.instance.info("Net", "sendControlEnvelope skip (no connected) id=$id cmd=$cmd")
            return false
        }
        warnTag("FileTransferCtrl", "sendControlEnvelope: id=$id cmd=$cmd size=${payload.size}B wireId=$wireId, broadcast to ${targets.map { it.first }}")
        DebugLog.instance.info("Net", "sendControlEnvelope id=$id cmd=$cmd wireId=$wireId to ${targets.map { it.first }}")

        // 广播到所有 CONNECTED 的 transport；对端同一 id 只认第一条（水位去重），其余被丢弃
        var anySent = false
        // Every channel is given the same wireId, so an onMessageSent from any of them completes
        // the same deferred. A throw on one channel is logged and the loop goes on; anySent is
        // true once a sendMessage call returns normally, which says nothing about the later
        // onMessageSent result.
        for ((transport, transportApi) in targets) {
            try {
                when (transportApi) {
                    is Flurry      -> transportApi.sendMessage(wireId, payload)
                    is FlurryWXP2P -> transportApi.sendMessage(wireId, payload)
                }
                anySent = true
            } catch (e: Exception) {
                verboseTag("FileTransferCtrl", "sendControlEnvelope: send via $transport failed: ${e.message}")
            }
        }
        return anySent
    }

    /**
     * 发送一条断连通知并等待 onMessageSent 回执，最多等 [timeoutMs]。
     * 无可用通道或超时返回 false。
     */
    suspend fun sendDisconnectControlAndAwait(timeoutMs: Long = 2000L): Boolean {
        // reason=0：用户主动断开
        val json = """{"reason":0}""".toByteArray(Charsets.UTF_8)
        // Registered in pendingControlSends before sending so that an onMessageSent arriving while
        // sendControlEnvelope is still running already finds it.
        val deferred = CompletableDeferred<Boolean>()
        // 取一个非负的 wireId
        val wireId = (wireIdCounter.incrementAndGet() and 0x7FFFFFFFL).toInt()
        pendingControlSends[wireId] = deferred
        // cmd 1001 is the command the receiving handleControlEnvelope routes to
        // handlePeerDisconnect.
        if (!sendControlEnvelope(cmd = 1001, data = json, wireId = wireId)) {
            pendingControlSends.remove(wireId)
            return false
        }
        // null means timeoutMs passed without a completion. A failure report from one channel does
        // not complete the deferred, so if every channel fails the result is still null after the
        // timeout; destroy completes it with false.
        val ok = awaitDisconnectAck(deferred, timeoutMs)
        // Removed on both the ack and the timeout paths, so a late onMessageSent for this wireId
        // finds nothing and is ignored.
        pendingControlSends.remove(wireId)
        if (ok == null) {
            warnTag("FileTransferCtrl", "sendDisconnectControlAndAwait: timeout ${timeoutMs}ms wireId=$wireId, proceed")
            DebugLog.instance.info("Net", "disconnect ctrl timeout ${timeoutMs}ms wireId=$wireId")
            return false
        }
        warnTag("FileTransferCtrl", "sendDisconnectControlAndAwait: ack wireId=$wireId success=$ok")
        // true only if some channel reported success; false covers no connected channel, timeout,
        // and a controller destroyed while waiting.
        return ok
    }

    /** 控制消息发送回执：onMessageSent 里调用。按 wireId 查找对应 deferred 填充结果 */
    private fun notifyControlSent(wireId: Int, success: Boolean) {
        // Plain sendMessage2 traffic uses wireId 0 and has no waiter. An unknown id, including one
        // already removed after a timeout, misses the lookup and is ignored.
        if (wireId == 0) return
        val deferred = pendingControlSends[wireId] ?: return
        // The first success wins. Calling complete on an already completed deferred has no effect,
        // so further successes from the other channels are harmless.
        if (success) {
            deferred.complete(true)
        } else if (!deferred.isCompleted) {
            // 单条通道发送失败不立即判定整体失败，等其它通道或 timeout
            warnTag("FileTransferCtrl", "notifyControlSent: wireId=$wireId failed on one path, wait other paths / timeout")
        }
    }

    /** 处理对端主动断开（控制消息 cmd=1001）：视同通道断开 */
    private fun handlePeerDisconnect(data: ByteArray) {
        // The reason is only logged; every peer disconnect is reported as PEER_ACTIVE_DISCONNECT
        // whatever number it carries.
        val reason = parseDisconnectReason(data)
        warnTag("FileTransferCtrl", "onPeerActiveDisconnect: reason=$reason, isDestroyed=$destroyed")
        DebugLog.instance.error("Net", "peer active disconnect reason=$reason")
        // After destroy the states were reset to IDLE. Returning here keeps a late envelope from
        // marking channels DISCONNECTED or raising a report.
        if (destroyed) return
        // 所有通道置为 DISCONNECTED
        for (t in enabledTransports) {
            // Each enabled channel not yet DISCONNECTED is changed one at a time, and each change
            // fires its own status callback. Because all channels are then down, the report below
            // is raised without the hasOtherPendingTransport check used on the other paths.
            if (getTransportStatus(t) != TransportState.DISCONNECTED) updateTransportStatus(t, TransportState.DISCONNECTED)
        }
        reportDisconnected(DisconnectReason.PEER_ACTIVE_DISCONNECT, "对方已断开连接")
    }

    /** 从 payload JSON 提取 reason，为空或解析失败返回 0 */
    private fun parseDisconnectReason(data: ByteArray): Int {
        // Example: {"reason":0} gives 0 and {"reason": -3} gives -3. A body with no reason key, or
        // a number too large for Int so that toIntOrNull yields null, gives 0.
        if (data.isEmpty()) return 0
        return try {
            val text = String(data, Charsets.UTF_8)
            val m = Regex("\"reason\"\\s*:\\s*(-?\\d+)").find(text)
            m?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        } catch (e: Exception) { warnTag("FileTransferCtrl", "parseDisconnectReason failed: ${e.message}"); 0 }
    }

    /** 统一的断开上报：已上报过则跳过，保证只上报一次 */
    private fun reportDisconnected(reason: DisconnectReason, msg: String) {
        // This flag is never reset, not even by destroy, so one controller raises at most one
        // onDisconnected.
        if (reportedDisconnect) {
            warnTag("FileTransferCtrl", "reportDisconnected skip: already reported, drop reason=$reason msg=$msg")
            DebugLog.instance.info("Net", "onDisconnected dedup drop reason=$reason")
            return
        }
        reportedDisconnect = true
        connectionCallback.onDisconnected(reason, msg)
    }

    // ── 发送消息给对端 ────────────────────────────────────────

    /** 发送 P2P 消息（只走当前已连接的一条通道）*/
    fun sendMessage2(data: ByteArray) {
        // Sends on a single channel, the first CONNECTED one in WFD, LAN, WXP2P order, unlike
        // control envelopes, which go to all channels. With no channel connected, the data is
        // dropped and only a log line records it.
        val sender = findConnectedSender()
        if (sender == null) {
            verboseTag("FileTransferCtrl", "sendMessage: no connected transport")
            return
        }
        warnTag("FileTransferCtrl", "sendMessage: via ${sender.second}, ${data.size}B")
        // wireId 0 marks the message as untracked, so its onMessageSent report is ignored by
        // notifyControlSent.
        when (val transportApi = sender.first) {
            is Flurry      -> transportApi.sendMessage(0, data)
            is FlurryWXP2P -> transportApi.sendMessage(0, data)
        }
    }

    /** 发送 FlurryPeerMessage（protobuf）给对端 */
    fun sendPeerMessage(msg: WtP2PTransfer.FlurryPeerMessage) {
        // Sent as raw protobuf bytes with no envelope. The receiver tries an envelope parse first
        // and falls back to FlurryPeerMessage when that parse fails or yields cmd 0.
        val data = msg.toByteArray()
        sendMessage2(data)
    }

    // ── 服务端 ───────────────────────────────────────────────

    /**
     * 启动服务端监听（自动重试最多 3 次）
     * @return 分配的端口号
     */
    suspend fun startServer(credentials: LocalCredentials, peerCACert: String): Int {
        serverActive = true

        // 选择用于服务端监听的 transport：LAN 优先，否则 WFD
        // 注：状态保持 IDLE，直到 onClientConnected
        val listenTransport = when {
            enabledTransports.contains(Transport.LAN) -> Transport.LAN
            enabledTransports.contains(Transport.WFD) -> Transport.WFD
            else -> { verboseTag("FileTransferCtrl", "No transport enabled"); return 0 }
        }

        // The instance is stored before any attempt and reused for all three ports. Once a client
        // connects and its delegate marks the channel CONNECTED, findConnectedSender and
        // sendControlEnvelope can pick it up from this field.
        val flurry = Flurry(downloadDir, tempDir, createNearbyCallback(listenTransport))
        when (listenTransport) {
            Transport.LAN -> lanFlurry = flurry
            Transport.WFD -> wfdFlurry = flurry
            else -> {}
        }

        var lastErr: Exception? = null
        val usedPorts = LinkedHashSet<Int>()
        // Three attempts, each on a random port from 8001..8099 (99 ports) that an earlier attempt
        // has not used. The size < 99 guard ends the redraw loop once every port is taken, which
        // three attempts never reach.
        repeat(3) { attempt ->
            // 每次在 8001-8099 内随机选取未用过的端口
            var port = (8001..8099).random()
            while (port in usedPorts && usedPorts.size < 99) port = (8001..8099).random()
            usedPorts.add(port)
            warnTag("FileTransferCtrl", "startServer attempt ${attempt + 1}/3, port=$port")
            try {
                val ok = withContext(Dispatchers.IO) {
                    startFlurryServer(flurry, port, credentials, peerCACert)
                }
                // A false return moves on to the next port without touching lastErr, so the final
                // message names the last exception seen, or null if every attempt only returned
                // false.
                if (ok) {
                    warnTag("FileTransferCtrl", "Server started on port $port, transport=$listenTransport (status stays IDLE until onClientConnected)")
                    DebugLog.instance.info(listenTransport.name, "startServer: port=$port, transport=$listenTransport")
                    DebugLog.instance.info("Net", "server ready $listenTransport:$port")
                    return port
                }
            } catch (e: CancellationException) {
                // Cancellation destroys the instance, clears its field and is rethrown. It must be
                // caught ahead of the generic Exception clause, because CancellationException is
                // itself an Exception and would otherwise count as a failed attempt.
                warnTag("FileTransferCtrl", "startServer attempt ${attempt + 1} cancelled")
                try { flurry.destroy() } catch (_: Exception) {}
                when (listenTransport) {
                    Transport.LAN -> lanFlurry = null
                    Transport.WFD -> wfdFlurry = null
                    else -> {}
                }
                throw e
            } catch (e: Exception) { lastErr = e; verboseTag("FileTransferCtrl", "startServer attempt ${attempt+1} exception: ${e.message}") }
            verboseTag("FileTransferCtrl", "startServer attempt ${attempt + 1} failed on port $port")
        }
        // 启动失败：清掉残留 flurry 引用
        when (listenTransport) {
            // The listening channel never left IDLE, so only its field is reset before the final
            // exception is thrown.
            Transport.LAN -> lanFlurry = null
            Transport.WFD -> wfdFlurry = null
            else -> {}
        }
        throw Exception("Flurry startServer failed after 3 retries: ${lastErr?.message}")
    }

    // ── 上传文件 ─────────────────────────────────────────────

    /** 批量上传文件（走当前已连接的通道）*/
    fun uploadFiles2(filePaths: Array<String>) {
        // Uses the same single-channel selection as sendMessage2. willStartUploadTasks, progress
        // and done events then come back through that channel's delegate.
        val sender = findConnectedSender()
        if (sender == null) { verboseTag("FileTransferCtrl", "uploadFiles: no connected transport"); return }

        warnTag("FileTransferCtrl", "uploadFiles: ${filePaths.size} files via ${sender.second}")
        DebugLog.instance.info(sender.second.name, "uploadFiles: ${filePaths.size} files via ${sender.second}")
        when (val transportApi = sender.first) {
            is Flurry      -> transportApi.uploadFiles(filePaths)
            is FlurryWXP2P -> transportApi.uploadFiles(filePaths)
        }
    }

    // ── 取消任务 ────────────────────────────────────────────────────────────────

    fun cancelAllDownloadTasks() {
        // Reaches every existing instance, not only the connected one. Each call has its own try
        // so a failure does not skip the rest, and the safe call skips missing instances.
        try { wfdFlurry?.cancelAllDownloadTasks() } catch (_: Exception) {}
        try { lanFlurry?.cancelAllDownloadTasks() } catch (_: Exception) {}
        try { wxp2pFlurry?.cancelAllDownloadTasks() } catch (_: Exception) {}
    }

    fun cancelAllUploadTasks() {
        // Same pattern as cancelAllDownloadTasks, for uploads.
        try { wfdFlurry?.cancelAllUploadTasks() } catch (_: Exception) {}
        try { lanFlurry?.cancelAllUploadTasks() } catch (_: Exception) {}
        try { wxp2pFlurry?.cancelAllUploadTasks() } catch (_: Exception) {}
    }

    // ── 连接对端（客户端模式）────────────────────────────────────────────────

    /**
     * 按对端网络信息收集 Nearby 候选（WFD 在前、LAN 在后），置为 CONNECTING 后异步串行连接。
     * 无候选且无其它通道在连时上报 NO_PEER_ADDRESS。
     */
    fun connectToPeer(credentials: LocalCredentials, peerCACert: String, grpcNetInfo: GrpcNetInfo) {
        // WFD addresses come before LAN ones, each kept in grpcNetInfo's order and only for
        // enabled channels; e.g. one WFD and two LAN addresses give [WFD, LAN, LAN], tried in that
        // order.
        val nearbyCandidates = buildList {
            if (isTransportEnabled(Transport.WFD)) {
                for (candidate in grpcNetInfo.availableNets.wfd) {
                    add(Triple(Transport.WFD, candidate.ip, candidate.port))
                }
            }
            if (isTransportEnabled(Transport.LAN)) {
                for (candidate in grpcNetInfo.availableNets.lan) {
                    add(Triple(Transport.LAN, candidate.ip, candidate.port))
                }
            }
        }
        DebugLog.instance.info("Net", "connectToPeer nearby: ${nearbyCandidates.size} candidates")
        if (nearbyCandidates.isNotEmpty()) {
            // Each distinct candidate channel becomes CONNECTING before the coroutine starts.
            // hasOtherPendingTransport therefore already counts it as live while the attempts run.
            for (t in nearbyCandidates.map { it.first }.toSet()) updateTransportStatus(t, TransportState.CONNECTING)
            // Kept in jobs so that stopConnect and destroy can cancel it.
            val job = scope.launch {
                connectNearbySequential(nearbyCandidates, credentials, peerCACert, grpcNetInfo.serverName)
            }
            jobs.add(job)
        }
        // With no candidates, NO_PEER_ADDRESS is raised only when no other channel, such as WXP2P,
        // is CONNECTING or CONNECTED; otherwise the outcome is left to that channel.
        if (nearbyCandidates.isEmpty() && !hasOtherPendingTransport()) {
            DebugLog.instance.error("Net", "connectToPeer: no candidates")
            reportDisconnected(DisconnectReason.NO_PEER_ADDRESS, "对端无可用网络地址")
        } else if (nearbyCandidates.isEmpty()) {
            warnTag("FileTransferCtrl", "connectToPeer: no nearby candidates, other transports pending/connected, skip onDisconnected")
            DebugLog.instance.info("Net", "connectToPeer: no candidates, wait other transports")
        }
    }

    /**
     * Nearby 串行连接：用同一 Flurry 实例依次对各候选 connectToServer；
     * 首个成功的候选收敛为 CONNECTED，其余 CONNECTING 的候选置为 DISCONNECTED。
     * 全部失败 → 各候选置 DISCONNECTED，无其它通道在连时上报 NEARBY_CONNECT_FAILED。
     */
    private suspend fun connectNearbySequential(
        candidates   : List<Triple<Transport, String, Int>>,
        credentials  : LocalCredentials,
        peerCACert   : String,
        serverName   : String,
    ) {
        // 所有候选共用一个 Flurry 实例，回调按首个候选的 transport 创建
        val flurryInstance = Flurry(downloadDir, tempDir, createNearbyCallback(candidates.first().first))

        // Holds the most recent failure; its message goes into the NEARBY_CONNECT_FAILED text.
        var lastErr: Exception? = null
        // Candidates are tried strictly one after another on the shared instance. A false return
        // is thrown as an exception so both kinds of failure reach the same catch and move on to
        // the next candidate.
        for ((transport, ip, port) in candidates) {
            warnTag("FileTransferCtrl", "connectToPeer: trying $transport $ip:$port")
            try {
                val result = withContext(Dispatchers.IO) {
                    connectNearby(flurryInstance, ip, port, credentials, peerCACert, serverName)
                }
                if (result) {
                    // 连接期间控制器已销毁 → 释放实例返回
                    if (destroyed) {
                        warnTag("FileTransferCtrl", "connectToPeer: $transport $ip:$port connected but controller destroyed, aborting")
                        try { flurryInstance.destroy() } catch (_: Exception) {}
                        return
                    }
                    warnTag("FileTransferCtrl", "connectToPeer: connected via $transport $ip:$port")
                    DebugLog.instance.info(transport.name, "connectToPeer: connected via $transport $ip:$port")

                    // 收敛到真正连上的这条路：切 active、挂上 flurry 实例、其余候选断开
                    activeTransport = transport
                    // The instance goes into the field of the channel that actually connected,
                    // though its delegate was built with the first candidate's transport, so the
                    // delegate's log tags and speed labels use that first transport.
                    // onPeerDisconnected reads activeTransport before its own transport.
                    when (transport) {
                        Transport.LAN -> lanFlurry = flurryInstance
                        Transport.WFD -> wfdFlurry = flurryInstance
                        else -> {}
                    }
                    // 记录此前是否已有通道连上
                    val wasAnyConnected = anyTransportConnected()
                    // Other candidate channels still CONNECTING are closed as DISCONNECTED; a
                    // channel that is the winner, or one some other path already moved on, is left
                    // alone.
                    for (t in candidates.map { it.first }.toSet()) {
                        if (t != transport && getTransportStatus(t) == TransportState.CONNECTING)
                            updateTransportStatus(t, TransportState.DISCONNECTED)
                    }
                    updateTransportStatus(transport, TransportState.CONNECTED)
                    if (!wasAnyConnected) {
                        // 此前已有通道连上时不重复回调 onPeerConnected
                        connectionCallback.onPeerConnected(ip, transport)
                    }
                    return
                } else {
                    throw Exception("Flurry connect returned false")
                }
            } catch (e: CancellationException) {
                // On cancellation the shared instance is destroyed and, unless destroy already
                // reset the states, candidate channels still CONNECTING become DISCONNECTED. No
                // onDisconnected is raised and the exception is rethrown.
                warnTag("FileTransferCtrl", "connectToPeer: $transport $ip:$port cancelled")
                try { flurryInstance.destroy() } catch (_: Exception) {}
                if (!destroyed) {
                    for (t in candidates.map { it.first }.toSet()) {
                        if (getTransportStatus(t) == TransportState.CONNECTING)
                            updateTransportStatus(t, TransportState.DISCONNECTED)
                    }
                }
                throw e
            }
            catch (e: Exception) {
                // 当前候选失败：继续下一个
                verboseTag("FileTransferCtrl", "connectToPeer: $transport $ip:$port failed: ${e.message}")
                lastErr = e
            }
        }
        verboseTag("FileTransferCtrl", "connectToPeer: all nearby candidates failed")
        DebugLog.instance.error("Net", "connectToPeer: all candidates failed")
        // Destroyed before the destroyed check, so the shared instance is released on both paths.
        flurryInstance.destroy()
        if (destroyed) { warnTag("FileTransferCtrl", "connectToPeer: controller destroyed, skip onDisconnected"); return }
        // Every candidate channel becomes DISCONNECTED. If another channel is still CONNECTING or
        // CONNECTED, that channel's own failure path decides whether an overall report is raised.
        for (t in candidates.map { it.first }.toSet()) updateTransportStatus(t, TransportState.DISCONNECTED)
        // 仍有其它通道在连接或已连接时不上报
        if (!hasOtherPendingTransport())
            reportDisconnected(DisconnectReason.NEARBY_CONNECT_FAILED, "连接对端失败: ${lastErr?.message}")
        else warnTag("FileTransferCtrl", "connectToPeer: nearby failed, other transports pending/connected, skip onDisconnected")
    }

    /** 为 Nearby（LAN/WFD）Flurry 实例创建回调 */
    private fun createNearbyCallback(
        transport: Transport,
    ): FlurryDelegate = createFlurryDelegate(transport)

    // ── WXP2P 连接 ───────────────────────────────────────────

    /**
     * 启动 WXP2P 连接。
     *
     * 幂等保护：
     *   - 未启用 WXP2P / dispatchBuf 为空 → 直接跳过
     *   - status != IDLE 或已有 WXP2P 实例 → 跳过
     */
    fun connectWXP2P(dispatchBuf: ByteArray): Boolean {
        // Returns true only when a new FlurryWXP2P was created and WXP2P moved to CONNECTING;
        // every skip returns false without changing state.
        if (!isTransportEnabled(Transport.WXP2P)) {
            warnTag("FileTransferCtrl", "connectWXP2P skip: not enabled"); return false
        }
        if (dispatchBuf.isEmpty()) {
            warnTag("FileTransferCtrl", "connectWXP2P skip: empty dispatchBuf"); return false
        }
        val st = getTransportStatus(Transport.WXP2P)
        if (st != TransportState.IDLE) {
            warnTag("FileTransferCtrl", "connectWXP2P skip: status=$st (not IDLE), bufSize=${dispatchBuf.size}"); return false
        }
        if (wxp2pFlurry != null) {
            verboseTag("FileTransferCtrl", "connectWXP2P: instance exists while status=IDLE, skip (unexpected)"); return false
        }
        // Set before construction so that callbacks from the new instance find WXP2P CONNECTING,
        // which is the only state yieldToNearbyThenMarkWxp2pConnected will turn into CONNECTED.
        updateTransportStatus(Transport.WXP2P, TransportState.CONNECTING)
        warnTag("FileTransferCtrl", "connectWXP2P: creating FlurryWXP2P with ${dispatchBuf.size} bytes dispatchBuf")
        DebugLog.instance.info(Transport.WXP2P.name, "connectWXP2P: creating FlurryWXP2P")
        // delegate is a property initialized during construction, so it is ready by the time any
        // method runs.
        wxp2pFlurry = FlurryWXP2P(downloadDir, tempDir, delegate, dispatchBuf)
        return true
    }

    /** FlurryWXP2P 的回调 */
    private val delegate = object : FlurryWXP2PDelegate {

        // Does not mark WXP2P CONNECTED directly; it starts a coroutine that waits first, giving a
        // Nearby channel time to connect. That coroutine runs on scope but is not in jobs, so
        // stopConnect does not cancel it; it stops on the destroyed flag instead.
        override fun onConnected(connectType: WXP2PConnectType) {
            val old = snapshotTransportStates()
            warnTag("FileTransferCtrl", "WXP2P onConnected real: type=$connectType, begin yield window, snapshot=$old")
            DebugLog.instance.info(Transport.WXP2P.name, "onConnected: type=$connectType, yield window begin")
            // 在协程中处理连接完成后的状态收敛
            scope.launch {
                yieldToNearbyThenMarkWxp2pConnected(connectType)
            }
        }

        override fun onConnectBroken(error: WXP2PConnectBrokenError) {
            warnTag("FileTransferCtrl", "WXP2P onConnectBroken: type=${error.type}, isDestroyed=$destroyed")
            DebugLog.instance.error(Transport.WXP2P.name, "onConnectBroken: type=${error.type}")
            // After destroy the state stays IDLE; otherwise WXP2P becomes DISCONNECTED and is
            // reported only if no other channel is still CONNECTING or CONNECTED.
            if (destroyed) return
            updateTransportStatus(Transport.WXP2P, TransportState.DISCONNECTED)
            // 仍有其它通道在连接或已连接时不上报整体断开
            if (!hasOtherPendingTransport()) {
                reportDisconnected(DisconnectReason.WXP2P_BROKEN, "WXP2P 连接断开")
            } else {
                warnTag("FileTransferCtrl", "WXP2P broken: other transports pending/connected, skip onDisconnected")
            }
        }

        // Wraps the raw report bytes unchanged into a single-user stat request stamped with the
        // current time and sends it through ImeBusinessMgr; handleTransferCompletedCallback only
        // logs the result.
        override fun onConnectEndInfo(roomId: Long, reportMsg: ByteArray) {
            warnTag("FileTransferCtrl", "WXP2P onConnectEndInfo: roomId=$roomId, reportMsg=${reportMsg.size} bytes")
            DebugLog.instance.info(Transport.WXP2P.name, "onConnectEndInfo: roomId=$roomId")
            val statInfo = WtP2PTransfer.UserTransferStatInfo.newBuilder()
                .setTransStatInfo(ByteString.copyFrom(reportMsg))
                .build()
            val req = WtP2PTransfer.HandleTransferCompletedReq.newBuilder()
                .addUsers(statInfo)
                .setTimestamp(System.currentTimeMillis())
                .build()
            ImeBusinessMgr.sendProtoRequest(
                4814,
                0x4E,
                req,
                callback = handleTransferCompletedCallback(),
            )
        }

        // Same path as the Nearby delegates: a success for a tracked wireId completes the waiting
        // disconnect send.
        override fun onMessageSent(msgId: Int, success: Boolean, errorMsg: String) {
            warnTag("FileTransferCtrl", "onMessageSent via WXP2P: id=$msgId, success=$success, errorMsg=$errorMsg")
            notifyControlSent(msgId, success)
        }

        override fun onMessage(data: ByteArray) {
            warnTag("FileTransferCtrl", "onMessage: ${data.size}B via WXP2P")
            // WXP2P messages go through the same envelope-or-peer-message routing as the Nearby
            // channels.
            dispatchPeerMessage(data)
        }

        override fun log(level: LogLevel, message: String) {
            // LogLevel is compared with >, so only levels ordered after Debug reach the callback.
            if (level > LogLevel.Debug) connectionCallback.log(level, message)
        }

        // ── 文件传输回调（转发给 TransferCallback）──
        override fun willStartDownloadTasks(taskInfos: List<TaskInfo>) {
            DebugLog.instance.info(Transport.WXP2P.name, "willStartDownloadTasks: ${taskInfos.size}")
            // Tracker entries are created before the callback fires. Progress for an id with no
            // entry is ignored by SpeedTracker.
            for (info in taskInfos) speedTracker.onTaskStarted(info.id, info.fileSize, isUpload = false)
            transferCallback.willStartDownloadTasks(taskInfos)
        }
        override fun willStartUploadTasks(taskInfos: List<TaskInfo>) {
            DebugLog.instance.info(Transport.WXP2P.name, "willStartUploadTasks: ${taskInfos.size}")
            for (info in taskInfos) speedTracker.onTaskStarted(info.id, info.fileSize, isUpload = true)
            transferCallback.willStartUploadTasks(taskInfos)
        }
        override fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.info(Transport.WXP2P.name, "onDownloadTaskDone: file=${File(taskInfo.filePath).name}, status=$statusCode")
            // Logs the average speed and removes the tracker entry before forwarding, so a
            // repeated done event for this id logs nothing.
            speedTracker.onTaskDone(taskInfo.id, Transport.WXP2P)
            transferCallback.onDownloadTaskDone(taskInfo, statusCode, errorMsg)
        }
        override fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.info(Transport.WXP2P.name, "onUploadTaskDone: file=${File(taskInfo.filePath).name}, status=$statusCode")
            speedTracker.onTaskDone(taskInfo.id, Transport.WXP2P)
            transferCallback.onUploadTaskDone(taskInfo, statusCode, errorMsg)
        }
        override fun onDownloadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long) {
            // The tracker records the cumulative transferred value only; the total is passed
            // through to the callback untouched.
            speedTracker.onProgress(taskInfo.id, transferred, Transport.WXP2P)
            transferCallback.onDownloadTaskProgress(taskInfo, total, transferred)
        }
        override fun onUploadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long) {
            speedTracker.onProgress(taskInfo.id, transferred, Transport.WXP2P)
            transferCallback.onUploadTaskProgress(taskInfo, total, transferred)
        }
        override fun onReadFileError(path: String, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.error(Transport.WXP2P.name, "onReadFileError: ${File(path).name}, status=$statusCode")
            transferCallback.onReadFileError(path, statusCode, errorMsg)
        }
    }

    /**
     * An input that parses as an envelope but carries cmd 0 falls through to the FlurryPeerMessage
     * parse instead of control handling.
     */
    private fun dispatchPeerMessage(data: ByteArray) {
        // 外层为 P2PTransferControlEnvelope 且 cmd!=0 时按控制消息处理
        val env = runCatching { WtP2PTransfer.P2PTransferControlEnvelope.parseFrom(data) }.getOrNull()
        if (env != null && env.cmd != 0) {
            handleControlEnvelope(env)
            return
        }
        // 原始 FlurryPeerMessage
        val peerMsg = try {
            WtP2PTransfer.FlurryPeerMessage.parseFrom(data)
        } catch (e: Exception) {
            // 解析失败（未识别格式）则忽略
            warnTag("FileTransferCtrl", "tryDispatchPeerMessage: not a recognized message, ignore (${e.message})"); return
        }
        // A parse that succeeds but sets no oneof member, for example from an empty array, is
        // dropped with a warning.
        peerMsg.takeIf { it.messageCase != WtP2PTransfer.FlurryPeerMessage.MessageCase.MESSAGE_NOT_SET }
            ?.let { transferCallback.onPeerMessage(it) }
            ?: warnTag("FileTransferCtrl", "tryDispatchPeerMessage: oneof not set, ignore")
    }

    /** 处理收到的控制消息（带 id 去重）：按 cmd 路由。
     * 只接受严格递增的 id，旧/重复一律丢弃 */
    private fun handleControlEnvelope(env: WtP2PTransfer.P2PTransferControlEnvelope) {
        // Example: with a watermark of 5, id 6 via LAN then id 6 via WXP2P: the first raises the
        // watermark to 6 and runs, and the second sees 6 <= 6 and is dropped. An id that skips
        // ahead, say 9, is accepted, and 7 or 8 arriving later are dropped.
        val id = env.id
        val cmd = env.cmd
        // 接收侧去重：同一条控制消息经多条通道到达时，只处理第一次
        val last0 = lastHandledId.get()
        if (id <= last0) {
            warnTag("FileTransferCtrl", "handleControlEnvelope: dup id=$id <= lastHandled=$last0, drop (cmd=$cmd)")
            DebugLog.instance.info("Net", "controlEnvelope dup id=$id cmd=$cmd")
            return
        }
        // CAS 抢先占位：避免并发下两条重复都通过
        if (!lastHandledId.compareAndSet(last0, id)) {
            warnTag("FileTransferCtrl", "handleControlEnvelope: lost CAS race on id=$id, drop")
            return
        }
        warnTag("FileTransferCtrl", "handleControlEnvelope: id=$id cmd=$cmd dataSize=${env.data.size()}B")
        DebugLog.instance.info("Net", "controlEnvelope accept id=$id cmd=$cmd")
        // Only 1001 is routed. Any other cmd still advanced the watermark above before being
        // ignored here.
        when (cmd) {
            1001 -> {
                handlePeerDisconnect(env.data.toByteArray())
            }
            else -> {
                warnTag("FileTransferCtrl", "handleControlEnvelope: unknown cmd=$cmd, ignore (size=${env.data.size()})")
            }
        }
    }

    // ── 内部工具 ────────────────────────────────────────────────────────────────

    /**
     * 更新某个 transport 的状态 + 聚合状态
     *   - primary 通道变化时回调 onTransportSwitched
     *   - 该路 status 变化时回调 onTransportStatusChanged
     */
    private fun updateTransportStatus(transport: Transport, newStatus: TransportState) {
        // The primary channel is computed before and after the write, so onTransportSwitched fires
        // only when the WFD, LAN, WXP2P winner changes; e.g. LAN CONNECTED then WXP2P CONNECTED
        // keeps LAN primary and fires nothing, while LAN going DISCONNECTED afterwards switches to
        // WXP2P.
        val wasConnected = getPrimaryConnectedTransport()
        val oldStatus = transportStates[transport]
        transportStates[transport] = newStatus
        // The aggregate flow is updated before any callback runs, so a callback that reads the
        // state sees the new value. Writing the same state again recomputes it but fires no
        // callbacks.
        mutableState.value = computeAggregateState()
        val nowConnected = getPrimaryConnectedTransport()

        if (oldStatus != newStatus) {
            val snap = snapshotTransportStates()
            warnTag("FileTransferCtrl", "updateTransportStatus: $transport $oldStatus -> $newStatus, snapshot=$snap")
            DebugLog.instance.info(transport.name, "$oldStatus->$newStatus")
        }

        // Fired before onTransportStatusChanged, so listeners learn of the new primary channel
        // before the per-channel change that caused it.
        if (nowConnected != wasConnected) {
            // 仅在 primary 切换时触发（切到无连接时传 null）
            connectionCallback.onTransportSwitched(nowConnected)
        }

        // 每路 status 变化都通知
        if (oldStatus != newStatus) {
            connectionCallback.onTransportStatusChanged(transport, newStatus)
        }

        // 断开后复查是否仍有已连接通道（结果未使用）
        if (newStatus != TransportState.CONNECTED && newStatus == TransportState.DISCONNECTED) anyTransportConnected()
    }

    /**
     * 按 WFD → LAN → WXP2P 优先级获取当前已连接的 Flurry 实例，
     * 仅当实例存在且对应 transport 的 status == CONNECTED 时返回。
     */
    private fun findConnectedSender(): Pair<Any, Transport>? {
        // Matches getPrimaryConnectedTransport but also needs an instance: a channel that is
        // CONNECTED with a null field is skipped and the next one is tried. Callers must branch on
        // Flurry versus FlurryWXP2P.
        if (wfdFlurry != null    && getTransportStatus(Transport.WFD)    == TransportState.CONNECTED) return wfdFlurry!!    to Transport.WFD
        if (lanFlurry != null    && getTransportStatus(Transport.LAN)    == TransportState.CONNECTED) return lanFlurry!!    to Transport.LAN
        if (wxp2pFlurry != null  && getTransportStatus(Transport.WXP2P)  == TransportState.CONNECTED) return wxp2pFlurry!! to Transport.WXP2P
        return null
    }

    /** 当前主连接的 transport（按 WFD→LAN→WXP2P 优先级取第一个 CONNECTED 的）*/
    fun getPrimaryConnectedTransport(): Transport? =
        when {
            // Uses states alone, with no instance check, so it can name a channel
            // findConnectedSender would skip.
            getTransportStatus(Transport.WFD)   == TransportState.CONNECTED -> Transport.WFD
            getTransportStatus(Transport.LAN)   == TransportState.CONNECTED -> Transport.LAN
            getTransportStatus(Transport.WXP2P) == TransportState.CONNECTED -> Transport.WXP2P
            else -> null
        }

    /**
     * Only enabled channels count; e.g. {LAN: DISCONNECTED, WXP2P: CONNECTING} gives CONNECTING,
     * {LAN: DISCONNECTED, WXP2P: IDLE} gives DISCONNECTED, and an empty set gives IDLE.
     */
    private fun computeAggregateState(): TransportState {
        // 聚合逻辑：CONNECTED 优先 → CONNECTING → DISCONNECTED → IDLE
        val states = enabledTransports.map { getTransportStatus(it) }
        return when {
            states.any { it == TransportState.CONNECTED }  -> TransportState.CONNECTED
            states.any { it == TransportState.CONNECTING } -> TransportState.CONNECTING
            states.any { it == TransportState.DISCONNECTED } -> TransportState.DISCONNECTED
            else -> TransportState.IDLE
        }
    }

    /** 快照 transport 当前状态（用于日志）*/
    fun snapshotTransportStates(): Map<Transport, TransportState> =
        enabledTransports.associateWith { getTransportStatus(it) }

    // ── Public accessors ────────────────────────────────────────────────────────

    fun getTransportStatus(transport: Transport): TransportState =
        transportStates[transport] ?: TransportState.IDLE

    /** 是否至少有一路 transport 已 CONNECTED */
    fun anyTransportConnected(): Boolean {
        // Only enabled channels are counted, and an empty set gives false.
        if (enabledTransports.isEmpty()) return false
        return enabledTransports.any { getTransportStatus(it) == TransportState.CONNECTED }
    }

    fun isTransportEnabled(t: Transport): Boolean = t in enabledTransports

    /** 是否还有传输仍在连接中或已连接（其它路仍活着就不上报整体断开）*/
    private fun hasOtherPendingTransport(): Boolean {
        // Checks every enabled channel. Each caller first sets its own channel to DISCONNECTED, so
        // by then only the remaining channels can make this true.
        if (enabledTransports.isEmpty()) return false
        return enabledTransports.any {
            val st = getTransportStatus(it)
            st == TransportState.CONNECTING || st == TransportState.CONNECTED
        }
    }

    /** 停止仍在进行的 Nearby 连接尝试，已建立的通道保持不变 */
    fun stopConnect() {
        // Cancelling a running job takes connectNearbySequential's cancellation path, which
        // destroys its instance and turns candidates still CONNECTING into DISCONNECTED. An
        // already CONNECTED channel and the WXP2P attempt are unaffected.
        warnTag("FileTransferCtrl", "stopConnect: cancel ${jobs.size} connect jobs")
        for (j in jobs) j.cancel()
        jobs.clear()
    }

    /** 把重连状态写入日志回调（断开流程在销毁前调用） */
    fun notifyReconnectionStatus(reconnecting: Boolean) {
        warnTag("FileTransferCtrl", "notifyReconnectionStatus: reconnecting=$reconnecting, snapshot=${snapshotTransportStates()}")
        // Only logs; no state or instance is touched.
        connectionCallback.log(LogLevel.Info, "reconnection status: $reconnecting")
    }

    /** 销毁所有 Flurry 实例 */
    fun destroy() {
        // destroyed is set before anything else so callbacks and coroutines that run during
        // teardown bail out instead of writing states. Fields are nulled before the instances are
        // destroyed so senders no longer pick them up.
        val statusSnap = snapshotTransportStates()
        warnTag("FileTransferCtrl", "controller destroy: destroying Flurry instances, snapshot=$statusSnap")
        DebugLog.instance.info("Net", "controller destroy snapshot=$statusSnap")
        destroyed = true
        for (j in jobs) j.cancel()
        jobs.clear()
        // 先取快照，再清引用，最后释放实例
        val wfd   = wfdFlurry;   val lan = lanFlurry;   val wx = wxp2pFlurry
        wfdFlurry = null; lanFlurry = null; wxp2pFlurry = null; activeTransport = null
        // 清 pending 回执：以 false 唤醒等待方，避免残留
        for (deferred in pendingControlSends.values) if (!deferred.isCompleted) deferred.complete(false)
        pendingControlSends.clear()
        // 去重：同一实例只调一次 destroy
        val seen = mutableSetOf<Any>()
        for (f in listOf(wfd, lan, wx)) {
            if (f != null && seen.add(f)) {
                try {
                    when (f) {
                        is Flurry      -> f.destroy()
                        is FlurryWXP2P -> f.destroy()
                    }
                } catch (_: Exception) {}
            }
        }
        // States are written directly rather than through updateTransportStatus, so teardown fires
        // no switch or status callbacks; the flow is set to IDLE to match.
        for (t in enabledTransports) transportStates[t] = TransportState.IDLE
        mutableState.value = TransportState.IDLE
    }

    /** 单个任务的速度统计状态 */
    private data class TaskSpeedState(
        val fileSize: Long,
        val isUpload: Boolean,
        val startTimeMs: Long,
        val samples: ArrayDeque<SpeedSample> = ArrayDeque(),
        var lastLogTimeMs: Long = 0,
        var totalTransferred: Long = 0,
    )
    /**
     * One progress reading: cumulative bytes at a wall-clock time in ms. Speed is taken from the
     * first and last readings kept.
     */
    private data class SpeedSample(val bytes: Long, val timeMs: Long)

    /** 速度追踪器：per-taskId 滑动窗口样本 + 2秒间隔打印 */
    private inner class SpeedTracker {
        /**
         * A concurrent map so that delegate callbacks can add, read and remove entries from any
         * thread.
         */
        private val tasks = ConcurrentHashMap<String, TaskSpeedState>()

        fun onTaskStarted(taskId: String, fileSize: Long, isUpload: Boolean) {
            val now = System.currentTimeMillis()
            // A second start for the same id replaces the entry and restarts its clock and
            // samples.
            tasks[taskId] = TaskSpeedState(fileSize, isUpload, now)
        }

        fun onProgress(taskId: String, transferred: Long, transport: Transport) {
            // Progress for an id never started, or already done, is ignored.
            val state = tasks[taskId] ?: return
            val now = System.currentTimeMillis()
            state.totalTransferred = transferred
            // The deque is locked for each add and each read; only the newest 10 samples are kept,
            // so the speed spans the oldest and newest of those.
            synchronized(state.samples) {
                state.samples.addLast(SpeedSample(transferred, now))
                while (state.samples.size > 10) state.samples.removeFirst()
            }
            // Logs at most once every 2000 ms per task. lastLogTimeMs starts at 0, so the first
            // progress event always logs.
            if (now - state.lastLogTimeMs >= 2000L) {
                state.lastLogTimeMs = now
                val speedMBs = calcSpeedMbps(state)
                val dir = if (state.isUpload) "↑" else "↓"
                warnTag("FileTransferCtrl", "[$transport] $dir speed: %.2f MB/s, transferred: ${formatBytes(transferred)}/${formatBytes(state.fileSize)}".format(speedMBs))
            }
        }

        fun onTaskDone(taskId: String, transport: Transport) {
            // The entry is removed so a repeated done for the id is ignored. Average = last
            // progress value over time since start; e.g. 10 MiB over 4000 ms gives 2.50 with no
            // progress events the total is 0.
            val state = tasks.remove(taskId) ?: return
            val now = System.currentTimeMillis()
            val elapsedMs = now - state.startTimeMs
            val avgSpeedMBs = if (elapsedMs > 0) {
                state.totalTransferred.toDouble() / (1024.0 * 1024.0) / (elapsedMs.toDouble() / 1000.0)
            } else 0.0
            val dir = if (state.isUpload) "↑" else "↓"
            val msg = "$dir done: ${formatBytes(state.totalTransferred)}, elapsed: ${formatElapsed(elapsedMs)}, avg: %.2f MB/s".format(avgSpeedMBs)
            warnTag("FileTransferCtrl", "[$transport] $msg")
            DebugLog.instance.info(transport.name, msg)
        }

        /**
         * Example: oldest (1,048,576 B at t=1000) and newest (3,145,728 B at t=2000) give 2 MiB
         * over 1 s = 2.00, in units of 1024*1024 bytes per second. Fewer than two samples, or
         * equal timestamps, give 0.0.
         */
        private fun calcSpeedMbps(state: TaskSpeedState): Double {
            synchronized(state.samples) {
                if (state.samples.size < 2) return 0.0
                val oldest = state.samples.first()
                val newest = state.samples.last()
                val bytesDiff = newest.bytes - oldest.bytes
                val timeDiff = newest.timeMs - oldest.timeMs
                if (timeDiff <= 0) return 0.0
                return (bytesDiff.toDouble() / (1024.0 * 1024.0)) / (timeDiff.toDouble() / 1000.0)
            }
        }

        /**
         * Example: 75,300 ms is 75 s, shown as "1m15s"; 5,340 ms gives "5.3s", with tenths
         * truncated, not rounded.
         */
        private fun formatElapsed(ms: Long): String {
            val sec = ms / 1000
            if (sec >= 60) {
                val min = sec / 60
                val remSec = sec % 60
                return "${min}m${remSec}s"
            }
            val remMs = (ms % 1000) / 100
            return "$sec.$remMs" + "s"
        }

        /**
         * Binary units: 1536 gives "1.5 KB" and 1,048,576 gives "1.0 MB"; values below 1024 print
         * as whole bytes. String.format uses the default locale, so the decimal separator follows
         * it.
         */
        private fun formatBytes(bytes: Long): String = when {
            bytes >= 1024L * 1024L * 1024L -> "%.2f GB".format(bytes.toDouble() / (1024.0 * 1024.0 * 1024.0))
            bytes >= 1024L * 1024L         -> "%.1f MB".format(bytes.toDouble() / (1024.0 * 1024.0))
            bytes >= 1024L                 -> "%.1f KB".format(bytes.toDouble() / 1024.0)
            else                           -> "$bytes B"
        }
    }

    /** 在 IO 线程上以客户端身份连接 Nearby 对端 */
    private suspend fun connectNearby(
        instance: Flurry,
        ip: String,
        port: Int,
        credentials: LocalCredentials,
        peerCACert: String,
        serverName: String
    ): Boolean {
        // Blocks an IO thread for the whole connect. The address is joined as "ip:port", the
        // client certificate and key are used, and the last argument 5 is passed through
        // unchanged.
        val connected = withContext(Dispatchers.IO) {
            instance.connect("$ip:$port", credentials.clientCert, credentials.clientKey, peerCACert, serverName, 5)
        }
        return connected
    }

    /** 发送断开控制消息后等待对端确认 */
    private suspend fun awaitDisconnectAck(deferred: CompletableDeferred<Boolean>, timeoutMs: Long): Boolean? {
        // null means the timeout passed; otherwise it is the Boolean the deferred was completed
        // with. The deferred is completed from onMessageSent, a local send report, not from a
        // reply sent by the peer.
        val result = withTimeoutOrNull(timeoutMs) { deferred.await() }
        return result
    }

    /** 在 IO 线程上启动 Flurry Server */
    private suspend fun startFlurryServer(
        instance: Flurry,
        port: Int,
        credentials: LocalCredentials,
        peerCACert: String
    ): Boolean {
        // Uses the server certificate and key, whereas connectNearby uses the client pair; both
        // check the peer against peerCACert.
        val success = withContext(Dispatchers.IO) {
            instance.startServer(port, credentials.serverCert, credentials.serverKey, peerCACert)
        }
        return success
    }

    /** handleTransferCompleted 请求的回包处理 */
    private fun handleTransferCompletedCallback(): ImeBusinessMgr.NetworkTaskCallback =
        object : ImeBusinessMgr.NetworkTaskCallback {
            override fun onTaskResult(cmdId: Int, errCode: Int, rspData: ByteArray?, reqData: ByteArray?, extData: ByteArray?) {
                // Only errCode 0 with a body is parsed, and then only the response's own errCode
                // is logged; a parse failure is logged and swallowed. No controller state changes
                // here.
                if (errCode == 0 && rspData != null) {
                    try {
                        IntentLogger.warnTag(
                            "FileTransferCtrl",
                            "handleTransferCompleted result: errCode=" + WtP2PTransfer.HandleTransferCompletedRsp.parseFrom(rspData).errCode
                        )
                    } catch (e: Exception) {
                        IntentLogger.errorTag("FileTransferCtrl", "handleTransferCompleted parse rsp failed: ${e.message}")
                    }
                    return
                }
                IntentLogger.errorTag("FileTransferCtrl", "handleTransferCompleted failed, errCode=$errCode")
            }
        }

    /**
     * WXP2P 连接建立后，先给 Nearby 留出一段让路窗口；窗口结束后（未销毁时）把 WXP2P 标记为已连接，
     * 若此前没有任何通道已连接，则上报连接成功。
     */
    private suspend fun yieldToNearbyThenMarkWxp2pConnected(type: WXP2PConnectType) {
        // Polls every 100 ms for up to 3100 ms after onConnected and stops early if destroy runs
        // or any channel becomes CONNECTED. The exit reason only affects logging.
        val deadline = System.currentTimeMillis() + 3100
        while (System.currentTimeMillis() < deadline && !destroyed && !anyTransportConnected()) {
            IntentLogger.warnTag("FileTransferCtrl", "WXP2P onConnected waiting 100: type=$type")
            delay(100L)
        }
        val reason = if (destroyed) {
            "destroyed"
        } else if (anyTransportConnected()) {
            "nearby_connected"
        } else {
            "timeout"
        }
        if (destroyed) {
            IntentLogger.warnTag("FileTransferCtrl", "WXP2P yield window exit: reason=$reason")
            DebugLog.instance.info("WXP2P", "yield window exit: $reason")
            return
        }
        IntentLogger.warnTag("FileTransferCtrl", "WXP2P yield window exit: reason=$reason, type=$type")
        DebugLog.instance.info("WXP2P", "yield window exit: $reason")
        // A WXP2P break during the window leaves the channel DISCONNECTED, and this check keeps
        // that from being overwritten as CONNECTED.
        if (getTransportStatus(Transport.WXP2P) != TransportState.CONNECTING) {
            IntentLogger.warnTag("FileTransferCtrl", "WXP2P yield window exit: status=${getTransportStatus(Transport.WXP2P)}, skip mark connected")
            return
        }
        // If a Nearby channel won the window, WXP2P is still marked CONNECTED but stays secondary
        // in priority, and onPeerConnected is not fired a second time.
        val wasConnected = anyTransportConnected()
        val transport = Transport.WXP2P
        updateTransportStatus(transport, TransportState.CONNECTED)
        if (!wasConnected) {
            connectionCallback.onPeerConnected(null, transport)
        }
    }

    /** 为指定传输通道创建 Flurry 回调，把底层事件转发给连接回调与传输回调 */
    private fun createFlurryDelegate(transport: Transport): FlurryDelegate = object : FlurryDelegate {

        override fun log(level: LogLevel, msg: String) {
            // Same filter as the WXP2P delegate: only levels above Debug are passed on.
            if (level > LogLevel.Debug) {
                connectionCallback.log(level, msg)
            }
        }

        // A server-side accept takes the listening channel straight from IDLE to CONNECTED. host
        // is null because no address was dialed.
        override fun onClientConnected() {
            IntentLogger.warnTag("FileTransferCtrl", "onClientConnected via $transport")
            DebugLog.instance.info(transport.name, "onClientConnected")
            val wasConnected = anyTransportConnected()
            updateTransportStatus(transport, TransportState.CONNECTED)
            if (!wasConnected) {
                connectionCallback.onPeerConnected(null, transport)
            }
        }

        // Each transfer callback in this delegate mirrors the WXP2P one: update the speed tracker
        // under this delegate's transport label, then forward unchanged.
        override fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.info(
                transport.name,
                "onDownloadTaskDone: file=${File(taskInfo.filePath).name}, status=$statusCode"
            )
            speedTracker.onTaskDone(taskInfo.id, transport)
            transferCallback.onDownloadTaskDone(taskInfo, statusCode, errorMsg)
        }

        override fun onDownloadTaskProgress(taskInfo: TaskInfo, totalBytes: Long, transferredBytes: Long) {
            // The label is this delegate's transport, which for a client instance is the first
            // candidate's, even if a later candidate connected.
            speedTracker.onProgress(taskInfo.id, transferredBytes, transport)
            transferCallback.onDownloadTaskProgress(taskInfo, totalBytes, transferredBytes)
        }

        // Incoming bytes from Nearby channels share the WXP2P routing through dispatchPeerMessage.
        override fun onMessage(data: ByteArray) {
            IntentLogger.warnTag("FileTransferCtrl", "onMessage: ${data.size}B via $transport")
            dispatchPeerMessage(data)
        }

        override fun onMessageSent(id: Int, success: Boolean, errorMsg: String) {
            IntentLogger.warnTag(
                "FileTransferCtrl",
                "onMessageSent via $transport: id=$id, success=$success, errorMsg=$errorMsg"
            )
            // The same wireId may be reported by several channels; notifyControlSent acts on the
            // first success.
            notifyControlSent(id, success)
        }

        // The channel marked DISCONNECTED is activeTransport when set, otherwise this delegate's
        // transport. activeTransport is set only by a successful client connect, so on the server
        // side this delegate's own transport is used unless a client connect set it earlier.
        override fun onPeerDisconnected() {
            IntentLogger.warnTag("FileTransferCtrl", "onPeerDisconnected via $transport, destroyed=$destroyed")
            DebugLog.instance.warn(transport.name, "onPeerDisconnected via $transport")
            if (destroyed) {
                return
            }
            val disconnectedTransport = activeTransport ?: transport
            updateTransportStatus(disconnectedTransport, TransportState.DISCONNECTED)
            // The overall report is raised only when no enabled channel is still CONNECTING or
            // CONNECTED.
            if (!hasOtherPendingTransport()) {
                reportDisconnected(DisconnectReason.PEER_NEARBY_DISCONNECTED, "对方已断开连接")
            } else {
                IntentLogger.warnTag("FileTransferCtrl", "onPeerDisconnected: other transports pending/connected, skip onDisconnected")
            }
        }

        override fun onReadFileError(filePath: String, statusCode: StatusCode, errorMsg: String) {
            // Not recorded by the speed tracker; only logged and forwarded.
            DebugLog.instance.warn(transport.name, "onReadFileError: ${File(filePath).name}, status=$statusCode")
            transferCallback.onReadFileError(filePath, statusCode, errorMsg)
        }

        override fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            DebugLog.instance.info(
                transport.name,
                "onUploadTaskDone: file=${File(taskInfo.filePath).name}, status=$statusCode"
            )
            // Removes the tracker entry under the same id used at start, so it logs the upload
            // average once.
            speedTracker.onTaskDone(taskInfo.id, transport)
            transferCallback.onUploadTaskDone(taskInfo, statusCode, errorMsg)
        }

        override fun onUploadTaskProgress(taskInfo: TaskInfo, totalBytes: Long, transferredBytes: Long) {
            speedTracker.onProgress(taskInfo.id, transferredBytes, transport)
            transferCallback.onUploadTaskProgress(taskInfo, totalBytes, transferredBytes)
        }

        override fun willStartDownloadTasks(taskInfos: List<TaskInfo>) {
            DebugLog.instance.info(transport.name, "willStartDownloadTasks: ${taskInfos.size}")
            for (info in taskInfos) {
                // Each task gets a fresh tracker entry before the callback; the same id in a later
                // batch restarts its measurement.
                speedTracker.onTaskStarted(info.id, info.fileSize, isUpload = false)
            }
            transferCallback.willStartDownloadTasks(taskInfos)
        }

        override fun willStartUploadTasks(taskInfos: List<TaskInfo>) {
            DebugLog.instance.info(transport.name, "willStartUploadTasks: ${taskInfos.size}")
            for (info in taskInfos) {
                speedTracker.onTaskStarted(info.id, info.fileSize, isUpload = true)
            }
            transferCallback.willStartUploadTasks(taskInfos)
        }
    }

    companion object
}
