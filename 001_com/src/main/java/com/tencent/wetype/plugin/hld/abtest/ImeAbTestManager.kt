/*
 * Queries a server for the experiment groups this keyboard user falls into, keeps the reply in
 * storage and in memory, and passes it to the engine, to registered callbacks and to log reports.
 * Requests begin at initRequest: in the main process a RequestType code is forwarded by IPC, and
 * elsewhere the call checks network, a known first-install state, accepted privacy and a minimum
 * interval before createRequest defers to startRequest. loopRequest instead repeats startRequest
 * on a timer until stopLoopRequest cancels its job. A successful reply passes through every
 * registered AbTestCallback filter, becomes cachedExptQueryRsp and marks first-install handling as
 * done. The getters read that cache or the stored bytes to answer parameter lookups, and the
 * engine view can carry extra mock parameters.
 */
package com.tencent.wetype.plugin.hld.abtest

import android.os.Build
import android.os.SystemClock
import com.google.gson.JsonObject
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCInteger
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.pb.ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo
import com.tencent.wetype.pb.AbTestDeviceInfoOuterClass
import com.tencent.wetype.pb.AbTestDevicePerformanceOuterClass
import com.tencent.wetype.pb.AbTestDevicePerformanceOuterClass.AbTestDevicePerformance
import com.tencent.wetype.pb.UserUsageStatusOuterClass
import com.tencent.wetype.pb.WXKBClientVersionOuterClass
import com.tencent.wetype.pb.WtAbTest
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WarmUpFilter
import com.tencent.wetype.plugin.keyboard.model.report.AbTestHitInfoForLogReport
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.hld.sticker.StickerAbTestManager
import com.tencent.wetype.plugin.hld.toolbar.IntelligentToolbarAbTest
import com.tencent.wetype.plugin.hld.toolbar.RecentUseAbTest
import com.tencent.wetype.plugin.hld.utils.runIfEnabled
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.info.AbTestExptInfo
import com.tencent.wxhld.info.ExptInfo
import app.log.AppBuildInfo
import app.log.AppContext2 as AppContext
import app.log.Logger2
import app.abtest.ImeContentAbTestManager
import app.device.DeviceInfo
import abtest.events.AbTestResponseInfoEvent
import app.ext.truncate
import ipc.IpcCallback
import ipc.IpcHandler
import zenvolio.toJsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ime.storage.ImeKvStore
import app.network.NetworkUtil
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Acts as a window event listener, added through registerService, and as a TagProvider whose TAG
 * names it in logs and in the key that startRequest passes to ConcurrencyShare.
 */
object ImeAbTestManager : EmptyImeEventListener(), TagProvider {

    /**
     * Settings key for the first-install tri-state; the success path in startRequest writes False
     * here, and handleInitialInstallation both reads and observes it.
     */
    private const val KEY_ALREADY_HANDLE_INITIAL_INSTALL = "ime_ab_test_initial_installation_state"
    /**
     * Storage key for the raw reply bytes from startRequest, written before filtering, so anything
     * parsed back from here has not passed through filterInvalidItems.
     */
    private const val KV_KEY_AB_TEST_RSP = "ime_ab_test_response_info"
    /**
     * Settings key for the mock parameter string, in the form "key=value;key=value".
     */
    private const val KEY_MOCK_ABTEST_PARAM = "ime_mock_abtest_params"

    /**
     * Runs on the main thread by default; SupervisorJob keeps one failed child, such as a loop
     * that rethrows from startRequest, from cancelling the other coroutines started here.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + ViewScopes.getExceptionHandler()
    )
    /**
     * The running periodic-request coroutine, or null when none was started or stopLoopRequest
     * cleared it.
     */
    private var loopRequestJob: Job? = null
    /**
     * Time in milliseconds from SystemClock.elapsedRealtime of the last request that initRequest
     * let through; starting at 0, the first check compares time since boot against the interval.
     */
    private var lastRequestTime = 0L

    /**
     * Set once loopRequest has scheduled a loop; together with an active loopRequestJob it stops a
     * second loop from being scheduled.
     */
    @Volatile
    private var isLoopRequested = false

    /**
     * Whether this run counts as a first install; initRequest refuses to send while it is Unknown,
     * and getUserUsageStatus reports it to the server.
     */
    @Volatile
    private var initialInstallationState = TriStateWithDefault.Unknown

    /**
     * Set from the privacy setting or its observer; initRequest sends only when it is True.
     */
    @Volatile
    private var privacyState = PrivacyState.Unknown


    /**
     * The filtered reply in memory; getExptQueryRsp prefers it inside the input-method process.
     */
    @Volatile
    private var cachedExptQueryRsp: WtAbTest.AbExptQueryRsp? = null

    /**
     * Copy-on-write, so the loops in filterInvalidItems and in the success path can iterate while
     * registerAction adds entries; registration order is the order in which filters run.
     */
    private val actionList = CopyOnWriteArrayList<AbTestCallback>()

