/*
 * Runs the file transfer screen, which renders its view model's session and turns button presses
 * and sheet callbacks into view model calls. onCreate finds every view, builds the device list and
 * the code sheet, and then starts the flow collectors before handling the launching intent; that
 * order matters because both the collectors and handleIntent touch the lateinit views. Each ui
 * state reaches renderState, which sets the pill, the ripple, both buttons, the task rows and the
 * footer. The activity also holds a little state that the sheets and collectors read back through
 * its public getters and setters: the shared URIs, the sharing flag, the Wi-Fi tip flag, the
 * permission flags and whether to finish after a disconnect.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerPermissionCheckMessage
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The transfer screen: shows the session of [ImeFileTransferViewModel] (its status pill, the
 * tasks, the linked devices) and its sheets, and starts what its buttons ask for: a code to
 * scan, scanning a peer's code, connecting a linked device, sending picked or shared files.
 */
class ImeFileTransferUI : HostActivity(), FileTransferCallback {

    override val TAG: String get() = "WxIme.ImeFileTransferUI"

    /**
     * exitStates builds a new set on each call; renderState, footerTextOf and renderPill all use
     * it to group ENTRY, IDLE and ERROR.
     */
    companion object {
        /** The states in which no session runs. */
        fun exitStates(): Set<FileTransferState> =
            setOf(FileTransferState.ENTRY, FileTransferState.IDLE, FileTransferState.ERROR)
    }

    /**
     * These lateinit fields are all assigned in onCreate, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ImeFileTransferViewModel
    lateinit var tvFooterTransferTip: TextView
    private lateinit var pill: FileTransferStatusPillView
    private lateinit var graphic: FileTransferConnectingGraphicView
    private lateinit var percentView: TextView
    private lateinit var completeView: View
    private lateinit var shareFilesView: TextView
    private lateinit var wifiDirectBox: CheckBox
    private lateinit var taskList: LinearLayout
    private lateinit var mainButton: TextView
    private lateinit var otherButton: TextView
    private lateinit var loadingOverlay: View
    private lateinit var sheetContainer: InlineBottomSheetContainer
    private lateinit var deviceAdapter: LinkedDeviceAdapter
    private lateinit var qrSheet: QrCodeSheet
    /**
     * This stays null until onPeerSnapshot creates a guide, so onResume, onCanceled and
     * getNearbyActive reach it through safe calls.
     */
    private var permissionSheet: PermissionGuideSheet? = null

    /** Whether the permission guide was shown for the peer's check, and what runs once it is back. */
    var isPermissionRequested = false
    var permissionCallback: (() -> Unit)? = null

    private var shareUris: List<Uri> = emptyList()
    private var sharing = false
    private var pendingWifiTip = false

