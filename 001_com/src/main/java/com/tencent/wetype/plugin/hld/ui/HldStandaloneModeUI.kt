/*
 * Drives a screen that turns on the keyboard's standalone (offline) mode and downloads or updates
 * its dictionary through another process. A persisted integer standalone-mode state from
 * ImeSettingUtil is the single source of truth, and updateUI maps each CloseAction value to a set
 * of visible buttons, progress bars and failure banners. Click handlers and IPC results write that
 * state, and a registered observer feeds each old/new pair into onStandaloneModeStateChanged,
 * which cancels the fake progress animation and redraws. A separate persisted integer holds
 * download progress, which the animation advances and refreshProgressBar reads. Most user actions
 * and outcomes also send a statistics event through ImeLogReporter.
 */
package com.tencent.wetype.plugin.hld.ui

import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.ipc.DictUpdateInfo
import com.tencent.wetype.plugin.hld.ipc.IPCUpdateRes
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView

import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import dialog.BottomSheetDialog
import ipc.IpcCallback
import app.serialization.JsonCodec
import app.network.NetworkUtil
import app.beltalio.ExposureType
import app.beltalio.OfflineMode
import app.beltalio.StandaloneSource
import ime.storage.CloseAction

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity whose layout comes from getLayoutId; the view fields below are resolved lazily, so
 * findViewById runs on first access rather than at construction.
 */
class HldStandaloneModeUI : HostActivity() {

    /**
     * Keys and the expected value for the extras read in initView.
     */
    companion object {
        private const val STANDALONE_MODE_AUTO_DOWNLOAD_SRC = "autoDownload"
        private const val STANDALONE_MODE_AUTO_DOWNLOAD_ENABLE = "1"
        private const val STANDALONE_MODE_SOURCE = "source"
    }

    private val logoView: ImeRadiusImageView by lazy {
        findViewById(R.id.standalone_mode_logo_iv)
    }
    private val infoLayout: ImeRadiusConstraintLayout by lazy {
        findViewById(R.id.standalone_mode_info)
    }
    private val startModeButton: ConstraintLayout by lazy {
        findViewById(R.id.start_mode_button)
    }
    private val dictUpdateProgressLayout: ImeRadiusConstraintLayout by lazy {
        findViewById(R.id.dict_update_progress)
    }
    private val dictUpdateFailLayout: ImeRadiusConstraintLayout by lazy {
        findViewById(R.id.dict_update_fail)
    }
    private val dictUpdateFailText: TextView by lazy {
        findViewById(R.id.dict_update_fail_tv)
    }
    private val modeUpdateDictButton: ConstraintLayout by lazy {
        findViewById(R.id.mode_update_dict_button)
    }
    private val modeSuccessContainer: ConstraintLayout by lazy {
        findViewById(R.id.mode_success_container_from_update_dict)
    }
    private val dictUpdateCenterView: FrameLayout by lazy {
        findViewById(R.id.dict_update_center_view)
    }
    private val dictUpdateUpContainer: LinearLayout by lazy {
        findViewById(R.id.dict_update_up_container_ll)
    }
    private val modeSuccessButton: ConstraintLayout by lazy {
        findViewById(R.id.mode_success_button)
    }
    private val closeModeButton: AppCompatTextView by lazy {
        findViewById(R.id.close_mode_button)
    }
    private val dictUpdateProgressBelowText: TextView by lazy {
        findViewById(R.id.dict_update_progress_below_tv)
    }
    private val dictUpdateProgressUpperText: TextView by lazy {
        findViewById(R.id.dict_update_progress_upper_tv)
    }

    /**
     * Coroutine that fakes download progress; startDownloadAnimation cancels the previous one
     * before starting another, and success, failure and onDestroy cancel it.
     */
    private var downloadAnimationJob: Job? = null

    /**
     * Result of the last GetDictUpgradeInfo query; null until it arrives and reset to null when
     * the mode is closed, which makes the start button take the download-dialog path.
     */
    private var dictUpdateInfo: DictUpdateInfo? = null

    /**
     * Holds whichever query callback was registered last (from fetchUpdateInfo or from updateUI on
     * first draw); each new assignment replaces the previous one, and onDestroy passes only this
     * latest one to XIPCInvoker.d.
     */
    private var dictDownloadCallback: IpcCallback<Bundle>? = null

    /**
     * Read once when the activity is built and used only for the exit statistics; the retry
     * handler re-reads the live value instead.
     */
    private var isDictUpdatePending : Boolean =  ImeSettingUtil.isDictUpdatePending()

    /**
     * Source label sent with every dictionary request; set in initView before any request is made.
     */
    private var standaloneModeSource : String = ""

    /**
     * One shared callback for every full dictionary download; startDictDownload passes it to
     * XIPCInvoker.d before each new request and routes its results to handleDownloadDictResult.
     */
    private var updateInfoCallback: IpcCallback<Bundle>? =
        IpcCallback<Bundle> { resData ->
            handleDownloadDictResult(resData)
        }

