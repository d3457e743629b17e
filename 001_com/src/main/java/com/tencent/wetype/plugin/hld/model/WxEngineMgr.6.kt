package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.GroupSyncInfo
import com.tencent.wxhld.info.KeyBoardHotArea
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.Syllable
import com.tencent.wxhld.info.WordTag
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.candidate.Candidate
import com.tencent.wetype.plugin.hld.candidate.CandidateRequest
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateListener
import com.tencent.wetype.plugin.hld.candidate.ComposingListener
import com.tencent.wetype.plugin.hld.candidate.CommitListener
import com.tencent.wetype.plugin.hld.candidate.CursorListener
import com.tencent.wetype.plugin.hld.candidate.CloudListener
import com.tencent.wetype.plugin.hld.candidate.PredictionListener
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.ime.alternative.AlternativeListener
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.abtest.AbTestMgr
import com.tencent.wetype.plugin.hld.coroutine.CoroutineHelper
import com.tencent.wetype.plugin.hld.correct.CorrectionMgr
import com.tencent.wetype.plugin.hld.inspiration.InspirationMgr
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputHelper
import com.tencent.wetype.plugin.hld.feature.FeatureConfig
import com.tencent.wetype.plugin.hld.ai.AiFeatureMgr
import common.ImeLog
import common.TextUtil
import ime.ImeInputHandler
import app.network.NetworkUtil

