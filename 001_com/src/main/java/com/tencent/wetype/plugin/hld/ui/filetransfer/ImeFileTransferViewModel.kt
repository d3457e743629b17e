package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.app.Application
import android.content.Context
import android.net.Uri
import android.net.wifi.p2p.WifiP2pManager
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.log.DeviceInfo
import app.serialization.JsonCodec
import com.tencent.wetype.pb.WtP2PTransfer
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr
import com.tencent.wetype.plugin.hld.upgrade.Platform
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxkb.flurry.Flurry
import com.tencent.wxkb.flurry.LocalCredentials
import com.tencent.wxkb.flurry.LogLevel
import com.tencent.wxkb.flurry.StatusCode
import com.tencent.wxkb.flurry.TaskInfo
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * P2P 文件传输 ViewModel，包含：
 * - 断开连接
 * - onCleared 资源清理
 * - 重置到入口状态
 * - 以 GO 身份重试前关闭连接
 * - 生成本地凭证
 *
 * It runs the transfer screen's sessions: showing a code that the peer scans (this side
 * serves), joining the code of a scanned peer, or asking a linked device to connect; it keeps the
 * screen's state, the tasks and their speeds, and hands the controller's callbacks to the
 * coroutine bodies beside it.
 */
class ImeFileTransferViewModel(application: Application) : AndroidViewModel(application) {

    /** A task's byte count when it was last read, when that was, and the speed worked out then. */
    data class SpeedSample(val bytes: Long, val timeMs: Long, val speed: Long = 0L)

    companion object {
        private const val TAG = "ImeFileTransferVM"
        /** How long a peer is polled for before the session gives up. */
        private const val POLL_TIMEOUT_MS = 5 * 60 * 1000L
        /** A code's lifetime when the server names none. */
        private const val DEFAULT_EXPIRATION_MS = 5 * 60 * 1000L

        /** The connection and peer of the running session, for the app outside this screen. */
        val globalUiState = MutableStateFlow<FileTransferUiState?>(null)

        /** Set while a screen waits for the session to load; cleared once it has loaded. */
        val globalIsLoading = MutableStateFlow(false)

        /** What the foreground service's notification shows; null once the session has ended. */
        val notificationState = MutableStateFlow<FileTransferNotificationState?>(null)

        /** Raised by the notification's disconnect action; the view model disconnects. */
        val disconnectRequested = MutableStateFlow(false)

        /** Apple peers have no Wi-Fi Direct, so they never take the zero-conf nearby path. */
        fun isPlatformExcluded(platform: Int): Boolean =
            Platform.fromValue(platform) == Platform.iOS || Platform.fromValue(platform) == Platform.macOS
    }

    val context: Context get() = getApplication()

    /** The screen's state. */
    val uiState = MutableStateFlow(FileTransferUiState())

    /** Whether a transport is connected, so files can be sent. */
    val connectedFlow = MutableStateFlow(false)

    /** The linked devices that can take files. */
    val devices = MutableStateFlow<List<LinkedDeviceInfo>>(emptyList())

    /** The peer's last permission-check message; null when none or after a disconnect. */
    val connectionListener = MutableStateFlow<WtP2PTransfer.FlurryPeerPermissionCheckMessage?>(null)

    /** A line for the screen's footer, such as where a received file went. */
    val statusMessage = MutableStateFlow<String?>(null)

    /** Our Wi-Fi Direct group was created; the screen shows the code sheet loading. */
    val goCreatedEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Creating our Wi-Fi Direct group failed because Wi-Fi Direct was busy. */
    val goBusyEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Speed samples of the running tasks, by task id. */
    val transfers: MutableMap<String, SpeedSample> = ConcurrentHashMap()

    /** Temp copies made for sending: path to placeholder task id, then task id to path. */
    val uploadTempFiles: MutableMap<String, String> = ConcurrentHashMap()

    var connectJob: Job? = null
    var uploadJob: Job? = null
    var goJob: Job? = null
    private var transferJob: Job? = null
    private var expirationJob: Job? = null
    private var discoveryJob: Job? = null

    /** The session's transfer code. */
    var code: String? = null
        private set

    /** The peer as its info arrived, applied to the state once connected. */
    var peerPlatform: Int? = null
        private set
    var peerDeviceName: String? = null
        private set
    var peerUin: Long? = null
        private set

    /** Set by a local disconnect, so the errors that follow it are not reported. */
    var isLocalDisconnectReported = false
        private set
    private var localDisconnecting = false
    private var qrScanReported = false

    /** Where the session was entered from, for the reports. */
    var enterSource: String = ""

    /** The Wi-Fi Direct and signalling manager; a disconnect disposes it and the next session makes another. */
    private var connectMgrRef: FileTransferManager? = null
    private val connectMgr: FileTransferManager
        get() = connectMgrRef ?: FileTransferManager(context).also { connectMgrRef = it }

    /** Whether a code shown here carries a Wi-Fi Direct group of ours. */
    var wifiDirectPreferred = false
    private var controller: P2pController? = null
    private var credentials: LocalCredentials? = null

