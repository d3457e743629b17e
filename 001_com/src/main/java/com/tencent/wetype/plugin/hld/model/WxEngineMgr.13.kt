package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import app.log.Logger2
import app.textinput.TouchTrace
import com.facebook.react.bridge.UiThreadUtil
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.keyboard.model.report.CloudCandidateReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.utils.AssociateFlags
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.PairCache
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logWithTag
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.SessionConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * This singleton keeps a Context in appContext for the life of the process, which is why the
 * static-field lint warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(), WxhldApi.WxhldEventListener, WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI, WxhldApi.WxhldClientConfigAPI, TagProvider {

    private var initJob: Job? = null
    private var englishResetPending: Boolean = false
    private var engineConfig: EngineSession = EngineSession.empty()
    @Volatile
    private var activeSession: CloudTextRecommendState? = null
    @Volatile
    private var activeAlternative: TextAroundCursorChangeReason? = null
    private var flagZ: Boolean = false
    private var cachedDataDir = ""

    private var lastInputText2 = ""

    var candidateMode: CandidateSource = CandidateSource.Default
        private set

    private val uniqueCandidates = HashSet<CandidateWithExtra>()
    val cachedCandidateItems = ArrayList<CandidateFilter>()


    private var engineCallback2: EngineSession? = null
    private var engineCallback: TouchTrace? = null
    private var currentCandidate: CandidateWithExtra? = null
    private var autoCommitEnabled: Boolean = false
    private var currentCandidateSession: AroundCursorSnapshot? = null
    private var cloudDict: CloudDictData = CloudDictData(emptyArray(), emptyArray(), emptyArray())
    private var engineVersion: String = ""
    private var lastUpdateTime: Long = -1

    private var hasSymbolCandidate: Boolean = false
    var previousInputText: String = ""

    private var lastInputText = ""
    /**
     * Each single call is synchronized, but iterating still requires holding the list's own
     * monitor.
     */
    val syncCandidates: MutableList<CandidateWithExtra> =
        Collections.synchronizedList(ArrayList<CandidateWithExtra>())
    val lock = Any()
    private lateinit var appContext: Context

    val candidateListeners: ArrayList<CandidateListListener> = arrayListOf()
    private val cachedSentences = arrayListOf<CandidateResultListener>()
    private val pendingCandidates: ArrayList<CandidateWithExtra> = arrayListOf()
    private val pendingCandidates2: ArrayList<CandidateWithExtra> = arrayListOf()
    val cachedEmoji = arrayListOf<TextRecommendListener>()
    private val cachedSymbols = arrayListOf<CloudSearchListener>()
    /**
     * Used as a concurrent set of callbacks. The Boolean values carry nothing, and keys match by
     * lambda identity.
     */
    private val pendingCallbacks = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)
    private var alternativeList: ArrayList<SyllableListener> = arrayListOf()

    private fun dispatchCloudRecommend(
        z: Boolean,
        fro: Boolean = false
    ) {
        // The fro path calls listeners synchronously, so it must already be on the UI thread.
        if (fro) {
            UiThreadUtil.assertOnUiThread()
            for (listener in cachedEmoji) {
                listener.onTextRecommend(
                    syncCandidates,
                    candidateMode,
                    z,
                    activeSession?.position
                )
            }
        } else {
            // On the main thread, UNDISPATCHED runs the update inline before launch returns. From
            // any other thread, DEFAULT posts it to the main dispatcher.
            val coroutineStart =
                if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
                    CoroutineStart.UNDISPATCHED
                } else {
                    CoroutineStart.DEFAULT
                }
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, coroutineStart) {
                UpdateCloudRecommendCoroutine(z)
            }
        }
    }

    private suspend fun createSessionImpl(
        z: Boolean = false,
        createSessionReason: String = "",
        returnKeyType: Int? = null
    ) {
        // Returns before any state changes, so a call made before initialization leaves the
        // previous session untouched.
        if (!isInitialized()) {
            Logger2.warn(
                TAG,
                "createSession: isInitializeSuccess=false"
            )
            return
        }
        // previousInputText receives the old sessionId before lastInputText is replaced.
        previousInputText = lastInputText
        lastInputText = WxHldService.callbackProxy?.sessionId ?: ""
        val sinceLastKey = SystemClock.elapsedRealtime() - KeyManager.lastInputTime()
        var createSessionConfig: SessionConfig? = null
        // A recently created session may be reused when the new config equals the current one
        if (flagZ && createSessionReason.isNotEmpty() && sinceLastKey < FeatureUtil.getEngineForceWarmUpInterval()) {
            // Two preloads in a row with the reason PRELOAD_START_INPUT create only one session.
            if (cachedDataDir == createSessionReason && createSessionReason == "PRELOAD_START_INPUT") {
                Logger2.info(
                    TAG,
                    "session not need create from same preload source"
                )
                return
            }
            val buildSessionConfig = buildSessionConfig(z)
            buildSessionConfig.return_key_type =
                if (returnKeyType != null) getReturnKeyType(returnKeyType) else getReturnKeyType(
                    0
                )
            // If the comparison throws, the configs are treated as different and a new session is
            // created.
            try {
                if (isSameSessionConfig(buildSessionConfig, engineConfig.sessionConfig)) {
                    Logger2.info(
                        TAG,
                        "session created not need preload same config"
                    )
                    return
                }
            } catch (e: Exception) {
                Logger2.info(
                    TAG,
                    "compare sessionConfig exception:" + e.message
                )
            }
            // The built config is reused below, so it is not built twice.
            createSessionConfig = buildSessionConfig
        }
        // Recorded only after the early returns are passed, so the next call compares against the
        // reason of the last session actually created.
        cachedDataDir = createSessionReason
        checkDictUpdate()
        if (createSessionConfig == null) {
            createSessionConfig = buildSessionConfig(z)
        }
        createSessionConfig.return_key_type = getReturnKeyType(0)
        // Wall-clock start time for the elapsed time reported to ProcessStartReport.
        val nowMs = System.currentTimeMillis()

        launchUpdateTask("createSession")
        val updatedSession = EngineFacade.createSession(createSessionConfig)
        engineConfig = EngineSession(
            createSessionConfig, updatedSession, WxHldService.callbackProxy?.sessionId
                ?: "", createSessionConfig.keyboard_type,
            WxHldService.callbackProxy?.selectionEnd ?: 1, createSessionConfig.enable_tags?.isNotEmpty() == true,
            ImeSettingUtil.isSessionOptionEnabled(),
            WxHldService.callbackProxy?.sessionInfo?.hintText ?: "")
        // Marks that a session exists, which enables the reuse checks on later calls.
        flagZ = true
        // An empty reason clears the keyboard key timer. Any other reason passes it the new
        // session.
        if (createSessionReason.isEmpty()) {
            ImeCandidateManager.setKeyboardKeyTimer(null)
        } else {
            ImeCandidateManager.setKeyboardKeyTimer(updatedSession)
        }
        CloudCandidateReporter.reset()
        onSessionCreated()
        ImeClickReporter.setPaused(ImeLogReporter.isTimestampValid())
        ImeEventCostReporter.setReportDisabled(
            ImeLogReporter.isTimestampRecent()
        )
        // elapsedRealtime is monotonic, so clock changes do not affect this timestamp.
        lastUpdateTime = SystemClock.elapsedRealtime()
        Logger2.info(
            TAG,
            "createSession mSession $engineConfig"
        )
        ProcessStartReport.reportClickTime(
            System.currentTimeMillis() - nowMs,
            createSessionConfig.keyboard_type
        )
        refreshAroundTextIfNeeded()
        syncForceRequireCandidate()
        applyFontOption()
        // The around-text refresh is skipped on the English QWERTY keyboard unless an English
        // reset is pending.
        if (ImeCandidateManager.getKeyboardStateValue() != KeyboardType.EnglishQwerty.value) {
            WxHldService.callbackProxy?.updateAroundText(
                false,
                true
            )
        } else if (englishResetPending) {
            WxHldService.callbackProxy?.updateAroundText(
                false,
                true
            )
        }
        PairCache.reset()
        resetState()
        val isEnableLogLevelDebug = ImeConfig.isEnableLogLevelDebug()
        EngineFacade.setDebugMode(isEnableLogLevelDebug)
    }

    private fun handleEngineState(
        z: Boolean,
        currentKeyboardValue: Long
    ) {
        WxElroDex.runWithTag(TAG) { engineStateLogger(z) }
        // Any earlier delayed-clear job is cancelled first, so at most one is pending at a time.
        cancelEngineJob()
        if (z && !AssociateFlags.contains(ImeCandidateManager.getCurrentKeyboardValue())) {
            initJob = ViewScopes.appScope.launch(Dispatchers.Default) {
                DelayClearImeCandidateAction(currentKeyboardValue)
            }
        }
    }

    private fun isHandwriteAvailable(): Boolean {
        // Returns false when keyboardType is 3 or while handwriting is in progress.
        return engineConfig.keyboardType != 3 && !HandWriteFindWordManager.isHandwriting()
    }

    private fun loadPendingCandidates() {
        // Does nothing when there are no pending candidates.
        if (CandidateWithExtra.isEmptyList(pendingCandidates)) {
            return
        }
        val coroutineStart =
            if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
                CoroutineStart.UNDISPATCHED
            } else {
                CoroutineStart.DEFAULT
            }
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            coroutineStart
        ) { UpdateCloudResultLambda() }
    }

    private suspend fun delete_candidate_iterator(
        aroundCursorSnapshot: CloudTextRecommendState?,
        flag: Boolean
    ) {
        // Snapshots that are null or belong to another session are ignored.
        if (aroundCursorSnapshot == null || engineConfig.sessionId != aroundCursorSnapshot.sessionId) {
            return
        }
        val j = aroundCursorSnapshot.startTime
        // A startTime of 0 marks the snapshot as already released. It is zeroed before
        // recordCommit, so repeat calls make no second commit.
        if (j == 0L) {
            logWithTag(
                this,
                "iterator delete_candidate_iterator skipped, already deleted, iterator:0"
            )
            return
        }
        aroundCursorSnapshot.startTime = 0L
        aroundCursorSnapshot.enabled = false
        EngineFacade.recordCommit(j)
        // activeSession is cleared only when flag is set. Otherwise the disabled snapshot stays
        // referenced.
        if (flag) {
            activeSession = null
        }
        logWithTag(
            this,
            "iterator delete_candidate_iterator, iterator:$j"
        )
    }

    private fun getReturnKeyType(returnKeyType: Int): Int {
        // Maps the incoming return-key code to the engine's code, for example 2 → 1 and 7 → -1.
        // Unlisted codes such as 0 or 1 give 0, or -1 on the pure-number keyboard.
        val typeSwitch = when (returnKeyType) {
            2 -> 1
            3 -> 6
            4 -> 7
            5 -> 4
            6 -> 9
            7 -> -1
            else -> if (!ImeCandidateManager.isKeyboardType(KeyboardType.PureNumber)) 0 else -1
        }
        logWithTag(
            this,
            "getReturnKeyType type=$typeSwitch"
        )
        return typeSwitch
    }

}
