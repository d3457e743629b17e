/*
 * Runs in-app upgrades through the upgrade SDK. It initialises the SDK once a nonzero user id and
 * privacy consent exist, then requests an update strategy when the keyboard window is first shown
 * or on demand. From that strategy it decides whether to light upgrade red dots, pre-download the
 * APK on Wi-Fi and show an update dialog. All strategy queries go through getCurrentStrategy,
 * which returns the SDK's cached strategy only when the SDK is initialised, standalone mode is off
 * and the strategy status is 1. Notice history is kept as JSON in a settings string and is cleared
 * whenever a fetched strategy differs from the one cached before the request. Downloads share one
 * busy flag, one progress value and one pair of result callbacks, and report progress and outcome
 * on the event bus.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import apkpath.ApkPathUtil
import app.ext.toBooleanSafe
import app.log.AppBuildInfo
import app.log.AppContext2
import app.network.NetworkUtil
import app.serialization.JsonCodec
import com.tencent.upgrade.bean.ApkBasicInfo
import com.tencent.upgrade.bean.UpgradeConfig
import com.tencent.upgrade.bean.UpgradeStrategy
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.skin
import app.device.DeviceInfo
import dialog.DialogBuilder
import diffupgrade.BasePkgFileProvider
import diffupgrade.DiffPkgHandler
import fileutil.FileUtils
import kotlinx.coroutines.launch
import zenvolio.toJsonString
import upgrade.TaggedLogger
import upgrade.UpgradeListener
import upgradesdk.UpgradeSdk
import upgradesdk.UpgradeSdkCallbacks
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Being an IME event listener, this object is registered with the HLD service in initImpl, and its
 * onWindowShown override is what starts the window-show upgrade check.
 */
object ShiplyAppUpgradeManager : EmptyImeEventListener(), TagProvider {

    override val TAG: String
        get() = "ShiplyAppUpgradeManager"

    /**
     * 上次检查更新的时间
     */
    private var lastCheckTime = 0L

    /**
     * 是否正在下载APK
     */
    val apkDownloading = AtomicBoolean(false)

    /**
     * Copy of the isPreload argument from the latest startDownloadWithoutInstall call that passed
     * its callback-update guard; the public isPreload() returns it.
     */
    private var isPreload: Boolean = false

    /**
     * Download progress in percent: -1 means no download or a failed one, 0 is set when a download
     * starts, it then follows the SDK's fraction times 100, and it is 100 after a successful file
     * end or a usable final APK path.
     */
    var downloadProgress: Int = -1
        private set

    /**
     * 更新弹窗是否正在展示
     */
    private var isDialogShowing: Boolean = false

    /**
     * 上一次的更新策略
     */
    private var lastStrategy: UpgradeStrategy? = null

    /**
     * Invoked only from onGetFullApkPath with a non-null info and a non-blank path. A preload that
     * starts while no download is running stores null here, so a finished preload only posts bus
     * events and installs nothing.
     */
    private var downloadSuccessCallback: ((ApkBasicInfo, String) -> Unit)? = null

    /**
     * Invoked on either failed path callback with a short reason string; startDownload maps it to
     * onUpdateFailed, and a preload leaves it null.
     */
    private var downloadFailCallback: ((String) -> Unit)? = null

    /**
     * Adapts the SDK's level-based log calls onto this object's own log helpers. The level and
     * whether a throwable is present pick the helper. Every call that carries a throwable goes to
     * verbose, with the throwable appended to the message.
     */
    private val upgradeLogger = object : TaggedLogger {

        override fun d(tag: String?, msg: String?, tr: Throwable?) {
            if (tr != null) {
                verbose(
                    "tag: $tag, msg: $msg, throwable: $tr",
                )
            } else {
                debug(
                    "tag: $tag, msg: $msg",
                )
            }
        }

        override fun e(tag: String?, msg: String?, tr: Throwable?) {
            if (tr != null) {
                verbose(
                    "tag: $tag, msg: $msg, throwable: $tr",
                )
            } else {
                verbose(
                    "tag: $tag, msg: $msg",
                )
            }
        }

        override fun i(tag: String?, msg: String?, tr: Throwable?) {
            if (tr != null) {
                verbose(
                    "tag: $tag, msg: $msg, throwable: $tr",
                )
            } else {
                warn(
                    "tag: $tag, msg: $msg",
                )
            }
        }

        override fun v(tag: String?, msg: String?, tr: Throwable?) {
            if (tr != null) {
                verbose(
                    "tag: $tag, msg: $msg, throwable: $tr",
                )
            } else {
                debug(
                    "tag: $tag, msg: $msg",
                )
            }
        }

        override fun w(tag: String?, msg: String?, tr: Throwable?) {
            if (tr != null) {
                verbose(
                    "tag: $tag, msg: $msg, throwable: $tr",
                )
            } else {
                fatal(
                    "tag: $tag, msg: $msg",
                )
            }
        }
    }

    /**
     * Entry point for setup. Without a user id it defers the real work until the uin setting
     * changes; otherwise it runs initImpl right away, which still rejects a zero uin or missing
     * privacy consent.
     */
    fun init(context: Context) {
        // The observer registered below fires on every change of the uin setting, not just the
        // first. Repeat calls are harmless because initImpl returns early once the SDK reports
        // itself initialised.
        if (ImeBusinessMgr.isUinMissing) {
            warn(
                "init ifNeedGetUin",
            )
            ImeSettingUtil.registerLongObserver(
                "ime_uin_new",
                object : DualValueListener<Long> {
                    override fun onValuesChanged(oldVal: Long, newVal: Long) {
                        warn(
                            "init IME_UIN onChange, old:$oldVal, new:$newVal",
                        )
                        initImpl(context = context)
                    }
                },
            )
        } else {
            initImpl(context = context)
        }
    }

