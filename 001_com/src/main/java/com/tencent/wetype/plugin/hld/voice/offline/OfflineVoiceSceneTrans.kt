/*
 * Feeds recorded audio to an offline recognizer in chunks and turns its replies into recognition
 * results for one voice session. writeAudio appends PCM to a ShortSentenceContainer. Once enough
 * audio has arrived, pushDataDelayed starts a self-rearming loop: canPreDoScene measures the
 * unread bytes and schedules the next tick, and doScene cuts a chunk of at most 6 KB and submits
 * it to OfflineRequestCenter. Replies arrive in onRequestEnd, which updates the container, builds
 * resultText and, depending on OfflineVoiceMode, reports to the callback or starts a local fusion
 * whose outcome comes back through onLocalFusionEnd. Launched work runs one block at a time, and
 * release cancels the scope so later launches are refused.
 */
package com.tencent.wetype.plugin.hld.voice.offline

import bytes.ByteArrayUtil
import clock.TimeUtil
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.voice.ShortSentenceContainer
import com.tencent.wetype.plugin.hld.voice.VoiceInputSession
import com.tencent.wetype.plugin.hld.voice.VoiceRecognizeCallbacks
import com.tencent.wetype.plugin.hld.voice.VoiceSessionAction
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import app.beltalio.PcmType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import voice.data.LocalFusionRequestData
import voice.data.OfflineRequestData
import voice.data.OfflineResponseData
import voice.data.RecognitionCallback

class OfflineVoiceSceneTrans ():TagProvider,VoiceInputSession,OfflineVoiceEngine {

    private lateinit var offlineVoiceScene: OfflineVoiceMode
    private var callback: VoiceRecognizeCallbacks? = null
    private var offlineListener: OfflineResultListener? = null
    private var baseText: String = ""
    private var x: Boolean = false

    /**
     * With a parallelism of one, blocks launched through safeLaunch never run at the same time as
     * each other. writeAudio and the other overrides still run on their callers' threads.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * SupervisorJob keeps one failing block from cancelling the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + ViewScopes.getExceptionHandler())

    /**
     * Set to now plus 40 * 1000 whenever canPreDoScene finds no readable data, and returned by
     * getState.
     */
    private var waitUntil = 0
    private lateinit var container: ShortSentenceContainer

    @Volatile
    private var totalDataLength = 0L
    private var recordFinish = false
    private var forceStop = false

    private var stopped = false

    /**
     * Running total of bytes sent across all sentences. The per-sentence position lives in
     * vadVoiceDataOffset.
     */
    private var readOffset = 0
    /**
     * Bytes the next doScene should send. canPreDoScene sets it, and internalDoLastScene zeroes it
     * to force an empty end packet.
     */
    private var canReadLen = 0

    /**
     * Once true, every doScene sends an empty packet that closes the current voice id.
     */
    private var allStop = false

    private  var pushInterval = 120
    @Volatile private var realtime = false // true 正在实时送流  false 快速送流
    private var pushJob: Job? = null

    constructor(
        session : String,
        offlineVoiceScene: OfflineVoiceMode,
        callback: VoiceRecognizeCallbacks?,
        offlineListener: OfflineResultListener?,
        baseText: String = "",
        x: Boolean = false,
        initData: ByteArray = ByteArray(0),
    ) : this() {
        sessionId = session
        this.callback = callback
        this.offlineVoiceScene = offlineVoiceScene
        this.offlineListener = offlineListener
        this.baseText = baseText
        this.x = x
        container = ShortSentenceContainer(sessionId)
        // Seeded audio opens a sentence and counts toward the 12 KB threshold that writeAudio uses
        // to start pushing.
        if (initData.isNotEmpty()) {
            container.createNewShortSentence()
            container.updateVadVoice(initData)
            totalDataLength += initData.size
        }
        // Registers this engine and mode under sessionId, the same key that startRequest,
        // startLocalFusion and release later carry.
        OfflineRequestCenter.init(sessionId, this, offlineVoiceScene)
        ImeDebugConfig.setTestVoiceLastSessionId(session)
        logInfo("create OfflineVoiceSceneTrans sessionId = $sessionId")

        playHint("使用离线语音进行转文字","在线语音使用本地融合功能")
    }