    /**
     * The code of each value travels through sendIpcRequest as an IPCInteger and is matched again
     * in IpcActionWithImeProcess.
     */
    enum class RequestType(val code: Int) {
        InitRequest(0),
        LoopRequest(1),
        StopLoopRequest(2)
    }
    /**
     * Unknown until handlePrivacyInfo or its observer sets it; only True lets initRequest proceed.
     */
    enum class PrivacyState {
        Unknown,
        True,
        False;

        fun isTrue(): Boolean {
            return this == True
        }
    }

    /**
     * Compares with equals before adding, so registering the same callback twice, as initAsync
     * does through registerDefaultActions, leaves one entry.
     */
    fun registerAction(actionInterface: AbTestCallback) {
        if (!actionList.contains(actionInterface)) {
            actionList.add(actionInterface)
        }
    }

    /**
     * The four steps run in order inside one main-thread coroutine: stored results are reported
     * first, the default callbacks are registered before any reply can arrive, and each of the
     * last two handlers may call initRequest, which sends only once both state fields allow it.
     */
    fun initAsync() {
        runIfEnabled {
            scope.launch {
                syncExptInfos()
                registerDefaultActions()
                handlePrivacyInfo()
                handleInitialInstallation()
            }
        }
    }

    /**
     * Parses the stored bytes and, on success, also stores the result in cachedExptQueryRsp;
     * missing bytes or a parse error yield null and leave the cache unchanged.
     */
    private fun readCachedExptQueryRsp(): WtAbTest.AbExptQueryRsp? {
        val info = ImeKvStore.getBytes(KV_KEY_AB_TEST_RSP) ?: let {
            IntentLogger.warn(this, "getAbExptQueryRspFromKv info is null")
            return null
        }
        return runCatching {
            WtAbTest.AbExptQueryRsp.parseFrom(info).also {
                cachedExptQueryRsp = it
            }
        }.getOrNull()
    }

    /**
     * Same read as readCachedExptQueryRsp but never touches cachedExptQueryRsp.
     */
    fun getTestAbExptQueryRsp(): WtAbTest.AbExptQueryRsp? {
        val info = ImeKvStore.getBytes(KV_KEY_AB_TEST_RSP) ?: let {
            IntentLogger.warn(this, "getTestAbExptQueryRsp info is null")
            return null
        }
        return runCatching {
            WtAbTest.AbExptQueryRsp.parseFrom(info)
        }.getOrNull()
    }


    /**
     * Outside the input-method process the memory cache is bypassed and storage is read on every
     * call; inside it, storage is read only while the cache is still null.
     */
    fun getExptQueryRsp(): WtAbTest.AbExptQueryRsp? {
        return if (!AppContext.isImeProcess()) {
            IntentLogger.warn(this, "getAbExptQueryRsp is not ime process")
            readCachedExptQueryRsp()
        } else {
            if (cachedExptQueryRsp != null) {
                IntentLogger.debug(this, "getAbExptQueryRsp with cache")
                cachedExptQueryRsp
            } else {
                readCachedExptQueryRsp()
            }
        }
    }

    /**
     * Stored value False means first-install handling already finished, so the state is settled at
     * once; otherwise the state stays Unknown until the setting changes.
     */
    private fun handleInitialInstallation() {
        val state = ImeSettingUtil.getIntSetting(
            KEY_ALREADY_HANDLE_INITIAL_INSTALL,
            TriStateWithDefault.Default.state
        )
        // Both Default, used when nothing is stored, and any other stored value take the observer
        // branch.
        if (TriStateWithDefault.fromInt(state).isFalse) {
            IntentLogger.warn(this, "handleInitialInstallation is false")
            initialInstallationState = TriStateWithDefault.False
            initRequest()
        } else {
            IntentLogger.warn(this, "handleInitialInstallation need register initial installation")
            ImeSettingUtil.registerIntObserver(
                KEY_ALREADY_HANDLE_INITIAL_INSTALL,
                object : DualValueListener<Int> {
                    override fun onValuesChanged(old: Int, new: Int) {
                        IntentLogger.warn(ImeAbTestManager, "handleInitialInstallation onChange old = $old, new = $new")
                        // Only a change away from Default counts; for example Default to False
                        // sets the state to False and tries a request, while False to True is
                        // ignored.
                        if (TriStateWithDefault.fromInt(old).isDefault) {
                            initialInstallationState = TriStateWithDefault.fromInt(new)
                            initRequest()
                        }
                    }
                }
            )
        }
    }