    init {
        viewModelScope.launch { uiState.collect(StateCollector(this@ImeFileTransferViewModel)) }
        viewModelScope.launch { uiState.collect(StatusCollector(Ref.ObjectRef(), this@ImeFileTransferViewModel)) }
        viewModelScope.launch { globalIsLoading.collect(LoadingCollector(this@ImeFileTransferViewModel)) }
        viewModelScope.launch {
            uiState.collect { notificationState.value = toNotificationState(it) }
        }
        viewModelScope.launch {
            disconnectRequested.collect { requested ->
                if (requested) {
                    disconnectRequested.value = false
                    disconnect()
                }
            }
        }
        startDiscovery()
    }

    // =========================================================================
    // MARK: - Sessions
    // =========================================================================

    private fun role(): String = if (uiState.value.isServer) "server" else "client"

    /** Shows a code for the peer to scan; with [hotspot] its Wi-Fi Direct group goes in too. */
    fun startQrSession(hotspot: FileTransferManager.HotspotInfo? = null) {
        stopJobs()
        localDisconnecting = false
        isLocalDisconnectReported = false
        qrScanReported = false
        uiState.value = FileTransferUiState(connectionState = FileTransferState.STARTING_SERVER, isServer = true)
        uploadJob = viewModelScope.launch {
            val cred = obtainCredentials() ?: return@launch
            uiState.update { it.copy(connectionState = FileTransferState.UPLOADING_NET_INFO) }
            val result = try {
                connectMgr.genP2PTransferCode(cred.caCert.toByteArray(), linkNetInfoJson(hotspot, false))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fail("二维码生成失败", FileTransferError.QR_GEN_FAILED, e)
                return@launch
            }
            code = result.transferCode
            uiState.update {
                it.copy(
                    connectionState = FileTransferState.WAITING_CONNECTION,
                    qrContent = result.transferUrl,
                    qrImageBase64 = result.transferImg,
                    qrExpired = false,
                    errorMessage = null,
                    errorReason = null,
                )
            }
            val expirationMs = expirationMs(result.expireAt, result.expiration)
            expirationJob = viewModelScope.launch { QrExpirationTimerCoroutine(expirationMs, this@ImeFileTransferViewModel).run() }
            StartPollingPeerCoroutine(result.transferCode, POLL_TIMEOUT_MS, this@ImeFileTransferViewModel, connectMgr, cred).run()
        }
    }

    /** Asks the linked device [uin] to connect, then waits for it as with a scanned code. */
    fun connectLinkedDevice(uin: Long, name: String) {
        stopJobs()
        localDisconnecting = false
        isLocalDisconnectReported = false
        peerUin = uin
        peerDeviceName = name
        uiState.value = FileTransferUiState(
            connectionState = FileTransferState.STARTING_SERVER,
            isServer = true,
            isLinkedDeviceConnect = true,
            isOptimisticConnect = true,
            peerUin = uin,
            peerDeviceName = name,
        )
        uploadJob = viewModelScope.launch {
            val cred = obtainCredentials() ?: return@launch
            val result = try {
                connectMgr.notifyPeerToConnect(uin, cred.caCert.toByteArray(), linkNetInfoJson(null, false))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fail("连接失败，请重试", FileTransferError.CONNECT_FAILED, e)
                return@launch
            }
            code = result.transferCode
            ImeFileTransferReportMgr.reportStartConnect(enterSource, result.transferCode)
            uiState.update { it.copy(connectionState = FileTransferState.POLLING_PEER) }
            val expirationMs = expirationMs(result.expireAt, result.expiration)
            expirationJob = viewModelScope.launch { NotifyPeerExpirationTask(expirationMs, this@ImeFileTransferViewModel).run() }
            StartPollingPeerCoroutine(result.transferCode, POLL_TIMEOUT_MS, this@ImeFileTransferViewModel, connectMgr, cred).run()
        }
    }