    /**
     * Property initializers run in the primary constructor, before the secondary constructor body,
     * so this value is ready before any push.
     */
    private val emptyDataMaxNumber = FeatureUtil.getVoiceInputVoiceIdEmptyDataMaxNumber()

    /**
     * Returns -1 without sending when no voice id is unfinished and recording goes on. Otherwise
     * it returns the code from OfflineRequestCenter.startRequest.
     */
    private fun doScene() : Int{
        if (container.getUnfinishedVoiceIds().isEmpty() && !recordFinish) {
            logInfo( "doScene all voice id response end")
            return -1
        }

        var ret = 0
        val info = container.locateCurrentShortSentence(0)
        val req = OfflineRequestData().apply {
            sessionEndFlag = recordFinish
        }.also {
            it.sessionId = sessionId
        }
        if (info != null) {
            info.isRequestStart = true
            // After allStop, or with nothing unread, the packet is empty and closes the voice id.
            // This is how a sentence ends once canPreDoScene stops waiting on it.
            if (allStop || canReadLen <= 0) {
                info.isRequestEnd = true
                req.data = ByteArray(0)
                logInfo( "send last packet")
            } else {
                // Example: 10000 bytes buffered at offset 2000 gives 8000 readable bytes. That is
                // capped to 6144 and the voice id stays open. The next tick reads the remaining
                // 1856.
                if (canReadLen > 6 * 1024) {
                    canReadLen = 6 * 1024
                    info.isRequestEnd = false
                } else if (info.voiceFileMarkEnd != Int.MAX_VALUE || recordFinish) {
                    info.isRequestEnd = true
                }
                val readData = ByteArrayUtil.subArray(info.vadVoiceData, info.vadVoiceDataOffset, info.vadVoiceDataOffset + canReadLen)
                req.data = readData
            }
            req.voiceId = info.voiceId
            req.voiceIdEndFlag = info.isRequestEnd
            info.reqSeq += 1
            req.sequence  = info.reqSeq

            // Advancing both offsets here is what makes the next canPreDoScene see only the unsent
            // bytes (size minus vadVoiceDataOffset).
            readOffset += req.data!!.size
            info.vadVoiceDataOffset += req.data!!.size

            logInfo( "doScene info = $info, canReadLen = $canReadLen, oldReadOffset = $readOffset")
        } else {
            logInfo( "doScene info is null")

            // With no current sentence, a closing packet goes to the last sentence only after
            // recording has finished. Otherwise the packet has an empty voiceId and sequence 1.
            val lastInfo = if(recordFinish){ container.lastShortSentence() }else{null}
            req.voiceId = lastInfo?.voiceId ?: ""
            req.voiceIdEndFlag = true
            req.sequence = lastInfo?.run {
                reqSeq += 1
                reqSeq
            } ?: 1
        }

        ret = submitDoScene(req,"doScene")
        return ret
    }