    /**
     * Sends one strategy request unless the SDK is uninitialised, standalone mode is on, or the
     * throttle for this source has not elapsed. The answer arrives through the listener: a
     * strategy goes to handleUpdateStrategy, while a null strategy or no update clears the upgrade
     * red dots.
     */
    fun checkUpgrade(forceRequestRemoteStrategy: Boolean = true, from: CheckFrom) {
        val isInit = isInitialized()
        val isStandAloneMode = isStandaloneMode()
        warn(
            "checkUpgrade forceRequestRemoteStrategy: $forceRequestRemoteStrategy, isInit: $isInit, from: $from" +
                ", isStandaloneMode: $isStandAloneMode",
        )
        if (!isInit) {
            return
        }
        if (isStandAloneMode) {
            return
        }

        // Throttle by source. Debug always passes, OnWindowShow uses the feature-configured
        // interval, and the other sources use 60 s. Example: a Default check at elapsedRealtime
        // 100000 followed by another at 150000 gives 50000, which is not above 60000, so the
        // second is skipped.
        val canCheck = when (from) {
            CheckFrom.OnWindowShow
            -> (SystemClock.elapsedRealtime() - lastCheckTime) > FeatureUtil.getShiplyCheckUpgradeIntervalOnWindowShow()

            CheckFrom.Debug
            -> true

            else
            -> (SystemClock.elapsedRealtime() - lastCheckTime) > getCheckIntervalMillis()
        }
        if (!canCheck) {
            debug(
                "checkUpgrade not can check",
            )
            return
        }
        warn(
            "checkUpgrade start",
        )
        // The timestamp is taken before the request, so a failed or empty answer still starts a
        // new throttle window.
        lastCheckTime = SystemClock.elapsedRealtime()
        // Snapshots the strategy cached before this request so handleUpdateStrategy can tell
        // whether the answer changed; without it, notice history would never be reset for a new
        // strategy.
        lastStrategy = UpgradeSdk.getInstance().lastStrategy
        // Request params are rebuilt for every check, so an update task id saved from the previous
        // strategy is sent with this request.
        UpgradeSdk.getInstance().checkUpdate(
            forceRequestRemoteStrategy,
            createCustomRequestParams(),
            object : UpgradeListener {
                // Errors are only logged; the red-dot flags and notice history are left as they
                // were.
                override fun onUpgradeError(errCode: Int, errMsg: String?) {
                    verbose(
                        "checkUpgrade onFail errCode: $errCode, errMsg: $errMsg",
                    )
                }

                override fun onStrategy(strategy: UpgradeStrategy?) {
                    if (strategy != null) {
                        handleUpdateStrategy(strategy)
                    } else {
                        fatal(
                            "checkUpgrade onReceiveStrategy strategy is null",
                        )
                        resetUpgradeTips()
                    }
                }

                override fun onNoUpdate() {
                    warn(
                        "checkUpgrade onReceivedNoStrategy",
                    )
                    resetUpgradeTips()
                }
            },
        )
    }

    /**
     * User-initiated download: it replaces any preload callbacks with install-on-success and
     * toast-on-failure, and clears the red dots just before handing the file to the SDK installer.
     */
    private fun startDownload() {
        showShortToast("开始下载...")
        startDownloadWithoutInstall(
            isPreload = false,
            onSuccess = { info, fullApkPath ->
                setUpgradeTipsShown(shown = false)
                UpgradeSdk.getInstance().installApk(info, fullApkPath)
            },
            onFail = {
                onUpdateFailed(error = it)
            },
        )
    }

    /**
     * Actual SDK setup, guarded three ways: a zero uin or missing privacy consent stops it, and so
     * does an already initialised SDK. The guards let init and the uin observer call it any number
     * of times.
     */
    private fun initImpl(context: Context) {
        val hasUin = ImeBusinessMgr.validUin != 0L
        val hasAgreePrivacyInfo = ImeSettingUtil.isPrivacyInfoAccepted()
        warn(
            "initImpl hasUin: $hasUin, hasAgreePrivacyInfo: $hasAgreePrivacyInfo",
        )
        if (!hasUin || !hasAgreePrivacyInfo) {
            return
        }
        if (isInitialized()) {
            return
        }
        warn(
            "start init",
        )
        // The SDK must be initialised before the callback is registered, because onWindowShown
        // leads to checkUpgrade, which returns at once while isInitialized is false.
        initSdk(context)
        // Without HLD enabled this object is never added as an action callback, so window-show
        // checks never happen and only explicit checkUpgrade calls fetch strategies.
        if (canStartHldService()) {
            WxHldService.addActionCallback(this)
        }
    }

    /**
     * Minimum gap in milliseconds between checks for every source except Debug and OnWindowShow.
     */
    private fun getCheckIntervalMillis() = 60000L

    /**
     * Progress toasts from the download callbacks appear only when the toast setting is on; the
     * start-download and update-error toasts bypass this gate.
     */
    private fun showToastIfEnabled(msg: String) {
        if (ImeSettingUtil.isToastEnabled()) {
            showShortToast(msg)
        }
    }

    /**
     * Builds the SDK config from device, user and build data, plugs in the custom logger,
     * diff-package handling, base-package provider and downloader, and initialises the SDK
     * singleton with it.
     */
    private fun initSdk(context: Context) {
        val utx = UpgradeConfig.Builder()
        val sys = "${Build.VERSION.SDK_INT}"
        val model = DeviceInfo.getModel()
        val manufacturer = DeviceInfo.getManufacturer().lowercase()
        val uin = ImeBusinessMgr.validUin.toString()
        val buildNumber = AppBuildInfo.buildNo
        warn(
            "initSdk model: $model, manufacturer: $manufacturer, systemVersion: $sys, uin: $uin, buildNo: $buildNumber" +
                ", versionCode: ${AppBuildInfo.versionCode}",
        )
        // The customParams given here are computed once, at init, including whatever update task
        // id was stored then; later requests send fresh params through checkUpdate instead.
        utx.systemVersion(sys)
            .appId("YOUR_APP_ID")
            .appKey("YOUR_APP_KEY")
            .devModel(model)
            .devManufacturer(manufacturer)
            .customParams(createCustomRequestParams())
            .cacheExpireTime(Long.MAX_VALUE)
        utx.internalInitMMKVForRDelivery(false)
            .useSPStorage(false)
            .userId(uin)
            .customLogger(upgradeLogger)
            .diffPkgHandler(DiffPkgHandler())
            .basePkgFileForDiffUpgrade(BasePkgFileProvider())
            .currentBuildNo(buildNumber)
            .isMainProcess(true)
        utx.customDownloader(ShiplyDownloader(context))
            .printInternalLog(true)
        val config = utx.build()
        // After this call isInitialized turns true, which opens getCurrentStrategy and
        // checkUpgrade.
        UpgradeSdk.getInstance().init(context, config)
    }

    /**
     * Builds the string map of client facts the strategy request carries, keyed by CustomParamKey
     * values; every value is stringified, so booleans travel as "true" or "false".
     */
    private fun createCustomRequestParams(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map[CustomParamKey.CHANNEL_ID.value] = "${WxElroDex.getChannel()}"
        map[CustomParamKey.IS_PATCH_VERSION.value] = "${AppBuildInfo.patchVersion}"
        map[CustomParamKey.APP_VERSION_CODE.value] = "${AppBuildInfo.versionCode}"
        map[CustomParamKey.APP_VERSION_NAME.value] = AppBuildInfo.VERSION_NAME_SIMPLE
        map[CustomParamKey.DEVICE_BRAND.value] = DeviceInfo.brand().lowercase()
        map[CustomParamKey.IS_GOOGLE_PLAY.value] = "${AppBuildInfo.isGooglePlay}"
        map[CustomParamKey.BASE_APP_VERSION_CODE.value] = "${AppBuildInfo.buildNo}"
        // The stored task id defaults to 1 until a strategy's extra map provides a parsable one
        // through applyUpdateTaskId.
        map[CustomParamKey.UPDATE_TASK_ID.value] = "${getUpdateTaskId()}"
        warn(
            "createCustomRequestParams map: $map",
        )
        return map
    }