    /**
     * Joins the code of a scanned peer: this side is the client, and connects to the addresses the
     * peer published. With [withHotspot] a Wi-Fi Direct group of ours is offered as well.
     */
    fun connectWithTransferCode(transferCode: String, withHotspot: Boolean = false) {
        stopJobs()
        localDisconnecting = false
        isLocalDisconnectReported = false
        code = transferCode
        uiState.value = FileTransferUiState(connectionState = FileTransferState.CONNECTING, isServer = false)
        ImeFileTransferReportMgr.reportStartConnect(enterSource, transferCode)
        connectJob = viewModelScope.launch {
            val cred = obtainCredentials() ?: return@launch
            val hotspot = if (withHotspot) createGroup { StartHotspotCoroutine(connectMgr)() } else null
            try {
                val join = connectMgr.joinP2PTransfer(transferCode, cred.caCert.toByteArray(), linkNetInfoJson(hotspot, true))
                val peer = join.peerInfo
                if (peer == null) {
                    fail("对方未就绪，请重试", FileTransferError.CONNECT_FAILED, null)
                    ConnectWithTransferCodeStep5Coroutine(connectMgr)()
                    return@launch
                }
                val linkNetInfo = decodeOrNull(peer.linkNetInfo.decodeToString(), LinkNetInfo::class)
                peerPlatform = peer.platform
                peerDeviceName = linkNetInfo?.deviceName?.takeIf { it.isNotBlank() }
                peerUin = peer.uin
                setTransports(enabledTransportsFor(peer.platform))
                val ctrl = controller ?: return@launch
                ctrl.connectWXP2P(join.dispatchBuf)
                // Without published addresses only WXP2P can connect; the controller reports
                // NO_PEER_ADDRESS when that is not pending either.
                val grpc = decodeOrNull(peer.grpcNetInfo.decodeToString(), GrpcNetInfo::class) ?: GrpcNetInfo()
                ctrl.connectToPeer(cred, String(peer.publicCer), grpc)
            } catch (e: CancellationException) {
                throw e
            } catch (e: FileTransferException) {
                val reason = if (e.isNonNetworkCode10011) FileTransferError.PEER_DEVICE_BUSY else FileTransferError.CONNECT_FAILED
                fail(if (e.isNetworkError) "网络异常，请重试" else "连接失败，请重试", reason, e)
                ConnectWithTransferCodeStep5Coroutine(connectMgr)()
            } catch (e: Exception) {
                fail("连接失败，请重试", FileTransferError.CONNECT_FAILED, e)
                ConnectWithTransferCodeStep5Coroutine(connectMgr)()
            }
        }
    }

    /** Gives up the current connection and shows a code again, this time as a Wi-Fi Direct group owner. */
    fun retryAsGo() {
        val ctrl = controller
        controller = null
        goJob?.cancel()
        goJob = viewModelScope.launch {
            retryAsGoConnectBlock(connectMgrRef)
            withContext(Dispatchers.IO) { retryAsGoSuspendLambda(ctrl, null) }
            val hotspot = createGroup { StartGoHotspotTask(connectMgr).run() }
            if (hotspot == null) {
                StartGoResultTask(connectMgr).run()
                return@launch
            }
            startQrSession(hotspot)
        }
    }

    /**
     * The start action: tells whether our Wi-Fi Direct group is up and, when no session runs,
     * starts showing a code.
     */
    fun getHotspotStatus(): FileTransferManager.HotspotInfo? {
        val state = uiState.value.connectionState
        if (state == FileTransferState.ENTRY || state == FileTransferState.IDLE || state == FileTransferState.ERROR) {
            if (wifiDirectPreferred) {
                goJob?.cancel()
                goJob = viewModelScope.launch { startQrSession(createGroup { StartGoForQrHotspotTask(connectMgr).run() }) }
            } else {
                startQrSession()
            }
        }
        return connectMgr.groupInfo.value
    }

