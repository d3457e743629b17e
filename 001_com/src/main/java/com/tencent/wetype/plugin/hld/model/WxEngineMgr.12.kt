package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateMode
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.Syllable
import com.tencent.wxhld.info.WordTag
import app.log.Logger2
import app.log.StringUtils
import app.beltalio.KeyType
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
import app.textinput.TouchTrace

/**
 * The object keeps an Android Context in a static field, so the lint warning about static leaks is
 * suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(),
    WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI,
    TagProvider {
    private var engineCallback: TouchTrace? = null
    private var lastSelectedCandidate: CandidateWithExtra? = null
    private var candidateUpdatePending: Boolean = false
    private var autoCommitEnabled: Boolean = false
    private var context: Context? = null
    private var engineCallback2: EngineSession? = null
    private var isBusy: Boolean = false
    private var inputCount: Int = 0
    private var currentCandidateSession: CandidateSession? = null
    private var isFirstInput: Boolean = false
    private var isPredicting: Boolean = false
    private var isCloudRequesting: Boolean = false
    private var isUserLoggedIn: Boolean = false
    private var isConfigLoaded: Boolean = false
    private var isDictUpdating: Boolean = false
    private var pendingCandidateIndex: Int? = null
    @Volatile
    private var activeSession: CloudTextRecommendState? = null
    @Volatile
    private var activeAlternative: CandidateSource? = null
    private var localDictData = LocalDictData(
        emptyArray<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        emptyArray<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        emptyArray<WordTag>()
    )
    private var engineConfig: EngineSession = EngineSession.create()
    private val candidateListListeners = ArrayList<CandidateListListener>()
    private val candidateResultListeners = ArrayList<CandidateResultListener>()
    private val cloudSearchListeners = ArrayList<CloudSearchListener>()
    private val textRecommendListeners = ArrayList<TextRecommendListener>()
    /**
     * Used as a concurrent set of callbacks; only the keys matter, and the initial capacity of 2
     * expects very few listeners.
     */
    private val engineStateListeners = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)
    private var syllableListeners = ArrayList<SyllableListener>()
    private var alternativeFilters = CopyOnWriteArrayList<AlternativeFilter>()
    private var currentCandidates: List<CandidateWithExtra> = emptyList()
    private val candidateLock = Any()
    private val pendingCandidates = ArrayList<CandidateWithExtra>()
    private val syncCandidates: MutableList<CandidateWithExtra> = Collections.synchronizedList(ArrayList())
    private val candidateSet = HashSet<CandidateWithExtra>()
    private val candidateCache = ArrayList<CandidateWithExtra>()
    private val cachedCandidateItems = ArrayList<CandidateItem>()
    private val extraCandidates = ArrayList<CandidateWithExtra>()
    @Volatile
    private var selectedIndex: Int = -1
    private var composingBuffer = ComposingBuffer()
    private var highlightIndex: Int = -1
    private var lastCommitText: String = ""
    private var candidateMode: CandidateMode = CandidateMode.Default
    private val syllables = ArrayList<Syllable>()
    private val candidateIndexMap = HashMap<Int, Int>()
    private val wordIndexMap = HashMap<String, Int>()
    private val pageIndexMap = HashMap<Int, Int>()
    private var lastInputText2: String = ""
    private val pendingJobs = HashMap<Int, Job>()
    private var inputStartTime: Long = SystemClock.elapsedRealtime()
    private var downTimestamps = HashMap<Long, DownRecord>()
    private val reportedKeys = HashSet<String>(50)

    enum class TriggerType {
        DEFAULT,
        TRIGGLE_LEFT_DELETE
    }

    /**
     * Events without a label are dropped. While the engine is not ready all events are dropped,
     * but only an Up is logged, so a missed tap leaves a single warning.
     */
    private suspend fun transToEngineImpl(processType: TouchEventType, param: TouchTrace) {
        WxElroDex.debugLog(TAG, { "transToEngine processType:$processType," + " param:$param" })
        val text = param.label ?: run {
            Logger2.error(TAG, "transToEngine text is null")
            return
        }
        if (isEngineNotReady()) {
            if (processType == TouchEventType.Up) {
                Logger2.warn(WxEngineMgr.TAG, "transToEngine engine no init finish!")
            }
            return
        }

        // The length cap applies only when no key is held. For example, 58 composing chars plus a
        // 3-char label gives 61, which is over 60, so the new press is rejected. Events that
        // follow a Down that was already accepted still pass.
        if (engineCallback == null) {
            if (getComposingText(false).length + text.length > 60) {
                Logger2.warn(TAG, "transToEngine exceed limit num")
                return
            }
        }
        // Because run is inline, the return inside it leaves transToEngineImpl itself. With the
        // debug switch on, only Up events reach the engine.
        run {
            if (ImeDebugConfig.isDebugEnabled() && processType != TouchEventType.Up) {
                return
            }
            when(processType) {
                TouchEventType.Down -> {
                    engineCallback = param
                }
                TouchEventType.Up -> {
                    engineCallback = null
                    // In English QWERTY, if translation is active and nothing is being composed,
                    // the Up resets input so that no stale state stays.
                    if(ImeKeyboardSwitch.isEnglishQwerty() && WxElroDex.isTranslatingText() && !isComposing()){
                        resetInputImpl(needResetActivity = true)
                    }
                    // Key events are only reported when the key is released
                    val startTime = inputStartTime
                    ImeClickReporter.recordKeyEvent(param.startTime, param.elapsedMs, KeyType.key_type_normal, param.flags,
                            param.sampleCount, param.minTime, param.eventTime, param.maxTime,
                            getLastInputCost(),
                            if (startTime != 0L) SystemClock.elapsedRealtime() - startTime else 0L
                    )
                    ImeEventCostReporter.markEventTypes(
                        CloudInputType.FIRST_INPUT,
                        CloudInputType.PENDING_UPDATE
                    )

                    recordInputSource("input")
                }
                TouchEventType.Cancel -> {
                    engineCallback = null
                }
                else -> {}
            }

            val keyParams = WxElroDex.describeProcess(processType, param);
            val bytes = WxElroDex.buildKeyParamBytes(param)
            Logger2.info(
                TAG,
                "transToEngine processType:$processType," +
                        " timestampMs:${param.startTime}"
            )

            if (ImeDebugConfig.isEnablePureClientMode()) {
                processTouchLocally(processType, text)
            } else {
                // RPC到引擎进程处理点击事件
                EngineFacade.instance.uploadSample(engineConfig.sessionId, keyParams, bytes)
            }

            // A second Down with the same startTime removes the record instead of adding it, so a
            // repeated timestamp toggles its entry.
            if (processType == TouchEventType.Down) {
                if (downTimestamps.containsKey(param.startTime)) {
                    downTimestamps.remove(param.startTime)
                } else {
                    downTimestamps[param.startTime] = DownRecord(param.startTime)
                }
            }
        }
    }

    private suspend fun resetInputImpl(needResetActivity: Boolean = true) {
        if(isEngineNotReady()){
            return
        }
        Logger2.info(TAG, "resetInputImpl")

        // 清理掉下发的EngineSession信息
        activeSession?.let {
            closeSession(it, false)
        }
        // The previous session is kept in engineCallback2, and a fresh session replaces
        // engineConfig for the next input.
        engineCallback2 = engineConfig
        engineConfig = EngineSession.create()

        engineCallback2?.let {
            EngineFacade.instance.isSessionActive(it.sessionId)
        }
        currentCandidateSession = null
        composingBuffer.reset()
        if(!StringUtils.isEmpty(lastInputText2)){
            // Run right away when already on the main thread
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
                RealImeService.get()?.inputCallback(Session(null), lastInputText2)
            }
        }
        lastInputText2 = ""
        clearPendingState()
        pendingCandidates.clear()
        candidateCache.clear()
        syncCandidates.clear()
        cachedCandidateItems.clear()
        activeSession = null
        activeAlternative = null
        autoCommitEnabled = false
        syllables.clear()
        RecommendCorrectManager.clearTextRecommend()
        // Listeners get a copy of the candidates as they were at reset time, so a later
        // replacement of currentCandidates does not change what they see.
        val candidatesSnapshot = ArrayList(currentCandidates)
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            candidateListListeners.forEach { it.onResetInput(needResetActivity, candidatesSnapshot) }
        }
        handleInputUpdate()
    }

    /**
     * Enabled filters run in list order, and each one receives the previous one's output. Only the
     * resulting count is returned. With no enabled filters the count equals source.size.
     */
    private fun applyAlternatives(source: List<CandidateWithExtra>): Int {
        val start = System.nanoTime()
        val candidateCount = source.size
        var currentList = source
        // The field is read once, so a reassignment during the loop does not affect this pass.
        // Iterating a CopyOnWriteArrayList also works over a snapshot.
        val filters = alternativeFilters
        for (item in filters) {
            if (item.isEnabled()) {
                currentList = item.filter(currentList)
            }
        }
        val afterCount = currentList.size
        val end = System.nanoTime()
        WxElroDex.perfLog(TAG, {
            "transform candidate cost: ${(end - start) / 1000000.0} ms,  total before:${candidateCount},total after:$afterCount"
        })
        return afterCount
    }

    private fun clearBusyFlag() {
        isBusy = false
    }
}