    /**
     * 真正将会话最后一句话的最后数据加入处理中， 这个作用是最总 emit  voiceIdFinish = true
     * 如果已经不可预执行 或者  露出的最后数据长度 为 0
     * 还是发出一个空包 来指出当前主句结束
     */
    private fun internalDoLastScene(from:String = "default"){
        // The first call sets allStop and forceStop. Any later call then stops at the check below,
        // so the end packet is sent once.
        safeLaunch("internalDoLastScene") {
            //如果已经 allStop 并且 forceStop 了 那么就不执行了
            logInfo("internalDoLastScene, isAllStop=$allStop, isForceStop = $forceStop, from = $from")

            if (allStop && forceStop) {
                return@safeLaunch
            }
            allStop = true
            // Cancels the pending tick and sets forceStop, so canPreDoScene refuses further
            // chunks.
            stopDoScene()

            //请求最后数据包
            val info = container.locateCurrentShortSentence(0)
            if (info != null) {
                //提交最后一个数据包
                canReadLen = 0
                // The nested launch queues behind the current block. It returns null only when the
                // session is already stopped.
                val ret = safeLaunch("internalDoLastScene") {
                    doScene()
                }
                if (ret == null) {
                    logInfo("internalDoLastScene locateCurrentShortSentence is null")
                }
            } else {
                logInfo("internalDoLastScene locateCurrentShortSentence is null")
            }

        }

    }

    // 会话已停止或协程作用域已失效时不再启动新的任务
    private fun isStopped(): Boolean {
        return stopped || !scope.isActive || !dispatcher.isActive
    }

    private fun canPreDoScene() : Boolean{
        // Returns without scheduling a tick. The push loop stays idle until pushDataDelayed is
        // called again, for example from startSession.
        val hideWindow = !(WxHldService.callbackProxy?.isInputActive() ?: false)
        if (hideWindow) {
            logInfo( "preDoScene window hidden return")
            return false
        }

        // Kotlin precedence reads this as (responses ended && recording finished) || forceStop.
        if(isEnabled() && recordFinish || forceStop){
            logInfo( "preDoScene return, isBackendEndFlag=${isEnabled()}, isRecordFinish = $recordFinish, isForceStop = $forceStop")
            return false
        }

        // Every path below that keeps pushing schedules its own next pushJob before returning.
        // Returning true lets the caller send the chunk now.
        val info = container.locateCurrentShortSentence(0)

        var interval = 0L
        info?.also {
            val nowMarkLen = it.vadVoiceData.size

            //没有可以执行的数据
            if(nowMarkLen <=0){
                logError( "nowMarkLen <= 0 read failed, info = $info" )
                waitUntil = TimeUtil.now() + 40 * 1000
                interval = (pushInterval * 2).toLong()
                canReadLen = 0
                pushJob = pushDataDelayed(interval)
                return false
            }

            canReadLen = nowMarkLen - it.vadVoiceDataOffset
            // The offset has passed the buffered size, so nothing is sent this tick and it retries
            // later.
            if(canReadLen < 0 ){
                logInfo( "canReadLen < 0 nowMarkLen=$nowMarkLen, oldReadOffset=$readOffset, canReadLen=$canReadLen")
                waitUntil = TimeUtil.now() + 40 * 1000
                interval = (pushInterval * 2).toLong()
                pushJob = pushDataDelayed(interval)
                return false
            }

            // Example: with emptyDataMaxNumber 3, a fresh sentence with no data waits three
            // double-interval ticks. It then falls through, and doScene sends an empty packet that
            // closes it.
            val empty = canReadLen == 0 && it.reqSeq == 0 && !it.isEmptyInfo
            val number = it.correctReqId
            if (empty && number < emptyDataMaxNumber) {
                logInfo( "canReadLen == 0, number = $number, voiceIdEmptyDataMaxNumber = $emptyDataMaxNumber")
                it.correctReqId += 1
                interval = (pushInterval * 2).toLong()
                pushJob = pushDataDelayed(interval)
                return false
            }

            logDebug( "can read length : $canReadLen, reqSeq:${it.reqSeq}, interval:$pushInterval")
            // Example: 400 unread bytes after six requests waits 240 ms instead of 120.
            if(canReadLen < 500 && it.reqSeq > 5){//当前数据太少了，等双倍时间触发
                logDebug( "can read length : $canReadLen double interval")
                pushJob = pushDataDelayed((pushInterval * 2).toLong())
            }else{
                pushJob = pushDataDelayed(pushInterval.toLong())
            }

        }?:run{
            logError( "preDoScene: locate info null")
            interval = (pushInterval * 2).toLong()
            pushJob = pushDataDelayed(interval)
        }
        return true
    }