    /**
     * True when the last start-button click went to the download dialog, false when it went to the
     * plain start dialog; used only to pick the source in the exit report.
     */
    private var isStandaloneModeOpen : Boolean = false
    /**
     * Set when a download or update fails; updateUI uses it to show the retry banner instead of
     * the start or update button, and startDictDownload and closing clear it.
     */
    private var isDownloadFailed = false
    /**
     * Marks that the current download is a dictionary update, not a first download, so a later
     * OPEN state shows the update-success container and the exit report uses the update event.
     */
    private var isUpdateDictFlow = false
    /**
     * Back button handler: calls WxElroDex.toggleImeMainSetting and closes this screen, always
     * consuming the event.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        WxElroDex.toggleImeMainSetting(this)
        finish()
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.ime_standalone_mode_ui
    }

    /**
     * Reads the launch extras, styles the action bar, registers the state observer, wires all
     * click handlers, draws the first UI and optionally starts an update at once.
     */
    override fun initView(isFirstInit: Boolean) {
        super.initView(isFirstInit)
        setBackBtnListener { item ->
            onMenuItemSelected(item)
        }
        // params
        val params = intent.getBundleExtra("initialProperties")
        // A missing bundle or key becomes an empty string, so autoDownload is true only when the
        // value equals "1".
        val startAutoDownload = params?.getString(STANDALONE_MODE_AUTO_DOWNLOAD_SRC) ?: ""
        val autoDownload = StringUtils.isEqual(startAutoDownload, STANDALONE_MODE_AUTO_DOWNLOAD_ENABLE)
        // Example: autoDownload "1" gives "app_introduction"; otherwise a "source" extra of "" or
        // none falls back to "app_main_function", and a non-empty extra is used as is.
        val source = if (autoDownload) {
            "app_introduction"
        } else {
            intent.getStringExtra(STANDALONE_MODE_SOURCE) ?: ""
        }.ifEmpty { "app_main_function" }
        standaloneModeSource = source
        warn(this, "autoDownload:$autoDownload")

        initActionBar()
        setActionBarTitle("单机模式")
        setActionBarElevation(0.5f)
        setActionBarColor(
            WxImeUIUtil.getAttrColor(
                getHostActivity(),
                R.attr.ime_color_15
            )
        )
        setStatusBarColor(
            WxImeUIUtil.getAttrColor(
                this,
                R.attr.ime_color_15
            )
        )
        // The observer is registered before any state writes below, so state changes made by the
        // handlers and other processes reach onStandaloneModeStateChanged; onDestroy removes it.
        ImeSettingUtil.registerIntObserver(
            "kv_key_standalone_mode_state",
            dictStateObserver
        )
        // The upgrade info is needed only while the mode is closed, where it decides between the
        // start and the download dialog.
        if (ImeSettingUtil.getStandaloneModeState() == CloseAction.CLOSE.value) {
            // 仅 close 的时候才需要拿
            fetchUpdateInfo()
            // 单机模式下载资源的性能触发点
            DevicePerformance.triggerRequest()
        }
        Glide.with(AppContext2.getContext()).asGif()
            .load(if (KeyboardLayoutHelper.isDarkMode()) R.drawable.icon_standalone_mode_gif_dark else R.drawable.icon_standalone_mode_gif)
            .into(logoView)
        // Start button: with known info reporting no update the mode can be opened straight away;
        // with unknown info or an available update the download dialog is shown, using size 0 when
        // the size is unknown, so no size warning appears.
        WxImeUIUtil.setDebounceClickListener(startModeButton) {
            warn(this, "start standalone mode")
            ViewScopes.appScope.launch {
                if (dictUpdateInfo != null && dictUpdateInfo?.hasUpdate == false) {
                    isStandaloneModeOpen  = false
                    showStartDialog()
                } else {
                    isStandaloneModeOpen  = true
                    showDownloadDialog(dictUpdateInfo?.dictSize ?: 0L)
                }
            }
            ImeLogReporter.reportOfflineSourceStat(
                ExposureType.wt_stat_offline_click,
                OfflineMode.wt_stat_offline_open_offline_mode_download,
                StandaloneSource.wt_stat_offline_source_invalid
            )
        }
        // Close button: reports an event that depends on the current state, then forces CLOSE,
        // clears the failure flag and cached info, redraws, and asks for fresh upgrade info.
        WxImeUIUtil.setDebounceClickListener(closeModeButton) {
            warn(this, "close standalone mode")
            // States outside the three branches below are closed without a report.
            val standaloneMode = ImeSettingUtil.getStandaloneModeState()
            when (standaloneMode) {
                CloseAction.OPEN.value -> {
                    // 用户自行关闭
                    if (isUpdateDictFlow) { //更新时 关闭
                        ImeLogReporter.reportOfflineSourceStat(
                            ExposureType.wt_stat_offline_click,
                            OfflineMode.wt_stat_offline_finish_update_offline_mode
                        )
                    } else {
                        ImeLogReporter.reportUserAction(
                            ExposureType.wt_stat_offline_click,
                            OfflineMode.wt_stat_offline_finish_download_offline_mode,
                            if (isDictUpdatePending) {
                                StandaloneSource.wt_stat_offline_source_invalid
                            }else if(isStandaloneModeOpen) {
                                StandaloneSource.wt_stat_offline_is_download
                            } else {
                                StandaloneSource.wt_stat_offline_not_download
                            },
                            "exit" // 退出页面的按钮
                        )
                    }
                }

                CloseAction.OPEN_UPDATE.value -> {

                    ImeLogReporter.reportOfflineSourceStat(
                        ExposureType.wt_stat_offline_click,
                        if (isDownloadFailed) {
                            OfflineMode.wt_stat_offline_fail_update_offline_mode
                        } else {
                            OfflineMode.wt_stat_offline_update_offline_mode_start
                        }
                    )
                }

                CloseAction.OPEN_UPDATE_ING.value -> {
                    ImeLogReporter.reportOfflineSourceStat(
                        ExposureType.wt_stat_offline_click,
                        OfflineMode.wt_stat_offline_updating_offline_mode
                    )
                }
            }
            // Writing CLOSE also notifies the observer; the direct updateUI call still redraws
            // whatever that notification does.
            ImeSettingUtil.setStandaloneModeState(CloseAction.CLOSE.value)
            isDownloadFailed = false
            updateUI(false)
            // Cleared before the new query so the start button uses the download path until fresh
            // info arrives.
            dictUpdateInfo = null
            fetchUpdateInfo() //重新请求
        }
        // Failure banner tap retries: a pending update goes back to OPEN_UPDATE_ING, otherwise to
        // PROCESSING, with progress reset to 0 so the bar starts empty.
        WxImeUIUtil.setDebounceClickListener(dictUpdateFailLayout) {
            warn(this, "restart download dict")
            // 重置下载
            ImeSettingUtil.setStandaloneModeState(
                if (ImeSettingUtil.isDictUpdatePending()) {
                    CloseAction.OPEN_UPDATE_ING.value
                } else {
                    CloseAction.PROCESSING.value
                }
            )
            ImeSettingUtil.setIntSetting("kv_key_dict_update_process", 0)
            // Starts the request and animation before redrawing, so updateUI does not issue its
            // first-draw query.
            startDictDownload()
            updateUI(false)
            // 埋点
            if (!ImeSettingUtil.isDictUpdatePending()) {
                ImeLogReporter.reportOfflineSourceStat(
                    ExposureType.wt_stat_offline_click,
                    OfflineMode.wt_stat_offline_fail_download_offline_mode,
                    traceId = "download_retry"
                )
            }
        }
        // Update button: when WxElroDex.isFeatureEnabled() returns false only the no-network sheet
        // appears and the state is left unchanged.
        WxImeUIUtil.setDebounceClickListener(modeUpdateDictButton) {
            warn(this, "mode update dict, download dict")
            if (!WxElroDex.isFeatureEnabled()) {
                showNotNetworkDialog()
            } else {
                // Flag is set before the state write so the later OPEN state draws the
                // update-success layout.
                isUpdateDictFlow = true
                ImeSettingUtil.setStandaloneModeState(CloseAction.OPEN_UPDATE_ING.value)
                ImeSettingUtil.setIntSetting("kv_key_dict_update_process", 0)
                this.startDictDownload()
                updateUI(false)
            }
        }
        // First draw; in PROCESSING or OPEN_UPDATE_ING this also asks the other process about a
        // running download and starts the animation.
        updateUI(true)
        ImeSettingUtil.setBooleanSetting("kv_key_red_for_keyboard_logo", false)
        ImeSettingUtil.setBooleanSetting("kv_key_red_for_setting_keyboard_toolbar", false)
        // Auto-download from the introduction applies only when the feature check passes and an
        // update is waiting (OPEN_UPDATE); in every other case it only logs.
        if (autoDownload) {
            if (WxElroDex.isFeatureEnabled() && ImeSettingUtil.getStandaloneModeState() == CloseAction.OPEN_UPDATE.value) {
                isUpdateDictFlow = true
                ImeSettingUtil.setStandaloneModeState(CloseAction.OPEN_UPDATE_ING.value)
                ImeSettingUtil.setIntSetting("kv_key_dict_update_process", 0)
                this.startDictDownload()
                updateUI(false)
            } else {
                fatal(this, "network not available")
            }
        }

        ImeLogReporter.reportOfflineSourceStat(
            ExposureType.wt_stat_offline_exposure,
            OfflineMode.wt_stat_offline_open_offline_mode_download,
            StandaloneSource.wt_stat_offline_source_invalid
        )
    }