/**
 * 微信输入法引擎管理类（单例）
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(), WxhldApi.WxhldEventListener, WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI, WxhldApi.WxhldClientConfigAPI, TagProvider {

    private var isEngineInitializing = false

    private var inputHandler: ImeInputHandler? = null

    private var selectedCandidate: Candidate? = null

    private var initJob: Job? = null

    private var isDictLoading = false

    /**
     * Volatile, so a status written on one thread is visible to readers on other threads without
     * locking.
     */
    @Volatile
    private var engineStatus = 0

    private var isComposing = false

    private var isPredicting = false

    private var appContext: Context? = null

    /** 上一次会话的引擎配置 */
    private var lastEngineConfig: EngineSession? = null

    private var isSessionRecreated = false

    private var isHotAreaDirty = false

    private var keyboardType = 0

    private var hotSpots: KeyBoardHotArea? = null

    private var isInputViewShown = false

    private var pendingJob: Job? = null

    private var inputCount = 0

    private var sessionInfo: SessionInfo? = null

    private var hasCloudCandidate = false

    private var hasPhraseCandidate = false

    private var hasSymbolCandidate = false

    private var hasEmojiCandidate = false

    private var hasAskAiCandidate = false

    private var hasCorrectionCandidate = false

    private var devicePerformanceLevel: Int? = null

    @Volatile
    private var sessionHandle: SessionHandle? = null

    @Volatile
    private var candidateRequest: CandidateRequest? = null

    private var hasPendingCommit = false

    private var localCloudDict = LocalCloudDict(
        emptyArray<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        emptyArray<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        emptyArray<WordTag>()
    )

    /** 当前会话的引擎配置 */
    private var engineConfig: EngineSession = EngineSession.empty()

    private val candidateListeners = ArrayList<CandidateListener>()

    private val composingListeners = ArrayList<ComposingListener>()

    private val commitListeners = ArrayList<CommitListener>()

    private val cursorListeners = ArrayList<CursorListener>()

    private val cloudListeners = ArrayList<CloudListener>()

    private val engineStatusCallbacks = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)

    private var predictionListeners = ArrayList<PredictionListener>()

    private var alternativeFilters = ArrayList<AlternativeFilter>()

    private var alternativeListeners = CopyOnWriteArrayList<AlternativeListener>()

    private var displayedCandidates: List<Candidate> = emptyList()

    private val candidateLock = Any()

    private val candidates = ArrayList<Candidate>()

    private val syncCandidates: MutableList<Candidate> = Collections.synchronizedList(ArrayList<Candidate>())

    private val candidateSet = HashSet<Candidate>()

    private val pendingCandidates = ArrayList<Candidate>()

    private val composingItems = ArrayList<ComposingItem>()

    private val extraCandidates = ArrayList<Candidate>()

    private var highlightIndex = -1

    @Volatile
    private var requestId = -1

    private var lastTimeMillis: Long = -1L

    private var composingState = ComposingState()

    private var lastCommitText = ""

    private var cursorStart = -1

    private var cursorEnd = -1

    private var selectionStart = -1

    private var selectionEnd = -1

    private var composingStart = -1

    private var composingEnd = -1

    private var candidateIndex = -1

    private var candidatePage = -1

    private var lastKeyCode = -1

    private var lastKeyType = -1

    private var lastUpdateTime: Long = -1L

    private var composingText = ""

    private var rawInput = ""

    private var lastSelectedText = ""

    private var candidateMode: CandidateSource = CandidateSource.Default

    private val syllables = ArrayList<Syllable>()

    private val offsetMap = HashMap<Int, Int>()

    private val wordCountMap = HashMap<String, Int>()

    private val engineIntParams = HashMap<Int, Int>()

    /** 会话销毁时若不为空，需要在主线程处理 */
    private var pendingCommitText = ""

    private val jobMap = HashMap<Int, Job>()

    private var inputStartTime = SystemClock.elapsedRealtime()

    /** 设备性能等级变化时销毁当前会话 */
    private val performanceLevelObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            val level = DevicePerformance.getLevel()
            ImeLog.info(
                TAG,
                "IME_DEVICE_PERFORMANCE_LEVEL old:$devicePerformanceLevel, new:$level, isInitializeSuccess:${isInitializeSuccess()}"
            )

            val currentLevel = devicePerformanceLevel
            // The first callback finds devicePerformanceLevel null, so the session is always
            // destroyed once. Later callbacks destroy it only when DevicePerformance.getLevel()
            // differs from the cached value. newValue is not consulted.
            if (currentLevel == null || currentLevel != level) {
                devicePerformanceLevel = level
                runInEngine { destroySessionImpl() }
            }
        }
    }

    private val plusModeObserver = object : DualValueListener<Boolean> {
        override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
            warn("IME_ENABLE_PLUS_MODE old:$oldValue, new:$newValue")
            onPlusModeChanged()
        }
    }

    private val standaloneModeObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            warn("standaloneModeObserver onChange, old:$oldValue, new:$newValue, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}")
            // Entering standalone mode releases the engine; leaving it initializes the engine
            // again.
            if (ImeSettingUtil.isStandaloneMode()) {
                releaseEngine()
            } else {
                initEngine()
            }
        }
    }

    private var autoCommitEnabled = true

    private val abTestObserver = object : DualValueListener<Boolean> {
        override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
            // Dictionaries are reloaded before the engine is re-initialized, and the A/B state is
            // refreshed last.
            DictMgr.reload()
            initEngine()
            AbTestMgr.refresh()
        }
    }

    private var downTimestamps = HashMap<Long, DownRecord>()

    private val loadedDicts = HashSet<String>(50)

    private val dictMutex = Mutex()

    private val jobIdLock = Any()

    private suspend fun destroySessionImpl() {
        // Once the engine is released, all teardown is skipped and no listener is notified.
        if (isReleased()) {
            return
        }
        ImeLog.info(TAG, "destroySessionImp")
        // Pending jobs are cancelled before the session is closed, so none of them keeps running
        // against a handle that is about to be dropped.
        cancelPendingJobs()
        val handle = sessionHandle
        if (handle != null) {
            closeSession(handle, false)
        }
        // Cleared even when there was no handle to close, so readers of this volatile field see no
        // session once teardown has passed this point.
        sessionHandle = null
        resetInputState()
        EngineFacade.destroySession(engineConfig.sessionId)
        sessionInfo = null
        // Keep the config of the session being torn down before swapping in the empty one;
        // reversing these two lines would store the empty config instead.
        lastEngineConfig = engineConfig
        engineConfig = EngineSession.empty()
        composingState.setText("")
        composingState.setPosition(0)
        // This check must come before pendingCommitText is cleared below; composing listeners get
        // onComposingCleared only when the text was non-blank.
        if (!TextUtil.isBlank(pendingCommitText)) {
            // 已在主线程时立即执行，否则切到主线程
            val clearStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            CoroutineHelper.appScope().launch(Dispatchers.Main.immediate, clearStart) {
                for (listener in composingListeners) {
                    listener.onComposingCleared()
                }
            }
        }
        pendingCommitText = ""
        highlightIndex = -1
        // -1 means no request is outstanding, the same as the field's initial value.
        requestId = -1
        candidateRequest = null
        hasCloudCandidate = false
        hasPhraseCandidate = false
        hasSymbolCandidate = false
        hasEmojiCandidate = false
        hasAskAiCandidate = false
        hasCorrectionCandidate = false
        hasPendingCommit = false
        clearComposing()
        candidates.clear()
        syncCandidates.clear()
        candidateSet.clear()
        composingItems.clear()
        pendingCandidates.clear()
        syllables.clear()
        resetCandidates()
        CorrectionMgr.reset(true)
        InspirationMgr.setActive(false)
        // Snapshot taken now, because the listener coroutine may run later on the main thread,
        // after displayedCandidates has changed.
        val list = ArrayList(displayedCandidates)
        // Same start rule as the clear step: run inline when already on the main thread, otherwise
        // dispatch to it.
        val releaseStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        CoroutineHelper.appScope().launch(Dispatchers.Main.immediate, releaseStart) {
            for (listener in candidateListeners) {
                listener.onCandidatesRemoved(list)
            }
        }
    }

    /** 特殊键盘输入时不启用云端秒选 */
    private fun configCloudMostLikely(config: SessionConfig) {
        // Special keyboard input turns off every cloud option set in this method, whatever the
        // user settings are.
        val cloudAllowed = !KeyboardMgr.isCurrentSpecialKeyboardInput()
        // Most-likely results are on if any one of cloud search, kaomoji or normal emoji is
        // enabled. For example, with only normal emoji on, this is still true.
        config.cloud_engine_config.enable_cloud_most_likely = cloudAllowed &&
            (ImeSettingUtil.isCloudSearchEnabled() || ImeSettingUtil.isKaoEmojiEnabled() || ImeSettingUtil.isNormalEmojiEnabled())
        config.cloud_engine_config.enable_cloud_search_by_input = ImeSettingUtil.isCloudSearchEnabled() && cloudAllowed
        config.cloud_engine_config.most_likely_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled() && cloudAllowed
        config.cloud_engine_config.most_likely_config.enable_normal_emoji = ImeSettingUtil.isNormalEmojiEnabled() && cloudAllowed
    }

    private suspend fun getSessionConfig(forceRefresh: Boolean): SessionConfig {
        val sessionConfig = SessionConfig()
        val groupSyncInfo: GroupSyncInfo = sessionConfig.group_sync_info
        fillGroupSyncInfo(groupSyncInfo)
        val keyboardLayout = KeyboardMgr.getKeyboardLayout()
        // In debug mock mode, a fixed package name is reported instead of the real host app.
        val appName = if (ImeDebugConfig.isMockWeChat()) {
            "com.tencent.mm"
        } else {
            getAppName()
        }
        sessionConfig.app_name = appName
        warn("getSessionConfig app_name:$appName")
        if (KeyboardLayoutHelper.isSpecialAppScene()) {
            // Outside the special app scene, app_scene keeps SessionConfig's default.
            sessionConfig.app_scene = 2
        }
        sessionConfig.enable_auto_most_likely = ImeSettingUtil.isAutoMostLikelyEnabled()
        sessionConfig.enable_hw_syllable_mark = PendingInputHelper.isHwSyllableMarkEnabled()
        sessionConfig.enable_hw_rare_words = FeatureConfig.isHwRareWordsEnabled()
        sessionConfig.enable_pre_input = ImeDebugConfig.isEnablePreInput()
        // safe_mode is the inverse of log reporting: with reporting disabled, the session is
        // created in safe mode.
        sessionConfig.safe_mode = !ImeLogReporter.isReportEnabled()
        sessionConfig.report_not_production_log = ImeDebugConfig.isReportNotProductionLog()
        sessionConfig.experimental_mode = ImeDebugConfig.isEnableExperimentalMode()
        sessionConfig.keyboard_type = getKeyboardType(keyboardLayout)
        sessionConfig.enable_user_hot_area_record = isHotAreaRecordEnabled(keyboardLayout)
        // Cached from the config, so the stored keyboard type always matches the one this session
        // was created with.
        keyboardType = sessionConfig.keyboard_type
        configInputMode(sessionConfig)
        configKeyboardMode(sessionConfig)
        sessionConfig.enable_english_assisted_spelling_correction = ImeSettingUtil.isEnglishSpellingCorrectionEnabled()
        configUserDict(sessionConfig)
        configAssociation(sessionConfig)
        configCandidateMode(sessionConfig)
        configCellDict(sessionConfig)
        // Cloud features need both plus mode and the cloud engine flag. Otherwise correction and
        // kaomoji come from local settings only, and the cloud fields set here keep their
        // defaults.
        if (ImeSettingUtil.isEnablePlusMode() && FeatureConfig.isCloudEngineEnabled()) {
            configCloudMostLikely(sessionConfig)
            configCloudPredict(sessionConfig)
            configCloudCorrection(sessionConfig)
            sessionConfig.cloud_engine_config.enable_cloud_correction =
                ImeSettingUtil.isCorrectionEnabled() && !KeyboardMgr.isCurrentSpecialKeyboardInput()
            sessionConfig.cloud_engine_config.enable_text_recommend =
                ImeSettingUtil.isAutoMostLikelyEnabled() && !KeyboardMgr.isCurrentSpecialKeyboardInput()
        } else {
            if (ImeSettingUtil.isCorrectionEnabled()) {
                sessionConfig.enable_local_correction = true
            }
            sessionConfig.local_most_likely_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
            sessionConfig.local_process_input_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
        }
        // Computed once and written to both the cloud and local input configs, so the two cannot
        // disagree.
        val askAiEnabled = AiFeatureMgr.isAskAiEnabled() && !KeyboardMgr.isCurrentSpecialKeyboardInput()
        val cloudEngineConfig = sessionConfig.cloud_engine_config
        cloudEngineConfig.enable_ask_ai = askAiEnabled
        cloudEngineConfig.enable_text_poster = AiFeatureMgr.isTextPosterEnabled()
        sessionConfig.cloud_engine_config.enable_copy_writing = AiFeatureMgr.isCopyWritingEnabled()
        sessionConfig.local_process_input_config.enable_ask_ai = askAiEnabled
        configEmoji(sessionConfig)
        configSymbol(sessionConfig)
        configLog(sessionConfig)
        configLimits(sessionConfig)
        sessionConfig.cloud_engine_config.process_input_config.search_min_interval = FeatureConfig.getSearchMinInterval()
        // At most one next-word prediction is requested: 1 when the debug flag is on, else 0.
        sessionConfig.cloud_engine_config.process_input_config.predict_next_n = if (ImeDebugConfig.isCloudInputPredictNext()) 1 else 0
        sessionConfig.cloud_engine_config.process_input_config.return_cnt = 3
        // Empty string when there is no controller, no input field info, or no placeholder.
        sessionConfig.text_place_holder = WxHldService.getImeController()?.getInputFieldInfo()?.getPlaceholder() ?: ""
        sessionConfig.is_wifi = NetworkUtil.isWifi()
        // 1 when traditional Chinese is selected, otherwise 0.
        sessionConfig.simplified_to_traditional = if (ImeSettingUtil.isTraditionalChinese()) 1 else 0
        // Only the placeholder's length is logged, never its text.
        ImeLog.info(
            TAG,
            "createSession $isSessionRecreated $keyboardLayout\uff0c isEnablePlusMode:${ImeSettingUtil.isEnablePlusMode()}, key_board_type:" +
                "${sessionConfig.keyboard_type}, isCurrentSpecialKeyboardInput:${KeyboardMgr.isCurrentSpecialKeyboardInput()}\uff0c text_place_holder:" +
                "${sessionConfig.text_place_holder.length}"
        )
        val tags = getEnableTags(forceRefresh)
        // When no tags are returned, enable_tags keeps its default.
        if (tags != null) {
            sessionConfig.enable_tags = tags
        }
        return sessionConfig
    }
}