    /**
     * Cancelling first keeps at most one tick pending that was started here.
     */
    private fun pushDataDelayed(delayMs:Long) : Job?{
        logInfo("start pushData delay = $delayMs")
        pushJob?.cancel()
        return safeLaunch("pushData", delayMs){
            if(canPreDoScene()){
                doScene()
            }
        }
    }

    /**
     * Returns null and runs nothing once stopped. Otherwise it waits delayTime inside the scope
     * and then runs the block.
     */
    private fun safeLaunch(
        from: String = "default",
        delayTime: Long = 0,
        block: suspend CoroutineScope.() -> Unit
    ): Job? {

            if (isStopped()) {
                logWarning( "safeLaunch is scope close, from = $from, delay time = $delayTime")
                return null
            }

            return scope.launch {
                delay(delayTime)
                block()
            }

    }

    private fun setPushInterval(interval : Int){
        if(realtime){
            // In realtime mode the interval is at most 30. Otherwise it is taken
            // as given.
            pushInterval = interval.coerceAtMost(30)
        }else{
            pushInterval = interval
        }
    }

    /**
     * Passes the code from startRequest back unchanged. doScene returns it to its caller.
     */
    private fun submitDoScene(req: OfflineRequestData, s: String): Int {
        val ret = OfflineRequestCenter.startRequest(req)
        return ret
    }


    /**
     * forceStop is never cleared here, so canPreDoScene refuses every later tick.
     */
    private fun stopDoScene() {
        logInfo( "stopDoScene")
        pushJob?.cancel()
        forceStop = true
    }

    enum class FusionSource{
        Cloud,
        Embed
    }

    // 在协程中发起本地融合请求
    fun startLocalFusion(
        from : FusionSource,
        voiceId : String,
        cloudResult: String?,
        embedResult: List<String>?,
    )
    {
        // The request runs inside the session scope, so it is dropped once release has cancelled
        // the scope.
        safeLaunch("startLocalFusion") {
            logInfo("startLocalFusion from = $from, voiceId = $voiceId, cloudResult = ${cloudResult?.length}, embedResult = ${embedResult?.size}, isForceStop = $forceStop")

            val request = LocalFusionRequestData(voiceId,cloudResult,embedResult)
            OfflineRequestCenter.startLocalFusion(
                sessionId,request
            )
        }
    }


    override fun getIndexList(): List<Int> {
        return emptyList()
    }

    override fun applyCorrection(
        candidate: CloudTextCorrectCandidate,
        value: Int,
        value2: Int
    ) {
    }

    /**
     * The text cached from the most recent successful response.
     */
    override fun getCurrentText(): String {
        return cloudResult
    }

    override fun isActive(): Boolean {
        return true
    }

    override fun writeAudio(data: ByteArray) {

        // Volatile, because this runs on the caller's thread while ticks run on the dispatcher.
        totalDataLength += data.size

        logDebug( "updateVadVoiceData data = ${data.size}, totalDataLength = $totalDataLength")

        val voiceInfo = container.updateVadVoice(data)
        // The threshold is 12288 bytes. With 4 KB writes the third write reaches exactly 12288,
        // which is not greater, so pushing starts on the fourth write.
        if (firstPushPending && totalDataLength > 12 * 1024) {
            firstPushPending = false
            pushJob = pushDataDelayed(pushInterval.toLong())
        }

        if (voiceInfo == null) {
            logError( "updateVadVoiceData info is null")
        }
    }


    /**
     * The release work runs as a launched block. stopped is set before the scope is cancelled, so
     * every later safeLaunch returns null.
     */
    override fun release(from: VoiceSessionAction) {
        logInfo( "release from = $from")
        safeLaunch("release"){
            runCatching {
                stopDoScene()
                stopped = true

                OfflineRequestCenter.release(sessionId)
                scope.cancel()

            }.onFailure {
                logWarning( "release from = $from")
            }
        }
    }

