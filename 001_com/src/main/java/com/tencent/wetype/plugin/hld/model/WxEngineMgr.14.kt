package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.keyboard.model.report.CloudCandidateReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.keyboard.model.report.StatKey
import com.tencent.wetype.plugin.keyboard.model.report.StatReporter
import com.tencent.wetype.plugin.hld.utils.CandidateMerger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.dumpCandidates
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.CandidateList
import com.tencent.wxhld.info.WordTag
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import log.ImeLog

/**
 * The object holds a Context in appContext, which the lint check flags for a singleton.
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(), WxhldApi.WxhldEventListener, WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientConfigAPI, WxhldApi.WxhldClientCosAPI, TagProvider {
    private var isPredictionList = false
    private var isLocalIncomplete = false
    private var appContext: Context? = null
    private var engineCallback2: EngineSession? = null
    private var engineConfig: EngineSession = EngineSession.empty()
    private val candidateListeners = ArrayList<CandidateListListener>()
    private val cachedSentences = ArrayList<CandidateResultListener>()
    private val cloudSearchListeners = ArrayList<CloudSearchListener>()
    private val cachedEmoji = ArrayList<TextRecommendListener>()
    private var hasEmojiCandidate = false
    private var hasSymbolCandidate = false
    private var hasSentenceCandidate = false
    private var alternativeList = ArrayList<SyllableListener>()
    private var currentCandidates: List<CandidateWithExtra> = emptyList()
    @Volatile
    private var engineVersion2: Int = 0
    private val lock = Any()
    private var inputSessionActive = false
    private val pendingCandidates = ArrayList<CandidateWithExtra>()
    private val syncCandidates: MutableList<CandidateWithExtra> = Collections.synchronizedList(ArrayList())
    private val uniqueCandidates = HashSet<CandidateWithExtra>()
    private val candidateCache = ArrayList<CandidateWithExtra>()
    private val cachedCandidateItems = ArrayList<CandidateFilter>()
    private val pendingCandidates2 = ArrayList<CandidateWithExtra>()
    @Volatile
    private var activeSession: CloudTextRecommendState? = null
    @Volatile
    private var activeAlternative: TextAroundCursorChangeReason? = null
    private var lastCandidateIndex = -1
    private var cloudCandidatesEnabled = false
    private var dictLoaded = false
    @Volatile
    private var cachedState = -1

    private var lastTimeMillis = -1L
    private var composingBuffer = ImeInputState()

    private var engineVersion = ""
    private var cellDictVersionCache = -1
    private var baseDictVersionCache = -1

    /**
     * Used as a concurrent set of callbacks, keyed by function identity; the Boolean value carries
     * no meaning here.
     */
    private val pendingCallbacks = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)
    private var cloudDict = DictInfoConfig(
        arrayOf<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        arrayOf<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        arrayOf<WordTag>()
    )
    private var candidateMode: CandidateSource = CandidateSource.Default

    private val jobMap = HashMap<Int, Job>()

    /**
     * Maps a user action timestamp to its process state. An entry is consumed by the first
     * candidate update that carries that timestamp.
     */
    private var downTimestamps: HashMap<Long, EngineProcessState> = HashMap()

    /**
     * Turns one engine candidate-list update into local, and optionally cloud, candidates, then
     * returns the listener notification for the caller to run. Returns null when the update
     * belongs to an older session.
     */
    @Suppress("CascadeIf")
    private suspend fun onCandidateListUpdateImpForEngineExecute(
        sessionId: Long,
        candidateList: CandidateList,
        startTime: Long
    ): (() -> Unit)? {
        val newIterator = candidateList.newIterator
        val type = candidateList.type
        val cloudIterator = candidateList.cloudIterator
        val version = candidateList.version
        val userLatestActionTimeStamp = candidateList.userLatestActionTimeStamp
        val lastSentOutLanguage = candidateList.lastSentOutLanguage
        val abTestHitInfo = candidateList.abTestHitInfo
        val processTotalTimeMs = candidateList.processTotalTimeMs
        val prevTextAroundCursorChangeReason = candidateList.textAroundCursorInfo.prevChangeReason
        val currentTextAroundCursorChangeReason =
            candidateList.textAroundCursorInfo.currentChangeReason
        val lastSentOutVec = candidateList.textAroundCursorInfo.lastSentOutVec

        val editor = WxHldService.inputEditor
        // Only qb_sessionid and qb_is_searcher come from the editor; with no editor they fall back
        // to null and false. Both lengths below use the raw engine text, not the normalized text.
        // With 3 characters before the cursor and 2 on it, afterAroundCursorLen is 5.
        val imeAroundText = editor?.getAroundText(2000)
        // The 7th constructor parameter is left at its default
        val textContext = ImeAroundText(
            textBeforeCursor = WxElroDex.normalizeText(candidateList.textAroundCursorInfo.textBeforeCursor),
            textOnCursor = WxElroDex.normalizeText(candidateList.textAroundCursorInfo.textOnCursor),
            textAfterCursor = WxElroDex.normalizeText(candidateList.textAroundCursorInfo.textAfterCursor),
            beforeAroundCursorLen = candidateList.textAroundCursorInfo.textBeforeCursor.length,
            afterAroundCursorLen = candidateList.textAroundCursorInfo.textBeforeCursor.length + candidateList.textAroundCursorInfo.textOnCursor.length,
            clipboardTextForFirst = WxElroDex.normalizeText(candidateList.textAroundCursorInfo.clipboard),
            appPackageName = "",
            inputHint = "",
            inputLabel = "",
            qb_sessionid = imeAroundText?.qb_sessionid,
            qb_is_searcher = imeAroundText?.qb_is_searcher ?: false,
            qb_input_type = 0,
            qb_extra = ""
        )
        val abTestHitInfoDuringSearch = candidateList.abTestHitInfoDuringSearch
        val changeReason = TextAroundCursorChangeReason(
            prevTextAroundCursorChangeReason,
            currentTextAroundCursorChangeReason
        )
        val textAroundCursorInfo = candidateList.textAroundCursorInfo
        val dropLastEmitType = textAroundCursorInfo.dropLastEmitType
        val dropLastEmitRuneSize = textAroundCursorInfo.dropLastEmitRuneSize
        val cloudTextRecommendPosition = candidateList.cloudTextRecommendPosition

        ImeLog.debug(
            TAG,
            "OnCandidateListUpdate session_id:$sessionId, new_iterator:$newIterator, " +
                    "type:$type, cloud_iterator:$cloudIterator, version:$version, " +
                    "time_stamp:$userLatestActionTimeStamp, lat_sent_out_language:$lastSentOutLanguage," +
                    " processTotalTimeMs:$processTotalTimeMs," +
                    " prevTextAroundCursorChangeReason:$prevTextAroundCursorChangeReason, " +
                    "currentTextAroundCursorChangeReason:$currentTextAroundCursorChangeReason," +
                    " dropLastEmitType:$dropLastEmitType, " +
                    "dropLastEmitRuneSize:$dropLastEmitRuneSize, cloudTextRecommendPosition[" +
                    "${cloudTextRecommendPosition.version}; ${
                        cloudTextRecommendPosition.typeAndPositions.joinToString(
                            ","
                        ) { "${it.type}:${it.position}" }
                    }]"
        )
        debugLazy(this) {
            "OnCandidateListUpdate new_iterator:$newIterator, abTestHitInfoDuringSearch:$abTestHitInfoDuringSearch"
        }
        var term = false
        // The matching action entry is removed before the session check, so a stale update still
        // uses up its entry. The -1 default only matches when the update's own timestamp is also
        // -1.
        val processState = downTimestamps[userLatestActionTimeStamp] ?: EngineProcessState(-1L)
        if (processState.timestamp == userLatestActionTimeStamp) {
            downTimestamps.remove(userLatestActionTimeStamp)
            if (processState.isTerm) {
                term = true
                debugLazy(this) { "OnCandidateListUpdate matched action, term" }
            } else {
                debugLazy(this) { "OnCandidateListUpdate matched action" }
            }
        } else {
            debugLazy(this) { "OnCandidateListUpdate no matched action" }
        }
        // Updates from a session other than the current one are dropped here. Nothing is reported,
        // no state changes, and no listener runs.
        if (sessionId != this.engineConfig.sessionId) {
            return null
        }
        ImeClickReporter.reportCandidateUpdate(userLatestActionTimeStamp, version, startTime)
        ProcessStartReport.onCandidateUpdate(
            userLatestActionTimeStamp,
            startTime
        )
        runBlocking {
            syncInputLanguage(lastSentOutLanguage)
        }
        ImeLogReportMgr.updateAbTestHitInfo(
            sessionId,
            abTestHitInfo,
            "OnCandidateListUpdate==>$type"
        )
        // The previous request is finished before activeSession is replaced below. Reversing the
        // order would finish the new request instead.
        finishRequest(activeSession)

        val localRequest = CloudTextRecommendState(
            sessionId,
            newIterator,
            version,
            userLatestActionTimeStamp,
            processTotalTimeMs = processTotalTimeMs.toLong(),
            abTestHitInfo = abTestHitInfoDuringSearch
        )
        localRequest.source = EngineResultSource.LOCAL
        localRequest.cloudTextRecommendPosition = cloudTextRecommendPosition
        // The drop-last fields are copied only for change reason 1. Otherwise they keep the
        // request's defaults.
        if (currentTextAroundCursorChangeReason == 1) {
            localRequest.dropLastEmitType = dropLastEmitType
            localRequest.dropLastEmitRuneSize = dropLastEmitRuneSize
        }
        localRequest.currentChangeReason = currentTextAroundCursorChangeReason
        localRequest.lastSentOutVec = lastSentOutVec
        localRequest.aroundText = textContext
        activeSession = localRequest
        activeAlternative = changeReason
        lastCandidateIndex = version
        cachedState = type
        // Wall-clock time, unlike the elapsedRealtime values used for the cost figures.
        lastTimeMillis = System.currentTimeMillis()
        candidateMode = CandidateSource.Default

        val localResult = fetchCandidates(localRequest, defaultFetchCount(), cachedState, changeReason)
        val localList = localResult.first
        // The fetch reports completeness, so the flag stores its negation. isIncomplete on the
        // session is only ever cleared here, never set.
        isLocalIncomplete = !localResult.second
        if (!isLocalIncomplete) {
            activeSession?.isIncomplete = false
        }
        // localCost includes everything since startTime, with logging, reporting and the local
        // fetch.
        val localCost = SystemClock.elapsedRealtime() - startTime
        updateCandidates(localList, FetchType.NORMAL)
        dumpCandidates("normal", localList, false)
        // Both buffers are emptied after the local update, so the cloud merge below only sees
        // candidates from this update.
        pendingCandidates.clear()
        cachedCandidateItems.clear()
        WxElroDex.logLazy(TAG) { "OnCandidateListUpdate local candidates updated" }
        // There are three paths. With a cloud iterator and type 0 or 1, only the cloud request is
        // handed off. With no cloud iterator, only the type-0 timing starts. Otherwise, cloud
        // candidates are fetched here and merged at once.
        if (cloudIterator != 0L && (type == 1 || type == 0)) {
            WxElroDex.logLazy(TAG) { "OnCandidateListUpdate request cloud" }
            val cloudRequest = CloudTextRecommendState(
                sessionId,
                cloudIterator,
                version,
                processTotalTimeMs = 0L,
                abTestHitInfo = abTestHitInfoDuringSearch
            )
            cloudRequest.source = EngineResultSource.CLOUD
            handleCloudRequest(cloudRequest, false)
        } else if (cloudIterator == 0L) {
            if (type == 0) {
                StatReporter.begin(StatKey.LOCAL_CLOUD_INPUT_DIFF)
            }
        } else {
            val cloudRequest = CloudTextRecommendState(
                sessionId,
                cloudIterator,
                version,
                userLatestActionTimeStamp,
                processTotalTimeMs = processTotalTimeMs.toLong(),
                abTestHitInfo = abTestHitInfoDuringSearch
            )
            cloudRequest.source = EngineResultSource.CLOUD
            cloudRequest.currentChangeReason = currentTextAroundCursorChangeReason
            cloudRequest.lastSentOutVec = lastSentOutVec
            cloudRequest.aroundText = textContext
            val cloudResult = fetchCandidates(
                cloudRequest,
                fetchCountFor(type, 0),
                if (type == 0) 2 else 3,
                changeReason
            )
            handleCloudRequest(cloudRequest, false)
            // The session's cloud service version comes from the first cloud candidate, or 0 if it
            // has none.
            if (cloudResult.first.isNotEmpty()) {
                val session = activeSession
                if (session != null) {
                    val candidate = cloudResult.first.getOrNull(0)
                    session.cloudServiceVersion = candidate?.cloud_service_version ?: 0L
                }
                // Candidates are marked as cloud before the merge, so the merger and later
                // consumers can tell them apart from local ones.
                for (candidate in cloudResult.first) {
                    candidate.isFromCloud = true
                    pendingCandidates.add(candidate)
                }
                candidateMode = if (type == 0) CandidateSource.ProcessInput else CandidateSource.MostLikely
                WxElroDex.logLazy(TAG) { "OnCandidateListUpdate cloud candidates arrived, type:$type" }
                // currentCandidates already holds the local list at this point, so the merge
                // combines it with the cloud candidates.
                val mergeResult = CandidateMerger.merge(
                    currentCandidates,
                    pendingCandidates,
                    ArrayList(),
                    isLocalIncomplete,
                    CandidateMerger.defaultConfig(),
                    false,
                    candidateMode,
                    -1,
                    null
                )
                ImeLog.info(TAG, "OnCandidateListUpdate preMerge: size:" + mergeResult.candidates.size)
                updateCandidates(mergeResult.candidates, FetchType.NORMAL)
                // Filters from this merge are kept alongside the merged candidates until the next
                // update clears them.
                cachedCandidateItems.addAll(mergeResult.filters)
                CloudCandidateReporter.report(cloudRequest)
                if (type == 0) {
                    StatReporter.begin(StatKey.LOCAL_CLOUD_INPUT_DIFF)
                    StatReporter.end(StatKey.LOCAL_CLOUD_INPUT_DIFF)
                }
            }
            WxElroDex.logLazy(TAG) { "OnCandidateListUpdate cloud result size:${cloudResult.first.size}" }
        }

        val wasPredictionList = isPredictionList
        // Types 1 and 3 count as prediction lists. The change from the previous update is reported
        // along with the new state.
        isPredictionList = type == 1 || type == 3
        val predictionChanged = wasPredictionList != isPredictionList
        ImeLogReportMgr.onPredictionStateChanged(isPredictionList, predictionChanged) {
            currentTextAroundCursorChangeReason
        }
        // The flags and the cache are reset on every update, so they only describe the current
        // list. Outside prediction lists they stay false and empty.
        hasEmojiCandidate = false
        hasSymbolCandidate = false
        hasSentenceCandidate = false
        candidateCache.clear()
        if (isPredictionList) {
            for (candidate in currentCandidates) {
                // Only emoji, symbol and sentence candidates go into candidateCache.
                if (!candidate.isEmoji && !candidate.isSymbol && !candidate.isSentence) {
                    continue
                }
                candidateCache.add(candidate)
                // Each flag becomes true once any candidate has that kind and stays true for the
                // rest of the loop.
                if (!hasEmojiCandidate) {
                    hasEmojiCandidate = candidate.isEmoji
                }
                if (!hasSymbolCandidate) {
                    hasSymbolCandidate = candidate.isSymbol
                }
                if (!hasSentenceCandidate) {
                    hasSentenceCandidate = candidate.isSentence
                }
            }
        }
        // The copy fixes the list that listeners see at this point, even if currentCandidates is
        // replaced before the block runs.
        val candidatesSnapshot = ArrayList(currentCandidates)
        // cloudCost is the time spent after local candidates were ready. For example, start 1000,
        // local ready at 1030 (localCost 30) and now 1050 gives cloudCost 20.
        val cloudCost = SystemClock.elapsedRealtime() - startTime - localCost
        ImeClickReporter.reportCost(userLatestActionTimeStamp, newIterator, startTime, localCost, cloudCost)
        // Listeners are not called here. The caller receives this block and decides when and on
        // which thread to run it.
        return {
            for (listener in candidateListeners) {
                listener.onCandidateListUpdate(
                    userLatestActionTimeStamp,
                    startTime,
                    localCost,
                    cloudCost,
                    localList,
                    term,
                    candidatesSnapshot,
                    type,
                    version
                )
            }
        }
    }
}
