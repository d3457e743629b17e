/*
 * Buffers recorded audio per short sentence and drains it to a remote recognizer in size-capped
 * packets, on a coroutine scope that runs its tasks one at a time. The first writeAudio starts a
 * timer loop: scheduleNext waits interval ms, then sendNext cuts the next slice from the current
 * sentence, advances that sentence's offset and sequence, and sends the slice. Each answer is
 * handled by a coroutine launched on the same scope. A failed packet is rewound so the same bytes
 * are sent again, until a retry or timeout filter ends the session. reset marks recording finished
 * so the packet that drains the buffer carries the end flag, and finishRecord or cancelRequest
 * stop the loop.
 */
package com.tencent.wetype.plugin.hld.voice

import android.os.SystemClock
import app.beltalio.PcmType
import com.google.protobuf.ByteString
import com.tencent.wetype.pb.WtVoiceTrans
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.voice.offline.OfflineResultListener
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceMode
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceSceneTrans
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voice.data.RecognitionCallback

/**
 * The online voice session: the recorded audio is kept per sentence in a [ShortSentenceContainer]
 * and sent in packets to the voice translation service (cmd 4814), one request at a time, every
 * [interval] ms; each answer ([OnTaskEndCoroutine]) updates the recognized text and is handed to
 * [callbacks]. Where the offline engine can help, a local fusion session corrects the cloud text
 * with the user's own words ([OnFusionFinishCoroutine]).
 */