    override val TAG: String get() {
        return "WxIme.HldStandaloneModeUI"
    }

    /**
     * Clears the failure flag, sends an AllDict request through the shared updateInfoCallback and
     * starts the fake progress animation.
     */
    private fun startDictDownload() {
        this.isDownloadFailed = false
        updateInfoCallback?.let {
            XIPCInvoker.d(it)
        }
        val data = Bundle().apply {
            putInt("updateResType", IPCUpdateRes.UpdateResType.AllDict.value)
            // Request flags and source label travel to the other process in the bundle; the
            // callback is handed to XIPCInvoker.d before the new request.
            putBoolean("stop_for_no_main_process", true)
            putString("standalone_mode_update_source", standaloneModeSource)
        }
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            data,
            IPCUpdateRes::class.java,
            updateInfoCallback
        )
        startDownloadAnimation()
    }

    /**
     * Asks the other process for upgrade info; errCode -1 shows a failure tip, 1 decodes the JSON
     * into dictUpdateInfo and redraws, anything else is only logged.
     */
    private fun fetchUpdateInfo() {
        dictDownloadCallback?.let {
            XIPCInvoker.d(it)
        }
        dictDownloadCallback = IpcCallback<Bundle> { resData ->
            Logger2.info(
                TAG,
                "getUpdateInfo invoke result:${resData?.getInt("errCode")}"
            )
            // A null bundle is logged and ignored, leaving dictUpdateInfo unchanged.
            if (resData == null) {
                fatal(this@HldStandaloneModeUI, "ipcCallback, data is null")
                return@IpcCallback
            }
            when (resData.getInt("errCode")) {
                -1 -> {
                    // The tip is shown through a coroutine because WxElroDex.showTipCoroutine must
                    // be called from one.
                    ViewScopes.appScope.launch {
                        WxElroDex.showTipCoroutine(false, "失败")
                    }
                }
                1 -> {
                    if (resData.containsKey("dictUpdateInfo")) {
                        // Decoding errors are logged at verbose level only, so dictUpdateInfo
                        // keeps its previous value and no redraw happens.
                        runCatching {
                            dictUpdateInfo = JsonCodec.json.decodeFromString(
                                DictUpdateInfo.serializer(),
                                resData.getString("dictUpdateInfo", "")
                            )
                            warn(this@HldStandaloneModeUI, "getUpdateInfo invoke, currentDIctInfoTemp:${resData.getString("dictUpdateInfo", "")}")
                            updateUI(false)
                        }.onFailure {
                            verbose(this@HldStandaloneModeUI, "ipcCallback, onFailure:${it.message}, ${it.javaClass.simpleName}")
                        }
                    } else {
                        fatal(this@HldStandaloneModeUI, "ipcCallback, dictUpdateInfo not contain")
                    }
                }
                else -> {
                    warn(this@HldStandaloneModeUI, "ipcCallback, errCode:${resData.getInt("errCode")}")
                }
            }
        }
        val data = Bundle().apply {
            putInt("updateResType", IPCUpdateRes.UpdateResType.GetDictUpgradeInfo.value)
            putString("standalone_mode_update_source", standaloneModeSource)
        }
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            data,
            IPCUpdateRes::class.java,
            dictDownloadCallback
        )
    }

    /**
     * Fakes progress: reads the stored value, then every 500 ms adds 1, capped at 90, stores it
     * and redraws the bar.
     */
    private fun startDownloadAnimation() {
        downloadAnimationJob?.cancel()   // 取消旧的动画 Job
        // 已在主线程时立即执行
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        downloadAnimationJob = ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            // Resumes from the stored value, so reopening the screen during a download continues
            // the bar instead of restarting at 0.
            var progress = refreshProgressBar()
            delay(500)
            while (true) {
                // 模拟进度最多到 90
                progress = (progress + 1).coerceAtLeast(0).coerceAtMost(90)
                ImeSettingUtil.setIntSetting(
                    "kv_key_dict_update_process",
                    progress
                )
                if (progress >= 100) {
                    break
                }
                progress = refreshProgressBar()
                delay(500)
            }
        }
    }

    /**
     * Settings observer for the standalone-mode key; forwards each old/new pair unchanged.
     */
    private val dictStateObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(old: Int, new: Int) {
            warn(this@HldStandaloneModeUI, "dictDownloadStateObserver onChange, old:$old, new:$new, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}")
            onStandaloneModeStateChanged(old, new)
        }
    }

    /**
     * Handles one state transition: reports entry into OPEN or higher, then on success or failure
     * of a download or update cancels the animation, rewrites the state and redraws.
     */
    private fun onStandaloneModeStateChanged(old: Int, new: Int) {
        // Reports whenever the old value is below OPEN and the new one is OPEN or above; the
        // source is "is_download" only when the old state was PROCESSING.
        if (old < CloseAction.OPEN.value && new >= CloseAction.OPEN.value) {
            // 上报单机模式的打开
            ImeLogReporter.reportOfflineSourceStat(
                ExposureType.wt_stat_offline_exposure,
                OfflineMode.wt_stat_offline_finish_download_offline_mode,
                if (old == CloseAction.PROCESSING.value) {
                    StandaloneSource.wt_stat_offline_is_download
                } else {
                    StandaloneSource.wt_stat_offline_not_download
                }
            )

        }
        // PROCESSING to OPEN is caught here first, so the OPEN case in the branch below is reached
        // only from OPEN_UPDATE_ING.
        if (old == CloseAction.PROCESSING.value && new == CloseAction.OPEN.value) {
            // 下载成功 关闭动画
            downloadAnimationJob?.cancel()
            ImeSettingUtil.setStandaloneModeState(CloseAction.OPEN.value)
            updateUI(false)
        }
        else if (old == CloseAction.PROCESSING.value ||
            old == CloseAction.OPEN_UPDATE_ING.value
        ) {
            // 下载失败
            if (new == CloseAction.CLOSE.value || new == CloseAction.OPEN_UPDATE.value) {
                // The flag is set before the redraw so CLOSE shows the download-failed banner and
                // OPEN_UPDATE shows the update-failed banner.
                isDownloadFailed = true
                // 下载失败 关闭动画
                downloadAnimationJob?.cancel()
                ImeSettingUtil.setStandaloneModeState(new)
                updateUI(false)
            } else if (new == CloseAction.OPEN.value) {
                // 下载时变更了
                downloadAnimationJob?.cancel()
                ImeSettingUtil.setStandaloneModeState(new)
                updateUI(false)
            }
        } else {
            // All other transitions just redraw from the stored state.
            updateUI(false)
        }
    }

    // IPC回调
    private fun handleDownloadDictResult(resData: Bundle?) {
        Logger2.info(
            TAG,
            "downloadDictIpcCallback invoke, errCode:${resData?.getInt("errCode")}, normalResUpdate:${
                resData?.getBoolean(
                    "normalResUpdate"
                )
            }, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}"
        )
        if (resData == null) {
            fatal(this, "downloadDictIpcCallback ipcCallback, data is null")
            return
        }
        when (resData.getInt("errCode")) {
            -1 -> {
                // 下载失败，回退状态
                ViewScopes.appScope.launch {
                    val standaloneModeState = ImeSettingUtil.getStandaloneModeState()
                    if (standaloneModeState == CloseAction.PROCESSING.value) {
                        onStandaloneModeStateChanged(
                            ImeSettingUtil.getStandaloneModeState(),
                            CloseAction.CLOSE.value
                        )
                        // Only a failed first download is reported; a failed update sends no event
                        // here.
                        ImeLogReporter.reportOfflineSourceStat(
                            ExposureType.wt_stat_offline_exposure,
                            OfflineMode.wt_stat_offline_fail_download_offline_mode
                        )
                    } else if (standaloneModeState == CloseAction.OPEN_UPDATE_ING.value) {
                        onStandaloneModeStateChanged(
                            ImeSettingUtil.getStandaloneModeState(),
                            CloseAction.OPEN_UPDATE.value
                        )
                    }
                }
            }
            0, 1 -> {
                // A success code without normalResUpdate leaves the state, animation and UI
                // untouched.
                if (resData.getBoolean("normalResUpdate")) {
                    // Example: old PROCESSING and new OPEN cancels the animation, stores OPEN and
                    // redraws with the success button.
                    onStandaloneModeStateChanged(
                        ImeSettingUtil.getStandaloneModeState(),
                        CloseAction.OPEN.value
                    )
                    // 上报下载成功
                    ImeLogReporter.reportOfflineSourceStat(
                        ExposureType.wt_stat_offline_action_invalid,
                        OfflineMode.wt_stat_offline_finish_download_offline_mode
                    )
                } else {
                    warn(this, "downloadDictIpcCallback normalResUpdate == false")
                }
            }
            else -> {
                warn(
                    this,
                    "downloadDictIpcCallback ipcCallback, errCode:${resData.getInt("errCode")}"
                )
            }
        }
    }

    /**
     * Sizes the filled part of the bar from the stored percentage and returns that percentage to
     * the animation loop.
     */
    private fun refreshProgressBar(): Int {
        // 按newWidth宽度贴边
        val progress = ImeSettingUtil.getIntSetting("kv_key_dict_update_process", 0)
        // Integer math: progress 43 on a 600 px wide layout gives 43 * 600 / 100 = 258 px. Before
        // layout the width is 0, so the result is 0 too.
        val newWidth = (progress * dictUpdateProgressLayout.width) / 100
        Logger2.debug(
            TAG,
            "progress:$progress, newWidth:$newWidth, width:${dictUpdateProgressLayout.width}"
        )
        val centerView = dictUpdateCenterView
        // A zero width hides the fill instead of applying a zero width.
        if (newWidth == 0) {
            centerView.visibility = View.INVISIBLE
        } else {
            centerView.visibility = View.VISIBLE
            val centerLayoutParams = centerView.layoutParams
            centerLayoutParams.width = newWidth
            centerView.layoutParams = centerLayoutParams
        }
        val upContainer = dictUpdateUpContainer
        val layoutParams = upContainer.layoutParams
        // The upper text container always spans the full bar, so its text stays in place as the
        // fill grows under it.
        layoutParams.width = dictUpdateProgressLayout.width
        upContainer.layoutParams = layoutParams
        return progress
    }

    /**
     * Bottom sheet that confirms downloading; confirming sets PROCESSING, resets progress to 0 and
     * starts the download, unless the feature check fails.
     */
    private fun showDownloadDialog(dictSize: Long) {
        warn(this, "showDownloadDialog size:$dictSize")
        val isWifi = NetworkUtil.isWifiConnected()
        // 单机模式的下载，超过100M且没有wifi时提示大小
        val isTipState: Boolean = (!isWifi && dictSize > 100 * 1024 * 1024)
        val bottomSheet = BottomSheetDialog(this.getHostActivity(), 3, false)
        // Maps button ids to click actions for the sheet's content layout; both buttons report the
        // same event, chosen by whether the size line is shown.
        val uiClicks = mapOf(
            R.id.ime_bottom_sheet_cancel to {
                warn(this, "showDownloadDialog cancel")
                bottomSheet.dismiss()
                ImeLogReporter.reportUserAction(
                    ExposureType.wt_stat_offline_click,
                    if (isTipState) {
                        OfflineMode.wt_stat_offline_open_offline_mode_download_notice
                    } else {
                        OfflineMode.wt_stat_offline_open_offline_mode_download_notice_not_tip
                    },
                    StandaloneSource.wt_stat_offline_source_invalid,
                    "cancel"
                )
            },
            R.id.ime_bottom_sheet_confirm to {
                warn(this, "showDownloadDialog confirm")
                ImeLogReporter.reportUserAction(
                    ExposureType.wt_stat_offline_click,
                    if (isTipState) {
                        OfflineMode.wt_stat_offline_open_offline_mode_download_notice
                    } else {
                        OfflineMode.wt_stat_offline_open_offline_mode_download_notice_not_tip
                    },
                    StandaloneSource.wt_stat_offline_source_invalid,
                    "download"
                )
                val featureEnabled = WxElroDex.isFeatureEnabled()
                // On a failed feature check the sheet stays open beneath the no-network sheet.
                if (!featureEnabled) {
                    showNotNetworkDialog()
                } else {
                    bottomSheet.dismiss()
                    ImeSettingUtil.setStandaloneModeState(CloseAction.PROCESSING.value)
                    ImeSettingUtil.setIntSetting("kv_key_dict_update_process", 0)
                    this.startDictDownload()
                    updateUI(false)
                    // 上报下载中
                    ImeLogReporter.reportOfflineSourceStat(
                        ExposureType.wt_stat_offline_exposure,
                        OfflineMode.wt_stat_offline_downloading_offline_mode,
                        if (isTipState) {
                            StandaloneSource.wt_stat_offline_is_tip
                        } else {
                            StandaloneSource.wt_stat_offline_not_tip
                        },
                    )
                }
            }
        )
        // adaptive visibility
        val bottomSheetView = bottomSheet.setContentLayout(
            R.layout.ime_bottom_sheet_standalone_mode_start_ui_for_download,
            -2,
            uiClicks
        )
        val bottomSheetDesc = bottomSheetView.findViewById<TextView>(R.id.bottom_sheet_desc)
        // Hides the size line entirely (GONE) when no size warning applies.
        bottomSheetDesc.setVisibility(if (isTipState) View.VISIBLE else View.GONE)
        bottomSheet.setTapToCancel(true)
        bottomSheet.show()

        // 上报弹框弹出
        ImeLogReporter.reportOfflineSourceStat(
            ExposureType.wt_stat_offline_exposure,
            if (isTipState) {
                OfflineMode.wt_stat_offline_open_offline_mode_download_notice
            } else {
                OfflineMode.wt_stat_offline_open_offline_mode_download_notice_not_tip
            },
            StandaloneSource.wt_stat_offline_source_invalid
        )
    }

    /**
     * Bottom sheet telling the user the network is unavailable; its only button closes it.
     */
    private fun showNotNetworkDialog() {
        warn(this, "showNotNetworkDialog")
        val bottomSheet = BottomSheetDialog(this.getHostActivity(), 3, false)
        val uiClicks = mapOf(
            R.id.ime_bottom_sheet_know to {
                bottomSheet.dismiss()
            }
        )
        bottomSheet.setContentLayout(R.layout.ime_bottom_sheet_network_invalid_ui, -2, uiClicks)
        bottomSheet.setTapToCancel(true)
        bottomSheet.show()
    }

    /**
     * Bottom sheet that opens the mode without downloading; confirming writes OPEN and redraws,
     * cancelling only reports.
     */
    private fun showStartDialog() {
        warn(this, "showStartDialog")
        val bottomSheet = BottomSheetDialog(this.getHostActivity(), 3, false)
        val uiClicks = mapOf(
            R.id.ime_bottom_sheet_cancel to {
                warn(this, "showStartDialog cancel")
                // 埋点
                bottomSheet.dismiss()
                ImeLogReporter.reportUserAction(
                    ExposureType.wt_stat_offline_click,
                    OfflineMode.wt_stat_offline_open_offline_mode_notice,
                    StandaloneSource.wt_stat_offline_source_invalid,
                    "cancel"
                )
            },
            R.id.ime_bottom_sheet_confirm to {
                warn(this, "showStartDialog confirm")
                bottomSheet.dismiss()
                // 埋点
                ImeLogReporter.reportUserAction(
                    ExposureType.wt_stat_offline_click,
                    OfflineMode.wt_stat_offline_open_offline_mode_notice,
                    StandaloneSource.wt_stat_offline_source_invalid,
                    "open"
                )

                // Writing OPEN also triggers the observer, which reports the mode as opened with
                // the "not_download" source because the old state was not PROCESSING.
                ImeSettingUtil.setStandaloneModeState(CloseAction.OPEN.value)
                updateUI(false)
            }
        )
        bottomSheet.setContentLayout(R.layout.ime_bottom_sheet_standalone_mode_start_ui, -2, uiClicks)
        bottomSheet.setTapToCancel(true)
        bottomSheet.show()

        // 上报弹框弹出
        ImeLogReporter.reportOfflineSourceStat(
            ExposureType.wt_stat_offline_exposure,
            OfflineMode.wt_stat_offline_open_offline_mode_notice,
            StandaloneSource.wt_stat_offline_source_invalid
        )
    }

    // 首次下载时
    private fun onProcessingResult(resData: Bundle?) {
        Logger2.info(
            TAG,
            "updateUI PROCESSING invoke result:${resData?.getInt("errCode")}"
        )
        if (resData == null) {
            fatal(this, "updateUI PROCESSING ipcCallback, data is null")
            return
        }

        when (resData.getInt("errCode")) {
            100 -> {
                startDictDownload()
            }

            101 -> {
                ImeSettingUtil.setStandaloneModeState(CloseAction.CLOSE.value)
                isDownloadFailed = false
                updateUI(false)
            }

            else -> {}
        }
    }

    // 更新时
    private fun onUpdatingResult(resData: Bundle?) {
        Logger2.info(
            TAG,
            "updateUI PROCESSING invoke result:${resData?.getInt("errCode")}"
        )
        if (resData == null) {
            fatal(this, "updateUI PROCESSING ipcCallback, data is null")
            return
        }

        when (resData.getInt("errCode")) {
            100 -> {
                startDictDownload()
            }

            101 -> {
                ImeSettingUtil.setStandaloneModeState(CloseAction.OPEN_UPDATE.value)
                updateUI(false)
            }

            else -> {}
        }
    }

    /**
     * Redraws every control from the stored state; onCreate is true only on the first draw from
     * initView, where a state still downloading sends an IfDownloadRes query and starts the
     * animation.
     */
    private fun updateUI(onCreate: Boolean) {
        // 已在主线程时立即执行
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            warn(
                this@HldStandaloneModeUI,
                "updateUI standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}, downloadFail:${isDownloadFailed}"
            )
            var standaloneMode = ImeSettingUtil.getStandaloneModeState()
            if (standaloneMode == CloseAction.CLOSE.value) {
                // CLOSE shows either the retry banner or the start button, depending on the
                // failure flag.
                if (isDownloadFailed) {
                    // 下载失败
                    startModeButton.visibility = View.INVISIBLE
                    dictUpdateProgressLayout.visibility = View.GONE
                    dictUpdateFailLayout.visibility = View.VISIBLE
                    dictUpdateFailText.text = "下载失败 · 请重试"
                    modeSuccessButton.visibility = View.GONE
                    modeUpdateDictButton.visibility = View.GONE
                    closeModeButton.visibility = View.GONE
                    modeSuccessContainer.visibility = View.GONE
                } else {
                    startModeButton.visibility = View.VISIBLE
                    dictUpdateProgressLayout.visibility = View.GONE
                    dictUpdateFailLayout.visibility = View.GONE
                    modeSuccessButton.visibility = View.GONE
                    modeUpdateDictButton.visibility = View.GONE
                    closeModeButton.visibility = View.GONE
                    modeSuccessContainer.visibility = View.GONE
                }
            } else if (standaloneMode == CloseAction.PROCESSING.value) {
                startModeButton.visibility = View.INVISIBLE
                dictUpdateProgressLayout.visibility = View.VISIBLE
                dictUpdateProgressBelowText.text = "下载中..."
                dictUpdateProgressUpperText.text = "下载中..."
                dictUpdateFailLayout.visibility = View.GONE
                // Only on the first draw does this query the other process, whose answer goes to
                // onProcessingResult; later redraws only repaint the bar.
                if (onCreate) {
                    // Replaces dictDownloadCallback; initView runs fetchUpdateInfo only in CLOSE,
                    // so the two never overwrite each other during the same initView.
                    this@HldStandaloneModeUI.dictDownloadCallback = IpcCallback<Bundle> { resData ->
                        onProcessingResult(
                            resData
                        )
                    }
                    val data = Bundle().apply {
                        putInt(
                            "updateResType",
                            IPCUpdateRes.UpdateResType.IfDownloadRes.value
                        )
                    }
                    XIPCInvoker.b(
                        HldProcessIPCService.getProcessName(),
                        data,
                        IPCUpdateRes::class.java,
                        dictDownloadCallback
                    )
                    startDownloadAnimation()
                } else {
                    refreshProgressBar()
                }
                modeSuccessButton.visibility = View.GONE
                modeUpdateDictButton.visibility = View.GONE
                // The close button stays hidden during a first download but is visible during an
                // update.
                closeModeButton.visibility = View.GONE
                modeSuccessContainer.visibility = View.GONE
            } else if (standaloneMode == CloseAction.OPEN.value) {
                // OPEN after an update shows the success container, while OPEN after a first
                // download or plain start shows the success button.
                if (isUpdateDictFlow) {
                    startModeButton.visibility = View.INVISIBLE
                    dictUpdateProgressLayout.visibility = View.GONE
                    dictUpdateFailLayout.visibility = View.GONE
                    modeSuccessButton.visibility = View.GONE
                    modeUpdateDictButton.visibility = View.GONE
                    closeModeButton.visibility = View.VISIBLE
                    modeSuccessContainer.visibility = View.VISIBLE
                } else {
                    startModeButton.visibility = View.INVISIBLE
                    dictUpdateProgressLayout.visibility = View.GONE
                    dictUpdateFailLayout.visibility = View.GONE
                    modeSuccessButton.visibility = View.VISIBLE
                    modeUpdateDictButton.visibility = View.GONE
                    closeModeButton.visibility = View.VISIBLE
                    modeSuccessContainer.visibility = View.GONE
                }
            } else if (standaloneMode == CloseAction.OPEN_UPDATE.value) {
                // OPEN_UPDATE shows either the update retry banner or the update button; close is
                // visible in both.
                if (isDownloadFailed) {
                    startModeButton.visibility = View.INVISIBLE
                    dictUpdateProgressLayout.visibility = View.GONE
                    dictUpdateFailLayout.visibility = View.VISIBLE
                    dictUpdateFailText.text = "更新失败 · 请重试"
                    modeSuccessButton.visibility = View.GONE
                    modeUpdateDictButton.visibility = View.GONE
                    closeModeButton.visibility = View.VISIBLE
                    modeSuccessContainer.visibility = View.GONE

                } else {
                    startModeButton.visibility = View.INVISIBLE
                    dictUpdateProgressLayout.visibility = View.GONE
                    dictUpdateFailLayout.visibility = View.GONE
                    modeSuccessButton.visibility = View.GONE
                    modeUpdateDictButton.visibility = View.VISIBLE
                    closeModeButton.visibility = View.VISIBLE
                    modeSuccessContainer.visibility = View.GONE
                }

            } else if (standaloneMode == CloseAction.OPEN_UPDATE_ING.value) {
                startModeButton.visibility = View.INVISIBLE
                dictUpdateProgressLayout.visibility = View.VISIBLE
                dictUpdateProgressBelowText.text = "词库更新中..."
                dictUpdateProgressUpperText.text = "词库更新中..."
                dictUpdateFailLayout.visibility = View.GONE
                // Same first-draw query as in PROCESSING, routed to onUpdatingResult instead.
                if (onCreate) {
                    this@HldStandaloneModeUI.dictDownloadCallback = IpcCallback<Bundle> { resData ->
                        onUpdatingResult(
                            resData
                        )
                    }
                    val data = Bundle().apply {
                        putInt(
                            "updateResType",
                            IPCUpdateRes.UpdateResType.IfDownloadRes.value
                        )
                    }
                    XIPCInvoker.b(
                        HldProcessIPCService.getProcessName(),
                        data,
                        IPCUpdateRes::class.java,
                        dictDownloadCallback
                    )
                    startDownloadAnimation()
                } else {
                    refreshProgressBar()
                }
                modeSuccessButton.visibility = View.GONE
                modeUpdateDictButton.visibility = View.GONE
                closeModeButton.visibility = View.VISIBLE
                modeSuccessContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Stops the animation, passes the latest query callback to XIPCInvoker.d and unregisters the
     * state observer so state changes no longer reach this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadAnimationJob?.cancel()
        XIPCInvoker.d(dictDownloadCallback)
        ImeSettingUtil.unregisterIntObserver(
            "kv_key_standalone_mode_state",
            dictStateObserver
        )
    }
}