    private fun isInitialized() = UpgradeSdk.getInstance().isInitialized

    /**
     * The parent handler runs first, then a check only on the first showing of the window; later
     * showings do nothing here.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam = onWindowShownParam)
        if (onWindowShownParam.isFirstShown) {
            checkUpgrade(from = CheckFrom.OnWindowShow)
        }
    }

    private fun canStartHldService(): Boolean {
        return AppContext2.isHldEnabled()
    }

    private fun isMainProcess(): Boolean {
        return AppContext2.isMainProcess()
    }

    /**
     * Counts one dialog showing: stamps the wall-clock time and increments alreadyPopTimes,
     * starting from a zeroed record when none is stored or it fails to parse. canShowUpdateDialog
     * compares these two fields against popTimes and popInterval.
     */
    fun recordNoticeShown(
        lastNoticeData: AppUpdateLastNoticeData? = readLastNoticeData(),
    ) {
        val data = lastNoticeData ?: AppUpdateLastNoticeData()
        data.popLastNoticeTime = System.currentTimeMillis()
        data.alreadyPopTimes += 1
        saveLastNoticeData(data = data)
    }

    /**
     * Stamps only the red-dot time, leaving the dialog count and time as they were;
     * canShowUpdateRedDot compares it against the red-dot interval.
     */
    fun recordNoticeTime(
        lastNoticeData: AppUpdateLastNoticeData? = readLastNoticeData(),
    ) {
        val data = lastNoticeData ?: AppUpdateLastNoticeData()
        data.redDotLastNoticeTime = System.currentTimeMillis()
        saveLastNoticeData(data = data)
    }

    /**
     * Returns null both when nothing is stored (empty string, as written by resetLastNoticeData)
     * and when decoding throws; callers treat null as a record with all times and counts at zero.
     */
    private fun readLastNoticeData(): AppUpdateLastNoticeData? {
        return runCatching {
            val jsonString = getLastNoticeJson()
            if (jsonString.isEmpty()) {
                null
            } else {
                JsonCodec.defaultCodec.decodeFromString<AppUpdateLastNoticeData>(jsonString)
            }
        }
            .onFailure {
                verbose(
                    "getLastNoticeData error: $it",
                )
            }.getOrNull()
    }

    private fun getLastNoticeJson(): String {
        return ImeSettingUtil.getStringSetting("ime_shiply_record_app_update_last_notice_data_key")
    }

    /**
     * 热更新策略和包信息是否一致
     */
    private fun isSameStrategy(
        oldStrategy: UpgradeStrategy?,
        newStrategy: UpgradeStrategy?,
    ): Boolean {
        // A missing side counts as a change, so the first strategy after startup, when the SDK had
        // nothing cached, always resets notice history.
        if (oldStrategy == null || newStrategy == null) {
            warn(
                "isSameStrategy oldStrategy == null || newStrategy == null",
            )
            return false
        }
        // Two strategies match only when the tactics id matches and the APK fields compared in
        // isSameApkBasicInfo all match.
        val isEqualTactics = if (oldStrategy.tacticsId != newStrategy.tacticsId) {
            warn(
                "isSameStrategy oldStrategy.tacticsId(${oldStrategy.tacticsId}) != " +
                    "newStrategy.tacticsId(${newStrategy.tacticsId})",
            )
            false
        } else {
            val oldAppInfo = oldStrategy.apkBasicInfo
            val newAppInfo = newStrategy.apkBasicInfo
            isSameApkBasicInfo(oldAppInfo, newAppInfo)
        }
        return isEqualTactics
    }

    /**
     * Compares full version string, bundle id, MD5 and size. Two strategies that differ only in
     * the fields skipped here are treated as the same, so notice history survives.
     */
    private fun isSameApkBasicInfo(oldInfo: ApkBasicInfo, newInfo: ApkBasicInfo): Boolean {
        // 不比较版本号、版本名和下载地址
        val isEqualTactics = if (oldInfo.fullVersionString != newInfo.fullVersionString ||
            oldInfo.bundleId != newInfo.bundleId ||
            oldInfo.apkMd5 != newInfo.apkMd5 ||
            oldInfo.apkSize != newInfo.apkSize
        ) {
            false
        } else {
            true
        }
        warn(
            "isSameApkBasicInfo oldInfo: $oldInfo, newInfo: $newInfo",
        )
        return isEqualTactics
    }

    /**
     * 没有更新时重置更新提示显示状态
     */
    private fun resetUpgradeTips() {
        setUpgradeTipsShown(shown = false)
    }

    /**
     * Processes a fetched strategy. The order matters: save the task id, reset notice history if
     * the strategy changed, maybe pre-download, then light red dots, post bus events and pop the
     * dialog when an update is needed. Every check after the comparison reads the SDK's cached
     * strategy, not the strategy parameter.
     */
    private fun handleUpdateStrategy(strategy: UpgradeStrategy) {
        // Saved first so the next request's params carry the task id this strategy provides.
        applyUpdateTaskId(strategy = strategy)
        val isSameStrategy = isSameStrategy(oldStrategy = lastStrategy, newStrategy = strategy)
        warn(
            "handleUpdateStrategy isEq: $isSameStrategy, strategy: $strategy, strategy.extra: ${strategy.extra}",
        )
        // Resetting before the red-dot and dialog checks lets a new strategy show its dialog and
        // red dot again, even if the old one had used up its pop count.
        if (!isSameStrategy) {
            resetLastNoticeData()
        }
        // Runs before the need-update check; it is gated by canShowUpdateDialog, which itself
        // requires isAppNeedUpdate.
        preloadDownloadApk()
        if (isAppNeedUpdate()) {
            // Lighting the dots also stamps the red-dot time, so the next strategy answer within
            // the red-dot interval will not post UpdateRedDot again.
            if (canShowUpdateRedDot()) {
                setUpgradeTipsShown(shown = true)
                recordNoticeTime()
                EventBus.instance.post(
                    AppVersionEvent(
                        AppVersionEventType.UpdateRedDot,
                    ),
                )
            }
            // AppVersionUpdate is posted for every strategy that needs an update, whether or not
            // the red dot was allowed.
            EventBus.instance.post(
                AppVersionEvent(
                    AppVersionEventType.AppVersionUpdate,
                ),
            )
            // 主进程弹窗
            if (isMainProcess()) {
                // The dialog check runs in a coroutine on the app scope rather than inside the SDK
                // listener callback; the preload started above may already be running by then.
                ViewScopes.getAppScope().launch {
                    val canUpdateDialog = canShowUpdateDialog()
                    if (canUpdateDialog) {
                        val context = AppContext2.getContext(false)
                        showUpdateDialog(context = context)
                    }
                }
            }
        } else {
            resetUpgradeTips()
        }
    }