    /**
     * If privacy is not yet accepted, privacyState stays Unknown and initRequest will not send
     * until the observer fires.
     */
    private fun handlePrivacyInfo() {
        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
            IntentLogger.warn(this, "handlePrivacyInfo already hasAgreePrivacyInfo")
            privacyState = PrivacyState.True
            initRequest()
        } else {
            IntentLogger.warn(this, "handlePrivacyInfo need register privacy Info")
            ImeSettingUtil.registerBooleanObserver(
                "ime_active_first_process_privacy_info",
                object : DualValueListener<Boolean> {
                    // Any change, in either direction, updates privacyState and retries; a change
                    // to false leaves initRequest blocked.
                    override fun onValuesChanged(old: Boolean, new: Boolean) {
                        IntentLogger.warn(ImeAbTestManager, "handlePrivacyInfo onChange old = $old, new = $new")
                        privacyState = if (new) PrivacyState.True else PrivacyState.False
                        initRequest()
                    }
                }
            )
        }
    }

    /**
     * A test switch can force the answer to false; otherwise only a state of True counts, so
     * Unknown and False both report false.
     */
    private fun isInitialInstallation(): Boolean {
        if (ImeConfig.isTestAbTestForceNoInitInstall()) {
            return false
        }
        return initialInstallationState.isTrue
    }

    /**
     * Sent in every request so the server can treat a first install differently.
     */
    fun getUserUsageStatus(): UserUsageStatusOuterClass.UserUsageStatus {
        return UserUsageStatusOuterClass.UserUsageStatus.newBuilder()
            .setIsInitialInstallation(isInitialInstallation())
            .build()
            .also {
                IntentLogger.warn(
                    this,
                    "getUserUsageStatus isInitialInstallation = ${it.isInitialInstallation}"
                )
            }
    }

    fun getClientVersion(): WXKBClientVersionOuterClass.WXKBClientVersion {
        return runCatching {
            val versionList = getVersionName().split(".").map {
                it.toInt()
            }
            IntentLogger.warn(this, "getClientVersion versionList=${versionList.joinToString()}")
            WXKBClientVersionOuterClass.WXKBClientVersion.newBuilder()
                .setMajor(versionList[0])
                .setMinor(versionList[1])
                .setPatch(versionList[2])
                .setFix(versionList[3])
                .build()
        }
            .getOrDefault(WXKBClientVersionOuterClass.WXKBClientVersion.newBuilder().build())
            .also {
                IntentLogger.warn(
                    this,
                    "getClientVersion clientVersion=${it.major}.${it.minor}.${it.patch}.${it.fix}"
                )
            }
    }

    /**
     * Brand and model are upper-cased with Locale.ROOT so the same device sends the same text
     * under any system locale.
     */
    fun getDeviceInfo(): AbTestDeviceInfoOuterClass.AbTestDeviceInfo {
        return AbTestDeviceInfoOuterClass.AbTestDeviceInfo.newBuilder()
            .setBrand(Build.BRAND.uppercase(Locale.ROOT))
            .setModel(DeviceInfo.getModel().uppercase(Locale.ROOT))
            .setDevicePerformance(getDevicePerformance())
            .setSystemversion("sdk ${Build.VERSION.SDK_INT}")
            .build()
    }

    /**
     * A value stored under the custom key overrides the measured level; if that key exists, its
     * value is read with a default of 1.
     */
    private fun getDevicePerformanceLevel(): Int {
        return if (!ImeKvStore.containsKey("ime_custom_client_performance")) {
            ImeSettingUtil.getDevicePerformanceLevelNew()
        } else {
            IntentLogger.warn(this, "getDevicePerformance by custom")
            ImeKvStore.getInt("ime_custom_client_performance", 1)
        }
    }

    /**
     * Maps the level to the request enum: 0 HIGH, 1 STANDARD, 2 LOW, -5 ULTRA_HIGH; any other
     * level, for example 3, becomes INVALID.
     */
    private fun getDevicePerformance(): AbTestDevicePerformanceOuterClass.AbTestDevicePerformance {
        val devicePerformance = getDevicePerformanceLevel()
        val abTestDevicePerformance = when (devicePerformance) {
            0 ->
                AbTestDevicePerformance.HIGH
            1 ->
                AbTestDevicePerformance.STANDARD
            2 ->
                AbTestDevicePerformance.LOW
            -5 ->
                AbTestDevicePerformance.ULTRA_HIGH
            else ->
                AbTestDevicePerformance.INVALID
        }
        IntentLogger.warn(
            this,
            "getDevicePerformance devicePerformance:$devicePerformance, abTestDevicePerformance:$abTestDevicePerformance"
        )
        return abTestDevicePerformance
    }


    /**
     * Reports client items from whatever reply is already cached or stored, so logs carry hit info
     * before a new request completes; nothing happens when there is none.
     */
    private fun syncExptInfos() {
        getExptQueryRsp()?.also {
            reportExptInfos(it.exptInfos)
        }
    }

    /**
     * Only client items are reported; engine items go to the engine through applyAbTestInfo
     * instead.
     */
    private fun reportExptInfos(exptInfos: ABTestHitDetailInfo) {
        ImeLogReportMgr.updateClientAbTestHitInfo(
            exptInfos.clientItemList.map {
                it.exptInfo.toReportInfo()
            }, "Client-->ABTest"
        )
    }

    /**
     * A test switch replaces the real build version with a fixed string, which getClientVersion
     * then parses.
     */
    private fun getVersionName(): String {
        return if (ImeConfig.isTestAbTestForce113ClientVersion()) {
            "1.1.3.22100"
        } else {
            AppBuildInfo.VERSION_NAME
        }
    }

    /**
     * Active handwriting wins over the main keyboard value; after that, T9 and double-pinyin T9
     * share one type, as do full and double-pinyin qwerty, and any value not listed maps to kNone.
     */
    private fun getKeyboardType(): WtAbTest.AbTestKeyboardType {
        val keyboardStateValue = ImeKeyboardSwitch.currentMainKeyboard()
        return when {
            ImeHandWriteLogic.isHandWriting() -> WtAbTest.AbTestKeyboardType.kHandWriting
            keyboardStateValue == KeyboardType.ChineseT9.value ||
                keyboardStateValue == KeyboardType.DoublePinT9.value -> WtAbTest.AbTestKeyboardType.kT9Pinyin
            keyboardStateValue == KeyboardType.ChineseQwerty.value ||
                keyboardStateValue == KeyboardType.DoublePinQwerty.value -> WtAbTest.AbTestKeyboardType.kFullPinyin
            keyboardStateValue == KeyboardType.HandWrite.value ||
                keyboardStateValue == KeyboardType.HandWriteFullScreen.value ||
                keyboardStateValue == KeyboardType.HandwriteFindWordT9.value ||
                keyboardStateValue == KeyboardType.HandwriteFindWordT26.value -> WtAbTest.AbTestKeyboardType.kHandWriting
            keyboardStateValue == KeyboardType.WuBiQwerty.value -> WtAbTest.AbTestKeyboardType.kFullWubi
            keyboardStateValue == KeyboardType.Stroke.value -> WtAbTest.AbTestKeyboardType.kT9Stroke
            keyboardStateValue == KeyboardType.EnglishQwerty.value -> WtAbTest.AbTestKeyboardType.kFullEnglish
            else -> WtAbTest.AbTestKeyboardType.kNone
        }.also {
            IntentLogger.warn(this, "getAbTestKeyboardType result = $it")
        }
    }

    /**
     * Builds and sends one query and handles the reply in a callback; any throw is logged with its
     * elapsed time and rethrown to the caller, which for the loop ends its coroutine.
     */
    private suspend fun startRequest() {
        // traced call: the argument list logged here is always empty
        IntentLogger.warn(this, "startRequest: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // A blocked setting ends the call quietly; the success log below is skipped, but the
            // call does not fail.
            if (ImeSettingUtil.isRequestBlocked()) {
                return
            }
            // The key is TAG plus the method name, so calls from createRequest and from the
            // request loop share it.
            ConcurrencyShare.getInstance().joinPreviousOrRun(TAG + "startRequest") {
                val builder = WtAbTest.AbExptQueryReq.newBuilder().apply {
                    version = 1
                    // The user id is sent as its decimal string.
                    vid = ImeBusinessMgr.validUin.toString()
                    osType = WtAbTest.OsType.kAndroid
                    clientVersion = this@ImeAbTestManager.getClientVersion()
                    deviceInfo = this@ImeAbTestManager.getDeviceInfo()
                    userUsageStatus = this@ImeAbTestManager.getUserUsageStatus()
                    keyboardType = this@ImeAbTestManager.getKeyboardType()
                }
                val req = builder.build()
                ImeBusinessMgr.sendProtoRequest(
                    4814,
                    28,
                    req,
                    callback = object : ImeBusinessMgr.NetworkTaskCallback {
                        override fun onTaskResult(
                            taskId: Int,
                            errCode: Int,
                            resp: ByteArray?,
                            resp2: ByteArray?,
                            tag: ByteArray?
                        ) {
                            // Only a zero error code, a non-null body and a zero status code in
                            // the parsed reply reach the success path; each other case is only
                            // logged.
                            if (errCode == 0) {
                                if (resp != null) {
                                    resp.let {
                                        val response = WtAbTest.AbExptQueryRsp.parseFrom(it)
                                        if (response.status.code == 0) {
                                            IntentLogger.warn(
                                                ImeAbTestManager,
                                                "startRequest filter before onTaskEnd response = $response, status = ${response.status}, " +
                                                    "engine_item = ${response.exptInfos.engineItemCount}, client_item = ${response.exptInfos.clientItemCount}"
                                            )
                                            // The request is marked successful and the unfiltered
                                            // bytes are stored before filtering, so storage keeps
                                            // what the server sent.
                                            ImeConfig.setAlreadyAbTestRequestSuccess(true)
                                            ImeKvStore.putBytes(KV_KEY_AB_TEST_RSP, it)
                                            // Runs every registered callback's filter in order;
                                            // everything after this uses the filtered reply.
                                            val filterResponse = filterInvalidItems(response)
                                            IntentLogger.warn(
                                                ImeAbTestManager,
                                                "startRequest filter after onTaskEnd response = $filterResponse, status = ${filterResponse.status}, " +
                                                    "engine_item = ${filterResponse.exptInfos.engineItemCount}, client_item = ${filterResponse.exptInfos.clientItemCount}"
                                            )

                                            filterResponse.exptInfos.engineItemList.forEachIndexed { index, item ->
                                                val exptInfo = item.exptInfo
                                                val params = item.paramsMap
                                                IntentLogger.warn(
                                                    ImeAbTestManager,
                                                    "startRequest onTaskEnd engine item, index = $index, expt_info = $exptInfo, params = ${params.asSequence().joinToString()}"
                                                )
                                            }
                                            filterResponse.exptInfos.clientItemList.forEachIndexed { index, item ->
                                                val exptInfo = item.exptInfo
                                                val params = item.paramsMap
                                                IntentLogger.warn(
                                                    ImeAbTestManager,
                                                    "startRequest onTaskEnd client item, index = $index, expt_info = $exptInfo, params = ${params.asSequence().joinToString()}"
                                                )
                                            }

                                            // Moves to the scope's main-thread dispatcher so the
                                            // cache, the callbacks and the setting write happen on
                                            // one thread.
                                            scope.launch {
                                                // Set before callbacks run so any of them that calls
                                                // getExptQueryRsp inside the input-method process
                                                // sees the new reply.
                                                cachedExptQueryRsp = filterResponse
                                                actionList.forEach {
                                                    it.registerListener(
                                                        HandleParams(
                                                            filterResponse,
                                                            initialInstallationState
                                                        )
                                                    )
                                                }
                                                // After the first successful reply, first-install
                                                // handling is marked done; later requests then
                                                // report isInitialInstallation as false.
                                                TriStateWithDefault.False.let {
                                                    ImeSettingUtil.setIntSetting(
                                                        KEY_ALREADY_HANDLE_INITIAL_INSTALL,
                                                        it.state, TriStateWithDefault.Default.state
                                                    )
                                                    initialInstallationState = it
                                                }

                                                // Writes the same unfiltered bytes again, this time
                                                // on the main thread.
                                                ImeKvStore.putBytes(KV_KEY_AB_TEST_RSP, it)
                                                // The engine receives the filtered reply in its own
                                                // type, without the mock item that
                                                // getAbTestExptInfoWithEngine adds.
                                                WxEngineMgr.applyAbTestInfo(
                                                    filterResponse.toAbTestExptInfo()
                                                )
                                                EventBus.post(
                                                    AbTestResponseInfoEvent(filterResponse)
                                                )
                                                reportExptInfos(filterResponse.exptInfos)
                                            }
                                        } else {
                                            IntentLogger.verbose(
                                                ImeAbTestManager,
                                                "startRequest onTaskEnd error, response.status.code=${response.status.code}，response.status.message=${response.status.message}, taskId=${taskId}"
                                            )
                                        }
                                    }
                                } else {
                                    IntentLogger.verbose(
                                        ImeAbTestManager,
                                        "startRequest onTaskEnd error, resp is null，taskId=${taskId}"
                                    )
                                }
                            } else {
                                IntentLogger.verbose(
                                    ImeAbTestManager,
                                    "startRequest onTaskEnd error, errCode=$errCode，taskId=$taskId"
                                )
                            }
                        }
                    }
                ) {
                    builder.toString()
                }
            }
            IntentLogger.info(this, "startRequest: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "startRequest: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }


    /**
     * Defers the request until business setup is ready, then runs startRequest on the Default
     * dispatcher; an error from startRequest surfaces in that coroutine, not here.
     */
    fun createRequest() {
        IntentLogger.warn(this, "createRequest: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            val task = Runnable {
                scope.launch(Dispatchers.Default) {
                    startRequest()
                }
            }
            ImeBusinessMgr.executeAfterBusinessReady(task)
            IntentLogger.info(this, "createRequest: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "createRequest: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * Delay in milliseconds between loop requests; test mode forces 10 seconds.
     */
    private fun getLoopRequestInterval(): Long {
        var interval = FeatureUtil.getAbTestLoopRequestDelayTime()
        if (ImeConfig.isTestAbTestTestMode()) {
            interval = 10_000
        }
        return interval
    }

    /**
     * Minimum gap in milliseconds between requests let through by initRequest; test mode forces 10
     * seconds.
     */
    private fun getInitRequestInterval(): Long {
        var interval = FeatureUtil.getAbTestSpecificTimeRequestInterval()
        if (ImeConfig.isTestAbTestTestMode()) {
            interval = 10_000
        }
        return interval
    }

    /**
     * Called from the privacy and first-install handlers, from onWindowHidden and from
     * gotoBackground, so the throttle below decides how often those triggers turn into requests.
     */
    private fun initRequest() {
        IntentLogger.warn(this, "initRequest: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // The main process does no request work itself and asks the other process to run this
            // same method.
            if (AppContext.isMainProcess()) {
                IntentLogger.warn(this, "initRequest is main process")
                sendIpcRequest(RequestType.InitRequest.code)
            } else {
                runIfEnabled {
                    scope.launch {
                        // The checks run in order and each stops this attempt with a log; nothing
                        // is retried here, so a later trigger must call initRequest again.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            IntentLogger.fatal(this@ImeAbTestManager, "initRequest network is not available")
                            return@launch
                        }
                        if (initialInstallationState.isUnknown) {
                            IntentLogger.fatal(this@ImeAbTestManager, "initRequest initialInstallationState isUnknown")
                            return@launch
                        }
                        if (!privacyState.isTrue()) {
                            IntentLogger.fatal(this@ImeAbTestManager, "initRequest privacyInfoState is not true")
                            return@launch
                        }
                        // For example, with the 10-second test interval, a call 4,000 ms after the
                        // last accepted request gives 4000 < 10000 and is dropped.
                        val timeFromLastRequest = SystemClock.elapsedRealtime() - lastRequestTime
                        if (timeFromLastRequest < getInitRequestInterval()) {
                            IntentLogger.fatal(this@ImeAbTestManager, "initRequest request interval too short")
                            return@launch
                        }
                        // Updated before createRequest, so the throttle counts from when the
                        // attempt was accepted, not from when the reply arrives.
                        lastRequestTime = SystemClock.elapsedRealtime()
                        createRequest()
                    }
                }
            }
            IntentLogger.info(this, "initRequest: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "initRequest: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * Starts a loop that sends at once and then waits the loop interval between requests; in the
     * main process it forwards by IPC instead.
     */
    fun loopRequest() {
        IntentLogger.warn(this, "loopRequest: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            if (AppContext.isMainProcess()) {
                IntentLogger.warn(this, "loopRequest is main process")
                sendIpcRequest(RequestType.LoopRequest.code)
            } else if (isLoopRequested && (loopRequestJob?.isActive == true)) {
                IntentLogger.warn(this, "loopRequest alreadyLoopRequest loopRequestJob?.isActive = ${loopRequestJob?.isActive}")
            } else {
                isLoopRequested = true
                val task = Runnable {
                    // Any earlier job is cancelled before the new one is stored, so this method
                    // runs at most one loop.
                    loopRequestJob?.cancel()
                    loopRequestJob = scope.launch(Dispatchers.Default) {
                        while (true) {
                            if (!isActive) {
                                return@launch
                            }
                            startRequest()
                            // delay is cancellable, so cancel from stopLoopRequest usually ends
                            // the loop here or in the isActive check.
                            delay(getLoopRequestInterval())
                        }
                    }
                }
                ImeBusinessMgr.executeAfterBusinessReady(task)
            }
            IntentLogger.info(this, "loopRequest: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "loopRequest: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * True only while a loop job exists and has neither finished nor been cancelled.
     */
    fun isLoopRequestActive() = loopRequestJob?.isActive == true

    /**
     * Cancels and clears the loop job in this process; isLoopRequested stays set, but the null job
     * lets the next loopRequest start a new loop.
     */
    fun stopLoopRequest() {
        IntentLogger.warn(this, "stopLoopRequest: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            if (AppContext.isMainProcess()) {
                IntentLogger.warn(this, "stopLoopRequest is main process")
                sendIpcRequest(RequestType.StopLoopRequest.code)
            } else {
                loopRequestJob?.cancel()
                loopRequestJob = null
            }
            IntentLogger.info(this, "stopLoopRequest: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "stopLoopRequest: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * Fire-and-forget: no result callback is passed, so the caller is not told whether the other
     * process ran the request.
     */
    private fun sendIpcRequest(type: Int) {
        XIPCInvoker.invokeAsync(
            HldProcessIPCService.getProcessName(),
            IPCInteger(type),
            IpcActionWithImeProcess::class.java,
            null
        )
    }

    /**
     * Runs on the receiving side of sendIpcRequest and calls the same methods, which there take
     * their non-main-process branch; the complete callback is never called.
     */
    class IpcActionWithImeProcess : IpcHandler<IPCInteger, IPCVoid> {
        override fun handle(requestData: IPCInteger?, complete: IpcCallback<IPCVoid>?) {
            IntentLogger.warn(
                ImeAbTestManager,
                "IPCActionWithImeProcess invoke, date:${requestData?.value}"
            )
            if (requestData == null) {
                IntentLogger.fatal(ImeAbTestManager, "IPCActionWithImeProcess invoke data is null")
                return
            }
            // Unknown codes are only logged.
            when (requestData.value) {
                RequestType.InitRequest.code -> {
                    initRequest()
                }
                RequestType.LoopRequest.code -> {
                    loopRequest()
                }
                RequestType.StopLoopRequest.code -> {
                    stopLoopRequest()
                }
                else -> {
                    IntentLogger.verbose(
                        ImeAbTestManager,
                        "IPCActionWithImeProcess invoke, no support type, type = ${requestData.value}"
                    )
                }
            }
        }
    }

    override val TAG: String = "ImeAbTestManager"

    /**
     * Each time the keyboard hides, initRequest tries a request, subject to its checks and
     * throttle.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        IntentLogger.warn(this, "onWindowHidden")
        initRequest()
    }

    /**
     * Engine state is reset only on the first show, not on later shows.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        IntentLogger.warn(this, "onWindowShown onWindowShownParam = $onWindowShownParam")
        if (onWindowShownParam.isFirstShown) {
            WxEngineMgr.resetState()
        }
    }

    fun registerService() {
        WxHldService.addActionCallback(this)
    }

    /**
     * Going to the background is another request trigger, subject to the same checks as
     * onWindowHidden.
     */
    fun gotoBackground() {
        IntentLogger.warn(this, "gotoBackground: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            initRequest()
            IntentLogger.info(this, "gotoBackground: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "gotoBackground: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * Does no work beyond timing and logging.
     */
    fun gotoForeground() {
        IntentLogger.warn(this, "gotoForeground: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            IntentLogger.info(this, "gotoForeground: run succ, cost " + ElapsedTimer().diff(timer))
        } catch (e: Throwable) {
            IntentLogger.verbose(this, "gotoForeground: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * These five objects become callbacks, so each filters every reply and is notified of every
     * successful one.
     */
    private fun registerDefaultActions() {
        listOf(
            ImeContentAbTestManager,
            StickerAbTestManager,
            IntelligentToolbarAbTest,
            RecentUseAbTest,
            WarmUpFilter
        ).forEach {
            registerAction(it)
        }
    }

    /**
     * Chains the callbacks: each filterResponse receives the previous one's output, and with no
     * callbacks the input comes back unchanged.
     */
    fun filterInvalidItems(response: WtAbTest.AbExptQueryRsp): WtAbTest.AbExptQueryRsp {
        IntentLogger.warn(this, "filterInvalidItemWithResponse")
        var filterResponse = response
        actionList.forEach {
            filterResponse = it.filterResponse(filterResponse)
        }
        return filterResponse
    }

    /**
     * The default argument is evaluated on each call, so it reflects the current cache or storage.
     */
    fun getAbTestExptInfoWithEngine(
        rsp: WtAbTest.AbExptQueryRsp? = getExptQueryRsp()
    ): AbTestExptInfo? {
        IntentLogger.warn(this, "getAbTestExptInfoWithEngine: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            var info: AbTestExptInfo? = null
            // A null reply, or one that toAbTestExptInfo turns into null, gives a null result even
            // when mock parameters exist.
            if (rsp == null) {
                IntentLogger.fatal(this, "getAbTestExptInfoWithEngine response is null")
            } else {
                val mockItem = getMockAbTestItem()
                val exptInfo = rsp.toAbTestExptInfo()
                if (exptInfo != null) {
                    // The mock item is appended after the real items by replacing the items array
                    // with a new one.
                    if (mockItem != null) {
                        val items = exptInfo.items.toMutableList()
                        Logger2.info(TAG, "engine mockItem = ${mockItem.params}")
                        items.add(mockItem)
                        exptInfo.items = items.toTypedArray()
                    }
                    info = exptInfo
                }
            }
            IntentLogger.info(
                this,
                "getAbTestExptInfoWithEngine: ret " + info.toString().truncate(50) + ", cost " + ElapsedTimer().diff(timer)
            )
            return info
        } catch (e: Throwable) {
            IntentLogger.verbose(
                this,
                "getAbTestExptInfoWithEngine: run failed, cost " + ElapsedTimer().diff(timer) + ", error=" + e
            )
            throw e
        }
    }

    /**
     * Never returns null: a missing result becomes an info whose items array is empty.
     */
    fun getAbTestExptInfo(rsp: WtAbTest.AbExptQueryRsp? = getExptQueryRsp()): AbTestExptInfo {
        val info = getAbTestExptInfoWithEngine(rsp)
        if (info == null) {
            val emptyInfo = AbTestExptInfo()
            emptyInfo.items = arrayOf()
            return emptyInfo
        } else {
            return info
        }
    }

    /**
     * Returns the first item holding paramKey and that key's value, or two nulls for a blank key,
     * an invalid reply or no match.
     */
    fun getAbTestItemWithParamKey(
        paramKey: String,
        clientAbTestInfo: WtAbTest.AbExptQueryRsp? = getExptQueryRsp(),
        selectItemType: SelectItemType = SelectItemType.All
    ): Pair<ABTestHitDetailInfo.Item?, String?> {
        if (paramKey.isBlank()) {
            IntentLogger.fatal(this, "getAbTestItemWithParamKey paramKey is blank")
            return Pair(null, null)
        }
        // Once isInvalid returns false, the code uses clientAbTestInfo as non-null.
        if (isInvalid(clientAbTestInfo)) {
            IntentLogger.fatal(this, "getAbTestItemWithParamKey response is invalid")
            return Pair(null, null)
        }
        val selectItems = when (selectItemType) {
            SelectItemType.EngineItem -> {
                clientAbTestInfo.exptInfos.engineItemList
            }
            SelectItemType.ClientItem -> {
                clientAbTestInfo.exptInfos.clientItemList
            }
            SelectItemType.All -> {
                // With All, engine items come first, so if a key appears in both lists, the engine
                // item's value wins.
                clientAbTestInfo.exptInfos.engineItemList + clientAbTestInfo.exptInfos.clientItemList
            }
        }
        for (item in selectItems) {
            val itemMap = item.paramsMap
            if (!itemMap.isNullOrEmpty()) {
                for (entry in itemMap) {
                    if (entry.key == paramKey) {
                        return Pair(item, entry.value)
                    }
                }
            }
        }
        return Pair(null, null)
    }

    /**
     * The value of the first item holding paramKey, looked up as getAbTestItemWithParamKey does.
     */
    fun getAbTestParam(paramKey: String, itemType: SelectItemType = SelectItemType.All) =
        AbTestParam(getAbTestItemWithParamKey(paramKey, selectItemType = itemType).second)

    /**
     * Returns an empty string when there is no reply or it has no client items; otherwise a JSON
     * array with one object per client item.
     */
    fun getClientAbTestLog(rsp: WtAbTest.AbExptQueryRsp? = getExptQueryRsp()): String {
        val abTestClientInfo = rsp ?: let {
            IntentLogger.fatal(this, "getClientAbTestLog response is null")
            return ""
        }
        val clientItems = abTestClientInfo.exptInfos.clientItemList
        if (clientItems.isEmpty()) {
            IntentLogger.warn(this, "getClientAbTestLog all item is empty")
            return ""
        }
        return clientItems.map { item ->
            AbTestHitInfoForLogReport(
                item.exptInfo.exptId.toLong(),
                item.exptInfo.groupId.toLong(),
                item.exptInfo.hitTypeValue.toLong(),
                item.exptInfo.launchLayerId.toLong(),
                item.exptInfo.bucketSrc
            )
        }.toJsonString().also {
            IntentLogger.warn(this, "getClientAbTestLog result = $it")
        }
    }

    /**
     * Returns an empty JsonObject when there is no reply.
     */
    fun getClientAbTestJson(rsp: WtAbTest.AbExptQueryRsp? = getExptQueryRsp()): JsonObject {
        return rsp?.toWebAbTestWebExptInfo() ?: JsonObject()
    }

    fun setMockAbTestParams(value: String) {
        ImeSettingUtil.setStringSetting(KEY_MOCK_ABTEST_PARAM, value)
    }

    fun getMockAbTestParams(): String {
        return ImeSettingUtil.getStringSetting(KEY_MOCK_ABTEST_PARAM, "")
    }

    /**
     * Always adds a separator, so appending "a=1" to an empty value stores ";a=1"; the empty
     * leading part is skipped by parseMockAbTestParams.
     */
    fun appendMockAbTestParam(value: String) {
        setMockAbTestParams(getMockAbTestParams() + ";" + value)
    }

    /**
     * "a=1;b=2" gives [(a,1),(b,2)]; empty parts and parts without exactly one "=", such as "c" or
     * "a=1=2", are dropped.
     */
    fun parseMockAbTestParams(): List<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()
        getMockAbTestParams().split(";").forEach {
            if (it.isNotEmpty()) {
                val keyAndValue = it.split("=")
                if (keyAndValue.size == 2) {
                    result.add(Pair(keyAndValue[0], keyAndValue[1]))
                }
            }
        }
        return result
    }

    /**
     * Returns null when no valid mock pair exists; otherwise one item with every experiment id
     * field set to 0 and all pairs as read-only params.
     */
    fun getMockAbTestItem(): AbTestExptInfo.Item? {
        val mockAbTestParams = parseMockAbTestParams()
        if (mockAbTestParams.isEmpty()) {
            return null
        }
        val exptInfo = ExptInfo()
        exptInfo.expt_id = 0
        exptInfo.group_id = 0
        exptInfo.hit_type = 0
        exptInfo.launch_layer_id = 0
        val params = HashMap<String, String>()
        // For a repeated key, the later pair overwrites the earlier one, so "a=1;a=2" yields a=2.
        mockAbTestParams.forEach {
            params[it.first] = it.second
        }
        val mock = AbTestExptInfo.Item()
        mock.expt_info = exptInfo
        mock.params = Collections.unmodifiableMap(params)
        return mock
    }
}
