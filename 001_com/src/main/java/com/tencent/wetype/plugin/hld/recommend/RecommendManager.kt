/*
 * Keeps the current book and video recommendation results for the input field and decides when the
 * recommend or request AI keyboard may reopen. requestSearch builds a RecommendSearchContent from
 * the text around the cursor, stores it as lastSearchRequest and registers a request id in
 * pendingRequests, either once postCloudSearch starts a cloud search or straight away under a
 * given id. Results come in through onTextRecommend or dispatchCloudSearchResult, are looked up in
 * pendingRequests, and are then handed to onRecommendBookVideo or onQuickBookVideo. Those two keep
 * a result only while a freshly built search content still equals the one the request was made
 * with. Times set by markRecommendTime and markShownTime gate tryRunIfAllowed, which onWindowShown
 * uses to reopen a keyboard within five minutes. The remaining methods send reports on background
 * coroutines and track pending sent text, short links and shown ids, all held as mutable state in
 * this single object.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.os.Bundle
import android.os.Looper
import app.ext.getImeAroundText
import app.log.Logger2
import com.tencent.wetype.pb.WtBookvideo
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.CoroutineScopeHolder
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.RecommendCorrectManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.parseCloudCandidates
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportPanel
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendBookVideoResult
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import app.beltalio.ExtraInfo
import app.beltalio.WindowExposure
import app.beltalio.WtMediaSource
import app.beltalio.WriteMediaType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One shared instance that receives IME events once register adds it as an action callback; its
 * state lasts as long as the object and is wiped by reset and the clear methods.
 */
object RecommendManager : EmptyImeEventListener(), TagProvider {

    override val TAG: String
        get() = "WxIme.RecommendMgr"

    @JvmField
    val instance: RecommendManager = this

    // 推荐场景(openScene=1)的推荐结果
    var recommendBookVideo: RecommendRequest? = null
        /**
         * Written by onRecommendBookVideo, which leaves it null whenever it rejects a result, and
         * dropped by onAroundTextChanged when the field no longer matches the last search.
         */
        internal set

    // 快捷发送场景的推荐结果
    private var quickSendBookVideo: RecommendRequest? = null

    // 停止获取推荐结果
    var disabled = false
    /**
     * Job of the latest timeout handling; requestSearch, dispatchTimeout and handleTimeout cancel
     * any previous job before replacing it.
     */
    internal var searchJob: Job? = null
    /**
     * onQuickBookVideo tells it about every quick send result, including null when the result was
     * rejected.
     */
    var bookVideoListener: RecommendResultListener? = null

    // 上一次搜索请求参数，用于匹配输入框内容丢弃过期推荐
    private var lastSearchRequest: RecommendSearchContent? = null

    // 最新搜索请求的推荐场景和文本，作为构造搜索参数的默认值
    private var defaultScene = 1
    /**
     * These defaults let buildSearchParams, when called with no arguments, rebuild the content of
     * the last request so incoming results can be compared with it.
     */
    private var defaultText: String? = null

    // 待发送的推荐
    var lastPendingText = ""
        /**
         * Holds the "#"-prefixed text that onCandidateSent put into the field; isPendingTextSent
         * compares the field with it.
         */
        private set
    /**
     * Set by onCandidateSent and cleared by clearPending; while it is false, isPendingTextSent
     * returns false without reading the field.
     */
    private var sendPending = false

    // 最近一次记录的推荐项
    internal var lastRecord: RecommendRecord? = null
        /**
         * Set by recordCurrentRecommend; reportLastRecommend reads it, and so does mediaSourceOf
         * for scenes other than 2, 3 and 4.
         */
        private set

    // 默认的智能推荐信息
    val emptyRecommendInfo = SmartRecommendInfo()

    // 待完成的推荐请求
    internal val pendingRequests = hashMapOf<Int, Pair<RecommendSearchContent, Int>>()

    // 已展示过的推荐项
    internal val shownIds = arrayListOf<String>()

    // 已输入的短链
    private val shortLinks = arrayListOf<String>()

    var sceneMode = 2

    /**
     * Put into the recommend keyboard's bundle when onWindowShown switches to it; -1 until
     * something sets it.
     */
    var appBrandPos: Int = -1

    /**
     * Selects which stored result getRecommendRequest returns, and is passed as source and scene
     * when onWindowShown reopens a keyboard.
     */
    var recommendScene: Int = 1