    /**
     * 仅在 WiFi 下且可以弹出更新弹窗时预下载安装包
     */
    private fun preloadDownloadApk() {
        // Pre-download gate: only on Wi-Fi and only when the dialog would be allowed right now.
        // The download runs with no callbacks, so nothing is installed; it only warms the file
        // that startInstall and isFullApkDownloaded look for.
        val isWifiConnected = NetworkUtil.isWifiConnected()
        warn(
            "preloadDownloadApk isWifiConnected: $isWifiConnected",
        )
        if (!isWifiConnected) {
            return
        }
        if (!canShowUpdateDialog()) {
            warn(
                "preloadDownloadApk not isAppCanShowUpdateDialog",
            )
            return
        }
        startDownloadWithoutInstall(
            isPreload = true,
            onSuccess = null,
            onFail = null,
        )
    }

    /**
     * Shows the update dialog at most once at a time, and only in the main process, with a valid
     * cached strategy, a non-empty title and description, and a remind type that permits popping.
     * Unlike canShowUpdateDialog, it does not check the pop count, the pop interval or whether an
     * update is needed, so a direct call can show the dialog regardless of notice history.
     */
    fun showUpdateDialog(context: Context) {
        val isMainProcess = isMainProcess()
        if (!isMainProcess) {
            warn(
                "showUpdateDialog is not main process",
            )
            return
        }
        // The flag is set below before the dialog is built and cleared only by the dismiss
        // listeners, so a dialog that is never dismissed blocks every later showUpdateDialog call.
        if (isDialogShowing) {
            warn(
                "showUpdateDialog already showing dialog",
            )
            return
        }
        warn(
            "showUpdateDialog",
        )
        val strategy = getCurrentStrategy()
        if (strategy == null) {
            fatal(
                "showUpdateDialog cachedStrategy is null",
            )
            return
        }
        val remindType = strategy.remindType
        val clientInfo = strategy.clientInfo
        val noticeTitle = clientInfo.title
        val noticeWord = clientInfo.description
        // An empty title or description aborts silently; canPopUpdate repeats the main-process
        // check and returns true for a forced update or remind type 1 or 3.
        if (noticeTitle.isEmpty() || noticeWord.isEmpty() || !canPopUpdate(
                remindType = remindType,
                strategy = strategy,
            )
        ) {
            warn(
                "showUpdateDialog noticeTitle: $noticeTitle, noticeWord: $noticeWord, remindType: $remindType",
            )
            return
        }
        isDialogShowing = true

        // The description is shown in a plain TextView at 15 dp, themed through the skin colour
        // attribute, and used as the dialog's custom content.
        val tvDesc = TextView(context).apply {
            id = View.generateViewId()
            text = noticeWord
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            background = null
            skin {
                setColor(AttrIds.ime_color_02)
            }
        }
        val builder = DialogBuilder(context)
        builder.setTitle(noticeTitle)

        builder.setCustomView(tvDesc)

        // Forced updates get a non-cancelable dialog that has only the update action text. Other
        // updates can be cancelled and also offer a decline button.
        val isForceUpdate = isForceUpdate(strategy = strategy)
        if (!isForceUpdate) {
            builder.setCancelable(true)
            builder.setPositiveText("立即更新")
            builder.setNegativeText("暂不更新")

            builder.setPositiveListener { confirmed, text ->
                onUpdateConfirmed(confirmed = confirmed, text = text)
            }
            builder.setDismissListener(DialogInterface.OnDismissListener { dialog ->
                onUpdateDialogDismissed(dialog = dialog)
            })
            builder.show()
        } else {
            builder.setCancelable(false)
            builder.setPositiveText("立即更新")
            builder.setNegativeListener(false) { confirmed, text ->
                onForceUpdateConfirmed(confirmed = confirmed, text = text)
            }
            builder.setDismissListener(DialogInterface.OnDismissListener { dialog ->
                onForceUpdateDialogDismissed(dialog = dialog)
            })
            builder.show()
        }
    }

    /**
     * A callback with confirmed false returns without counting. A confirmed one counts a showing
     * before starting the user download, and the dismiss listener counts again when the dialog
     * closes.
     */
    private fun onUpdateConfirmed(confirmed: Boolean, text: String?) {
        if (!confirmed) return
        recordNoticeShown(readLastNoticeData())
        startDownload()
    }

    /**
     * Counts the showing and frees the single-dialog guard; this is the only place, besides the
     * forced variant, where isDialogShowing returns to false.
     */
    private fun onUpdateDialogDismissed(dialog: DialogInterface?) {
        recordNoticeShown(readLastNoticeData())
        isDialogShowing = false
    }

    /**
     * Same flow as onUpdateConfirmed for the forced dialog: only a confirmed callback counts a
     * showing and starts the install-on-success download.
     */
    private fun onForceUpdateConfirmed(confirmed: Boolean, text: String?) {
        if (!confirmed) return
        recordNoticeShown(readLastNoticeData())
        startDownload()
    }

    /**
     * Forced-dialog counterpart of onUpdateDialogDismissed: counts a showing and clears
     * isDialogShowing.
     */
    private fun onForceUpdateDialogDismissed(dialog: DialogInterface?) {
        recordNoticeShown(readLastNoticeData())
        isDialogShowing = false
    }

    /**
     * Decides whether the strategy allows a dialog at all. Outside the main process the answer is
     * always false. A forced update is always true, whatever the remind type. Otherwise only
     * remind types 1 and 3 qualify; type 2 (red dot only) or 0 gives false.
     */
    private fun canPopUpdate(
        remindType: Int,
        strategy: UpgradeStrategy,
    ): Boolean {
        val isMain = isMainProcess()
        if (!isMain) {
            warn(
                "isPop is not main process, remindType: $remindType",
            )
            return false
        }
        if (isForceUpdate(strategy = strategy)) {
            return true
        }
        // 提醒方式为弹窗（1）或弹窗加红点（3）
        return remindType == 1 ||
            remindType == 3
    }

    /**
     * Red dot is allowed for remind types 2 and 3, so type 3 allows both the dialog and the red
     * dot.
     */
    private fun isRedDotRemindType(remindType: Int): Boolean {
        // 提醒方式为红点（2）或弹窗加红点（3）
        return remindType == 2 ||
            remindType == 3
    }

