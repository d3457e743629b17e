package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import androidx.core.graphics.PaintCompat
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.engine.describeSearchResult
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.CloudResultManager
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.keyboard.model.report.CloudProfileParser
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.BatchEmitEvent
import com.tencent.wxhld.info.CandidateList
import com.tencent.wxhld.info.CloudEngineResult
import com.tencent.wxhld.info.CloudGeneralCandidateList
import com.tencent.wxhld.info.CloudGeneralSearchParam
import com.tencent.wxhld.info.CloudLLMSearchResult
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import com.tencent.wxhld.info.CloudTextRecommendCandidate
import com.tencent.wxhld.info.CloudTextRewriteCandidate
import com.tencent.wxhld.info.GroupSyncInfo
import com.tencent.wxhld.info.Range
import com.tencent.wxhld.info.UserHotWordInfo
import java.util.concurrent.CopyOnWriteArrayList
import app.log.Logger2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import random.RandomUtils

/**
 * Process-wide singleton that receives engine callbacks. It queues engine work through runOnEngine
 * and runs UI updates on the main thread. Candidate state cached here is replayed to listeners
 * that ask for it.
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(),  WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener, WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI, WxhldApi.WxhldClientConfigAPI, TagProvider {

    private var initialized: Boolean = false
    private var deferredReset: Boolean = false
    private var engineConfig: EngineSession = EngineSession.create()
    private var alternativeFilters = CopyOnWriteArrayList<AlternativeFilter>()
    private val pendingCandidates = arrayListOf<CandidateWithExtra>()
    private val cachedCandidateItems = arrayListOf<CandidateFilter>()
    private var lastTimeMillis = -1L
    private var engineVersion = -1
    private var candidateMode: CandidateSource = CandidateSource.Default

    /**
     * Maps a cloud request id to the search type recorded for it. A result whose type is 0 reads
     * its type from here.
     */
    private val offsetMap = hashMapOf<Int, Int>()

    fun finalizeEngine(needInitialize: Boolean, callback: (() -> Unit)?) {
        Logger2.info(TAG, "finalize1 $initialized, initializeEngine:$needInitialize")
        val impl = callback
        // Before initialization the callback runs at once on the caller's thread and the engine is
        // not touched.
        if (!initialized) {
            impl?.invoke()
            return
        }
        runOnEngine(FinalizeEngineCoroutine(callback, needInitialize))
    }

    fun syncGroupInfo() {
        if (!isInitialized()) {
            return
        }
        val oldInfo = engineConfig.getConfig().group_sync_info
        val newInfo = fillGroupSyncInfo(GroupSyncInfo())
        // Only these three fields decide whether to resync. A change in any other group field does
        // not reach the engine or trigger a reconnect.
        if (oldInfo.group_id != newInfo.group_id || oldInfo.func_switch != newInfo.func_switch || oldInfo.hot_word_current_ver != newInfo.hot_word_current_ver) {
            EngineFacade.instance.syncGroupInfo(newInfo)

            ImeBusinessMgr.triggerLongConnectByFunctionChange()
        }
    }

    fun addCandidateListener(listener: CandidateResultListener, replay: Boolean = false) {
        // Registering the same listener twice is ignored, so replay happens at most once per
        // listener. Replay delivers the last cached candidates. The token is -1 if no result has
        // been recorded yet.
        if (!candidateListeners.contains(listener)) {
            candidateListeners.add(listener)
            if (replay) {
                listener.onCandidateResult(
                    pendingCandidates,
                    candidateMode,
                    cachedCandidateItems,
                    CandidateToken(lastTimeMillis)
                )
            }
        }
    }

    /**
     * This is a plain ArrayList, unlike alternativeFilters, which is copy-on-write.
     */
    private val candidateListeners = ArrayList<CandidateResultListener>()

    fun addAlternativeFilter(filter: AlternativeFilter) {
        if (!alternativeFilters.contains(filter)) {
            alternativeFilters.add(filter)
        }
    }

    fun hideCandidates() {
        // While the engine is stopped, the reset is only recorded. deferredReset is cleared only
        // after a reset is actually applied, and it stays set while the symbol switch is
        // available.
        if (isEngineStopped()) {
            deferredReset = true
            return
        }
        val cm = ImeCandidateManager
        if (!cm.isSymbolSwitchAvailable()) {
            cm.getCandidateView()?.clearPendingUpdate()
            applyInputMode(9, true)
            deferredReset = false
        }
    }

    fun getWuBiDictVersion(): Int {
        // -1 marks "not yet queried". If getStatus itself returns -1, the engine is queried again
        // on every call.
        if(engineVersion == -1) {
            engineVersion = EngineFacade.instance.getStatus()
            warn(WxEngineMgr, "getWuBiDictVersion $engineVersion")
        }
        return engineVersion
    }

    fun getUserHotWord(): Array<UserHotWordInfo> {
        // Before initialization this logs a fatal message and returns an empty array instead of
        // calling the engine.
        if (!isInitialized()) {
            fatal(
                WxEngineMgr,
                "getUserHotWord is not Initialize Success"
            )
            return emptyArray()
        }
        // A null from the engine becomes an empty array, so callers never receive null.
        val user_hot_words = EngineFacade.instance.getUserHotWords() ?: emptyArray()
        warn(WxEngineMgr, "getUserHotWord array size = ${user_hot_words.size}")
        return user_hot_words
    }

    /** WxHldEventListener */
    override fun OnBatchEmitEventUpdate(sessionId: Long, events: Array<out BatchEmitEvent>?) {
        warnTag(
            WxEngineMgr.TAG,
            "OnBatchEmitEventUpdate session_id:$sessionId, events:${events?.size}, [${events?.joinToString(
                separator = "; ", transform = BatchEmitEventStringMapper
            )}]"
        )
        // The pending job is cancelled even when events is null; in that case nothing else
        // happens.
        cancelPendingJob()
        if (events != null) {
            // The receive time is taken on the callback thread, before the work is queued on the
            // engine. This way any delay in the engine queue is not hidden.
            val receiveResultTime = SystemClock.elapsedRealtime()
            runOnEngine(OnBatchEmitEventCoroutine(events,receiveResultTime,sessionId))
        }
    }

    override fun OnCandidateListUpdate(session: Long, update: CandidateList?) {
        fatal(WxEngineMgr, "OnCandidateListUpdate $session, not here")
    }

    override fun OnCandidateSelected(session: Long) {
        WxElroDex.logDebug(WxEngineMgr.TAG,OnCandidateSelectedLogMessage(session))
        cancelPendingJob()
    }

    // 逐字检查当前字体能否显示
    override fun OnCheckDisplayAble(text: String?): Boolean {
        if (text == null) {return false}
        // Every char is checked with a fresh default Paint. Empty text passes, and the first char
        // without a glyph fails the whole string.
        for (c in text) {
            if (!PaintCompat.hasGlyph(Paint(), c.toString())) {
                return false
            }
        }
        return true
    }

    override fun OnCheckKaomojiDisplayAble(kaomoji: String?, ranges: Array<Range>?): Boolean {
        // A missing kaomoji or missing ranges counts as displayable. OnCheckDisplayAble does the
        // opposite and returns false for null text.
        if (kaomoji == null) return true
        if (ranges == null) return true

        return runCatching {
            val utf8Bytes = kaomoji.toByteArray(Charsets.UTF_8)

            ranges.all { range ->
                val bytes = utf8Bytes.copyOfRange(range.begin, range.end + 1)
                val char = bytes.toString(Charsets.UTF_8)
                WxElroDex.logDebug(WxEngineMgr.TAG,KaomojiSupportLogMessage(kaomoji,range,char))
                DictStore.instance.canDisplay(char,true)
            }
        }.onFailure {
            Logger2.error(WxEngineMgr.TAG,"OnCheckKaomojiDisplayAble error ${it.message}")
        }.also {
            WxElroDex.logUserClickData(WxEngineMgr.TAG,KaomojiDisplayLogMessage(kaomoji,it))
        }.getOrDefault(true)
    }

    override fun OnCloudCorrectResult(cloudTextCorrectCandidate: CloudTextCorrectCandidate) {
        cancelPendingJob()
        val text = cloudTextCorrectCandidate.originText
        val correctText = cloudTextCorrectCandidate.correctText
        val cursor = cloudTextCorrectCandidate.cursorPosition
        val details = cloudTextCorrectCandidate.details
        val correct_type = cloudTextCorrectCandidate.correctType
        val response_flag = cloudTextCorrectCandidate.responseFlag
        val requestId = RandomUtils.of(SystemClock.elapsedRealtime()).value()
        WxElroDex.logUserClickData(WxEngineMgr.TAG,CloudCorrectResultMessage(text,correctText,cursor,details,requestId,correct_type,response_flag))
        val correctResultBlock = CloudCorrectResultCoroutine(text,details,correctText,cloudTextCorrectCandidate,cursor,requestId,response_flag)
        // 已在主线程时立即执行，否则切到主线程
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope().launch(Dispatchers.Main.immediate, start, correctResultBlock)
    }

    @Throws(InterruptedException::class)
    override fun OnCloudEngineResult(session: Long, r: CloudEngineResult?) {
        // A null result skips the session check and only queues the empty-result action.
        if (r == null) {
            runOnEngine(OnCloudEngineResultAction())
            return
        }
        val new_iterator = r.newIterator
        val type = r.type
        val version = r.version
        val last_send_out_language = r.lastSentOutLanguage
        val text_around_cursor_info = r.textAroundCursorInfo
        val prev_click_reason = text_around_cursor_info.prevChangeReason
        val curr_click_reason = text_around_cursor_info.currentChangeReason
        val ab_test_hit_info = r.abTestHitInfoDuringSearch
        val cursorReason = TextAroundCursorChangeReason(prev_click_reason, curr_click_reason)
        val cloud_text_recommend_position = r.cloudTextRecommendPosition
        Logger2.info(
            WxEngineMgr.TAG,
            "OnCloudEngineResult session_id:$session, new_iterator:$new_iterator, type:$type, version:$version, last_sent_out_language:$last_send_out_language, cloudTextRecommendPosition[${cloud_text_recommend_position.version}; ${cloud_text_recommend_position.typeAndPositions.joinToString(
                ","
            ){
                "(${it.type.run { if (this==0) "(有歧义结果）" else "" }},${it.position.run { if (this==0) "（前）" else "（后）" }})"
            }}]"
        )
        debugLazy(WxEngineMgr,CloudEngineResultLog(new_iterator,ab_test_hit_info))
        cancelPendingJob()
        // Results from an older session are dropped here. The pending job has already been
        // cancelled above, even for these stale results.
        if (session != engineConfig.getSessionId()) {
            return
        }
        // Blocks the calling callback thread until the last sent-out language is applied, so the
        // task queued below never runs before it. runBlocking can throw InterruptedException if
        // this thread is interrupted, which is why the method declares it.
        runBlocking(block = LastSentOutLanguageCoroutine(last_send_out_language))
        runOnEngine(
            OnCloudEngineResultTask(
                type,
                version,
                session,
                r,
                new_iterator,
                ab_test_hit_info,
                cursorReason,
                cloud_text_recommend_position,
                curr_click_reason,
            )
        )
    }

    override fun OnCloudGeneralSearchResult(
        session_id: Long,
        result: CloudGeneralCandidateList?
    ) {
        if (result == null) {
            runOnEngine(OnCloudGeneralSearchResultAction())
            return
        }
        val request_id = result.reqID.toInt()
        var search_type = result.type
        val err_code = result.errCode
        val cloudCandidate = result.items
        val abTestHitInfo = result.abTestHitInfo
        val emotion_bubble = result.emotion_bubble_text
        cancelPendingJob()
        // 类型为0时取发起请求时记录的搜索类型
        val realSearchType = when (search_type) {
            0 -> offsetMap[request_id] ?: search_type
            else -> search_type
        }
        // The entry is removed whether or not it was used, so each request id resolves once. A
        // second type-0 result with the same id falls back to type 0.
        offsetMap.remove(request_id)
        Logger2.info(
            WxEngineMgr.TAG,
            "OnCloudGeneralSearchResult session_id:$session_id reqId:$request_id searchType:$search_type, errCode:$err_code cloudCandidate:${cloudCandidate?.size}, realSearchType:$realSearchType"
        )
        userLazy(
            WxEngineMgr,
            CloudGeneralResultMessage(cloudCandidate, emotion_bubble)
        )
        ImeLogReportMgr.updateAbTestHitInfo(
            sessionId = session_id,
            abTestHitInfo = abTestHitInfo,
            position = "OnCloudGeneralSearchResult"
        )
        CloudResultManager.instance.onCloudResult(
            sessionId = session_id,
            requestId = request_id,
            searchType = realSearchType,
            candidate = cloudCandidate,
            errCode = err_code,
            result = result
        )
    }

    override fun OnCloudLLMSearchResult(session: Long, results: CloudLLMSearchResult?) {
        warn(
            WxEngineMgr,
            "OnCloudLLMSearchResult session_id:$session, results:${results?.describeSearchResult()}"
        )
        userLazy(
            WxEngineMgr,
            CloudLLMSearchResultMessage(session, results)
        )
        val notifyBlock = NotifyCandidatesCloudResultCoroutine(results)
        // Same start rule as the cloud correct result. On the main thread, UNDISPATCHED runs the
        // block synchronously up to its first suspension. Any other thread dispatches it to Main.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope().launch(Dispatchers.Main.immediate, start, notifyBlock)
    }

    override fun OnCloudLLMSearchResultWithoutSession(result: CloudLLMSearchResult) {

    }

    override fun OnCloudProfileTrace(json: String?) {
        WxElroDex.logDebug(WxEngineMgr.TAG,CloudProfileTraceLog(json))
        CloudProfileParser.parseAndReport(json)
    }

    override fun OnCloudTextRecommend(session: Long, candidate: CloudTextRecommendCandidate?) {
        cancelPendingJob()
        WxElroDex.logUserClickData(WxEngineMgr.TAG,CloudTextRecommendLog(session,candidate))
        val recommendBlock = OnCloudTextRecommendAction(candidate, session)
        // Same start rule: run inline on the main thread, dispatch from any other thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope().launch(Dispatchers.Main.immediate, start, recommendBlock)
    }

    override fun OnCloudTextRewrite(session: Long, candidate: CloudTextRewriteCandidate?) {
        cancelPendingJob()
        WxElroDex.logUserClickData(WxEngineMgr.TAG,OnCloudTextRewriteLog(candidate))
        val rewriteBlock = OnCloudTextRewriteCoroutine(candidate, session)
        // Same start rule: run inline on the main thread, dispatch from any other thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope().launch(Dispatchers.Main.immediate, start, rewriteBlock)
    }

    override fun OnDebugToolTrace(user_id: String, msg: String) {
    }

    override fun OnEmitInputToScreen(
        session: Long,
        emit_string: String?,
        labels: String?,
        cmd: Int
    ) {
        fatal(
            WxEngineMgr,
            "OnEmitInputToScreen $session, not here"
        )
    }

    override fun OnIndependentCloudGeneralSearch(param: CloudGeneralCandidateList?) {
        warn(
            WxEngineMgr,
            "OnIndependentCloudGeneralSearch"
        )
    }

    fun resetState() {
        runOnEngine(SetKeyboardLayoutCoroutine())
    }

    /// 重新创建引擎会话
    fun reCreateSessionIfNeeded(needReCreate: (EngineSession) -> Boolean) {
        val isKeyboardShow = WxHldService.getHost()?.isKeyboardShow()
        Logger2.info(TAG, "setNeedReCreateSession mInitializeSuccess:$initialized, isKeyboardShow:$isKeyboardShow")
        // A missing host makes isKeyboardShow null, which is treated the same as a hidden
        // keyboard.
        if (!initialized || isKeyboardShow != true) {
            return
        }
        runOnEngine(NeedReCreateSessionAction(needReCreate))
    }

    /**
     * 云搜索
     *
     * @param param 请求参数
     */
    fun postCloudSearch(
        param: CloudGeneralSearchParam,
        callback: Function1<Int, Unit>?
    ) {
        debug(WxEngineMgr, "postCloudSearch")
        runOnEngine(PostCloudSearchCoroutine(callback, param))
    }

    /**
     * 云文本推荐
     *
     * param 请求参数
     */
    fun postCloudSearchWithTextRecommend(
        text: String,
        cursorPosition: Int,
        onTextLen: Int,
        enableBookVideo: Boolean,
        enableTextExpansion: Boolean,
        callback: ((Int) -> Unit)?
    ) {
        warn(
            WxEngineMgr,
            "postCloudSearchWithTextRecommend cursorPosition=$cursorPosition, onTextLen=$onTextLen"
        )
        val param = CloudGeneralSearchParam().apply {
            this.text = text
            this.cursorPosition = cursorPosition
            this.onTextLen = onTextLen
            this.cloudGeneralSearchType = 6
            this.textRecommendParam.let {
                it.bookVideoSearchFeatureFlag = 249

                it.enableBookVideo = enableBookVideo

                //文本展开开关
                it.enableTextExpansion = enableTextExpansion
            }
        }
        postCloudSearch(param, callback)
    }
}