    private suspend fun createGroup(block: suspend () -> FileTransferManager.HotspotInfo): FileTransferManager.HotspotInfo? =
        try {
            block().also { goCreatedEvent.tryEmit(Unit) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            warnTag(TAG, "create Wi-Fi Direct group failed: ${e.message}")
            if (e is HotspotException && e.reasonCode == WifiP2pManager.BUSY) goBusyEvent.tryEmit(Unit)
            null
        }

    /**
     * Credentials come from the native library; a failed load or generation turns the session to
     * ERROR and gives null.
     */
    private suspend fun obtainCredentials(): LocalCredentials? {
        credentials?.let { return it }
        return try {
            generateLocalCredential().also { credentials = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: LinkageError) {
            fail("文件传输组件加载失败", FileTransferError.NATIVE_LIB_LOAD_FAILED, e)
            null
        } catch (e: Exception) {
            fail("初始化失败，请重试", FileTransferError.CREDENTIAL_FAILED, e)
            null
        }
    }

    private fun fail(message: String, reason: FileTransferError, e: Throwable?) {
        verboseTag(TAG, "session failed: $reason ${e?.message}")
        DebugLog.instance.error("Net", "session failed $reason ${e?.message}")
        uiState.update {
            it.copy(connectionState = FileTransferState.ERROR, isOptimisticConnect = false, errorMessage = message, errorReason = reason)
        }
    }

    private fun expirationMs(expireAt: Long, expiration: Long): Long = when {
        expiration > 0 -> expiration * 1000
        expireAt > 0 -> (expireAt * 1000 - System.currentTimeMillis()).coerceAtLeast(0)
        else -> DEFAULT_EXPIRATION_MS
    }

    private fun <T : Any> decodeOrNull(json: String, type: kotlin.reflect.KClass<T>): T? =
        if (json.isBlank()) null else runCatching { JsonCodec.defaultCodec.decodeFromString(json, type) }.getOrNull()

    /** Our addresses for the peer: LAN addresses, the device name, and the group when one is up. */
    private fun linkNetInfoJson(hotspot: FileTransferManager.HotspotInfo?, preferredClient: Boolean): ByteArray {
        val info = LinkNetInfo(
            lan = localIpv4Addresses(),
            hotspot = hotspot?.let { HotspotInfo(it.goIp, it.ssid, it.password) },
            deviceName = DeviceInfo.deviceName(),
            preferredClient = preferredClient.takeIf { it },
        )
        return JsonCodec.defaultCodec.encodeToString(info).toByteArray()
    }

    private fun localIpv4Addresses(): List<String> = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .filter { !it.isLoopbackAddress && it is Inet4Address }
            .mapNotNull { it.hostAddress }
    } catch (e: Exception) {
        emptyList()
    }

    // =========================================================================
    // MARK: - Polling the peer (StartPollingPeerCoroutine)
    // =========================================================================

    fun getConnection(): P2pController? = controller

    fun isLocalDisconnecting(): Boolean = localDisconnecting

    /** No transport is still connecting, and one is connected or all have failed. */
    fun isTransportSettled(ctrl: P2pController): Boolean {
        val states = ctrl.snapshotTransportStates().values
        if (states.any { it == P2pController.TransportState.CONNECTING }) return false
        return ctrl.anyTransportConnected() || (states.isNotEmpty() && states.all { it == P2pController.TransportState.DISCONNECTED })
    }

    /** A peer that cancelled or refused ends the session; other states only show. */
    fun isTerminatedByPeer(state: PeerTransferState): Boolean {
        return when (state) {
            PeerTransferState.CANCELED, PeerTransferState.REJECTED, PeerTransferState.FILE_READY_THEN_CANCEL -> {
                handleTransferEvent(state)
                true
            }
            else -> {
                if (state != uiState.value.peerState) handleTransferEvent(state)
                false
            }
        }
    }

    /** Shows the peer's state; a cancel or refusal stops the connection and shows why. */
    fun handleTransferEvent(state: PeerTransferState) {
        val reason = when (state) {
            PeerTransferState.CANCELED -> FileTransferError.PEER_CANCELED
            PeerTransferState.REJECTED -> FileTransferError.PEER_REJECTED
            PeerTransferState.FILE_READY_THEN_CANCEL -> FileTransferError.PEER_FILE_READY_THEN_CANCEL
            else -> null
        }
        uiState.update {
            if (reason == null) {
                it.copy(peerState = state, peerFileReady = state == PeerTransferState.FILE_READY || it.peerFileReady)
            } else {
                it.copy(
                    peerState = state,
                    connectionState = FileTransferState.ERROR,
                    isOptimisticConnect = false,
                    errorMessage = if (state == PeerTransferState.REJECTED) "对方已拒绝" else "对方已取消",
                    errorReason = reason,
                )
            }
        }
        if (reason != null) {
            expirationJob?.cancel()
            controller?.stopConnect()
        }
    }

    /** Whether the QR-scanned report was sent for this code. */
    fun getTerminated(): Boolean = qrScanReported

    fun setTerminated(value: Boolean) {
        qrScanReported = value
    }

    /** WFD only with a peer that has Wi-Fi Direct (Android); LAN and WXP2P with every peer. */
    fun enabledTransportsFor(platform: Int): Set<P2pController.Transport> = buildSet {
        when (Platform.fromValue(platform)) {
            Platform.Android, Platform.HarmonyMobile -> add(P2pController.Transport.WFD)
            else -> {}
        }
        add(P2pController.Transport.LAN)
        add(P2pController.Transport.WXP2P)
    }

    /** Creates the controller for these transports; received files go to the download folder. */
    fun setTransports(transports: Set<P2pController.Transport>) {
        controller?.destroy()
        val downloadDir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, "file_transfer"
        ).apply { mkdirs() }
        controller = P2pController(
            viewModelScope,
            transports,
            downloadDir.absolutePath,
            FileTransferUriImporter.getTempDirectory(context).absolutePath,
            connectionCallback,
            transferCallback,
        )
    }

    /**
     * Connects to a peer that has shown up with its certificate: with its published addresses
     * this side connects as the client; a zero-conf nearby peer connects to a server started
     * here, whose address is sent with a join of the code. Gives whether the peer was handled.
     */
    suspend fun handleNearbyConnection(
        zeroConfNearby: Boolean,
        hasGrpcNetInfo: Boolean,
        grpcNetInfoStr: String,
        peerCertStr: String,
        platform: Int,
        remoteDeviceName: String?,
        linkNetInfo: LinkNetInfo?,
        serverCredentials: LocalCredentials,
        transferCode: String,
        mgr: FileTransferManager,
        uin: Long,
    ): Boolean {
        peerPlatform = platform
        peerDeviceName = remoteDeviceName ?: linkNetInfo?.deviceName?.takeIf { it.isNotBlank() } ?: peerDeviceName
        peerUin = uin
        val ctrl = controller ?: return false
        uiState.update { it.copy(connectionState = FileTransferState.CONNECTING) }
        if (hasGrpcNetInfo) {
            val grpc = decodeOrNull(grpcNetInfoStr, GrpcNetInfo::class) ?: return false
            ctrl.connectToPeer(serverCredentials, peerCertStr, grpc)
            return true
        }
        if (zeroConfNearby) {
            val port = try {
                ctrl.startServer(serverCredentials, peerCertStr)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fail("服务启动失败，请重试", FileTransferError.SERVER_START_FAILED, e)
                return true
            }
            val ours = GrpcNetInfo(
                platform = Platform.Android.value,
                serverName = serverCredentials.serverName,
                deviceName = DeviceInfo.deviceName(),
                availableNets = GrpcAvailableNets(lan = localIpv4Addresses().map { GrpcLanAddress(it, port) }),
            )
            mgr.joinP2PTransfer(
                transferCode,
                serverCredentials.caCert.toByteArray(),
                grpcNetInfo = JsonCodec.defaultCodec.encodeToString(ours).toByteArray(),
            )
            return true
        }
        return false
    }