    /**
     * 判断是否可以显示更新红点
     */
    private fun canShowUpdateRedDot(): Boolean {
        // True only when an update is needed, the remind type allows a red dot, and the red-dot
        // interval has passed since the last red-dot stamp.
        val cachedStrategy = getCurrentStrategy()
        if (cachedStrategy == null) {
            return false
        }
        val lastNoticeData = readLastNoticeData()
        val redDotLastNoticeTime = lastNoticeData?.redDotLastNoticeTime ?: 0
        val remindType = cachedStrategy.remindType
        // Example: with no extra override the interval is 86400000 ms. A stamp 23 hours ago gives
        // 82800000, which fails; with no record the stamp is 0, so any current time passes.
        val redDotIntervalValid = (System.currentTimeMillis() - redDotLastNoticeTime) > getRedDotNoticeInterval(
            strategy = cachedStrategy,
        )
        val needUpdate = isAppNeedUpdate()
        val isRedDotRemindType = isRedDotRemindType(remindType = remindType)
        val result = (needUpdate
            && isRedDotRemindType
            && redDotIntervalValid)
        warn(
            "isAppCanShowUpdateRedDot " +
                "result: $result, " +
                "isAppNeedUpdate: $needUpdate, " +
                "isRedDot: $isRedDotRemindType, " +
                "redDotIntervalValid: $redDotIntervalValid",
        )
        return result
    }

    /**
     * Public gate used by the strategy handler, the preload and presumably outside callers: needs
     * an update, a remind type that permits popping, and either a forced update or pop count and
     * interval left.
     */
    fun canShowUpdateDialog(): Boolean {
        val cachedStrategy = getCurrentStrategy()
        if (cachedStrategy == null) {
            return false
        }
        val lastNoticeData = readLastNoticeData()
        val popLastNoticeTime = lastNoticeData?.popLastNoticeTime ?: 0
        val alreadyPopTimes = lastNoticeData?.alreadyPopTimes ?: 0
        val remindType = cachedStrategy.remindType
        // Non-forced example: popTimes 3 and alreadyPopTimes 2 leave 1, so the pop count allows
        // it. The time since popLastNoticeTime must also exceed popInterval in milliseconds; with
        // no record the time is 0 and passes. Once alreadyPopTimes reaches popTimes, only a
        // strategy change (which resets the record) allows another pop.
        val isForceUpdate = isForceUpdate(strategy = cachedStrategy)
        // 强制更新，每次都弹
        val canPopNotice = if (isForceUpdate) {
            true
        } else {
            ((cachedStrategy.popTimes - alreadyPopTimes) > 0
                && (System.currentTimeMillis() - popLastNoticeTime) > cachedStrategy.popInterval)
        }
        val needUpdate = isAppNeedUpdate()
        val isPop = canPopUpdate(
            remindType = remindType,
            strategy = cachedStrategy,
        )
        val result = (needUpdate
            && isPop
            && canPopNotice)
        warn(
            "isAppCanShowUpdateDialog " +
                "result: $result, " +
                "isAppNeedUpdate: $needUpdate, " +
                "isPop: $isPop, " +
                "canPopNotice: $canPopNotice, " +
                "isForceUpdate: $isForceUpdate",
        )
        return result
    }

    /**
     * Requires a cached strategy with a remind type above 0, a non-blank download URL, a strictly
     * higher version code than the installed one, and a bundle id equal to this build's id; a
     * blank build id is replaced by a fixed fallback literal.
     */
    fun isAppNeedUpdate(): Boolean {
        if (isStandaloneMode()) {
            return false
        }
        val cachedStrategy = getCurrentStrategy()
        if (cachedStrategy == null) {
            return false
        }
        val appInfo = cachedStrategy.apkBasicInfo
        val remindType = cachedStrategy.remindType
        // The installed version code is read from the platform through WxElroDex, while
        // getUpgradeVersionCode falls back to AppBuildInfo.versionCode; both are what this
        // comparison and its fallback use.
        val versionCode = WxElroDex.getVersionCode(AppContext2.getContext(false))
        val result = (remindType > 0
            && appInfo.downloadUrl.trim().isNotEmpty()
            && appInfo.versionCode > versionCode
            && appInfo.bundleId == AppBuildInfo.bundleId.ifBlank { "com.tencent.wetype" })
        debug(
            "isAppNeedUpdate result: $result, versionCode: $versionCode, appInfo: $appInfo",
        )
        return result
    }

    /**
     * 判断是否是预下载，true 为预下载，false 为正常的更新下载
     *
     * @return true/false
     */
    fun isPreload(): Boolean {
        // This reflects the most recent startDownloadWithoutInstall call that set it, including a
        // user-started one turned away because a download was already running.
        return isPreload
    }

    /**
     * 核心升级逻辑
     */
    fun update() {
        // Starts the user download (install on success) only when isAppNeedUpdate holds; it
        // ignores remind type limits, pop counts and the main-process rule.
        warn(
            "update",
        )
        if (isAppNeedUpdate()) {
            startDownload()
        }
    }

    /**
     * Reads the force flag from the strategy's extra map; a null map, a missing key or a value
     * that toBooleanSafe rejects all mean not forced.
     */
    private fun isForceUpdate(strategy: UpgradeStrategy): Boolean {
        val customParams = strategy.extra ?: return false
        val key = StrategyExtraKey.IS_FORCE_UPDATE.value
        return if (customParams.containsKey(key)) {
            customParams[key].toBooleanSafe()
        } else {
            false
        }
    }

    /**
     * 安装已下载的APK
     */
    fun startInstall() {
        // Installs a file already on disk without downloading. It needs a cached strategy and the
        // size-based check in isFullApkDownloaded, and it clears the red dots before handing off
        // to the SDK installer.
        val cachedStrategy = getCurrentStrategy()
        if (cachedStrategy == null) {
            fatal(
                "startInstall cachedStrategy is null",
            )
            return
        }
        val fastCheckFullApkFileDownloaded = isFullApkDownloaded(strategy = cachedStrategy)
        if (!fastCheckFullApkFileDownloaded) {
            fatal(
                "startInstall fastCheckFullApkFileDownloaded is not",
            )
            return
        }
        val apkBasicInfo = cachedStrategy.apkBasicInfo
        val apkPath = ApkPathUtil.getFullApkPath(cachedStrategy.apkBasicInfo)
        setUpgradeTipsShown(shown = false)
        UpgradeSdk.getInstance().installApk(apkBasicInfo, apkPath)
    }

    /** The new version's APK is fully downloaded, so it can be installed. */
    fun isUpgradeReady(): Boolean = isFullApkDownloaded()