class NetSceneImeVoiceTransV2(
    private val sessionId: String,
    var callbacks: VoiceRecognizeCallbacks?,
    private val scene: Int,
) : TagProvider, VoiceInputSession, OfflineResultListener {

    override val TAG: String get() = "NetSceneImeVoiceTransV2"

    /**
     * Created only when OfflineVoiceManager allows local fusion. This session is its listener, so
     * offline results come back through onResult; when it is null, every fusion call is skipped
     * through the safe calls.
     */
    private val fusion: OfflineVoiceSceneTrans? =
        if (OfflineVoiceManager.canLocalFusionForNetworkVoice()) {
            OfflineVoiceSceneTrans("${sessionId}_fusion", OfflineVoiceMode.LocalFusion, null, this)
        } else {
            null
        }
    val container = ShortSentenceContainer(sessionId, fusion != null)
    /**
     * limitedParallelism(1) runs the timer job, the answer handlers and the fusion handlers one at
     * a time. SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * At most one pending timer, because scheduleNext cancels the previous job before it launches
     * a new one.
     */
    private var pushJob: Job? = null
    /**
     * Consecutive errors since the last success; it is cleared when a result has error code 0.
     */
    private val retryErrors = mutableListOf<RetryErrorData>()
    /**
     * Number of sends and the time of the latest send or answer, which TimeoutFilter checks.
     */
    private var requestRecord = RequestRecord(0, SystemClock.elapsedRealtime())
    /**
     * Undo for the packet sent last. It is dropped on success, so a later error cannot rewind a
     * packet that was already answered.
     */
    private var rewindLastPacket: (() -> Unit)? = null
    /**
     * Once set, it is never cleared, so a stopped session cannot schedule again.
     */
    private var stopped = false
    private var language = VoiceLanguage.MANDARIN

    var resultText = ""
        private set
    var sessionTransText = ""
    var isRecordFinish = false
        private set
    var needAbTestReport = true
    var interval = 120
    /**
     * 6144 bytes. For example, 10000 readable bytes go out as one 6144-byte packet and then one
     * 3856-byte packet.
     */
    var maxPacketSize = 6 * 1024
    /**
     * Total bytes sent across all sentences; a retry rewinds it.
     */
    var readOffset = 0
        private set
    var requestCount = 0
        private set
    var voiceEndFlag = false
    var timeoutFallback = false
    var hasNoVoiceRequest = false
    var lastTextTime = SystemClock.elapsedRealtime()
    var voiceRequestStartTime = 0L
        private set
    var voiceFirstRecognizeTime = 0L
    val timeoutThreshold = 8_000L
    val maxRetryNumber = 3
    val isOffline = false

    /** Task id and start of the request in flight; of the first request with data; of a sentence cut. */
    var pendingTaskInfo: Pair<Int, Long>? = null
    var sentenceTaskInfo: Triple<Int, Long, Int>? = null
    var firstTaskInfo: Triple<Int, Long, Int>? = null
    var cutTaskInfo: Triple<Long, PcmType, Int>? = null

    val isRecognizedOnce get() = voiceFirstRecognizeTime != 0L
    val isRecognizedAny get() = resultText.isNotBlank() || container.getResult().isNotBlank()
    val currentTime get() = SystemClock.elapsedRealtime()
    /**
     * Zero until the first audio arrives; for example, a start at 1000 ms read at 4500 ms gives
     * 3500.
     */
    val voiceRequestDuration get() = if (voiceRequestStartTime == 0L) 0L else currentTime - voiceRequestStartTime
    val requestElapsedTime get() = pendingTaskInfo?.let { currentTime - it.second } ?: 0L
    val sentenceInterval get() = interval.toLong()

    init {
        // Opens a sentence so the container has one to fill before any audio arrives.
        container.createNewShortSentence()
    }

    fun logInfo(msg: String) = warn(this, "sessionId = $sessionId --- $msg")
    fun logDebug(msg: String) = debug(this, "sessionId = $sessionId --- $msg")
    fun logError(msg: String) = fatal(this, "sessionId = $sessionId --- $msg")
    fun logWarn(msg: String) = verbose(this, "sessionId = $sessionId --- $msg")

    // ---- VoiceInputSession ----

    override fun isEnabled() = container.isSessionRespEnd()
    override fun getSessionId() = sessionId
    override fun getState() = requestCount
    override fun isActive() = !stopped
    override fun hasResult() = container.isSessionRespEnd()
    override fun getCurrentText() = resultText
    override fun getPartialText() = sessionTransText
    override fun getResultList(): List<String> = container.getRequestStartVoiceIds()
    override fun getIndexList(): List<Int> = emptyList()
    override fun getCandidates(): Array<String> = arrayOf(resultText)
    override fun getLanguage() = language.languageName

    /**
     * Closes the current sentence at its present size and opens a new one, recording the cut's
     * wall-clock time, PCM type and size.
     */
    override fun startSession(sceneType: Int, compressAudio: Boolean, pcmConvertOp: PcmType) {
        val info = container.locateCurrentShortSentence(0)
        cutTaskInfo = Triple(System.currentTimeMillis(), pcmConvertOp, info?.vadVoiceData?.size ?: 0)
        container.cutShortSentence(info?.vadVoiceData?.size ?: sceneType)
        container.createNewShortSentence()
    }

    override fun writeAudio(data: ByteArray) {
        container.updateVadVoice(data)
        fusion?.writeAudio(data)
        // Only the first chunk starts the loop; later chunks are only buffered, and the next tick
        // picks them up.
        if (voiceRequestStartTime == 0L) {
            voiceRequestStartTime = SystemClock.elapsedRealtime()
            scheduleNext()
        }
    }

    override fun applyCorrection(candidate: CloudTextCorrectCandidate, srcBegin: Int, srcLen: Int) {
        container.mergeCorrectData(candidate, container.getCorrectReqId(), 0)
        setFusionResult(container.getResult())
    }

    /** Recording finished: the rest of the audio goes out with the end flag. */
    override fun reset() {
        isRecordFinish = true
        // Together with isRecordFinish, this lets sendNext flag the packet that empties the buffer
        // as the last one.
        container.locateCurrentShortSentence(0)?.let { container.cutShortSentence(it.vadVoiceData.size) }
        fusion?.reset()
    }

    override fun start() {
        fusion?.start()
        scheduleNext()
    }

    override fun release(keyboardType: VoiceSessionAction) {
        logInfo("release from = $keyboardType")
        // Renewing keeps the loop and the fusion session running and only starts a new sentence;
        // every other action stops requests and releases fusion.
        if (keyboardType == VoiceSessionAction.RenewSession) {
            container.locateCurrentShortSentence(0)?.let { container.cutShortSentence(it.vadVoiceData.size) }
            container.createNewShortSentence()
            return
        }
        cancelRequest()
        fusion?.release(keyboardType)
    }

    // ---- requests ----

    fun scheduleNext() {
        if (stopped) return
        pushJob?.cancel()
        // After a send, sendNext schedules nothing itself; handleTaskError schedules again when it
        // retries.
        pushJob = scope.launch {
            delay(interval.toLong())
            sendNext()
        }
    }

    private fun sendNext() {
        val info = container.locateCurrentShortSentence(0)
        if (info == null) {
            // With no current sentence, the loop ends if recording is done, and otherwise polls
            // again.
            if (isRecordFinish) finishRecord() else scheduleNext()
            return
        }
        val readable = info.vadVoiceData.size - info.vadVoiceDataOffset
        val length = readable.coerceAtMost(maxPacketSize).coerceAtLeast(0)
        // A packet is last when it takes everything readable and either recording has finished or
        // the sentence's end mark differs from Int.MAX_VALUE.
        val isLast = length == readable && (isRecordFinish || info.voiceFileMarkEnd != Int.MAX_VALUE)
        // Nothing new and not last means another interval of waiting. A last packet may be empty,
        // so the end flag still goes out.
        if (length == 0 && !isLast) {
            scheduleNext()
            return
        }
        val data = info.vadVoiceData.copyOfRange(info.vadVoiceDataOffset, info.vadVoiceDataOffset + length)
        val prevRequestEnd = info.isRequestEnd
        // The closure captures this sentence and length, so a failed send restores exactly this
        // packet's offset, end flag, sequence and byte total.
        rewindLastPacket = {
            info.vadVoiceDataOffset -= length
            info.isRequestEnd = prevRequestEnd
            info.reqSeq -= 1
            readOffset -= length
        }
        // The state advances before any answer arrives; the next slice starts after this one.
        info.vadVoiceDataOffset += length
        info.isRequestStart = true
        info.isRequestEnd = isLast
        info.reqSeq += 1
        readOffset += length
        val request = WtVoiceTrans.ImeVoiceTransRequest.newBuilder()
            .setSessionid(sessionId)
            .setVoiceid(info.voiceId)
            .setData(ByteString.copyFrom(data))
            .setSeq(info.reqSeq)
            .setEndFlag(if (isLast) 1 else 0)
            .setScene(scene)
            .setLanguageType(language.voiceRequestType)
            .build()
        // The inner request is serialized into the voiceData field of the outer request.
        send(WtVoiceTrans.ImeVoiceTranslateReq.newBuilder().setVoiceData(request.toByteString()), data.size)
    }

    private fun send(req: WtVoiceTrans.ImeVoiceTranslateReq.Builder, dataLength: Int) {
        val bytes = req.build()
        // Counts every send, retries included.
        requestCount += 1
        requestRecord = RequestRecord(requestRecord.count + 1, SystemClock.elapsedRealtime())
        // The callback hops onto the scope, so an answer is handled in turn with the timer and
        // fusion work.
        val taskId = ImeBusinessMgr.sendProtoRequest(4814, VOICE_TRANS_SUB_TYPE, bytes, callback = { taskId, errCode, resp, _, _ ->
            scope.launch { OnTaskEndCoroutine(errCode, this@NetSceneImeVoiceTransV2, taskId, bytes.toByteArray(), resp).run() }
        }, intercepted = RequestStringProvider(req))
        // Replaced on each send; it tracks only the latest request.
        pendingTaskInfo = taskId to SystemClock.elapsedRealtime()
        // Records the first send that carries data while no text has been recognized yet.
        if (firstTaskInfo == null && dataLength > 0 && resultText.isEmpty()) firstTaskInfo = Triple(taskId, System.currentTimeMillis(), dataLength)
        // Filled only by the very first send of the session.
        if (sentenceTaskInfo == null && requestCount == 1) sentenceTaskInfo = Triple(taskId, System.currentTimeMillis(), dataLength)
    }

    /** An error is retried up to [maxRetryNumber] times; true once it ends the session. */
    fun handleTaskError(errorCode: Int, taskId: Int): Boolean {
        if (errorCode == 0) {
            rewindLastPacket = null
            retryErrors.clear()
            return false
        }
        logError("handleTaskError errorCode = $errorCode, taskId = $taskId")
        val last = retryErrors.lastOrNull()
        // The count follows on from the previous error, so the third error in a row carries 3.
        val error = RetryErrorData(errorCode, taskId, SystemClock.elapsedRealtime(), (last?.alreadyRetryNumber ?: 0) + 1, ByteArray(0))
        retryErrors.add(error)
        // When any recorded error passes ThresholdFilter or the 8000 ms TimeoutFilter accepts
        // requestRecord, the method returns true without rewinding.
        if (retryErrors.any(ThresholdFilter(this)) || TimeoutFilter(timeoutThreshold)(requestRecord)) return true
        // Rewinding before scheduling makes the next tick resend the same bytes with the same
        // sequence number.
        rewindLastPacket?.invoke()
        rewindLastPacket = null
        scheduleNext()
        return false
    }

    fun handleTaskResult(errorCode: Int, taskId: Int, reqBytes: ByteArray) {
        // Only the answer to the latest request clears it; an older task id leaves it set.
        if (pendingTaskInfo?.first == taskId) pendingTaskInfo = null
        // Keeps the send count and refreshes the time that TimeoutFilter measures from.
        requestRecord = RequestRecord(requestRecord.count, SystemClock.elapsedRealtime())
        logDebug("handleTaskResult taskId = $taskId, errorCode = $errorCode, req = ${reqBytes.size}")
    }

    fun applyVoiceTransResponse(response: WtVoiceTrans.ImeVoiceTransResponse) {
        val finished = response.sessionFinishedVoiceidsList
        if (fusion != null) {
            // The last sentence with a cloud text goes to the local fusion, marked as triggered.
            container.getLastNeedFusionSentenceInfo(true)?.let {
                fusion.startLocalFusion(OfflineVoiceSceneTrans.FusionSource.Cloud, it.voiceId, it.getLocalFusionText(), null)
            }
        }
        logDebug("applyVoiceTransResponse finished = ${finished.size}")
    }

    fun setFusionResult(text: String) {
        // lastTextTime moves only when the text actually changes.
        if (text != resultText) lastTextTime = SystemClock.elapsedRealtime()
        resultText = text
    }

    /** A text that ends a sentence needs no further answer to be shown whole. */
    fun isTextComplete(text: String) = text.isNotEmpty() && container.isSessionRespEnd()

    fun finishRecord() {
        // Stops the loop but keeps the scope, so answers still pending are handled; cancelRequest
        // also cancels the scope, which drops them.
        stopped = true
        pushJob?.cancel()
    }

    /** Once the last answer came, the session's requests are logged. */
    fun finishReport() {
        // Logs only when the end flag has been seen and recording has finished.
        if (voiceEndFlag && isRecordFinish) {
            logInfo("finish requestCount=$requestCount, readOffset=$readOffset, duration=$voiceRequestDuration, resultLen=${resultText.length}")
        }
    }

    fun cancelRequest() {
        stopped = true
        pushJob?.cancel()
        scope.cancel()
    }

    override fun onResult(errType: Int, callback: RecognitionCallback) {
        // Fusion results hop onto the session scope, so they are handled in turn with the network
        // answers.
        scope.launch { OnFusionFinishCoroutine(this@NetSceneImeVoiceTransV2, errType, callback).run() }
    }

    companion object {
        private const val VOICE_TRANS_SUB_TYPE = 13

        /** Answers without any text in a row, across sessions. */
        var noVoiceRetryCount = 0
    }
}