    /**
     * The launcher is registered in a property initializer, so it exists before the activity
     * starts, as registerForActivityResult requires. A result that is not RESULT_OK reports
     * nothing; RESULT_OK without a parsable code reports "invalid_code".
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val code = QrCodeParser.parseCodeFromUrl(result.data?.getStringExtra("qr_result"))
        if (result.resultCode == RESULT_OK && code != null) {
            ImeFileTransferReportMgr.reportScanButtonSuccess(code)
            qrSheet.dismissTransient()
            // This passes the checkbox's current value, whereas the intent path in handleIntent
            // passes only the code.
            viewModel.connectWithTransferCode(code, wifiDirectBox.isChecked)
        } else if (result.resultCode == RESULT_OK) {
            ImeFileTransferReportMgr.reportScanButtonFail("invalid_code")
        }
    }

    /**
     * The picker gives an empty list on cancel, which is ignored; the import runs on the IO
     * dispatcher within lifecycleScope, so destroying the activity cancels it.
     */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) lifecycleScope.launch(Dispatchers.IO) { earlyImport(this@ImeFileTransferUI, uris) }
    }

    override fun getLayoutId(): Int = R.layout.ime_file_transfer_ui

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        viewModel = ViewModelProvider(this)[ImeFileTransferViewModel::class.java]
        tvFooterTransferTip = findViewById(R.id.tv_footer_transfer_tip)
        pill = findViewById(R.id.pill_view)
        graphic = findViewById(R.id.ft_connecting_graphic)
        percentView = findViewById(R.id.tv_transfer_phone_percent)
        completeView = findViewById(R.id.lottie_complete)
        shareFilesView = findViewById(R.id.ft_share_files)
        wifiDirectBox = findViewById(R.id.ft_wifi_direct)
        taskList = findViewById(R.id.ft_task_list)
        mainButton = findViewById(R.id.btn_airdrop_link_action)
        otherButton = findViewById(R.id.btn_airdrop_transfer_others)
        loadingOverlay = findViewById(R.id.ft_loading_overlay)
        sheetContainer = findViewById(R.id.ft_sheet_container)
        findViewById<View>(R.id.btn_airdrop_back).setOnClickListener { onBackPressed() }
        // Every toggle writes the preference at once; setWifiDirectChecked sets both the box and
        // the preference for callers outside.
        wifiDirectBox.setOnCheckedChangeListener { _, checked -> viewModel.wifiDirectPreferred = checked }
        deviceAdapter = LinkedDeviceAdapter(DeviceClickHandler(this), LinkDeviceFooterAction(this))
        findViewById<RecyclerView>(R.id.ft_device_list).apply {
            layoutManager = LinearLayoutManager(this@ImeFileTransferUI)
            adapter = deviceAdapter
        }
        // The sheet is built only after sheetContainer and viewModel are assigned, since it takes
        // both.
        qrSheet = QrCodeSheet(this, sheetContainer, viewModel, this, this)
        // With the debug overlay on, the transfer's log entries float over the screen, marked FT.
        DebugLog.instance.attachOverlay(this, FloatingTextSetter)
        // Both calls come last because the collectors and the intent handling reach the views
        // found above.
        observe()
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Detaching here pairs with the attachOverlay call in onCreate.
        DebugLog.instance.detachOverlay(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means a later getIntent returns this one and not the launch
        // intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // On each resume the guide, if one was created, refreshes its badges.
        permissionSheet?.refreshBadges()
    }

    /** The invite's code is joined at once; shared files wait for the connection. */
    private fun handleIntent(intent: Intent) {
        // The view-files action only sets the footer, to the current status message or a fixed
        // default, and returns before any report or connect.
        if (intent.action == "com.tencent.wetype.ACTION_FILE_TRANSFER_VIEW_FILES") {
            updateFooterTipText(viewModel.statusMessage.value ?: "文件已保存到本应用的下载目录")
            return
        }
        // Without the initialProperties bundle nothing further happens, not even the enter
        // exposure report.
        val params = intent.getBundleExtra("initialProperties") ?: return
        params.getString("enter_source")?.let { viewModel.enterSource = it }
        ImeFileTransferReportMgr.reportEnterExposure(viewModel.enterSource)
        // An empty token is skipped; if takeUris gives null, sharing stays false and the share
        // view is left untouched.
        params.getString("share_token")?.takeIf { it.isNotEmpty() }?.let { token ->
            PendingShareStore.takeUris(token)?.let {
                sharing = true
                setShareUris(it)
                updateShareUrisView()
            }
        }
        // A missing code becomes "" and is skipped like a blank one. The overlay and the global
        // loading flag go up together; hideLoadingOverlay clears both once renderState sees
        // CONNECTED or ERROR.
        val code = params.getString("code").orEmpty()
        if (code.isNotBlank()) {
            loadingOverlay.visibility = View.VISIBLE
            ImeFileTransferViewModel.globalIsLoading.value = true
            viewModel.connectWithTransferCode(code)
        }
    }

    private fun observe() {
        // Each collector runs in its own lifecycleScope coroutine; uiState and connectedFlow each
        // feed two collectors.
        lifecycleScope.launch { viewModel.uiState.collect { onStateObserved(this@ImeFileTransferUI, it) } }
        lifecycleScope.launch { viewModel.uiState.collect(ShareStateCollector(this@ImeFileTransferUI)) }
        lifecycleScope.launch { viewModel.connectedFlow.collect(ConnectionFlagCollector(this@ImeFileTransferUI)) }
        lifecycleScope.launch { viewModel.connectedFlow.collect { onFlagChanged(this@ImeFileTransferUI, it) } }
        // The timestamp is taken once, here, and sendFiles logs the time elapsed since it.
        lifecycleScope.launch { viewModel.devices.collect(DeviceListCollector(this@ImeFileTransferUI, System.currentTimeMillis())) }
        lifecycleScope.launch { viewModel.goCreatedEvent.collect(GoCreatedCollector(this@ImeFileTransferUI)) }
        lifecycleScope.launch { viewModel.goBusyEvent.collect(GoBusyCollector(this@ImeFileTransferUI)) }
        lifecycleScope.launch { viewModel.connectionListener.collect { observePeerPermissionCheck(it) } }
        lifecycleScope.launch { viewModel.statusMessage.filterNotNull().collect { updateFooterTip(this@ImeFileTransferUI, it) } }
    }

    fun getConnectionCoordinator(): ImeFileTransferViewModel = viewModel

    fun getSessionId(): String = viewModel.enterSource

    // =========================================================================
    // MARK: - Rendering
    // =========================================================================

    fun renderState(state: FileTransferUiState) {
        val connState = state.connectionState
        renderPill(state)
        // waiting is true for any state that is neither CONNECTED nor an exit state, e.g.
        // CONNECTING, so the ripple runs only while a session is pending.
        val waiting = connState != FileTransferState.CONNECTED && connState !in exitStates()
        if (waiting) graphic.startRipple() else graphic.stopRipple()
        // Other states leave the loading overlay as it is.
        if (connState == FileTransferState.CONNECTED || connState == FileTransferState.ERROR) hideLoadingOverlay()
        when (connState) {
            FileTransferState.ENTRY, FileTransferState.IDLE -> {
                setButton(mainButton, "开始传输", StartTransferAction(this))
                setButton(otherButton, "扫码连接") { onTransferFailed() }
            }
            FileTransferState.CONNECTED -> {
                qrSheet.dismissTransient()
                setButton(mainButton, "发送文件") { pickLauncher.launch(arrayOf("*/*")) }
                setButton(otherButton, "断开连接") { confirmExit(false) }
            }
            FileTransferState.ERROR -> {
                setButton(mainButton, "重新连接", ReconnectAction(this))
                // Only these two reasons offer the Wi-Fi Direct retry via retryAsGo; every other
                // error offers scanning instead.
                val noAddress = state.errorReason == FileTransferError.NO_PEER_ADDRESS ||
                    state.errorReason == FileTransferError.NEARBY_CONNECT_FAILED
                if (noAddress) setButton(otherButton, "通过 Wi-Fi 直连重试") { viewModel.retryAsGo() }
                else setButton(otherButton, "扫码连接") { onTransferFailed() }
            }
            else -> {
                // This branch covers every state other than ENTRY, IDLE, CONNECTED and ERROR. When
                // a QR payload exists while the sheet is hidden and was not dismissed by the user,
                // the sheet gets the image; otherwise it is told of the state.
                if (state.qrContent != null && !qrSheet.isShowing && !qrSheet.isUserDismissed()) {
                    qrSheet.setPendingQrData(state.qrImageBase64)
                } else {
                    qrSheet.onStateChanged(state)
                }
                setButton(mainButton, "显示二维码") {
                    // The button clears the user dismissal and reads the image from the view
                    // model's latest state, not from the state being rendered.
                    qrSheet.resetUserDismissed()
                    qrSheet.setPendingQrData(viewModel.uiState.value.qrImageBase64)
                }
                setButton(otherButton, "取消", ReconnectAction(this))
            }
        }
        renderTasks(state)
        // When not connected, the footer shows pendingTransferInfo or footerTextOf. When
        // connected, it shows the Wi-Fi tip while pendingWifiTip is set and there are no tasks, or
        // else pendingTransferInfo if present; otherwise the text is left as it was.
        if (connState != FileTransferState.CONNECTED) {
            tvFooterTransferTip.text = state.pendingTransferInfo ?: footerTextOf(state)
        } else if (pendingWifiTip && state.transferTasks.isEmpty()) {
            tvFooterTransferTip.text = "两台设备连接同一 Wi-Fi 时传输更快"
        } else if (state.pendingTransferInfo != null) {
            tvFooterTransferTip.text = state.pendingTransferInfo
        }
    }

    private fun footerTextOf(state: FileTransferUiState): String = when (state.connectionState) {
        FileTransferState.ERROR -> state.errorMessage ?: "连接失败"
        // ERROR matches before the exitStates branch, so that branch here covers only ENTRY and
        // IDLE. A peer name "PC" gives "正在连接 PC"; a null name gives "正在连接".
        FileTransferState.CONNECTING -> "正在连接${state.peerDeviceName?.let { " $it" }.orEmpty()}"
        in exitStates() -> "在电脑上打开输入法，扫码即可互传文件"
        else -> "等待对方扫码"
    }

    private fun renderPill(state: FileTransferUiState) {
        val (text, dot) = when (state.connectionState) {
            // A null peer name drops the " · name" suffix, leaving just "已连接".
            FileTransferState.CONNECTED -> ("已连接" + state.peerDeviceName?.let { " · $it" }.orEmpty()) to
                DrawableIds.bg_file_transfer_connected_status_dot
            FileTransferState.ERROR -> "连接失败" to DrawableIds.bg_file_transfer_failed_status_dot
            FileTransferState.CONNECTING -> "连接中" to DrawableIds.bg_file_transfer_connecting_status_dot
            in exitStates() -> "未连接" to DrawableIds.bg_file_transfer_white_status_dot
            else -> "等待连接" to DrawableIds.bg_file_transfer_connecting_status_dot
        }
        pill.updatePill(text, AttrIds.ime_color_00, dot, AttrIds.ime_color_10)
    }

    /** One line per task: its name, direction and progress or outcome; the overall percent in the middle. */
    private fun renderTasks(state: FileTransferUiState) {
        // All rows are rebuilt on each render, so the cost grows with the number of tasks.
        taskList.removeAllViews()
        for (task in state.transferTasks) {
            val outcome = when (task.status) {
                TransferStatus.Waiting -> "等待中"
                // progress is treated as a fraction and truncated, and the speed is divided as an
                // integer; e.g. 0.456 and 3000 B/s give "45%  2KB/s".
                TransferStatus.Transferring -> "${(task.progress * 100).toInt()}%  ${task.speedBytesPerSec / 1024}KB/s"
                TransferStatus.Done -> "已完成"
                // The "：message" suffix is added only when the message is non-blank.
                TransferStatus.Failed -> "失败" + task.errorMsg?.takeIf { it.isNotBlank() }?.let { "：$it" }.orEmpty()
                TransferStatus.Canceled -> "已取消"
            }
            taskList.addView(TextView(this).apply {
                text = "${if (task.isUpload) "↑" else "↓"} ${task.fileName}  $outcome"
            })
        }
        // The percent is weighted by size over transferring tasks only; e.g. 1000 bytes at 0.5
        // plus 3000 at 0.1 gives (500+300)*100/4000 = 20%. With no running tasks or a zero total,
        // the text is empty.
        val running = state.transferTasks.filter { it.status == TransferStatus.Transferring }
        val total = running.sumOf { it.fileSize }
        percentView.text = if (total > 0) "${running.sumOf { (it.fileSize * it.progress).toLong() } * 100 / total}%" else ""
        // The completion view needs a recorded finished batch, nothing running, active or stalled,
        // and a CONNECTED state.
        val batchDone = state.lastDoneBatchIsUpload != null && running.isEmpty() && !state.hasActiveTransfer && !state.hasStalledTransfer
        completeView.visibility = if (batchDone && state.connectionState == FileTransferState.CONNECTED) View.VISIBLE else View.GONE
    }

    private fun setButton(button: TextView, text: String, action: () -> Unit) {
        button.text = text
        // Each render replaces the button's previous listener, so only the latest action fires.
        button.setOnClickListener { action() }
    }

    private fun updateFooterTipText(text: String) {
        tvFooterTransferTip.text = text
    }

    fun setTransferEnabled(enabled: Boolean) {
        deviceAdapter.setActionEnabled(!enabled)
        wifiDirectBox.isEnabled = !enabled
    }

    fun hideLoadingOverlay() {
        loadingOverlay.visibility = View.GONE
        ImeFileTransferViewModel.globalIsLoading.value = false
    }

    fun hideLottieComplete() {
        completeView.visibility = View.GONE
    }

    /** Our Wi-Fi Direct group is up: the code sheet shows, loading, until the code arrives. */
    fun onRetryRequested() {
        qrSheet.resetUserDismissed()
        qrSheet.clearPendingQr()
    }

    // =========================================================================
    // MARK: - Devices and files
    // =========================================================================

    /** A linked device: connecting to it, unless a connection is already up. */
    fun onPeerClick(device: LinkedDeviceInfo) {
        // Clicks are ignored while a connection is up, and nothing is reported for them.
        if (viewModel.connectedFlow.value) return
        ImeFileTransferReportMgr.reportClickTransferConnected(viewModel.enterSource)
        loadingOverlay.visibility = View.VISIBLE
        viewModel.connectLinkedDevice(device.uin, device.name)
    }

    /** The linked devices as discovered at [since]; their connect action is off while connected. */
    fun sendFiles(since: Long, devices: List<LinkedDeviceInfo>, connected: Boolean) {
        warnTag(TAG, "devices=${devices.size} connected=$connected after ${System.currentTimeMillis() - since}ms")
        deviceAdapter.submitList(devices)
        deviceAdapter.setActionEnabled(!connected)
    }

    fun openLinkDevice() {
        SchemeHandler.launchAction(this, "plusSetting")
    }

    fun refreshDevicesOf() {
        viewModel.startDiscovery()
    }

    fun getFileUris(): List<Uri> = shareUris

    fun setShareUris(uris: List<Uri>) {
        shareUris = uris
    }

    fun updateShareUrisView() {
        // The text is set even while the view is hidden for an empty list.
        shareFilesView.visibility = if (shareUris.isEmpty()) View.GONE else View.VISIBLE
        shareFilesView.text = "已选择 ${shareUris.size} 个文件，连接后自动发送"
    }

    fun setWifiDirectChecked(checked: Boolean) {
        wifiDirectBox.isChecked = checked
        viewModel.wifiDirectPreferred = checked
    }

    /** Whether the screen was opened with shared files. */
    fun getSharing(): Boolean = sharing

    fun setPendingWifiTip(pending: Boolean) {
        pendingWifiTip = pending
    }

    /** While the permission guide is up, shared files wait. */
    fun getNearbyActive(): Boolean = permissionSheet?.isShowing == true

    // =========================================================================
    // MARK: - Peer permission check
    // =========================================================================

    /** The peer told its permissions: ours are asked for once when missing; the peer's lack shows. */
    fun onPeerSnapshot(snapshot: FlurryPeerPermissionCheckMessage) {
        // The peer's missing permission is noted in the footer before our own check, whatever its
        // outcome.
        if (!snapshot.selfHasPermission) updateFooterTipText("对方设备未开启传输所需权限")
        val missing = PermissionGuideSheet.getRequiredPermissions().any {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // The guide appears only when a required permission is missing, and at most once per
        // activity instance, since isPermissionRequested is never reset here.
        if (!missing || isPermissionRequested) return
        isPermissionRequested = true
        val sheet = PermissionGuideSheet(this, sheetContainer, viewModel, this, this)
        permissionSheet = sheet
        // onTransferFinished invokes this callback to refresh the guide's badges before
        // re-rendering.
        permissionCallback = { sheet.refreshBadges() }
        sheet.show()
    }

    // =========================================================================
    // MARK: - Sheets' callbacks
    // =========================================================================

    /** The code sheet's retry: a new code. */
    override fun onServerStarted() {
        viewModel.startQrSession()
    }

    /** The exit sheet's stop: disconnect, and leave when asked to. */
    override fun onConnected() {
        viewModel.disconnect()
        // exitAfterDisconnect comes from confirmExit: true when reached from back, false from the
        // disconnect button.
        if (exitAfterDisconnect) finish()
    }

    override fun onTransferFinished() {
        permissionCallback?.invoke()
        // This re-renders from the view model's current value rather than waiting for a new
        // emission.
        renderState(viewModel.uiState.value)
    }

    /** The scan button: the scanner opens. */
    override fun onTransferFailed() {
        ImeFileTransferReportMgr.reportScanExposure()
        scanLauncher.launch(Intent(this, FileTransferScannerUI::class.java))
    }

    /** The permission guide went to the settings: on return its dismissal refreshes. */
    override fun onCanceled() {
        permissionSheet?.setPendingRefresh(true)
    }

    private var exitAfterDisconnect = false

    private fun confirmExit(exit: Boolean) {
        exitAfterDisconnect = exit
        ExitConfirmSheet(this, "断开连接？", "继续传输", sheetContainer, viewModel, this, this).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes an open sheet, then asks to disconnect and leave while connected, and
        // otherwise falls through to the default behaviour.
        if (sheetContainer.isContentShown) {
            sheetContainer.dismissAnimated()
        } else if (viewModel.connectedFlow.value) {
            confirmExit(true)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