    /**
     * Decides by file size alone: the APK at the SDK's path for this strategy counts as downloaded
     * when it is larger than 10 MiB. A null strategy, from the default or an explicit argument,
     * gives false.
     */
    fun isFullApkDownloaded(strategy: UpgradeStrategy? = getCurrentStrategy()): Boolean {
        if (strategy == null) {
            return false
        }
        val apkPath = ApkPathUtil.getFullApkPath(strategy.apkBasicInfo)
        // Threshold arithmetic: 1024 * 1024 * 10 = 10485760 bytes. A 12 MB file passes even if it
        // is smaller than apkBasicInfo.apkSize, which is only logged and never compared.
        val apkSize = FileUtils.getFileSize(apkPath)
        // 文件大于 10M 即视为全量包已下载
        return if (apkSize > 1024 * 1024 * 10) {
            warn(
                "fastCheckFullApkFileDownloaded check apkSize equals, apkSize: $apkSize" +
                    ", cachedStrategy.apkBasicInfo.apkSize: ${strategy.apkBasicInfo.apkSize}",
            )
            true
        } else {
            warn(
                "fastCheckFullApkFileDownloaded process fullApkDownloadPath file not exist, apkSize: $apkSize" +
                    ", cachedStrategy.apkBasicInfo.apkSize: ${strategy.apkBasicInfo.apkSize}",
            )
            false
        }
    }

    /**
     * 获取最新版本更新日志
     *
     * @return String 更新日志
     */
    fun getUpdateLog(): String? {
        // Returns the cached strategy's description for display, or null when there is no valid
        // strategy or the description is null, empty or whitespace only.
        val strategy = getCurrentStrategy()
        if (strategy == null) {
            fatal(
                "updateLog cachedStrategy is null",
            )
            return null
        }
        val description = strategy.clientInfo.description
        val safeDescription = description ?: ""
        val apkDesc = if (safeDescription.isNotBlank()) {
            safeDescription
        } else {
            null
        }
        return apkDesc
    }

    /**
     * Single source of the current strategy for every query here. It returns null before SDK init,
     * in standalone mode, or when the SDK's strategy is null or its status is not 1; callers treat
     * null as "no update".
     */
    private fun getCurrentStrategy(): UpgradeStrategy? {
        val isInit = isInitialized()
        if (!isInit) {
            warn(
                "getCurrentStrategy is not init",
            )
            return null
        }
        val isStandAloneMode = isStandaloneMode()
        if (isStandAloneMode) {
            warn(
                "getCurrentStrategy isStandaloneMode",
            )
            return null
        }
        val strategy = UpgradeSdk.getInstance().strategy
        if (isStrategyValid(strategy = strategy)) {
            info(
                "getCurrentStrategy strategy: $strategy",
            )
            return strategy
        } else {
            return null
        }
    }

    /**
     * Only status 1 counts as usable; any other status makes the strategy invisible to all checks.
     */
    private fun isStrategyValid(strategy: UpgradeStrategy?): Boolean {
        return strategy != null && strategy.status == 1
    }

    /**
     * 自定义请求参数，后台根据这些参数下发不同的更新包
     */
    enum class CustomParamKey(val value: String) {
        /**
         * 渠道ID
         */
        CHANNEL_ID("channelId"),
        /**
         * Each constant's value is the key written into the request map by
         * createCustomRequestParams.
         */
        IS_PATCH_VERSION("isPatchVersion"),
        APP_VERSION_CODE("appVersionCode"),
        APP_VERSION_NAME("appVersionName"),
        DEVICE_BRAND("deviceBrand"),
        IS_GOOGLE_PLAY("isGooglePlay"),
        BASE_APP_VERSION_CODE("baseAppVersionCode"),
        UPDATE_TASK_ID("updateTaskId"),
    }

    /**
     * Standalone mode disables checks, strategy reads and isAppNeedUpdate; its value comes from
     * the IME settings.
     */
    private fun isStandaloneMode(): Boolean {
        return ImeSettingUtil.isStandaloneMode()
    }

    /**
     * 重置上次通知数据
     * 更新策略改变时重置为未提醒状态
     */
    private fun resetLastNoticeData() {
        // Writes an empty string, which readLastNoticeData maps to null, so dialog counts, pop
        // time and red-dot time all read as zero afterwards. A write error is logged and leaves
        // the old record.
        warn(
            "resetLastNoticeData",
        )
        kotlin.runCatching {
            saveLastNoticeJson(jsonString = "")
        }.onFailure {
            verbose(
                "resetLastNoticeData error: $it",
            )
        }
    }

    /**
     * 保存上次通知数据
     */
    private fun saveLastNoticeData(data: AppUpdateLastNoticeData) {
        // Serialises the whole record and overwrites the stored JSON; a serialisation or write
        // error is logged, and the previous record stays in place.
        kotlin.runCatching {
            val jsonString = data.toJsonString()
            debug(
                "saveLastNoticeData jsonString: $jsonString",
            )
            saveLastNoticeJson(jsonString = jsonString)
        }.onFailure {
            verbose(
                "saveLastNoticeData error: $it",
            )
        }
    }

    /**
     * The single settings key for notice history, shared by readLastNoticeData, saveLastNoticeData
     * and resetLastNoticeData.
     */
    private fun saveLastNoticeJson(jsonString: String) {
        ImeSettingUtil.setStringSetting(
            key = "ime_shiply_record_app_update_last_notice_data_key",
            value = jsonString,
        )
    }

    /**
     * 获取红点通知间隔，默认为1天
     * 服务端可通过 extra 下发，字段见 [StrategyExtraKey.RED_DOT_NOTICE_INTERVAL]
     */
    private fun getRedDotNoticeInterval(strategy: UpgradeStrategy): Long {
        // Interval in milliseconds; 86400000 is 24 hours. The extra map can override it with a
        // decimal string, and a non-numeric value such as "1d" falls back to the default.
        val customParams = strategy.extra ?: return 86400000L
        val key = StrategyExtraKey.RED_DOT_NOTICE_INTERVAL.value
        return if (customParams.containsKey(key)) {
            customParams[key]?.toLongOrNull() ?: 86400000L
        } else {
            86400000L
        }
    }

    /**
     * Saves the strategy's task id when its extra map has one. A value that does not parse as an
     * Int, such as "12a", throws inside runCatching, is logged, and leaves the stored id
     * unchanged.
     */
    private fun applyUpdateTaskId(strategy: UpgradeStrategy) {
        val customParams = strategy.extra ?: return
        val key = StrategyExtraKey.UPDATE_TASK_ID.value
        if (customParams.containsKey(key)) {
            val updateTaskId = customParams[key]
            if (updateTaskId != null) {
                kotlin.runCatching {
                    saveUpdateTaskId(updateTaskId = updateTaskId.toInt())
                }.onFailure {
                    verbose(
                        "saveUpdateTaskId error: $it",
                    )
                }
            }
        }
    }