    /** Stops the code's expiration timers: the peer came, or the wait is over. */
    fun clearPending() {
        expirationJob?.cancel()
        expirationJob = null
    }

    // =========================================================================
    // MARK: - Controller callbacks
    // =========================================================================

    private val connectionCallback = object : P2pController.ControllerCallback {
        override fun onPeerConnected(host: String?, transport: P2pController.Transport) {
            viewModelScope.launch { OnConnectedCoroutine(this@ImeFileTransferViewModel, host)() }
        }

        override fun onDisconnected(reason: P2pController.DisconnectReason, msg: String) {
            viewModelScope.launch { OnDisconnectedCoroutine(this@ImeFileTransferViewModel, msg, reason)() }
        }

        override fun onTransportSwitched(transport: P2pController.Transport?) {
            viewModelScope.launch { OnActiveTransportChangedCoroutine(this@ImeFileTransferViewModel)() }
        }

        override fun onTransportStatusChanged(transport: P2pController.Transport, state: P2pController.TransportState) {
            viewModelScope.launch { OnTransportStatusChangedCoroutine(this@ImeFileTransferViewModel)() }
        }

        override fun log(level: LogLevel, msg: String) {
            warnTag(TAG, "[$level] $msg")
        }
    }

    private fun statusOf(statusCode: StatusCode): TransferStatus = when (statusCode) {
        StatusCode.Ok -> TransferStatus.Done
        StatusCode.Canceled -> TransferStatus.Canceled
        StatusCode.FilesystemFailed -> TransferStatus.Failed
    }

    private val transferCallback = object : P2pController.TransferCallback {
        override fun willStartDownloadTasks(taskInfos: List<TaskInfo>) {
            viewModelScope.launch { WillStartDownloadTasksCoroutine(taskInfos)(this@ImeFileTransferViewModel) }
        }

        override fun willStartUploadTasks(taskInfos: List<TaskInfo>) {
            viewModelScope.launch { WillStartUploadTasksCoroutine(taskInfos)(this@ImeFileTransferViewModel) }
        }

        override fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            viewModelScope.launch {
                OnDownloadTaskDoneCoroutine(
                    this@ImeFileTransferViewModel, taskInfo, statusCode, statusOf(statusCode),
                    errorMsg.takeIf { it.isNotEmpty() }, statusCode.toFileTransferError(),
                )()
            }
        }