    override fun getCandidates(): Array<String> {
        // A single-element array holding the whole-session text built in onRequestEnd.
        val result = arrayOf(resultText)
        logTrace( "getResUser result = ${result.contentToString()}")
        return result
    }

    override fun getResultList(): List<String> {
        return container.getRequestStartVoiceIds()
    }

    override fun onLocalFusionEnd(requestId: Long, errorCode: Int, fusionResult: RecognitionCallback, localFusionRequest: LocalFusionRequestData?) {
        logInfo( "onLocalFusionEnd requestId = $requestId, errorCode = $errorCode, fusionResult = $fusionResult" )
        logTrace( "onLocalFusionEnd requestId = $requestId, errorCode = $errorCode, fusionResult = ${fusionResult.describe()}" )

        // The listener receives the fusion result even when errorCode is non-zero.
        offlineListener?.onResult(errorCode, fusionResult)

        if(errorCode != 0){
            logWarning( "onLocalFusionEnd ")
            stopDoScene()
            return
        }

        localFusionRequest?.also {


        }?:run{
            logError( "onLocalFusionEnd fusionRequest is null" )
        }
    }

    override fun hasResult(): Boolean {
        return container.isAllVoiceIdRespEnd()
    }

    override fun getLanguage(): String {
        // Each call opens a new short sentence in the container and returns the value that call
        // gives back.
        return container.createNewShortSentence()
    }

    override fun startSession(el: Int, arg2IsEmpty: Boolean, stage: PcmType) {
        // check throws IllegalStateException when el is negative.
        check(el >= 0)
        // Cuts at the current sentence's buffered size, falling back to el when there is no
        // current sentence.
        val nowMarkLen = container.locateCurrentShortSentence(0)?.vadVoiceData?.size ?: el
        container.cutShortSentence(nowMarkLen)

        realtime = arg2IsEmpty
        // Realtime mode triggers an immediate tick and sets the interval to 30.
        if(arg2IsEmpty){
            pushDataDelayed(0)
            setPushInterval(30)
        }
    }

    override fun getState(): Int {
        return waitUntil
    }

    override fun getPartialText(): String {
        return ""
    }

    override fun getSessionId() = sessionId

    override fun reset() {
        // Marks recording finished and waits the configured force-release time. It then releases
        // unless the scope was cancelled in the meantime.
        safeLaunch("setRecordFinish"){
            logInfo( "setRecordFinish" )
            recordFinish = true
            val delayed = FeatureUtil.getVoiceNetForceReleaseTime()
            delay(delayed)
            logDebug( "setRecordFinish isActive = ${this.isActive}" )
            if (this.isActive) {
                release()
            }
        }
    }

    /**
     * True once the container reports that the session's responses have ended.
     */
    override fun isEnabled() =  container.isSessionRespEnd()

    override fun start() {
        // Sends the final, empty end packet for the session.
        internalDoLastScene("doLastScene")
    }