    /**
     * Read on every request; 1 is returned until a strategy supplies an id.
     */
    private fun getUpdateTaskId(): Int {
        return ImeSettingUtil.getIntSetting("shiply_app_update_task_id", 1)
    }

    private fun saveUpdateTaskId(updateTaskId: Int) {
        ImeSettingUtil.setIntSetting("shiply_app_update_task_id", updateTaskId)
    }

    /**
     * Clears the busy flag; it is called only from the two final path callbacks, so a file-end or
     * merge-end failure leaves apkDownloading set until the SDK reports a path result.
     */
    private fun onDownloadFinished() {
        warn(
            "downloadFinish",
        )
        apkDownloading.set(false)
    }

    /**
     * Logs and shows an error toast; unlike the progress toasts, this one ignores the toast
     * setting.
     */
    private fun onUpdateFailed(error: String) {
        fatal(
            "updateFail update app fail, error: $error",
        )
        showShortToast("更新出错，请稍后重试")
    }

    /**
     * 是否展示红点
     */
    fun isKeyboardLogoTipShown(): Boolean {
        // Read-side of one of the three red-dot flags; all three default to false and are written
        // together by setUpgradeTipsShown.
        return ImeSettingUtil.getBooleanSetting(
            key = "shiply_app_upgrade_keyboard_logo_tip",
            defaultValue = false,
        )
    }

    /**
     * 是否展示红点
     */
    fun isAboutTipShown(): Boolean {
        return ImeSettingUtil.getBooleanSetting(
            key = "shiply_app_upgrade_about_tip",
            defaultValue = false,
        )
    }

    /**
     * 是否展示键盘设置处升级红点
     */
    fun isKeyboardSettingTipShown(): Boolean {
        return ImeSettingUtil.getBooleanSetting(
            key = "shiply_app_upgrade_keyboard_setting_upgrade_tip",
            defaultValue = false,
        )
    }

    /**
     * Individual writer for the keyboard logo dot; setUpgradeTipsShown calls this together with
     * the other two setters.
     */
    fun setKeyboardLogoTipShown(shown: Boolean) {
        ImeSettingUtil.setBooleanSetting(
            key = "shiply_app_upgrade_keyboard_logo_tip",
            value = shown,
        )
    }

    fun setKeyboardSettingTipShown(shown: Boolean) {
        ImeSettingUtil.setBooleanSetting(
            key = "shiply_app_upgrade_keyboard_setting_upgrade_tip",
            value = shown,
        )
    }

    fun setAboutTipShown(shown: Boolean) {
        ImeSettingUtil.setBooleanSetting(
            key = "shiply_app_upgrade_about_tip",
            value = shown,
        )
    }

    /**
     * Keeps all three red-dot flags in step: lit by handleUpdateStrategy when the red-dot checks
     * pass, cleared on no update, a null strategy, and before any install.
     */
    fun setUpgradeTipsShown(shown: Boolean) {
        // 键盘小红点
        setKeyboardLogoTipShown(shown = shown)
        // 键盘设置处升级红点
        setKeyboardSettingTipShown(shown = shown)
        // 关于页升级红点
        setAboutTipShown(shown = shown)
    }

    /**
     * Version to display for an upgrade. It is the strategy's version code when the remind type is
     * above 0, the bundle id matches and the download URL is not blank, and this build's version
     * code otherwise. Unlike isAppNeedUpdate, it does not require the strategy's version to be
     * higher.
     */
    fun getUpgradeVersionCode(): Int {
        val strategy = getCurrentStrategy()
        if (strategy == null) {
            return AppBuildInfo.versionCode
        }
        val appInfo = strategy.apkBasicInfo
        if (strategy.remindType > 0
            && appInfo.bundleId == AppBuildInfo.bundleId.ifBlank { "com.tencent.wetype" }
            && appInfo.downloadUrl.trim().isNotEmpty()
        ) {
            return appInfo.versionCode
        } else {
            return AppBuildInfo.versionCode
        }
    }

