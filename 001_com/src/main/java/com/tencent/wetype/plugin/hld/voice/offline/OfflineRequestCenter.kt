/*
 * Runs offline speech recognition as one serial pipeline: the public calls (init, startRequest,
 * startLocalFusion, release, requestReset) only enqueue a ChannelRequestData, and a single
 * consumer loop started when the object is created reads those items in order and dispatches on
 * Step. The Grammar decoder, PostProcess, the per-voice result lists, session id, callback and
 * scene are all changed by that consumer. The consumer runs on a dispatcher limited to one
 * parallel task. Init has to come first: it adopts the session and initializes both engines, and
 * any later item whose sessionId does not match is dropped. StartRequest feeds audio chunks and,
 * when a voice id ends, stores either post-processed text or a list of candidate strings.
 * LocalFusion merges a cloud text with candidates supplied in the request, and every outcome goes
 * back through the OfflineVoiceEngine callback as a request id plus an error code.
 */
package com.tencent.wetype.plugin.hld.voice.offline

import com.qq.wx.voice.embed.lvcsr.recognizer.decoder.Grammar
import com.qq.wx.voice.embed.lvcsr.recognizer.decoder.GrammarResult
import com.qq.wx.voice.embed.lvcsr.recognizer.postprocess.PostProcess
import com.qq.wx.voice.embed.lvcsr.recognizer.postprocess.PostProcessResult
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.voice.VoiceCacheWriter
import voice.data.LocalFusionRequestData
import voice.data.OfflineRequestData
import voice.data.OfflineResponseData
import voice.data.RecognitionCallback
import voice.data.VoiceData
import com.tencent.wetype.plugin.hld.rescenter.DictCleaner
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Because this is a Kotlin object, all state below is process-wide, and only one session is active
 * at a time.
 */
object OfflineRequestCenter : TagProvider {

    override val TAG: String
        get() = "OfflineRequestCenter"

    private var closed: Boolean = false

    // Common
    private val requestIdCounter = AtomicLong(1L)

    /**
     * Voice id of the Grammar utterance that is currently begun. A request with a different id
     * makes handleStartRequest call grammar.begin() again.
     */
    @Volatile
    private var currentVoiceId = ""

    /**
     * Changed only by the consumer, in handleInternalInit and destroy. It stays Unknown until the
     * first Init item is processed, and it decides whether StartRequest and LocalFusion items are
     * decoded or rejected.
     */
    private var currentState: State = State.Unknown

    private val grammar = Grammar()
    private val postProcess = PostProcess()