    override fun onRequestEnd(requestId: Long, errorCode: Int, responseData: OfflineResponseData?, requestData: OfflineRequestData?) {
        safeLaunch {
            logInfo("onRequestEnd requestId = $requestId, errorCode = $errorCode, responseData = $responseData, requestData = $requestData")
            logTrace( "onRequestEnd requestId = $requestId, errorCode = $errorCode, responseData = ${responseData?.describe()}, requestData = ${requestData?.describe()}")

            // Any error stops pushing and reports the code through the callback with empty text.
            if(errorCode != 0){
                stopDoScene()
                callback?.onRecognizeResult(errorCode,errorCode,"",this@OfflineVoiceSceneTrans,false,true,28)
                return@safeLaunch
            }

            if(requestData == null){
                logError( "onRequestEnd requestData is null" )
                return@safeLaunch
            }

            if(responseData == null) {
                logError( "onRequestEnd responseData is null" )
                return@safeLaunch
            }

            //缓存结果
            cloudResult = responseData.resultText

            //结果处理
            container.updateFromResponse(responseData)

            //在线语音  结束标记收到了，但是本地没有结束录音，这种情况可能说不合理的，
            if (container.isSessionRespEnd() && !recordFinish) {
                // The recognizer ended the session while recording continues. The session is
                // closed from this side and code 100001 is reported.
                logWarning( "onRequestEnd isSessionRespEnd is true, but isRecordFinish is false, unreasonable")
                //手动结束

                internalDoLastScene()

                callback?.onRecognizeResult(100001,100001,"",this@OfflineVoiceSceneTrans,false,true,28)
                playHint("离线语音返回结束标记","本地融合返回结束标记")
                return@safeLaunch
            }

            //在线语音  结束且录音结束 才触发结束 衔接后续操作
            if (container.isSessionRespEnd() && recordFinish) {
                // Both sides have finished, so no further chunks are scheduled.
                logInfo( "onRequestEnd isSessionRespEnd && isRecordFinish")
                stopDoScene()
            }

            // resultText covers every sentence of the session, prefixed with baseText.
            resultText = baseText + container.getResult()

            when(offlineVoiceScene){
                OfflineVoiceMode.LocalFusion -> {
                    //本地融合

                    if(responseData.sessionFinishedVoiceDataList.isNotEmpty()) {
                        // Takes the embedResult of the finished entry whose voiceId matches this
                        // response. The local name shadows the cloudResult field.
                        val cloudResult = responseData.sessionFinishedVoiceDataList.find {
                            it.voiceId == responseData.voiceId
                        }?.embedResult
                        if (!cloudResult.isNullOrEmpty()) {
                            startLocalFusion(
                                FusionSource.Embed,
                                responseData.voiceId,
                                null,
                                cloudResult
                            )
                        }
                    }
                }
                // Offline-only mode reports after every response. The final flag is true once
                // every voice id has ended.
                OfflineVoiceMode.OnlyOfflineVoice -> {
                    //离线语音
                    callback?.onRecognizeResult(errorCode,errorCode,"",this@OfflineVoiceSceneTrans,true,container.isAllVoiceIdRespEnd(),28)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Chooses the toast text by mode. Any other mode shows nothing.
     */
    private fun playHint(text: String, testVoiceText: String) {
        if (offlineVoiceScene.isOnlyOfflineVoice()) {
            showTestToast(text)
        } else if (offlineVoiceScene.isLocalFusion()) {
            showTestToast(testVoiceText)
        }
    }

    override val TAG get() = "OfflineVoiceSceneTrans"

    /**
     * Each wrapper prefixes the message with sessionId. The log level used is whichever one its
     * body calls.
     */
    private fun logDebug(s:String){
        debug(this,"sessionId = $sessionId --- $s")
    }

    private fun logWarning(s:String){
        verbose(this,"sessionId = $sessionId --- $s")
    }

    private fun logInfo(s:String){
        warn(this,"sessionId = $sessionId --- $s")
    }

    private fun logTrace(s:String){
        user(this,"sessionId = $sessionId --- $s")
    }

    private fun logError(s:String){
        fatal(this,"sessionId = $sessionId --- $s")
    }

    /**
     * Written from writeAudio on the caller's thread, so it is volatile. It goes false after the
     * first push is scheduled.
     */
    @Volatile
    private var firstPushPending = true
    @Volatile
    private var resultText = "" // 整个会话的所有主句子的识别结果  包括结束了和未结束的
    private var cloudResult:String = "" //云端识别结果

    /**
     * Set first in the secondary constructor. The no-arg primary constructor alone leaves it,
     * container and offlineVoiceScene uninitialized.
     */
    private lateinit var sessionId: String

    companion object

}