    /**
     * Starts a download of the strategy's APK with no install step of its own. isPreload and both
     * callbacks are overwritten before the busy check, except by a preload call while a download is
     * running. So a user-started call made while a download is running still redirects that
     * download's result to the newest caller's callbacks.
     */
    private fun startDownloadWithoutInstall(
        isPreload: Boolean,
        onSuccess: ((ApkBasicInfo, String) -> Unit)?,
        onFail: ((String) -> Unit)?,
    ) {
        // Every call, preload or not, is logged before the busy check.
        warn(
            "startDownloadWithoutInstall isPreload: $isPreload",
        )
        // Example: a preload arriving during a user download keeps the user's install callbacks,
        // while a user call arriving during a preload takes over the running download's callbacks.
        // A preload with nothing running stores null callbacks.
        if (!isPreload || !apkDownloading.get()) {
            this.isPreload = isPreload
            downloadSuccessCallback = onSuccess
            downloadFailCallback = onFail
        }
        // Only one download runs at a time; a second call returns here after the callback handling
        // above, and no new SDK download starts.
        if (apkDownloading.get()) {
            warn(
                "startDownloadWithoutInstall apkDownloading",
            )
            return
        }
        // The busy flag is read and then set as two separate steps, and it stays set until
        // onDownloadFinished runs from a final path callback.
        apkDownloading.set(true)
        // Resets progress from -1 or a previous 100 so listeners see a fresh download.
        downloadProgress = 0
        // The SDK may fetch a full APK or a diff and merge it against the base package; the diff
        // path posts DownloadDiff events with a phase, the full path posts DownloadFullApk events.
        UpgradeSdk.getInstance().downloadApk(object : UpgradeSdkCallbacks.DownloadCallback {

            override fun onDownloadFullFileStart() {
                warn(
                    "onDownloadFullFileStart",
                )
                showToastIfEnabled("全量包开始下载")
            }

            // End of a full-file download: success pins progress to 100 and posts it. Failure only
            // toasts and logs here, because the busy flag and failure callback wait for the path
            // callbacks.
            override fun onDownloadFullFileEnd(
                isSuccess: Boolean,
                errCode: Int,
                errString: String?,
            ) {
                if (isSuccess) {
                    showToastIfEnabled("全量包下载完成")
                    downloadProgress = 100
                    EventBus.instance.post(
                        AppVersionEvent(
                            AppVersionEventType.DownloadFullApk,
                            DownloadProgressEvent(
                                downloadProgress,
                            ),
                        ),
                    )
                } else {
                    showToastIfEnabled("全量包下载失败 $errCode, $errString")
                }
                warn(
                    "onDownloadFullFileEnd isSuccess: $isSuccess, errCode: $errCode, errString: $errString",
                )
            }

            override fun onDownloadDiffFileStart() {
                warn(
                    "onDownloadDiffFileStart",
                )
                showToastIfEnabled("差量包开始下载")
            }

            // End of a diff download, handled like the full-file end but posting DownloadDiff with
            // the DownloadDiff phase.
            override fun onDownloadDiffFileEnd(
                isSuccess: Boolean,
                errCode: Int,
                errString: String?,
            ) {
                if (isSuccess) {
                    showToastIfEnabled("差量包下载完成")
                    downloadProgress = 100
                    EventBus.instance.post(
                        AppVersionEvent(
                            AppVersionEventType.DownloadDiff,
                            DownloadDiffEventData(
                                downloadProgress,
                                state = DownloadPhase.DownloadDiff,
                            ),
                        ),
                    )
                } else {
                    showToastIfEnabled("差量包下载失败 $errCode, $errString")
                }
                warn(
                    "onDownloadDiffFileEnd isSuccess: $isSuccess, errCode: $errCode, errString: $errString",
                )
            }

            // The percent arrives as a fraction and is truncated to an int: 0.456 becomes 45;
            // every update is posted, with no rate limit.
            override fun onUpdateFullPercent(downloadPercent: Float) {
                downloadProgress = (downloadPercent * 100).toInt()
                EventBus.instance.post(
                    AppVersionEvent(
                        AppVersionEventType.DownloadFullApk,
                        DownloadProgressEvent(
                            downloadProgress,
                        ),
                    ),
                )
                warn(
                    "onUpdateFullFileDownloadPercent percent: $downloadPercent, downloadProgress: $downloadProgress",
                )
            }

            // Diff progress uses the same shared downloadProgress field and the same scaling as
            // full-file progress.
            override fun onUpdateDiffPercent(downloadPercent: Float) {
                downloadProgress = (downloadPercent * 100).toInt()
                EventBus.instance.post(
                    AppVersionEvent(
                        AppVersionEventType.DownloadDiff,
                        DownloadDiffEventData(
                            downloadProgress,
                            state = DownloadPhase.DownloadDiff,
                        ),
                    ),
                )
                warn(
                    "onUpdateDiffFileDownloadPercent percent: $downloadPercent, downloadProgress: $downloadProgress",
                )
            }

            // The merge phase reuses the last diff progress value and signals only its start with
            // the MergeStart phase.
            override fun onMergeStart() {
                warn(
                    "onMergeStart",
                )
                showToastIfEnabled("差量包开始合成")
                EventBus.instance.post(
                    AppVersionEvent(
                        AppVersionEventType.DownloadDiff,
                        DownloadDiffEventData(
                            downloadProgress,
                            state = DownloadPhase.MergeStart,
                        ),
                    ),
                )
            }

            // A successful merge posts MergeEnd with the current progress; a failed merge only
            // toasts and logs.
            override fun onMergeEnd(isSuccess: Boolean, errCode: Int, errString: String?) {
                warn(
                    "onMergeEnd isSuccess: $isSuccess, errCode: $errCode, errString: $errString",
                )
                if (isSuccess) {
                    showToastIfEnabled("差量包合成完成")
                    EventBus.instance.post(
                        AppVersionEvent(
                            AppVersionEventType.DownloadDiff,
                            DownloadDiffEventData(
                                downloadProgress,
                                state = DownloadPhase.MergeEnd,
                            ),
                        ),
                    )
                } else {
                    showToastIfEnabled("差量包合成失败 $errCode, $errString")
                }
            }

            // Base-file preparation for diff upgrades is only logged and does not change progress
            // or post events.
            override fun onPrepareBaseFileStart() {
                warn(
                    "onPrepareBaseFileStart",
                )
            }

            override fun onPrepareBaseFileEnd(
                isSuccess: Boolean,
                errCode: Int,
                errString: String?,
            ) {
                warn(
                    "onPrepareBaseFileEnd",
                )
            }

            // Final success path for both full and diff downloads. It clears the busy flag first,
            // then treats a null info or blank path as a failure (progress -1, DownloadFailed,
            // fail callback) and a usable one as success (progress 100, DownloadSuccess, success
            // callback).
            override fun onGetFullApkPath(
                apkBasicInfo: ApkBasicInfo?,
                fullApkPath: String?,
            ) {
                warn(
                    "onGetFullApkPath info: $apkBasicInfo, fullApkPath: $fullApkPath",
                )
                showToastIfEnabled("拿到全量包路径")
                onDownloadFinished()
                if (apkBasicInfo == null || fullApkPath.isNullOrBlank()) {
                    downloadProgress = -1
                    EventBus.instance.post(
                        AppVersionEvent(
                            AppVersionEventType.DownloadFailed,
                        ),
                    )
                    downloadFailCallback?.invoke("fail info: $apkBasicInfo, fullApkPath: $fullApkPath")
                } else {
                    downloadProgress = 100
                    EventBus.instance.post(
                        AppVersionEvent(
                            AppVersionEventType.DownloadSuccess,
                        ),
                    )
                    downloadSuccessCallback?.invoke(apkBasicInfo, fullApkPath)
                }
            }

            // Final failure path: clears the busy flag, sets progress to -1, posts DownloadFailed
            // and invokes the fail callback, which is null for preloads.
            override fun onGetFullApkPathFailed() {
                warn(
                    "onGetFullApkPathFailed",
                )
                showToastIfEnabled("拿到全量包路径错误")
                onDownloadFinished()
                downloadProgress = -1
                EventBus.instance.post(
                    AppVersionEvent(
                        AppVersionEventType.DownloadFailed,
                    ),
                )
                downloadFailCallback?.invoke("call onGetFullApkPathFailed")
            }
        })
    }

    /**
     * Read-only alias of downloadProgress for callers.
     */
    val downloadProcess
        get() = downloadProgress

    /**
     * Picks the throttle in checkUpgrade: OnWindowShow uses the feature interval, Debug skips the
     * throttle, and Default and GotoForeground share the 60-second interval.
     */
    enum class CheckFrom {
        Default,
        Debug,
        GotoForeground,
        OnWindowShow,
    }

    /**
     * Keys read from a strategy's extra map: the force flag in isForceUpdate, the red-dot interval
     * in getRedDotNoticeInterval and the task id in applyUpdateTaskId.
     */
    enum class StrategyExtraKey(val value: String) {
        IS_FORCE_UPDATE("isForceUpdate"),
        RED_DOT_NOTICE_INTERVAL("redDotNoticeInterval"),
        UPDATE_TASK_ID("updateTaskId"),
    }
}