    // 获取最新搜索结果
    fun getBookVideoModel(scene: Int): RecommendRequest? {
        Logger2.info(TAG, "getCurrentBookVideoModel openScene=$scene")
        // Any scene other than 1, such as 2 or 4, reads the quick send result.
        return if (scene == 1) recommendBookVideo else quickSendBookVideo
    }

    /** The result the recommend scene shows now, if any. */
    fun getRecommendRequest(): RecommendRequest? = getBookVideoModel(recommendScene)

    /** The user closed the recommendation: what it showed is not offered again this session. */
    fun closeRecommend() {
        addSessionBlackList(recommendScene, true)
    }

    // 清除最新结果
    fun clearBookVideo(scene: Int) {
        // Same split as getBookVideoModel: only scene 1 clears the recommend result, every other
        // value clears the quick send result.
        if (scene == 1) {
            recommendBookVideo = null
        } else {
            quickSendBookVideo = null
        }
    }

    // 重置状态
    // cancelRefresh 为 true 时同时清除待发送状态、已展示项、短链和待完成请求
    fun reset(cancelRefresh: Boolean = true) {
        recommendBookVideo = null
        lastSearchRequest = null
        quickSendBookVideo = null
        // After this, tryRunIfAllowed for the recommend keyboard returns false until
        // markRecommendTime is called again.
        lastShownTimes[KeyboardType.Recommend.value] = -1L
        if (cancelRefresh) {
            clearPending()
            clearShownIds()
            shortLinks.clear()
            // Once the ids are gone, any result that still arrives for them is ignored, because
            // onCloudSearchResult and dispatchCloudSearchResult look each id up first.
            pendingRequests.clear()
        }
    }

    /**
     * Runs succAction when shouldSuppress returns true and failAction otherwise, and returns that
     * same verdict; refuseCondition receives source and stops the run when it returns true.
     */
    fun tryRunIfAllowed(
        wxContext: Int,
        source: Int,
        user: Boolean,
        refuseCondition: (Int) -> Boolean = { false },
        succAction: () -> Unit = {},
        failAction: () -> Unit = {}
    ): Boolean {
        val result = shouldSuppress(wxContext, source, user, refuseCondition)

        if (result) {
            succAction()
        } else {
            failAction()
        }

        return result
    }

    // 距上次记录的展示时间在 5 分钟内才允许再次展示
    private fun shouldSuppress(
        wxContext: Int,
        source: Int,
        user: Boolean,
        needsRefresh: (Int) -> Boolean
    ): Boolean {
        // With no callback proxy, aroundText is null and this check passes; only a field known to
        // be empty stops the run here.
        val aroundText = WxHldService.callbackProxy?.getFullAroundText()
        if (aroundText?.isEmptyAround() == true) {
            return false
        }

        if (!isThirdPartyEnabled()) {
            return false // 不满足推荐条件
        }

        // A missing key or -1 means no time was recorded. Example: a time marked at T allows a run
        // at T+240000 ms but not at T+360000 ms, since the limit is 300000 ms.
        val lastTime = lastShownTimes.getOrDefault(wxContext, -1L)
        if (lastTime < 0 || System.currentTimeMillis() - lastTime > 5 * 60 * 1000) {
            return false
        }

        if (needsRefresh(source)) {
            return false
        }

        // A user-triggered run resets the stored time to -1, so the same shown time allows at most
        // one user-triggered switch. A later call fails the lastTime < 0 check until markShownTime
        // or markRecommendTime records a new time.
        if (user) {
            lastShownTimes[wxContext] = -1L
        }

        return true
    }

    // 输入框变化，清除滞后推荐结果
    fun onAroundTextChanged(aroundText: ImeAroundText) {
        // Outside a recommend scene, or when there is no result, the stored result is dropped.
        if (!isRecommendScene(aroundText)
            || recommendBookVideo == null
        ) {
            recommendBookVideo = null
            return
        }

        // An empty field keeps the result only when the empty-around setting is on; otherwise the
        // result survives only while the field still matches the content of the last search
        // request.
        val enableEmptyAround = (aroundText.isEmptyAround()
            && ImeSettingUtil.isEmptyAroundEnabled())
        val keep = RecommendSearchContent.matches(
            lastSearchRequest,
            aroundText
        ) || enableEmptyAround
        if (!keep) {
            recommendBookVideo = null
        }
    }

    private var lastShownTimes = mutableMapOf<Int, Long>()