    /**
     * limitedParallelism(1) lets at most one coroutine of this scope run at a time. Because of
     * this, the consumer can touch the plain ArrayLists and vars without locks, even while send
     * coroutines are launched concurrently.
     */
    private val ioDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * After logging, the throwable is passed to the thread's default uncaught exception handler,
     * if one is set, so it is reported the same way the platform reports other uncaught errors.
     */
    private val scopeExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        IntentLogger.verboseTag(TAG, "engineScopeError: ${throwable.stackTraceToString()}")
        Thread.currentThread().let { th ->
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(th, throwable)
        }
    }
    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope. Later safeLaunch
     * calls therefore still find isActive true.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher + scopeExceptionHandler)

    // OfflineOnly
    private val voiceDataList: ArrayList<VoiceData> = arrayListOf()

    // LocalFusion
    private val fusionCounter: AtomicLong = AtomicLong(1L)
    /**
     * Holds one entry per voiceId and keeps a half-filled cloud or embed result across LocalFusion
     * calls until both halves are present. resetState empties it.
     */
    private val fusionDataList: ArrayList<LocalFusionData> = arrayListOf()
    /**
     * Filled by loadNameList only in the LocalFusion scene. It is passed to grammar.setNameList
     * whenever a new voice id begins, and to the cloud-result correction in handleLocalFusion.
     */
    private var nameList: List<String> = listOf()

    // Engine used
    @Volatile
    private var sessionId: String = ""

    @Volatile
    private var scene: OfflineVoiceMode = OfflineVoiceMode.OnlyOfflineVoice

    @Volatile
    private var callback: OfflineVoiceEngine? = null
    /**
     * Set once a request carrying sessionEndFlag has been fully processed. After that, each
     * StartRequest skips decoding and only re-reports the results collected so far.
     */
    private var sessionEndFlag: Boolean = false
    /**
     * When not blank, this replaces the fusion output. loadNameList fills it only in internal
     * builds.
     */
    private var fusionOverrideText: String = ""

    @Synchronized
    fun init(sessionId: String, callback: OfflineVoiceEngine, scene: OfflineVoiceMode) {
        safeLaunch(from = "internalInit") {
            safeSend(
                ChannelRequestData(
                    step = Step.Init,
                    requestId = -3L,
                    requestData = null,
                    sessionId = sessionId,
                    callback = callback,
                    scene = scene,
                    localFusionRequestData = null
                )
            )
        }
    }

    /**
     * The id is taken on the caller's thread, so it can be returned at once. The decode result
     * arrives later through callback.start with the same id. The item carries
     * requestData.sessionId, so it is dropped unless that id equals the session set by the last
     * Init. toInt() wraps once the Long exceeds Int range.
     */
    fun startRequest(requestData: OfflineRequestData): Int {
        val requestId = requestIdCounter.getAndIncrement()
        safeLaunch(from = "startRequest") {
            safeSend(
                ChannelRequestData(
                    step = Step.StartRequest,
                    requestId = requestId,
                    requestData = requestData,
                    sessionId = requestData.sessionId,
                    callback = callback,
                    scene = scene,
                    localFusionRequestData = null
                )
            )
        }
        logTrace("startRequest requestId = $requestId, requestData = $requestData")
        return requestId.toInt()
    }

    /**
     * This works like startRequest, but the sessionId comes in as an argument. The returned id
     * reappears in the startWithCallback report that handleLocalFusion makes.
     */
    fun startLocalFusion(sessionId: String, localFusionRequestData: LocalFusionRequestData): Int {
        val requestId = requestIdCounter.getAndIncrement()
        logTrace(
            "startLocalFusion requestId = $requestId, sessionId = $sessionId, localFusionRequestData = $localFusionRequestData"
        )
        safeLaunch {
            safeSend(
                ChannelRequestData(
                    step = Step.LocalFusion,
                    requestId = requestId,
                    requestData = null,
                    sessionId = sessionId,
                    callback = callback,
                    scene = scene,
                    localFusionRequestData = localFusionRequestData
                )
            )
        }
        return requestId.toInt()
    }


    /**
     * Enqueues a Release step. It is processed only when sessionId matches, and it does not change
     * currentState or the session fields.
     */
    fun release(sessionId: String) {
        logTrace("release sessionId = $sessionId")
        safeLaunch(from = "release") {
            safeSend(
                ChannelRequestData(
                    step = Step.Release,
                    requestId = -2L,
                    requestData = null,
                    sessionId = sessionId,
                    callback = callback,
                    scene = scene,
                    localFusionRequestData = null
                )
            )
        }
    }

    /**
     * Finds the entry by linear search, or creates and stores one. For the same voiceId, repeated
     * LocalFusion calls therefore share and fill in one LocalFusionData.
     */
    private fun getOrCreateLocalFusionData(voiceId: String): LocalFusionData {
        return fusionDataList.firstOrNull { it.voiceId == voiceId } ?: LocalFusionData(
            voiceId = voiceId,
            isFusionFinish = false,
            cloudResult = null,
            embedResult = null,
            fusionResult = null
        ).also {
            fusionDataList.add(it)
        }
    }

    /**
     * Works as an accumulator. A first call carrying only a cloud result stores that result and
     * returns without any callback; a second call carrying embed results then runs the fusion.
     * Reported codes are 50014 when the state is not Init, 50015 when hasResults() is false and
     * 50013 when the grammar correction fails, which also destroys the engine. Once a voice id is
     * finished, further requests for it return silently.
     */
    private fun handleLocalFusion(channelRequestData: ChannelRequestData) {
        val requestId = channelRequestData.requestId
        val fusionRequest = channelRequestData.localFusionRequestData
        logTrace("handleLocalFusion requestId = $requestId fusionRequestData = $fusionRequest")
        if (fusionRequest == null) {
            logError("handleLocalFusion fusionRequestData is null")
            return
        }
        if (!currentState.isInit()) {
            callback?.startWithCallback(
                requestId = requestId,
                errorCode = 50014,
                callback = RecognitionCallback(fusionRequest.voiceId, ""),
                fusionRequestData = fusionRequest
            )
            logError("handleLocalFusion current state failed, currentState = $currentState")
            return
        }
        if (!fusionRequest.hasResults()) {
            callback?.startWithCallback(
                requestId = requestId,
                errorCode = 50015,
                callback = RecognitionCallback(fusionRequest.voiceId, ""),
                fusionRequestData = fusionRequest
            )
            logError("handleLocalFusion fusionRequestData is invalid")
            return
        }
        // The entry is created before fusion succeeds, so even a call that stops at the
        // missing-half check leaves a stored record for this voiceId.
        val localFusionData = getOrCreateLocalFusionData(fusionRequest.voiceId)
        if (localFusionData.isFusionFinish) {
            logWarning("handleLocalFusion localFusionData is fusion finish")
            return
        }
        // Only a non-blank cloud result and a non-empty embed list overwrite the stored values. A
        // later request carrying just one half therefore keeps the other half from an earlier
        // request.
        if (!fusionRequest.cloudResult.isNullOrBlank()) {
            localFusionData.cloudResult = fusionRequest.cloudResult
        }
        if (!fusionRequest.embedResult.isNullOrEmpty()) {
            localFusionData.embedResult = fusionRequest.embedResult
        }
        val cloudResult = localFusionData.cloudResult
        // The list is copied into an array because the grammar correction API and logEmbedResults
        // take Array<String>.
        val embedArray = localFusionData.embedResult?.toTypedArray()
        if (cloudResult.isNullOrBlank() || embedArray.isNullOrEmpty()) {
            IntentLogger.warn(
                this@OfflineRequestCenter,
                "handleLocalFusion cloudResult.isNullOrBlank = ${cloudResult.isNullOrBlank()}, embedResult.isNullOrEmpty = ${embedArray.isNullOrEmpty()}"
            )
            return
        }
        logEmbedResults(cloudResult, embedArray)
        // This returns a kotlin.Result. A success holding null falls back to the uncorrected cloud
        // text at the next step.
        val grammarCorrectCloudResult = grammar.handleCorrectCloudResultByEmbedHotwords(
            cloudResult = cloudResult,
            embedResult = embedArray,
            nameList = nameList
        )
        if (grammarCorrectCloudResult.isFailure) {
            logError("handleLocalFusion grammar handleCorrectCloudResultByEmbedHotwords failed, grammarCorrectCloudResult = ${grammarCorrectCloudResult.exceptionOrNull()}")
            callback?.startWithCallback(
                requestId = requestId,
                errorCode = 50013,
                callback = RecognitionCallback(localFusionData.voiceId, ""),
                fusionRequestData = fusionRequest
            )
            // destroy() runs after the error report because it sets callback to null. If the order
            // were reversed, the 50013 report would go nowhere.
            destroy()
            return
        }
        var fusionResultText = grammarCorrectCloudResult.getOrNull() ?: cloudResult
        if (fusionOverrideText.isNotBlank()) {
            fusionResultText = fusionOverrideText
        }
        logVerbose("handleLocalFusion fusionResultText = $fusionResultText")
        // A blank fusion text is only logged. It is still stored, marked finished and reported
        // with errorCode 0.
        if (fusionResultText.isBlank()) {
            logWarning("handleLocalFusion fusionResult is blank")
        }
        localFusionData.fusionResult = fusionResultText
        localFusionData.isFusionFinish = true
        OfflineVoiceReportMgr.recordResult(cloudResult, fusionResultText)
        callback?.startWithCallback(
            requestId = requestId,
            errorCode = 0,
            callback = RecognitionCallback(localFusionData.voiceId, fusionResultText),
            fusionRequestData = fusionRequest
        )
    }

    /**
     * Must run after resetState, which empties nameList and fusionOverrideText. Outside the
     * LocalFusion scene, both stay empty.
     */
    private fun loadNameList() {
        if (scene.isLocalFusion()) {
            nameList = WxEngineMgr.getDiffMatchTextList()
            fusionOverrideText =
                if (ImeConfig.isInternalBuild()) ImeConfig.getTestForceTextModifyFusionText() else ""
        }
    }

    private fun internalInit() {
        safeLaunch(from = "internalInit") {
            safeSend(
                ChannelRequestData(
                    step = Step.InternalInit,
                    requestId = -1L,
                    requestData = null,
                    sessionId = sessionId,
                    callback = callback,
                    scene = scene,
                    localFusionRequestData = null
                )
            )
        }
    }

    /**
     * Finds or appends one VoiceData per voice id. The list's insertion order is the order in
     * which notifyStartRequestResult joins the results.
     */
    private fun getOrCreateVoiceData(voiceId: String): VoiceData {
        return voiceDataList.firstOrNull { it.voiceId == voiceId } ?: VoiceData(
            voiceId = voiceId,
            result = "",
            endFlag = false,
            embedResult = emptyList()
        ).also {
            voiceDataList.add(it)
        }
    }

    /**
     * Capacity 100. When the channel is full, send suspends the launched coroutine instead of
     * dropping the item.
     */
    private val internalChannel = Channel<ChannelRequestData>(capacity = 100)

    // Start consuming requests once every field above is initialized
    init {
        handleRequestChannel()
    }

    /**
     * When the channel is closed for send, the item is logged and discarded instead of raising an
     * exception in the launched coroutine.
     */
    private suspend fun safeSend(requestData: ChannelRequestData) {
        if (!internalChannel.isClosedForSend) {
            internalChannel.send(requestData)
        } else {
            logError("safeSend Channel is closed for send")
        }
    }

    /**
     * The for loop suspends while the channel is empty and handles one item fully before reading
     * the next. Because the dispatcher has a single lane, no handler overlaps another.
     */
    private fun handleRequestChannel() {
        logTrace("handleRequestChannel")
        safeLaunch(from = "handleRequestChannel") {
            for (data in internalChannel) {
                logDebug("handleRequestChannel item = $data")
                // Init always passes this check; every other step needs the item's sessionId to
                // equal the current one. After destroy() sets sessionId to "", items carrying a
                // real session id are skipped until the next Init.
                if (data.step != Step.Init && data.sessionId != sessionId) {
                    logWarning("handleRequestChannel item.sessionId = ${data.sessionId}, sessionId = $sessionId")
                    continue
                }
                when (data.step) {
                    // The session is adopted and the engines are initialized within the same loop
                    // iteration, so the next queued item already sees the new state.
                    Step.Init -> {
                        handleInit(data)
                        handleInternalInit()
                    }

                    Step.InternalInit -> {
                        handleInternalInit()
                    }

                    Step.StartRequest -> {
                        handleStartRequest(data)
                    }

                    Step.Release -> {
                        handleRelease()
                    }

                    Step.InternalDestroy -> {
                        handleInternalDestroy()
                    }

                    Step.LocalFusion -> {
                        handleLocalFusion(data)
                    }
                }
            }
        }
    }

    /**
     * Tears down only engines that have been initialized or have failed to initialize, and only
     * when OfflineVoiceManager.canApplyOfflineVoice() returns true. Otherwise the item is logged
     * and ignored.
     */
    private fun handleInternalDestroy() {
        logTrace("handleInternalDestroy currentState = $currentState")
        if (!currentState.isDestroy() && !currentState.isUnknown() && OfflineVoiceManager.canApplyOfflineVoice()) {
            destroy()
        }
    }

    /**
     * The guards are checked in this order. A null request or a blank voice id is dropped with no
     * callback. An ended session or a destroyed state re-reports the current results with code 0.
     * The init failure states report 50000, 50001 or 50010 with a null response. Only after these
     * guards does decoding run: begin on a new voice id, recognize the chunk, then end and collect
     * results when a flag is set.
     */
    private suspend fun handleStartRequest(requestData: ChannelRequestData) {
        logTrace("handleStartRequest")
        val data = requestData.requestData
        if (data == null) {
            logError("handleStartRequest requestData is null")
            return
        }
        val requestId = requestData.requestId
        if (data.voiceId.isBlank()) {
            logWarning("startRequest requestData voiceId is blank, requestData = $data")
            return
        }
        if (sessionEndFlag) {
            logWarning("startRequest grammar state is currentSessionEnd")
            notifyStartRequestResult(requestId, data)
            return
        }
        if (currentState.isDestroy()) {
            logWarning("startRequest grammar state is destroy")
            notifyStartRequestResult(requestId, data)
            return
        }
        if (currentState.isInitFailed()) {
            logError("startRequest all init failed")
            callback?.start(
                requestId, errorCode = 50000, offlineResponseData = null, requestData = null
            )
            return
        }
        if (currentState.isInitGrammarFailed()) {
            logError("startRequest grammar init failed")
            callback?.start(
                requestId, errorCode = 50001, offlineResponseData = null, requestData = null
            )
            return
        }
        if (currentState.isInitPostProcessFailed()) {
            logError("startRequest post process init failed")
            callback?.start(
                requestId, errorCode = 50010, offlineResponseData = null, requestData = null
            )
            return
        }
        // begin() runs whenever the voice id changes. Example: requests v1, v1, v2 begin the
        // decoder on the first v1, skip begin on the second v1, and begin again on v2.
        if (currentVoiceId != data.voiceId) {
            logTrace("startRequest currentVoiceId != data.voiceId, currentVoiceId = $currentVoiceId, requestData = $data")
            // new session need set new nameList
            if (scene.isLocalFusion()) {
                // The name list is set before begin(), so the utterance that is about to start
                // decodes with the current session's names.
                val setNameList = grammar.setNameList(nameList = nameList)
                logTrace("startRequest setNameList result = $setNameList")
            }
            val beginResult = grammar.begin()
            if (beginResult.isFailed()) {
                logError("startRequest grammar begin failed, beginResult = $beginResult")
                callback?.start(
                    requestId, errorCode = 50002, offlineResponseData = null, requestData = data
                )
                destroy()
                return
            }
            currentVoiceId = data.voiceId
        } else {
            logDebug("startRequest currentVoiceId == data.voiceId, currentVoiceId = $currentVoiceId")
        }
        // An empty chunk skips recognize(), so a request that only carries an end flag can close
        // the utterance.
        if (data.data.isNotEmpty()) {
            val recognizeResult = grammar.recognize(data.data, data.data.size)
            if (ImeConfig.isTestRecordVoiceRawData()) {
                VoiceCacheWriter.saveVoice("${sessionId}_vad_recognize", data.data)
            }
            if (recognizeResult.isFailed()) {
                logError("startRequest grammar recognize failed, recognizeResult = $recognizeResult")
                callback?.start(
                    requestId, errorCode = 50003, offlineResponseData = null, requestData = data
                )
                destroy()
                return
            }
        }
        // The VoiceData entry exists from the first chunk on, so intermediate text is stored and
        // included in every report, not only the final one.
        val voiceData = getOrCreateVoiceData(data.voiceId)
        // In the LocalFusion scene getResult is never called, so the text that is later stored
        // comes from a freshly constructed GrammarResult.
        val grammarData = GrammarResult()
        // 本地融合对于第一阶段Grammar识别的结果不需要stand
        if (scene.isOnlyOfflineVoice()) {
            val grammarResult = grammar.getResult(grammarData)
            logVerbose("startRequest grammarData 1 = ${grammarData.text}")
            if (grammarResult.isFailed()) {
                logError("startRequest grammar getResult failed, grammarResult = $grammarResult")
                callback?.start(
                    requestId, errorCode = 50005, offlineResponseData = null, requestData = data
                )
                destroy()
                return
            }
        }

        // Either flag ends the current utterance; a session end also closes the voice that is in
        // progress.
        if (data.voiceIdEndFlag || data.sessionEndFlag) {
            logTrace("startRequest voiceIdEndFlag is true")
            val grammarEndResult = grammar.end()
            if (grammarEndResult.isFailed()) {
                logError("startRequest grammar end failed, endResult = $grammarEndResult")
                callback?.start(
                    requestId, errorCode = 50004, offlineResponseData = null, requestData = data
                )
                destroy()
                return
            }
            // endFlag puts this voice into the finished list that getFinishedVoiceData builds, and
            // that list drives voiceIdEndFlag in the report.
            voiceData.endFlag = true
            // 本地融合对于第一阶段Grammar识别的结果不需要stand
            if (scene.isOnlyOfflineVoice()) {
                val grammarResultEnd = grammar.getResult(grammarData)
                logVerbose("startRequest grammarData end = ${grammarData.text}")
                if (grammarResultEnd.isFailed()) {
                    logError("startRequest grammar getResult failed, grammarResultEnd = $grammarResultEnd")
                    callback?.start(
                        requestId, errorCode = 50005, offlineResponseData = null, requestData = data
                    )
                    destroy()
                    return
                }
            }
            if (scene.isOnlyOfflineVoice()) {
                // transS writes its output into processData.result, and that output replaces the
                // raw grammar text.
                val processData = PostProcessResult(grammarData.text, "")
                val transResult = postProcess.transS(processData)
                if (transResult.isFailed()) {
                    logError("startRequest post process transS failed, transResult = $transResult")
                    callback?.start(
                        requestId, errorCode = 50009, offlineResponseData = null, requestData = data
                    )
                    destroy()
                    return
                }
                grammarData.text = processData.result
            } else if (scene.isLocalFusion()) {
                val grammarAllResultEnd = grammar.getAllResult()
                if (grammarAllResultEnd.isFailure) {
                    logError("startRequest grammar getAllResult failed, grammarAllResultEnd = ${grammarAllResultEnd.exceptionOrNull()}")
                    callback?.start(
                        requestId,
                        errorCode = 50012,
                        offlineResponseData = null,
                        requestData = data
                    )
                    destroy()
                    return
                }
                // A success holding null becomes an empty array. The filter then drops empty
                // strings, but blank ones are kept.
                val result = grammarAllResultEnd.getOrNull() ?: emptyArray()
                logTrace("startRequest grammar getAllResult, grammarAllResultEnd = ${result.size}")
                logInfo(
                    "startRequest grammar getAllResult, grammarAllResultEnd = ${
                        result.joinToString(" | ")
                    }"
                )
                voiceData.embedResult = result.toList().filter {
                    it.isNotEmpty()
                }
            } else {
                // A scene that is neither offline-only nor LocalFusion reports 50011. Unlike the
                // other failures, it does not destroy the engine.
                logError("startRequest no support scene, scene=$scene")
                callback?.start(
                    requestId = requestId,
                    errorCode = 50011,
                    offlineResponseData = null,
                    requestData = data
                )
                return
            }
        }
        voiceData.result = grammarData.text
        // The flag is set after this request has been decoded, so only the requests that follow
        // take the early re-report path.
        if (data.sessionEndFlag) {
            logTrace("startRequest sessionEndFlag is true")
            sessionEndFlag = true
        }
        notifyStartRequestResult(requestId, data)
    }

    private fun getFinishedVoiceData(): List<VoiceData> {
        return voiceDataList.filter { it.endFlag }
    }

    /**
     * Enqueues an InternalDestroy step stamped with the current sessionId, so the step passes the
     * consumer's session filter unless a new Init changes the session first.
     */
    fun requestReset() {
        reset()
    }

    private fun reset() {
        safeLaunch {
            internalChannel.send(
                ChannelRequestData(
                    step = Step.InternalDestroy,
                    requestId = -4L,
                    requestData = null,
                    sessionId = sessionId,
                    callback = callback,
                    scene = scene,
                    localFusionRequestData = null
                )
            )
        }
    }

    /**
     * end() is called only while the grammar state is begin or recognize, and a failure is only
     * logged. DictCleaner.release() pairs with the DictCleaner.prepare() call in handleInit.
     */
    private suspend fun handleRelease() {
        logTrace("handleRelease")
        if (grammar.mGrammarState.isBegin() || grammar.mGrammarState.isRecognize()) {
            logTrace("handleRelease need grammar end")
            val grammarEndResult = grammar.end()
            if (grammarEndResult.isFailed()) {
                logError("handleRelease grammar end failed, endResult = $grammarEndResult")
            }
        }
        DictCleaner.release()
    }

    /**
     * resultText joins the text of every voice in the session with "|", in insertion order.
     * Example: v1 = "hi" and v2 = "there" give "hi|there". voiceIdEndFlag is true only if this
     * request's voice id is already in the finished list.
     */
    private fun notifyStartRequestResult(requestId: Long, data: OfflineRequestData) {
        val finishedVoiceData = getFinishedVoiceData()
        val allResults = voiceDataList.map { it.result }
        val finishedVoiceIdList = finishedVoiceData.map { it.voiceId }
        val result = OfflineResponseData(
            resultText = allResults.joinToString(separator = "|"),
            voiceId = data.voiceId,
            voiceIdEndFlag = finishedVoiceIdList.contains(data.voiceId),
            sessionEndFlag = data.sessionEndFlag,
            sessionFinishedVoiceDataList = finishedVoiceData,
            scene = scene
        )
        callback?.start(
            requestId, errorCode = 0, offlineResponseData = result, requestData = data
        )
    }

    /**
     * When the engines are already in the Init state, they are kept for the new session and only
     * end() is called, which closes any utterance left open. Otherwise both engines are
     * initialized and the two return codes pick the state. Example: grammar 0 and post-process 3
     * give InitPostProcessFailed; both non-zero give InitFailed.
     */
    private suspend fun handleInternalInit() {
        logTrace("handleInternalInit currentState = $currentState")
        if (currentState.isInit()) {
            logTrace("handleInternalInit already init")
            grammar.end()
            return
        }
        val grammarInitResult = grammar.init()
        logTrace("handleInternalInit grammar result = $grammarInitResult")
        val postProcessResult = postProcess.init()
        logTrace("handleInternalInit postProcess result = $postProcessResult")
        // 初始化结果处理
        currentState = when {
            grammarInitResult.isSuccess() && postProcessResult.isSuccess() -> {
                State.Init
            }

            grammarInitResult.isFailed() && postProcessResult.isFailed() -> {
                logError("handleInternalInit error")
                State.InitFailed
            }

            grammarInitResult.isFailed() -> {
                logError("handleInternalInit grammar error")
                State.InitGrammarFailed
            }

            else -> {
                logError("handleInternalInit post process error")
                State.InitPostProcessFailed
            }
        }
    }

    /**
     * The session id, callback and scene come from the item itself, not from the fields.
     * resetState must run before loadNameList because it clears nameList.
     */
    private fun handleInit(requestData: ChannelRequestData) {
        logTrace("handleInit")

        DictCleaner.prepare()

        resetState(
            sessionId = requestData.sessionId,
            callback = requestData.callback,
            scene = requestData.scene
        )
        loadNameList()
        // Engine init runs on the consumer right after this, before anything already waiting in
        // the channel. Those items are checked against the session that was just set.
    }

    /**
     * Each log helper below prefixes its message with the sessionId and scene as they are at the
     * moment of logging.
     */
    private fun logDebug(msg: String) {
        IntentLogger.debug(this@OfflineRequestCenter, "sessionId = $sessionId, scene = $scene --- ${msg}")
    }

    private fun logInfo(msg: String) {
        IntentLogger.info(this@OfflineRequestCenter, "sessionId = $sessionId, scene = $scene --- ${msg}")
    }

    private fun logError(msg: String) {
        IntentLogger.verbose(this@OfflineRequestCenter, "sessionId = $sessionId, scene = $scene --- ${msg}")
    }

    private fun logTrace(msg: String) {
        IntentLogger.warn(this@OfflineRequestCenter, "sessionId = $sessionId, scene = $scene --- ${msg}")
    }

    /**
     * The lambda, including the prefix, is built only if IntentLogger.userLazy evaluates it, so
     * large dumps cost nothing when that level is off.
     */
    private fun logLazy(builderMsg: () -> String) {
        IntentLogger.userLazy(this@OfflineRequestCenter) {
            "sessionId = $sessionId, scene = $scene --- ${builderMsg()}"
        }
    }

    private fun logVerbose(msg: String) {
        IntentLogger.user(this@OfflineRequestCenter, "sessionId = $sessionId, scene = $scene --- ${msg}")
    }

    private fun logWarning(msg: String) {
        IntentLogger.fatal(this@OfflineRequestCenter, "sessionId = $sessionId, scene = $scene --- ${msg}")
    }

    /**
     * Builds one multi-line block: the cloud text, one line per numbered embed candidate, then the
     * name list formatted by Grammar.nameListToString.
     */
    private fun logEmbedResults(cloudResult: String, embedResult: Array<String>) {
        logLazy {
            "handleLocalFusion ---------------------- \n" + StringBuilder().apply {
                append("cloudResult=$cloudResult\n\n")
                embedResult.forEachIndexed { index, s ->
                    append("embedResults$index=$s").appendLine()
                }
            }.append("\ncurrentNameList = ${Grammar.nameListToString(nameList = nameList)}")
        }
    }

    /**
     * When the scope is closed, nothing is launched; the call is logged and null is returned. With
     * the default delayTime of 0, delay returns at once and the block starts right away.
     */
    private fun safeLaunch(
        from: String = "default", delayTime: Long = 0L, block: suspend CoroutineScope.() -> Unit
    ): Job? {
        return if (!isClosed()) {
            scope.launch {
                delay(delayTime)
                block.invoke(this)
            }
        } else {
            logError("safeLaunch is scope close, from = $from, delay time = $delayTime")
            null
        }
    }

    /**
     * scope.isActive becomes false once the scope's job is cancelled.
     */
    private fun isClosed(): Boolean {
        return closed || !scope.isActive
    }

    /**
     * Clears all per-session data. Both counters restart at 0, so the first startRequest or
     * startLocalFusion id handed out after the reset is 0.
     */
    private fun resetState(sessionId: String, callback: OfflineVoiceEngine?, scene: OfflineVoiceMode) {
        this.sessionId = sessionId
        this.callback = callback
        this.scene = scene
        voiceDataList.clear()
        fusionDataList.clear()
        nameList = emptyList()
        fusionOverrideText = ""
        sessionEndFlag = false
        requestIdCounter.set(0L)
        fusionCounter.set(0L)
        OfflineVoiceReportMgr.clearReportLog()
    }

    /**
     * Clears the callback along with the session, so a handler reports its error before it calls
     * destroy(). The empty sessionId also makes the consumer skip every queued non-Init request.
     */
    private fun destroy() {
        // Setting the Destroy state makes later StartRequest items only re-report results. It also
        // makes the next Init reinitialize both engines, because handleInternalInit no longer sees
        // Init. Failures from either engine's destroy are only logged.
        IntentLogger.warn(this@OfflineRequestCenter, "destroy")
        currentState = State.Destroy
        resetState(
            sessionId = "",
            callback = null,
            OfflineVoiceMode.OnlyOfflineVoice
        )
        val grammarDestroy = grammar.destroy()
        if (grammarDestroy.isFailed()) {
            logError("destroy grammar destroy failed, destroyResult = $grammarDestroy")
        }
        val postProcessDestroy = postProcess.destroy()
        if (postProcessDestroy.isFailed()) {
            logError("destroy post process destroy failed, postProcessDestroyResult = $postProcessDestroy")
        }
    }

    /**
     * Engine calls return an Int status in which 0 means success and any other value means
     * failure.
     */
    private fun Int.isSuccess(): Boolean {
        return this == 0
    }

    private fun Int.isFailed(): Boolean {
        return this != 0
    }

    /**
     * Each value maps to one branch of the consumer's when expression in handleRequestChannel.
     */
    enum class Step {
        Init,
        InternalInit,
        StartRequest,
        Release,
        InternalDestroy,
        LocalFusion
    }

    /**
     * The Int code is private; callers check the state only through the isX predicates.
     */
    enum class State(private val state: Int) {
        Unknown(-1), Init(0), InitFailed(1), InitGrammarFailed(2), InitPostProcessFailed(3), Destroy(4), Initializing(
            5
        );

        fun isInit(): Boolean {
            return this == Init
        }

        fun isInitFailed(): Boolean {
            return this == InitFailed
        }

        fun isInitGrammarFailed(): Boolean {
            return this == InitGrammarFailed
        }

        fun isInitPostProcessFailed(): Boolean {
            return this == InitPostProcessFailed
        }

        fun isDestroy(): Boolean {
            return this == Destroy
        }

        fun isUnknown(): Boolean {
            return this == Unknown
        }
    }

    /**
     * Per-voice accumulator for LocalFusion. Its fields are mutable so partial results can be
     * filled in across calls, and isFusionFinish blocks a second fusion for the same voiceId.
     */
    data class LocalFusionData(
        val voiceId: String,
        var isFusionFinish: Boolean,
        var cloudResult: String?,
        var embedResult: List<String>?,
        var fusionResult: String?
    )

    /**
     * A snapshot taken when the request is enqueued. Every step's sessionId is used for filtering,
     * but only the Init handler reads callback and scene from the item; the other handlers use the
     * current fields.
     */
    data class ChannelRequestData(
        val step: Step,
        val requestId: Long,
        val requestData: OfflineRequestData?,
        val sessionId: String,
        val callback: OfflineVoiceEngine?,
        val scene: OfflineVoiceMode,
        val localFusionRequestData: LocalFusionRequestData? = null
    )
}