        override fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String) {
            viewModelScope.launch {
                UploadTaskDoneCoroutine(
                    taskInfo, statusOf(statusCode), errorMsg.takeIf { it.isNotEmpty() }, statusCode.toFileTransferError(),
                )(this@ImeFileTransferViewModel)
            }
        }

        override fun onDownloadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long) {
            viewModelScope.launch {
                OnDownloadTaskProgressCoroutine(this@ImeFileTransferViewModel, taskInfo, transferred, progressOf(total, transferred))()
            }
        }

        override fun onUploadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long) {
            viewModelScope.launch {
                UploadProgressCoroutine(taskInfo, transferred, progressOf(total, transferred))(this@ImeFileTransferViewModel)
            }
        }

        override fun onPeerMessage(message: WtP2PTransfer.FlurryPeerMessage) {
            if (message.messageCase != WtP2PTransfer.FlurryPeerMessage.MessageCase.PERMISSION_CHECK) return
            viewModelScope.launch { OnPeerMessageCoroutine(this@ImeFileTransferViewModel, message.permissionCheck)() }
        }

        override fun onReadFileError(path: String, statusCode: StatusCode, errorMsg: String) {
            viewModelScope.launch { ReadFileErrorCoroutine(File(path).name, errorMsg)(this@ImeFileTransferViewModel) }
        }
    }

    private fun progressOf(total: Long, transferred: Long): Float =
        if (total > 0) (transferred.toFloat() / total).coerceIn(0f, 1f) else 0f

    /** The controller's connection is up: files can be sent, and the service keeps it alive. */
    fun notifyConnected() {
        connectedFlow.value = true
        notificationState.value = toNotificationState(uiState.value)
        expirationJob?.cancel()
        ImeFileTransferReportMgr.reportConnectSuccess(enterSource, code)
        FileTransferForegroundService.startService(context)
    }

    /** The session is over: nothing can be sent, and the waits and the controller stop. */
    fun finishSession() {
        connectedFlow.value = false
        clearPending()
        uploadJob?.cancel()
        uploadJob = null
    }

    /** A new connection or path starts from fresh speed samples. */
    fun resetSession() {
        transfers.keys.forEach { transfers[it] = SpeedSample(0L, System.currentTimeMillis()) }
    }

    /** A connection clears the code, its expiry and any error of the way there. */
    fun resetState() {
        uiState.update { it.copy(qrExpired = false, errorMessage = null, errorReason = null, isOptimisticConnect = false) }
    }

    /** The QR sheet was closed by the user before a peer came: the session ends. */
    fun cancelSession() {
        stopJobs()
        val ctrl = controller
        controller = null
        val mgr = connectMgrRef
        connectMgrRef = null
        ViewScopes.appScope.launch { resetToEntry(ctrl, mgr) }
        uiState.value = FileTransferUiState()
    }

    /** The screen asked to finish: a connected session is disconnected, any other one cancelled. */
    fun onFinishRequested() {
        if (connectedFlow.value) disconnect() else cancelSession()
    }

    /** Disconnects from the peer: the peer is told, the controller and the group are released. */
    fun disconnect() {
        localDisconnecting = true
        isLocalDisconnectReported = true
        stopJobs()
        val ctrl = controller
        controller = null
        connectedFlow.value = false
        val mgr = connectMgrRef
        connectMgrRef = null
        ViewScopes.appScope.launch {
            try {
                disconnectCoroutine(ctrl, mgr)
            } catch (e: Exception) {
                verboseTag(TAG, "disconnect error: ${e.message}")
            }
        }
        uiState.value = FileTransferUiState()
        notificationState.value = null
    }

    override fun onCleared() {
        val ctrl = controller
        controller = null
        val mgr = connectMgrRef
        connectMgrRef = null
        ViewScopes.appScope.launch { onClearedCoroutine(ctrl, mgr) }
        notificationState.value = null
        globalUiState.value = null
        super.onCleared()
    }

    private fun stopJobs() {
        connectJob?.cancel()
        connectJob = null
        uploadJob?.cancel()
        uploadJob = null
        goJob?.cancel()
        goJob = null
        setTransferJob(null)
        clearPending()
    }

    fun setTransferJob(job: Job?) {
        transferJob?.cancel()
        transferJob = job
    }

    // =========================================================================
    // MARK: - Tasks
    // =========================================================================

    /**
     * Sends [uris] to the connected peer: each gets a waiting placeholder task, then the files
     * are copied and handed to the controller.
     */
    fun sendUris(uris: List<Uri>) {
        val ctrl = controller ?: return
        val pendingInfos = uris.mapIndexed { i, uri ->
            Triple(uri, uri.lastPathSegment?.substringAfterLast('/') ?: "file", "pending_${System.currentTimeMillis()}_$i")
        }
        uiState.update { state ->
            state.copy(
                transferTasks = state.transferTasks + pendingInfos.map { (_, name, id) ->
                    TransferTask(id = id, fileName = name, fileSize = 0L, isUpload = true)
                },
                pendingTransferInfo = "正在准备发送 ${uris.size} 个文件",
            )
        }
        setTransferJob(viewModelScope.launch(Dispatchers.IO) { UploadFilesCoroutine(pendingInfos, this@ImeFileTransferViewModel, ctrl).run() })
    }

    /** The copies are with the controller; placeholders whose copy failed stay Failed. */
    fun afterUploadsSent() {
        uiState.update { it.copy(pendingTransferInfo = null) }
    }

    /** A batch is starting: it is reported, and its direction is kept for when it ends. */
    fun updateTaskList(isUpload: Boolean, taskInfos: List<TaskInfo>) {
        val tasks = taskInfos.map { TransferTask(it.id, File(it.filePath).name, it.fileSize, isUpload) }
        ImeFileTransferReportMgr.reportStartTransfer(enterSource, role(), code, tasks)
    }

    /** Replaces task [taskId] with what [updater] makes of it; gives the new task, or null when there is none. */
    fun updateStateWith(taskId: String, updater: (TransferTask) -> TransferTask): TransferTask? {
        var updated: TransferTask? = null
        uiState.update { state ->
            updated = null
            state.copy(transferTasks = state.transferTasks.map { task ->
                if (task.id == taskId) updater(task).also { updated = it } else task
            })
        }
        return updated
    }

    /** As [updateStateWith], for the first task of that file name. */
    fun updateTaskStateByFileName(fileName: String, updater: (TransferTask) -> TransferTask): TransferTask? {
        val id = uiState.value.transferTasks.firstOrNull { it.fileName == fileName }?.id ?: return null
        return updateStateWith(id, updater)
    }

    /** Bytes per second of task [taskId] now that [totalBytes] have gone; the last speed within a second of the last reading. */
    fun readLongOrDefault(taskId: String, totalBytes: Long): Long {
        val now = System.currentTimeMillis()
        val last = transfers[taskId] ?: SpeedSample(0L, now).also { transfers[taskId] = it }
        val elapsed = now - last.timeMs
        if (elapsed < 1000) return last.speed
        val speed = ((totalBytes - last.bytes).coerceAtLeast(0) * 1000) / elapsed
        transfers[taskId] = SpeedSample(totalBytes, now, speed)
        return speed
    }

    /** The temp copy made for sending task [taskId] is deleted. */
    fun releaseTaskResources(taskId: String) {
        uploadTempFiles.remove(taskId)?.let { path ->
            runCatching { File(path).delete() }
        }
    }

    /** A task ended: it is reported, and once none of its direction runs, the batch is over. */
    fun applyTaskItem(isUpload: Boolean, task: TransferTask) {
        when (task.status) {
            TransferStatus.Done -> ImeFileTransferReportMgr.reportItemTransferSuccess(enterSource, role(), code, task)
            TransferStatus.Canceled -> ImeFileTransferReportMgr.reportItemTransferFailedCanceled(enterSource, role(), code, task)
            else -> ImeFileTransferReportMgr.reportItemTransferFailed(enterSource, role(), code, task, task.errorReason)
        }
        val state = uiState.value
        val batchRunning = if (isUpload) state.hasActiveTransfer else state.hasStalledTransfer
        if (batchRunning) return
        val batch = state.transferTasks.filter { it.isUpload == isUpload }
        if (batch.all { it.status == TransferStatus.Done }) {
            ImeFileTransferReportMgr.reportTransferSuccess(enterSource, role(), code)
        } else {
            ImeFileTransferReportMgr.reportTransferFailed(enterSource, role(), code, batch.firstNotNullOfOrNull { it.errorReason })
        }
        uiState.update { it.copy(lastDoneBatchIsUpload = isUpload) }
    }

    fun setStatusMessage(path: String) {
        statusMessage.value = "已保存到 $path"
    }

    // =========================================================================
    // MARK: - Linked devices
    // =========================================================================

    /** Shows the stored linked devices and asks the server for the group once more. */
    fun startDiscovery() {
        discoveryJob?.cancel()
        discoveryJob = viewModelScope.launch {
            devices.value = ImeSettingUtil.getGroupInfo().toDeviceList().filter { it.supportFileTransfer }
            ImeGroupMgr.refreshGroup(true, successCallback = {
                devices.value = ImeSettingUtil.getGroupInfo().toDeviceList().filter { it.supportFileTransfer }
            })
        }
    }

    /** No device refresh while files are sent. */
    fun stopDiscovery() {
        discoveryJob?.cancel()
        discoveryJob = null
    }

    /** No device refresh while files are received. */
    fun cancelTransfers() {
        stopDiscovery()
    }

    // =========================================================================
    // MARK: - Reports and the outside views of the session
    // =========================================================================

    fun reportError(reason: FileTransferError) {
        ImeFileTransferReportMgr.reportConnectFailed(enterSource, code, reason)
    }

    /** The loading the screens waited for is over. */
    fun onLoadingDone() {
        warnTag(TAG, "loading done, state=${uiState.value.connectionState}")
    }

    /** The connection and the peer of [state], without its code or tasks. */
    fun buildPeerInfo(state: FileTransferUiState): FileTransferUiState = FileTransferUiState(
        connectionState = state.connectionState,
        isServer = state.isServer,
        isLinkedDeviceConnect = state.isLinkedDeviceConnect,
        peerDeviceType = state.peerDeviceType,
        peerDeviceName = state.peerDeviceName,
        peerUin = state.peerUin,
        peerIp = state.peerIp,
    )

    /** What the notification shows of [state]: nothing before a connection. */
    private fun toNotificationState(state: FileTransferUiState): FileTransferNotificationState? {
        // Before a connection nothing shows; once one was shown, a reconnect or an error still does.
        val shown = notificationState.value != null
        val afterConnection = state.connectionState == FileTransferState.CONNECTING || state.connectionState == FileTransferState.ERROR
        if (!connectedFlow.value && !(shown && afterConnection)) return null
        val running = state.transferTasks.filter { it.status == TransferStatus.Transferring || it.status == TransferStatus.Waiting }
        val total = running.sumOf { it.fileSize }
        val percent = if (total > 0) (running.sumOf { (it.fileSize * it.progress).toLong() } * 100 / total).toInt() else null
        val pillText = when {
            state.connectionState == FileTransferState.ERROR -> state.errorMessage ?: "连接已断开"
            running.isEmpty() -> "已连接"
            running.any { it.isUpload } -> "正在发送"
            else -> "正在接收"
        }
        return FileTransferNotificationState(
            connectionState = state.connectionState,
            peerDeviceName = state.peerDeviceName,
            pillText = pillText,
            progressPercent = percent,
            isTransferring = running.isNotEmpty(),
            isReceiveDone = running.isEmpty() && state.lastDoneBatchIsUpload == false,
            isUploading = running.takeIf { it.isNotEmpty() }?.any { it.isUpload },
        )
    }

    // =========================================================================
    // MARK: - P2P 断开协程
    // =========================================================================

    /**
     * 执行 P2P 断开（供 disconnect() 使用）。
     * 被取消时记录日志并继续抛出取消异常。
     */
    suspend fun disconnectCoroutine(
        controllerRef: P2pController?,
        connectMgrRef: FileTransferManager?
    ) {
        try {
            // Connecting stops before the disconnect control is sent, and the controller is
            // destroyed only after that exchange.
            withContext(Dispatchers.IO) {
                controllerRef?.stopConnect()
            }
            // A failed disconnect-control exchange is only logged, so local teardown below still
            // runs.
            try {
                controllerRef?.sendDisconnectControlAndAwait()
            } catch (e: Exception) {
                warnTag(TAG, "disconnect: sendDisconnectControlAndAwait error: ${e.message}")
            }
            withContext(Dispatchers.IO) {
                controllerRef?.notifyReconnectionStatus(false)
                controllerRef?.destroy()
            }
            try {
                withContext(Dispatchers.Main) {
                    connectMgrRef?.closeConnection()
                }
            } catch (e: Exception) {
                verboseTag(TAG, "closeConnection error: ${e.message}")
            }
            // This is outside any inner catch, so an error here reaches the caller; it runs after
            // closeConnection has been attempted.
            connectMgrRef?.dispose()
        } catch (e: CancellationException) {
            warnTag(TAG, "reconnectAfterDisconnectJob cancelled")
            throw e
        }
    }

    // =========================================================================
    // MARK: - onCleared 清理协程
    // =========================================================================

    /**
     * 执行 P2P 资源清理（供 onCleared() 使用）。
     * 先关闭连接，再在后台线程逐项释放资源，各步骤的错误均忽略。
     */
    suspend fun onClearedCoroutine(
        controllerRef: P2pController?,
        connectMgrRef: FileTransferManager?
    ) {
        try {
            // Unlike resetToEntry, this runs on the caller's dispatcher rather than switching to
            // Main.
            connectMgrRef?.closeConnection()
        } catch (e: Exception) {
            // 忽略清理错误
        }
        // Each release step has its own catch, so one failing step never skips the later ones or
        // the restart of discovery.
        withContext(Dispatchers.IO) {
            try {
                controllerRef?.cancelAllUploadTasks()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                controllerRef?.cancelAllDownloadTasks()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                controllerRef?.destroy()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                connectMgrRef?.dispose()
            } catch (e: Exception) { /* 忽略 */ }
            // Discovery restarts only after the controller and manager have been released.
            startDiscovery()
        }
    }

    // =========================================================================
    // MARK: - 重置到入口状态（reset）
    // =========================================================================

    /**
     * 重置到入口状态：在主线程关闭连接，再在后台线程释放 P2P 资源，错误均忽略。
     */
    suspend fun resetToEntry(
        controllerRef: P2pController?,
        connectMgrRef: FileTransferManager?
    ) {
        try {
            withContext(Dispatchers.Main) {
                connectMgrRef?.closeConnection()
            }
        } catch (e: Exception) {
            // 忽略
        }
        withContext(Dispatchers.IO) {
            try {
                controllerRef?.destroy()
            } catch (e: Exception) { /* 忽略 */ }
            try {
                connectMgrRef?.dispose()
            } catch (e: Exception) { /* 忽略 */ }
        }
    }

    // =========================================================================
    // MARK: - 以 GO 身份重试
    // =========================================================================

    /**
     * 以 GO 身份重试前关闭现有连接，错误忽略。
     */
    suspend fun retryAsGoConnectBlock(connectMgrRef: FileTransferManager?) {
        try {
            connectMgrRef?.closeConnection()
        } catch (e: Exception) {
            // 忽略
        }
    }

    // =========================================================================
    // MARK: - 生成本地凭证
    // =========================================================================

    /**
     * 生成本地凭证（suspendCancellableCoroutine 桥接 PermissionHelper 回调）
     */
    suspend fun generateLocalCredential(): LocalCredentials {
        // Captured before suspending, so the logged cost covers the whole wait for the callback.
        val startTime = System.currentTimeMillis()
        return suspendCancellableCoroutine { cont ->
            Flurry.generateCredentials(
                LocalCredentialCallback(startTime, cont)
            )
        }
    }

    /**
     * PermissionHelper 回调实现：凭证为空时以错误信息作为失败结果恢复协程
     */
    private class LocalCredentialCallback(
        private val startTime: Long,
        private val cont: Continuation<LocalCredentials>
    ) : (LocalCredentials?, String) -> Unit {

        override fun invoke(credentials: LocalCredentials?, error: String) {
            val elapsed = System.currentTimeMillis() - startTime
            warnTag(
                TAG,
                "generateLocalCredential: credentials=$credentials, error=$error, cost=${elapsed}"
            )
            // A null credential resumes with an IllegalStateException carrying the callback's
            // error text as its message.
            if (credentials != null) {
                cont.resumeWith(Result.success(credentials))
            } else {
                cont.resumeWith(Result.failure(
                    IllegalStateException(error)
                ))
            }
        }
    }
}