    /**
     * Tries the recommend keyboard first and the request AI keyboard only if that fails, each
     * against its own stored time. Both calls pass user=true, so a successful one clears its time
     * and the next window show needs a new mark. Shown ids are cleared after either branch.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        //推荐键盘展示
        val recommend = KeyboardType.Recommend
        if (tryRunIfAllowed(
                recommend.value,
                recommendScene,
                true,
                { false }
            )
        ) {
            val bundle = Bundle().apply {
                putInt("open_wx_app_brand_pos", appBrandPos)
                putInt(
                    "open_recommend_keyboard_scene",
                    recommendScene
                )
            }
            ImeKeyboardSwitch.switchKeyboardNoAnimation(
                recommend,
                bundle
            )
        } else {
            val requestAi = KeyboardType.RequestAI
            if (tryRunIfAllowed(
                    requestAi.value,
                    recommendScene,
                    true,
                    refuseCondition = { false },
                    failAction = {}
                )
            ) {
                //请求AI键盘展示
                ImeCloudRequestAiMgr.endRequestAi(false)
                ImeKeyboardSwitch.switchKeyboard(requestAi.value)
            }
        }
        // 重置已展示的状态
        clearShownIds()
    }

    // ------ 网络请求 ------
    fun requestCloud(
        source: Int = 1,
        postDelay: Boolean = false
    ) {
        // When disabled, nothing is launched.
        if (disabled) return
        // 已在主线程时立即执行
        val startStrategy = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, startStrategy) {
            // With postDelay false a cloud search is posted; with postDelay true no search is
            // posted, and the request is registered under requestSearch's default id 0.
            requestSearch(type = source, syncRequest = !postDelay)
        }
    }

    /**
     * The book/video result the text recommend response brought for the recommend request
     * [reqId]: its cards are shown, or with none ([hasResult] false) the request ends as a timeout.
     */
    fun requestCloud(result: TextRecommendBookVideoResult?, reqId: Int, hasResult: Boolean) {
        onTextRecommend(result, reqId, !hasResult)
    }

    // 云端搜索回调
    private fun onCloudSearchResult(
        reqId: Int,
        result: List<CloudWeReadCandidate>?,
        scene: WtBookvideo.WBBookVideoScene,
        sourceType: Int
    ) {
        Logger2.info(
            TAG,
            "onCloudWeReadSearchResult: result length=${result?.size ?: 0}"
        )

        // Results for ids that were never registered, that already timed out, or that reset
        // cleared end here.
        val pair = pendingRequests[reqId]
        if (pair == null) {
            Logger2.warn(TAG, "onCloudWeReadSearchResult reqId:$reqId, reqText is null")
            return
        }

        WxElroDex.logDebug(TAG) {
            "processCloudResult pair.first: ${pair.first} pair.second: ${pair.second}"
        }

        // 已在主线程时立即执行
        val startStrategy = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startStrategy
        ) {
            // A null result list becomes empty, so a request with no cards still reaches the
            // handlers, which then clear the stored result; pair.first is the content the request
            // was made with.
            val request = RecommendRequest(pair.first, reqId, result.orEmpty(), scene, sourceType)
            // QuickSend results go to the quick send slot and its listener; every other scene,
            // Unknown included, goes to the recommend slot.
            if (scene == WtBookvideo.WBBookVideoScene.QuickSend) {
                onQuickBookVideo(request)
            } else {
                onRecommendBookVideo(request)
                // The association row waits for its recommend request's result too.
                RecommendCorrectManager.handleBookVideoResp(request)
            }
        }
    }

    /** Hands a parsed search result to its pending request; a result for an unknown id is dropped. */
    internal fun dispatchCloudSearchResult(
        reqId: Int,
        result: List<CloudWeReadCandidate>?,
        scene: WtBookvideo.WBBookVideoScene?,
        insertPosition: Int
    ) {
        val pending = pendingRequests[reqId] ?: return
        // A missing scene is treated as Unknown, which onCloudSearchResult routes to the recommend
        // result.
        onCloudSearchResult(reqId, result, scene ?: WtBookvideo.WBBookVideoScene.Unknown, insertPosition)
    }

    /** Ends the request as timed out unless its result comes first (see handleTimeOut). */
    internal fun dispatchTimeout(reqId: Int) {
        searchJob?.cancel()
        searchJob = CoroutineScopeHolder.scope.launch { handleTimeout(reqId) }
    }

    // 获取文本推荐分类结果
    fun onTextRecommend(result: TextRecommendBookVideoResult?, reqId: Int, isTimeout: Boolean) {
        // Parsing and timeout handling run on the IO dispatcher; onCloudSearchResult moves back to
        // the main dispatcher on its own.
        CoroutineScopeHolder.scope.launch(Dispatchers.IO) {
            // No result at all (handleTimeOut's call) ends the request as a timeout does.
            if (isTimeout || result == null) {
                handleTimeout(reqId)
            } else {
                // The cards come as the search response's bytes; an unreadable response counts as none.
                val parsed = parseCloudCandidates(result.search_rsp_info)
                // A null parse gives a null list and the Unknown scene, so the request ends with
                // an empty recommend result rather than a timeout.
                onCloudSearchResult(reqId, parsed?.first, parsed?.second?.scene ?: WtBookvideo.WBBookVideoScene.Unknown, result.type)
            }
        }
    }

    // 接收云端推荐结果
    fun onRecommendBookVideo(recommend: RecommendRequest?) {
        // Cleared first, so every rejection below leaves no recommend result at all rather than an
        // older one.
        recommendBookVideo = null
        recommend ?: return
        // 内容一致才更新
        if (buildSearchParams() != recommend.reqContent
            || ImeKeyboardSwitch.isKeyboardKeepingVisible()
        ) {
            // Rebuilding from the defaults reads the field again, so text typed after the request
            // makes the contents differ; a keyboard that is kept visible also causes the result to
            // be rejected.
            Logger2.info(TAG, "handleBookVideo content no equal")
            return
        }

        // 整组推荐已展示过则丢弃
        val title = recommend.primaryText
        val haveTitle = title in shownIds
        if (haveTitle) {
            WxElroDex.logUserClickData(TAG) {
                "handleBookVideo $title + blacklisted"
            }
            return
        }
        // 去除已展示过的推荐项
        val items = recommend.items.filter {
            // Only items whose key is absent from shownIds are kept.
            val id = buildRecommendKey(it)
            val notShown = id !in shownIds
            if (!notShown) {
                WxElroDex.logUserClickData(TAG) { "handleBookVideo $id + blacklisted" }
            }
            notShown
        }
        // If every item was already shown, recommendBookVideo stays null; the kept copy carries
        // over the request's content, id, scene and source type.
        if (items.isNotEmpty()) {
            recommendBookVideo = RecommendRequest(
                recommend.reqContent,
                recommend.position,
                items,
                recommend.scene,
                recommend.sourceType
            )
        }
        Logger2.info(TAG, "handleBookVideo reqId:${recommend.position}, size:${items.size}")
    }

    // 接收快捷发送的推荐结果
    internal fun onQuickBookVideo(recommend: RecommendRequest?) {
        // Cleared first; the listener below hears null for a null or rejected result.
        quickSendBookVideo = null
        if (recommend != null) {
            // 内容一致才更新
            if (buildSearchParams() == recommend.reqContent
                && !ImeKeyboardSwitch.isKeyboardKeepingVisible()
            ) {
                quickSendBookVideo = RecommendRequest(
                    recommend.reqContent,
                    recommend.position,
                    recommend.items.filter { it.source <= 7 || it.source == 11 || it.source == 13 || it.source == 15 },
                    recommend.scene,
                    recommend.sourceType
                )
                Logger2.info(TAG, "handleBookVideo reqId:${recommend.position}, size:${recommend.items.size}")
            } else {
                Logger2.info(TAG, "handleBookVideo content no equal")
            }
        }
        // Reached on every path, so the listener sees each quick send result, either filtered or
        // null.
        bookVideoListener?.onResult(quickSendBookVideo)
    }

    // 处理超时情况
    private fun handleTimeout(reqId: Int) {
        warn(this, "handleTimeOut reqId = $reqId")
        searchJob?.cancel()
        searchJob = CoroutineScopeHolder.scope.launch {
            // 超时的请求不再等待结果
            pendingRequests.remove(reqId)
            searchJob = null
        }
    }

    // ------ 量化上报 ------
    /**
     * A card action (see reportCardAction), sent in the background: shownIndex and taskId are the
     * request ids with and without the typed text, artWorkNum the card's scene.
     */
    fun reportAction(
        windowType: WindowExposure,
        shownIndex: String,
        taskId: String,
        query: String?,
        resultItem: CloudWeReadCandidate,
        position: Int,
        viewStartTime: Long,
        artWorkNum: Int,
        actionType: ExtraInfo? = null
    ) {
        // The report runs on the Default dispatcher and the caller does not wait; a null query is
        // sent as an empty string.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            reportCardAction(resultItem, windowType, viewStartTime, artWorkNum, shownIndex, query.orEmpty(), position, taskId, actionType)
        }
    }

    fun reportPanel(
        action: WindowExposure,
        subType: String?,
        scene: String?,
        rankType: String?,
        clickPosition: Int,
        panelState: KeyboardViewState,
        manualOpen: Boolean
    ) {
        // Sent in the background; the caller does not wait for the report.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            ImeLogReporter.reportPanel(action, subType, scene, rankType, clickPosition, panelState, manualOpen)
        }
    }

    fun reportRecommend(
        action: WindowExposure,
        recommendInfo: SmartRecommendInfo,
        query: String,
        clickType: Int,
        sendDelay: Long,
        scene: Int,
        candidateWithExtra: CandidateWithExtra
    ) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            // mediaSourceOf runs inside the coroutine, so it reads lastRecord as it is when the
            // report runs, not as it was when reportRecommend was called.
            ImeLogReporter.reportSmartRecommend(
                action,
                recommendInfo,
                query,
                clickType,
                sendDelay,
                mediaSourceOf(scene),
                candidateWithExtra
            )
        }
    }

    fun reportRecommendItem(
        action: WindowExposure,
        query: String?,
        subType: String?,
        rankType: String?,
        resultItemInfo: CloudWeReadCandidate,
        position: Int,
        costTime: Long,
        scene: Int,
        extraInfo: ExtraInfo? = null
    ) {
        // If query, subType or rankType is null, the report is dropped and nothing is launched.
        if (query == null) {
            return
        }
        if (subType == null) {
            return
        }
        if (rankType == null) {
            return
        }
        ViewScopes.appScope.launch(Dispatchers.Default) {
            ImeLogReporter.reportMediaItem(
                action,
                getMediaType(resultItemInfo.source),
                mediaSourceOf(scene),
                query,
                subType,
                rankType,
                position,
                costTime,
                extraInfo
            )
        }
    }

    /**
     * An action on the association row's recommendation candidate at [index]: reported for the
     * recommend scene's current card, which a window exposure ([isWindow]) records first.
     */
    fun onActionLaunch(isWindow: Boolean, action: WindowExposure, index: Int, target: CandidateWithExtra) {
        Logger2.info(TAG, "onActionLaunch action:$action index:$index")
        // Always reported with scene 1, which mediaSourceOf resolves through lastRecord; index is
        // used only in the log.
        reportLastRecommend(isWindow, action, 1, target)
    }

    fun reportLastRecommend(
        refresh: Boolean,
        action: WindowExposure,
        scene: Int,
        candidateWithExtra: CandidateWithExtra
    ) {
        // With refresh, the first item of the current recommend result is recorded first; without
        // it, the last record is reported, which may come from an older result.
        if (refresh) {
            recordCurrentRecommend()
        }
        val record = lastRecord
        // With no record, nothing is reported.
        if (record != null) {
            ViewScopes.appScope.launch(Dispatchers.Default) {
                // Sends the record's joined request text as the query and the candidate text as
                // the sent text, with empty sub and rank types.
                reportRecord(
                    record,
                    action,
                    record.text,
                    candidateWithExtra.textString,
                    "",
                    "",
                    scene,
                    candidateWithExtra
                )
            }
        }
    }

    suspend fun reportRecord(
        record: RecommendRecord,
        action: WindowExposure,
        query: String,
        sentText: String,
        subType: String,
        rankType: String,
        scene: Int,
        candidateWithExtra: CandidateWithExtra
    ) {
        withContext(Dispatchers.Default + ViewScopes.exceptionHandler) {
            ImeLogReporter.reportMediaAction(
                action,
                getMediaType(record.item.source),
                mediaSourceOf(scene),
                query,
                sentText,
                subType,
                rankType,
                candidateWithExtra
            )
        }
    }

    /**
     * Sources 2 and 3 share the movie type; 8, 10 and any value not listed map to invalid.
     */
    internal fun getMediaType(source: Int): WriteMediaType = when (source) {
        0 -> WriteMediaType.wt_media_book
        1 -> WriteMediaType.wt_media_music
        2, 3 -> WriteMediaType.wt_media_movie
        4 -> WriteMediaType.wt_media_stock
        5 -> WriteMediaType.wt_media_official_account
        6 -> WriteMediaType.wt_media_channels
        7 -> WriteMediaType.wt_media_mini_program
        9 -> WriteMediaType.wt_media_trend
        11 -> WriteMediaType.wt_media_baike
        12 -> WriteMediaType.wt_media_greeting
        13 -> WriteMediaType.wt_media_dictionary
        14 -> WriteMediaType.wt_media_inspiration
        15 -> WriteMediaType.wt_media_service
        100 -> WriteMediaType.wt_media_game
        else -> WriteMediaType.wt_media_invalid
    }

    internal fun mediaSourceOf(scene: Int): WtMediaSource {
        // Scenes 2 and 4 always map to the quick send panel and scene 3 to the pending
        // association, whatever lastRecord holds.
        if (scene == 2 || scene == 4) {
            return WtMediaSource.wt_media_quick_send_panel
        }
        if (scene == 3) {
            return WtMediaSource.wt_media_pending_association
        }
        val record = lastRecord ?: return WtMediaSource.wt_media_source_invalid
        // Example: scene 1 with a QuickSend record gives quick send association, scene 5 with the
        // same record gives quick send panel, and a record with the Unknown scene gives recommend
        // association.
        return when (record.scene) {
            WtBookvideo.WBBookVideoScene.Exact -> WtMediaSource.wt_media_exact_match_association
            WtBookvideo.WBBookVideoScene.QuickSend ->
                if (scene == 1) {
                    WtMediaSource.wt_media_quick_send_association
                } else {
                    WtMediaSource.wt_media_quick_send_panel
                }
            else -> WtMediaSource.wt_media_recommend_association
        }
    }

    fun onCandidateCommit(candidate: CandidateWithExtra) {
        // A commit opens the recommend keyboard in scene 3 with the text as pending text;
        // candidates of subType 15 pass their keyword instead.
        showPendingText(
            3,
            if (candidate.subType == 15) candidate.keyword
            else candidate.textString
        )
    }

    fun onCandidateSent(
        candidate: CandidateWithExtra,
        position: Int,
        sentType: String,
        afterSendOriginTextForReport: String,
        fromAssociation: Boolean
    ) {
        // Special-type results start a new search with default arguments, mark sending as pending,
        // and ask the proxy to replace the field's text with "#" plus the candidate text in front
        // of it. For example, candidate "Book" with "hi" in the field gives "#Book hi".
        if (recommendBookVideo?.isSpecialType() == true) {
            requestCloud()
            sendPending = true
            val sequence: CharSequence? = WxHldService.callbackProxy?.getAroundTextAt(2000)?.getText()
            val pendingText = "#" + candidate.textString
            lastPendingText = pendingText
            WxHldService.callbackProxy?.replaceAroundText("$pendingText $sequence", sequence, true)
            WxElroDex.logUserClickData(TAG) { "sendPending pendingText:$pendingText" }
        } else {
            // Other results are reported as a normal association send and commit; the search id
            // falls back to the reporter's current one when the candidate has none.
            val text = candidate.textString
            val originText = candidate.originText?.toString()
            val searchId = candidate.searchId ?: ImeLogReporter.getSearchId()
            val aroundText = getImeAroundText(100)?.getFullText() ?: ""
            SettingsEventBus.reportSend(
                ImeCloudRequestAiMgr.EntryPoint.ASSOCIATION,
                text = text,
                position = position,
                searchId = searchId,
                originText = originText,
                sentType = sentType,
                candidateType = candidate.candidateType,
                aroundText = aroundText,
                reportCandidateType = candidate.candidateType,
                aiMode = AiMode.SMART_AI
            )
            ToolbarMgr.refreshState(1048576)
            CandidateClickHandler.reportCommit(
                text,
                position,
                searchId,
                sentType,
                candidate.candidateType,
                text,
                afterSendOriginTextForReport,
                fromAssociation
            )
        }
    }

    /**
     * Sets the defaults that buildSearchParams uses without starting a request; the next
     * requestSearch overwrites them.
     */
    fun setRequestInfo(
        scene: Int,
        text: String?
    ) {
        defaultScene = scene
        defaultText = text
    }

    fun requestSearch(
        force: Boolean = false,
        type: Int = 1,
        text: String? = null,
        syncRequest: Boolean = true,
        requestId: Int = 0
    ) {
        WxElroDex.logDebug(TAG) { "FetchBookVideo force:$force type:$type text:$text" }
        // 取消未完成的请求
        searchJob?.cancel()
        searchJob = null
        defaultScene = type
        defaultText = text
        // force is not passed on here; the params are always built with force false.
        val params = buildSearchParams(false, type, text)
        lastSearchRequest = params
        // defaultScene is read when the callback runs, not when it is built, so the stored scene
        // is whichever one is current at registration.
        val callback: (Int) -> Unit = { reqId ->
            WxElroDex.logDebug(TAG) { "FetchBookVideo reqId:$reqId force:$force sync:$syncRequest" }
            pendingRequests[reqId] = Pair(params, defaultScene)
        }
        // Sync requests are registered under the id the cloud search hands back; otherwise the
        // caller's requestId is registered at once, ready for a response that brings the cards
        // later.
        if (syncRequest) {
            postCloudSearch(params, callback)
        } else {
            callback(requestId)
        }
    }

    /**
     * The association row's book/video request for the text around the cursor: no search of its
     * own, the cards come with the text recommend response under [requestId] (onTextRecommend).
     */
    fun requestBookVideo(aroundText: ImeAroundText, requestId: Int) {
        WxElroDex.logDebug(TAG) { "requestBookVideo reqId:$requestId before:${aroundText.getBefore().length}" }
        requestRecommend(false, requestId)
    }

    /** The recommend scene's request registered under [requestId]; its cards come with the text recommend response. */
    fun requestRecommend(isForce: Boolean, requestId: Int) {
        requestSearch(force = isForce, type = 1, syncRequest = false, requestId = requestId)
    }

    private fun postCloudSearch(content: RecommendSearchContent, onRequestStarted: (Int) -> Unit) {
        warn(this, "postCloudSearch")
        val text = content.content
        // 文本为空时使用备用文本搜索
        val query = if (text.isBlank()) content.getDisplayText() else text
        // The byte length is that of content, not of the query; content of two spaces gives 2 even
        // though the display text is what gets sent.
        val byteLength = content.content.toByteArray(Charsets.UTF_8).size
        WxEngineMgr.postCloudSearchWithTextRecommend(query, content.type, byteLength, true, false) { reqId ->
            onRequestStarted(reqId)
        }
    }

    fun buildSearchParams(
        force: Boolean = false,
        scene: Int = defaultScene,
        text: String? = defaultText
    ): RecommendSearchContent {
        WxElroDex.logDebug(TAG) { "buildSearchParams force:$force scene:$scene text:$text" }
        var content: RecommendSearchContent?
        if (scene == 3 && !text.isNullOrBlank()) {
            content = RecommendSearchContent(text, "", "", text.toByteArray(Charsets.UTF_8).size)
        } else {
            // Otherwise up to 2000 characters around the cursor are read, with force passed
            // through to the reader.
            val aroundText = getImeAroundText(2000, force)
            content = if (aroundText != null) {
                RecommendSearchContent(
                    aroundText.getBefore().toString(),
                    aroundText.getSelection().toString(),
                    aroundText.getComposingText().toString(),
                    aroundText.getBeforeByteLength()
                )
            } else {
                null
            }
            // 输入框内容为空时改用光标管理中的文本
            if (content != null && content.isEmpty()) {
                val cursorText = ImeCursorMgr.currentAroundText()
                if (cursorText != null) {
                    content = RecommendSearchContent(cursorText.getBefore().toString(), "", "", cursorText.getBeforeByteLength())
                }
            }
        }
        // With no readable text, an empty content of byte length 0 is returned, never null.
        return content ?: RecommendSearchContent("", "", "", 0)
    }

    fun isPending(reqId: Int): Boolean {
        // True from registration until handleTimeout removes the id or reset clears the map; a
        // result that arrives does not remove it.
        return pendingRequests.containsKey(reqId)
    }

    // 根据输入框文本与最近一个短链的匹配情况计算长度
    fun shortLinkDeleteLength(): Int {
        if (shortLinks.isEmpty()) {
            return 0
        }
        val text = WxHldService.callbackProxy?.getAroundTextAt(2000)?.getText() ?: return 0
        val shortLink = shortLinks.last()
        // Counts characters from the last short link onward. With link "abc": "abc " gives 5, "abc
        // def" gives 4, "abc" gives 4, "abcd" gives 3, and any other text gives 0.
        return when {
            text == "$shortLink " -> shortLink.length + 2
            text.startsWith("$shortLink ") -> shortLink.length + 1
            text == shortLink -> shortLink.length + 1
            text.startsWith(shortLink) -> shortLink.length
            else -> 0
        }
    }

    /**
     * All four conditions must hold, and isRecommendScene is checked first.
     */
    fun isSmartRecommendScene(aroundText: ImeAroundText): Boolean {
        return isRecommendScene(aroundText)
            && ImeSettingUtil.isRecommendEnabled()
            && ImeSettingUtil.isSmartRecommendEnabled()
            && FeatureUtil.isRecommendFeatureOn()
    }

    fun isRecommendScene(aroundText: ImeAroundText): Boolean {
        // When the third-party checks pass, every text counts as a recommend scene.
        if (isThirdPartyEnabled()) {
            return true
        }
        // Composing text takes priority over a selection, and a selection takes priority over the
        // text before the cursor.
        val sequence: CharSequence = when {
            (aroundText.getComposingText()?.length ?: 0) > 0 -> aroundText.getComposingText() ?: ""
            aroundText.getSelectionStart() != aroundText.getSelectionEnd() -> aroundText.getSelection().toString()
            else -> aroundText.getBefore()
        }
        val result = isRecommendableText(sequence) || KeyboardLayoutHelper.isAlwaysRecommend()
        Logger2.debug(TAG, "isRecommendScene text=$sequence, $result")
        return result
    }

    fun isThirdPartyEnabled(): Boolean {
        // All three checks must pass; they are evaluated in order and stop at the first false one.
        return AbilityChecker.instance.isLoggedIn()
            && AbilityChecker.instance.supportsAbility(1L)
            && ThirdPartyAppDetector.isWeChatChat()
    }

    // 输入框文本是否为待发送的推荐
    fun isPendingTextSent(): Boolean {
        if (!sendPending) {
            return false
        }
        // Whitespace around the field text is trimmed, so the space that onCandidateSent adds
        // after the pending text does not matter once the rest of the field is empty.
        val text: CharSequence = WxHldService.callbackProxy?.queryAroundText(2000, true, false)?.getText() ?: ""
        return text.trim() == lastPendingText
    }

    fun showPendingText(scene: Int, pendingText: String) {
        ImeKeyboardSwitch.openKeyboard(KeyboardType.Recommend, pendingTextBundle(scene, pendingText))
    }

    fun openKeyboard(keyboardType: KeyboardType, scene: Int) {
        ImeKeyboardSwitch.openKeyboard(keyboardType, sceneBundle(scene))
    }

    fun register() {
        // Until this is called, the object receives no window or text events.
        WxHldService.addActionCallback(this)
    }

    fun clearPending() {
        lastPendingText = ""
        sendPending = false
    }

    fun addShortLink(shortLink: String) {
        shortLinks.add(shortLink)
    }

    // 记录当前推荐结果中的第一项
    fun recordCurrentRecommend(scene: Int = 1) {
        // Nothing changes when the scene has no result or the result has no items; the previous
        // record stays.
        val model = getBookVideoModel(scene) ?: return
        val item = model.items.firstOrNull() ?: return
        lastRecord = RecommendRecord(
            item,
            model.position,
            model.reqContent.joinedText(),
            System.currentTimeMillis(),
            model.scene
        )
    }

    fun markRecommendTime() {
        // Starts the five-minute window in which tryRunIfAllowed lets onWindowShown reopen the
        // recommend keyboard.
        lastShownTimes[KeyboardType.Recommend.value] = System.currentTimeMillis()
    }

    fun markShownTime(keyboardType: Int) {
        // Starts the same five-minute window for any keyboard type, keyed by its value.
        lastShownTimes[keyboardType] = System.currentTimeMillis()
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        lastAroundText: ImeAroundText?,
        textChanged: Boolean,
        selectionChanged: Boolean,
        fromSelf: Boolean
    ) {
        super.updateAroundText(aroundText, lastAroundText, textChanged, selectionChanged, fromSelf)
        // Changes the IME made itself are ignored.
        if (fromSelf) {
            return
        }
        // An emptied field clears shownIds, so items shown earlier may be shown again.
        if (aroundText.isEmptyAround()) {
            clearShownIds()
        }
    }

    private fun clearShownIds() {
        shownIds.clear()
    }

    private fun sceneBundle(scene: Int): Bundle {
        val bundle = Bundle()
        // The key the recommend keyboard reads its scene from; onWindowShown writes the same key
        // directly.
        bundle.putInt("open_recommend_keyboard_scene", scene)
        return bundle
    }

    private fun pendingTextBundle(scene: Int, pendingText: String): Bundle {
        val bundle = sceneBundle(scene)
        bundle.putString("open_recommend_keyboard_candidate_pending_text", pendingText)
        return bundle
    }
}
