/*
 * Coordinates the cloud suggestions the keyboard shows for the text around the cursor: recommends,
 * stickers, games, resource displays, text polish, correction, rewrite, text expansion, request-AI
 * and the combined text recommend. Each scene keeps a concurrent map from a request key to a
 * RequestContainer, and requestTextByScene records the latest key per scene, which most response
 * handlers use to find their container. onAroundTextCheck decides which scenes to fetch,
 * launchRequest and launchRequestNoCallback create or reuse a container, start its timeout
 * coroutine and fire the request, and the handle* entry points store results and call a
 * refreshFrom* step. refreshFromAssociate merges the finished results into one candidate list for
 * WxEngineMgr, but only once every enabled scene has finished or is idle. Text changes and a
 * hidden window cancel and drop the stored requests, and plus mode decides whether this object
 * listens to IME actions at all.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.recommend.RecommendResult
import com.tencent.wetype.plugin.hld.sticker.StickerModel
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendGameResult
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendTextPolishResult
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.os.Build
import com.tencent.wetype.pb.WtBookvideo
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.hld.correct.CorrectSession
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.hld.game.ImeCloudGameMgr
import com.tencent.wetype.plugin.hld.inspiration.RewriteCandidateItem
import com.tencent.wetype.plugin.hld.inspiration.isEmptyCandidate
import com.tencent.wetype.plugin.hld.inspiration.describeCandidate
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendRequest
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.textRecommend.isFromSendOut
import com.tencent.wetype.plugin.hld.textRecommend.toDebugString
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendAiRequestResult
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResult
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendTextExpansionResult
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.SettingObserver
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.logError
import com.tencent.wetype.plugin.hld.utils.userLog
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.warn
import editor.currentAroundText
import editor.orFalse
import app.log.ImeLog
import java.util.concurrent.ConcurrentHashMap

/** The engine's recommend and correction callbacks name this manager by its longer name. */
typealias ImeRecommendAndCorrectMgr = RecommendCorrectManager

/**
 * A single shared instance that receives IME events, observes the boolean plus-mode setting
 * through onValueChanged and supplies TAG to the logging helpers, so all its maps and flags are
 * process-wide state.
 */
object RecommendCorrectManager : EmptyImeEventListener(), SettingObserver<Boolean>, TagProvider {

    /**
     * Throttle for showing correction results: refreshFromCorrect asks it how long to wait for a
     * given origin text and creation time, and destroySessionTask resets it; the rewrite path uses
     * its own rewriteDelayHelper instead.
     */
    private val correctDelayHelper = KeyThrottle()

    /**
     * Together with isAroundTextUpdated, this is read only by UpdateAroundTextLog when that log
     * message is built.
     */
    private var lastAroundText: ImeAroundText? = null
    private var isAroundTextUpdated = false

    /**
     * Because it launches instead of waiting, this suspend function can return before the refresh
     * runs when called off the main thread; when the service proxy or its around text is null,
     * nothing is refreshed.
     */
    suspend fun onWindowShownTask() {
        // Run right away when already on the main thread, otherwise dispatch to it
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.mainScope().launch(Dispatchers.Main.immediate, start) {
            WxHldService.callbackProxy?.getFullAroundText()?.let { aroundText ->
                refreshFromAssociateOf(aroundText)
            }
        }
    }

    /**
     * Clears the cloud inspiration, request-AI and engine recommend state before a new send-out
     * fetch, so the send-out results do not mix with results for the text typed earlier; the
     * parameter shadows the field of the same name.
     */
    suspend fun onSendTask(lastAroundText: ImeAroundText?) {
        ImeCloudInspirationMgr.handleCloudRefresh(lastAroundText = lastAroundText)
        ImeCloudRequestAiMgr.resetRecommends()
        WxEngineMgr.removeCloudRecommendCandidates()

        // Cursor states 12 and 14 skip the send-out fetch; the cloud state above is cleared in
        // every case.
        if (ImeCursorMgr.cursorState != 12 && ImeCursorMgr.cursorState != 14) {
            lastAroundText?.let {
                fetchDataOf(it, needRequestAi = false, fromSendOut = true)
            }
        }
    }

    /**
     * Resets only the correction throttle; rewriteDelayHelper and the stored requests are left as
     * they are.
     */
    private suspend fun destroySessionTask() {
        correctDelayHelper.reset()
    }

    /**
     * Fixed 2000 ms wait for callback-based requests; if the coroutine is not cancelled first, the
     * request is marked timed out and a refresh is attempted with the text it was made for.
     */
    private suspend fun requestTemplateDelayTask(request: RequestContainer<*>) {
        delay(2000L)
        request.tracker.onTimeout()
        refreshFromAssociateOf(request.aroundText)
    }

    /**
     * Timeout for engine-based scenes: for example, if the configured rewrite delay is 500 ms, a
     * REWRITE request waits 2500 ms, and every other scene waits 2000 ms, before it is marked
     * timed out and its scene handler runs.
     */
    private suspend fun requestTemplateTask(scene: SuggestionType, request: RequestContainer<*>) {
        // Rewrite requests get an extra configured wait before timing out
        delay((if (scene == SuggestionType.REWRITE) FeatureUtil.getRewriteRequestDelay() else 0L) + 2000L)
        debugLazy(this, RequestTemplateTimeoutLog)
        request.tracker.onTimeout()
        // Scenes without an engine timeout handler, such as RECOMMEND or STICKER, only log here,
        // but they are still marked timed out on the line above.
        when(scene) {
            SuggestionType.CORRECT ->
                onCorrectTimeout()
            SuggestionType.REWRITE ->
                onRewriteTimeout()
            SuggestionType.TEXT_EXPANSION ->
                onTextExpansionTimeout()
            SuggestionType.TEXT_RECOMMEND ->
                onTextRecommendTimeout()
            SuggestionType.REQUEST_AI ->
                onRequestAiTimeout()
            else ->
                verbose(this, "requestTemplateWithEngine no support scene = $scene")
        }
    }

    // A request's container is the request itself: its fetch state, its result and the jobs that
    // wait for it.
    private val <T> RequestContainer<T>.container: RequestContainer<T> get() = this
    /**
     * Same object as container; the code reads it where a request id or a timeout is meant, so
     * both names reach the same queue.
     */
    private val <T> RequestContainer<T>.tracker: RequestContainer<T> get() = this
    /**
     * Fetch state comes from the container's queue, and refreshFromAssociate and the refreshFrom*
     * steps test it for finished, idle or delay-finished.
     */
    private val RequestContainer<*>.state: FetchState get() = queue.getState()
    /**
     * Single-value view of the queue, used by every scene except request-AI, which reads the list
     * view below.
     */
    private val <T> RequestContainer<T>.result: T? get() = queue.getValue()
    private val <T> RequestContainer<T>.results: List<T>? get() = queue.getValues()

    /** A missing result ends the fetch as a timeout. */
    private fun <T> RequestContainer<T>.updateResult(model: T?) {
        if (model != null) queue.receive(model) else queue.timeOut()
    }

    /**
     * List form used by request-AI: a null list ends the fetch as a timeout, but an empty list is
     * stored as a received result.
     */
    private fun <T> RequestContainer<T>.updateResults(models: List<T>?) {
        if (models != null) queue.receiveList(models) else queue.timeOut()
    }

    /**
     * The rewrite path stores its delayed result here, and refreshFromAssociate detects it through
     * state.isDelayFinish().
     */
    private fun <T> RequestContainer<T>.setDelayedResult(value: T) = queue.delayFinish(value)
    private fun RequestContainer<*>.cancel() = queue.cancel()
    /**
     * reset and cancel both call queue.cancel, so resetting a container before a relaunch cancels
     * it in exactly the way clearRequests does.
     */
    private fun RequestContainer<*>.reset() = queue.cancel()
    private fun RequestContainer<*>.onTimeout() = queue.timeOut()
    /**
     * Holds the coroutine that waits out the timeout, so the queue can cancel that wait along with
     * the request.
     */
    private fun RequestContainer<*>.setFetchJob(job: Job) = queue.setFetchJob(job)

    /** The delayed display goes with the container's other pending work when it is cancelled. */
    private fun RequestContainer<*>.setDelayJob(job: Job) = queue.setTimeoutJob(job)

    /** Fetching until the result arrives (which cancels this wait) or the time runs out. */
    private suspend fun RequestContainer<*>.awaitResult() {
        // The queue must be marked as fetching before the wait starts, so a check during the wait
        // sees a fetching state instead of idle, which refreshFromAssociate would treat as done.
        queue.startFetching()
        requestTemplateDelayTask(this)
    }

    /**
     * Engine variant of awaitResult: same fetching mark, but the timeout length and the handler
     * depend on the scene.
     */
    private suspend fun RequestContainer<*>.awaitEngineResult(scene: SuggestionType) {
        queue.startFetching()
        requestTemplateTask(scene, this)
    }

    internal fun refreshFromAssociateOf(aroundText: ImeAroundText) {
    }

    internal fun fetchDataOf(aroundText: ImeAroundText, needRequestAi: Boolean, fromSendOut: Boolean) {
    }

    private fun onCorrectTimeout() {
    }

    private fun onRequestAiTimeout() {
    }

    private fun onRewriteTimeout() {
    }

    private fun onTextExpansionTimeout() {
    }

    private fun onTextRecommendTimeout() {
    }

    /**
     * The log messages are function objects, so their strings are built only if a logger invokes
     * them and nothing is concatenated when that level is off.
     */
    private class RequestTemplateEngineSceneLog(private val scene: SuggestionType) : () -> String {
        override fun invoke(): String {
            return "requestTemplateWithEngine scene = $scene"
        }
    }

    private object RequestTemplateTimeoutLog : () -> String {
        override fun invoke(): String {
            return "requestTemplateWithEngine FETCH_TIME_OUT"
        }
    }

    private class RequestTemplateEngineCacheKeyLog(private val cacheKey: String) : () -> String {
        override fun invoke(): String {
            return "requestTemplateWithEngine cacheKey:$cacheKey"
        }
    }

    private class RequestTemplateCacheKeyLog(private val cacheKey: String) : () -> String {
        override fun invoke(): String {
            return "requestTemplateForTextRecommend cacheKey:$cacheKey"
        }
    }

    private class FetchDataSceneLog(private val scene: SuggestionType) : () -> String {
        override fun invoke(): String {
            return "requestTemplateForTextRecommend fetchData scene: $scene"
        }
    }

    private class RequestTemplateFetchDataFlagsLog(
        private val needRequestBookVideo: Boolean,
        private val needRequestCorrect: Boolean,
        private val needRequestSticker: Boolean,
        private val needRequestInspiration: Boolean,
        private val needRequestAi: Boolean,
        private val needGame: Boolean,
        private val needResourceDisplay: Boolean,
        private val needTextPolish: Boolean
    ): () -> String {
        override fun invoke(): String {
            return "fetchData needRequestBookVideo:$needRequestBookVideo, needRequestCorrect:$needRequestCorrect, needRequestSticker:$needRequestSticker, needRequestInspiration:$needRequestInspiration, needRequestAi:$needRequestAi, needGame:$needGame, needResourceDisplay:$needResourceDisplay, needTextPolish:$needTextPolish"
        }
    }

    private class CancelRequestLog(
        private val isEmpty: Boolean,
        private val index: Int,
        private val entry: Map.Entry<String, RequestContainer<*>>
    ) : () -> String {
        override fun invoke(): String {
            return "[cancelReq] isEmpty:$isEmpty index:$index ${entry.value}"
        }
    }

    /**
     * Reads the cursor state and both fields at the moment the message is built, not when this
     * object is passed to a logger.
     */
    private object UpdateAroundTextLog : () -> String {
        override fun invoke(): String {
            val cursorState = ImeCursorMgr.cursorState
            return "updateAroundText cursorState;$cursorState, $lastAroundText, $isAroundTextUpdated"
        }
    }

    private class OnChangeLog(private val old: Boolean, private val new: Boolean) : () -> String {
        override fun invoke(): String {
            return "onChange o:$old, n:$new"
        }
    }

    /**
     * Joins the candidate texts with semicolons; for candidates "a" and "b" the message ends in
     * "result:a;b".
     */
    private class RefreshFromAssociateLog(private val result: List<CandidateWithExtra>) : () -> String {
        override fun invoke(): String {
            return "[refreshFromAssociate] result:" + result.joinToString(";") { it.text.toString() }
        }
    }

    /**
     * Asks for a non-forced recommend tagged with the container's request id, so the later
     * response can be matched to this request.
     */
    private object RecommendRequestCallback : (RequestContainer<RecommendResult>) -> Unit {
        override fun invoke(request: RequestContainer<RecommendResult>) {
            RecommendManager.requestRecommend(isForce = false, requestId = request.tracker.requestId)
        }
    }

    /**
     * Searches cloud stickers by the text before the cursor under sticker scene 2;
     * onAroundTextCheck passes isDelayEvent as fromSendOut, so on a send the fourth argument
     * becomes false.
     */
    private class StickerRequestCallback(
        private val aroundText: ImeAroundText,
        private val fromSendOut: Boolean
    ) : (RequestContainer<StickerModel>) -> Unit {
        override fun invoke(request: RequestContainer<StickerModel>) {
            StickerStateManager.toggleCloudStickersSearch(aroundText.before.toString(), 2, false, !fromSendOut, false,
                request.tracker.requestId)
        }
    }

    // The following results need no extra handling
    private object GameRequestCallback : (RequestContainer<TextRecommendGameResult>) -> Unit {
        override fun invoke(it: RequestContainer<TextRecommendGameResult>) {
        }
    }

    private object ResourceDisplayRequestCallback : (RequestContainer<TextRecommendResourceDisplayResult>) -> Unit {
        override fun invoke(it: RequestContainer<TextRecommendResourceDisplayResult>) {
        }
    }

    private object TextPolishRequestCallback : (RequestContainer<TextRecommendTextPolishResult>) -> Unit {
        override fun invoke(it: RequestContainer<TextRecommendTextPolishResult>) {
        }
    }

    // region 恒定缓存
    private val recommendRequests =
        ConcurrentHashMap<String, RequestContainer<RecommendRequest>>()

    /**
     * Keyed by the around text's content, as launched from onAroundTextCheck; recommend requests
     * use recommendKey, text polish uses polishKey, and the engine scenes below use
     * text.requestKey().
     */
    private val stickerRequests =
        ConcurrentHashMap<String, RequestContainer<StickerModel>>()

    /**
     * Like the other engine scenes, correction containers are keyed by text.requestKey(), and
     * handleEngineResponse looks them up directly by the request text the engine sends back.
     */
    private val correctRequests =
        ConcurrentHashMap<String, RequestContainer<CorrectSession>>()

    private val rewriteRequests =
        ConcurrentHashMap<String, RequestContainer<RewriteCandidateItem>>()

    private val textExpansionRequests =
        ConcurrentHashMap<String, RequestContainer<TextRecommendTextExpansionResult>>()

    private val requestAiRequests =
        ConcurrentHashMap<String, RequestContainer<TextRecommendAiRequestResult>>()

    private val gameRequests =
        ConcurrentHashMap<String, RequestContainer<TextRecommendGameResult>>()

    private val resourceDisplayRequests =
        ConcurrentHashMap<String, RequestContainer<TextRecommendResourceDisplayResult>>()

    private val textPolishRequests =
        ConcurrentHashMap<String, RequestContainer<TextRecommendTextPolishResult>>()

    private val textRecommendRequests =
        ConcurrentHashMap<String, RequestContainer<TextRecommendResult>>()

    /**
     * Latest request key per scene; launches overwrite it, and refreshFromAssociate and most
     * handlers read a scene's container only through it. The 4 is only an initial capacity, and
     * every scene used here fits.
     */
    private val requestTextByScene = ConcurrentHashMap<SuggestionType, String>(4)

    /**
     * Throttle for showing rewrite results, used only by refreshFromRewrite and kept separate from
     * the correction throttle.
     */
    private val rewriteDelayHelper = KeyThrottle()
    // endregion

    // region 可变状态字段
    private var lastTextPolishResult: TextRecommendTextPolishResult? = null

    /**
     * The requested plus mode; plusModeActive is derived from it and two settings in
     * updatePlusMode.
     */
    private var plusModeEnabled = false

    /**
     * Effective plus mode, written only by updatePlusMode and read through isPlusActive.
     */
    private var plusModeActive = false
    // endregion

    // region 计算属性

    private val isCorrectEnabled: Boolean
        get() = ImeCloudCorrectMgr.canCorrect()

    /**
     * Gates the rewrite and text-expansion scenes, their response handlers and their part in
     * refreshFromAssociate.
     */
    private val isInspirationEnabled: Boolean
        get() = ImeCloudInspirationMgr.isInspirationEnabled()

    private val isPlusActive: Boolean
        get() = plusModeActive

    /**
     * True when any of the three request-AI checks passes, so request-AI can be enabled without
     * plus mode being active.
     */
    private val isRequestAiEnabled: Boolean
        get() = ImeCloudRequestAiMgr.run { supportsRequestAi() || canUseRequestAi() || canShowAi() }

    /**
     * Requires both third-party feature settings; it only decides whether text polish can hold
     * back refreshFromAssociate.
     */
    private val isPlusFeatureEnabled: Boolean
        get() = ImeSettingUtil.isThirdPartyFeatureEnabled32() && ImeSettingUtil.isThirdPartyFeatureEnabled1()

    /**
     * Text-recommend responses are accepted when plus mode is active or inspiration is on.
     */
    private val isRecommendEnabled: Boolean
        get() = isPlusActive || isInspirationEnabled

    /**
     * True only when plus mode is inactive and correction is off; updateAroundText and
     * onCommitText then return at once.
     */
    private val isRequestAiOrNotPlus: Boolean
        get() = !isPlusActive && !isCorrectEnabled

    // endregion

    // region 内部聚合方法

    private fun <T> handleEngineResponse(
        model: T?, requestText: String,
        requestMap: ConcurrentHashMap<String, RequestContainer<T>>, suggestionType: SuggestionType,
    ) {
        debug("responseTemplateWithEngine")
        // Finds the container by the text the engine sends back, not through requestTextByScene,
        // so a response for an older key still stored updates that container even though the
        // refresh below reads the latest key's container.
        val request = requestMap[requestText]
        if (request == null) {
            // Only the length of the request text is logged, never the text itself.
            ImeLog.i(TAG, "[responseTemplateWithEngine] not found, reqText:${requestText.length}")
            return
        }
        // The result must be stored before the refresh, since every refreshFrom* step acts only on
        // a finished container.
        request.container.updateResult(model)
        when (suggestionType) {
            SuggestionType.CORRECT -> refreshFromCorrect()
            SuggestionType.REWRITE -> refreshFromRewrite()
            SuggestionType.TEXT_EXPANSION -> refreshFromTextExpansion()
            SuggestionType.TEXT_RECOMMEND -> refreshFromTextRecommend()
            SuggestionType.REQUEST_AI -> refreshFromRequestAi()
            else -> {
                logError("responseTemplateWithEngine no support scene = $suggestionType")
            }
        }
    }

    private fun <T> handleEngineListResponse(
        model: List<T>?, requestText: String,
        requestMap: ConcurrentHashMap<String, RequestContainer<T>>, suggestionType: SuggestionType,
    ) {
        debug("responseTemplateWithEngine")
        val request = requestMap[requestText]
        if (request == null) {
            ImeLog.i(TAG, "[responseTemplateWithEngine] not found, reqText:${requestText.length}")
            return
        }
        // Null ends the request-AI fetch as a timeout, which also counts as finished, so
        // refreshFromRequestAi still runs its handler with a null list.
        request.container.updateResults(model)
        when (suggestionType) {
            SuggestionType.CORRECT -> refreshFromCorrect()
            SuggestionType.REWRITE -> refreshFromRewrite()
            SuggestionType.TEXT_EXPANSION -> refreshFromTextExpansion()
            SuggestionType.TEXT_RECOMMEND -> refreshFromTextRecommend()
            SuggestionType.REQUEST_AI -> refreshFromRequestAi()
            else -> {
                logError("responseTemplateWithEngine no support scene = $suggestionType")
            }
        }
    }

    /**
     * Cancels each stored container before the maps are emptied, so no pending fetch or timeout
     * job outlives its entry. With inner set, only the recommend, correction, rewrite and
     * text-expansion maps are cleared, and the other six maps and requestTextByScene survive;
     * reason is only logged.
     */
    private fun clearRequests(reason: Boolean = false, inner: Boolean = false) {
        val requests = mutableListOf<ConcurrentHashMap<String, out RequestContainer<*>>>(
            recommendRequests, correctRequests, rewriteRequests, textExpansionRequests
        )
        if (!inner) {
            requests.add(textRecommendRequests)
            requests.add(stickerRequests)
            requests.add(requestAiRequests)
            requests.add(gameRequests)
            requests.add(resourceDisplayRequests)
            requests.add(textPolishRequests)
        }

        requests.forEachIndexed { index, entryMap ->
            for (entry in entryMap.entries) {
                WxElroDex.logDebug(TAG) { "clearRequests reason=$reason, index=$index, key=${entry.key}" }
                entry.value.container.cancel()
            }
        }
        if (!inner) {
            requestTextByScene.clear()
        }
        // Maps are emptied after every container has been cancelled; when inner is false, the
        // scene keys were already dropped above, so later responses find no container.
        requests.forEach { it.clear() }
    }

    /**
     * isDelayEvent marks the send-out path and force marks unchanged text. For example, on a send
     * with non-blank text, recommend, correction, rewrite, product activity and polish are off,
     * while sticker, game, request-AI (if enabled) and text recommend are launched.
     */
    private fun onAroundTextCheck(text: ImeAroundText, force: Boolean, isDelayEvent: Boolean = false) {
        val translating = TranslatingWhileWritingManager
        // Nothing is fetched while translate-while-writing shows its candidates or custom emoji
        // input is active.
        if (translating.isTranslating && translating.isCandidateViewShowing) {
            ImeLog.i(TAG, "cancelling fetchData because of current translatingFocus")
            return
        }
        if (ImeCustomEmojiMgr.isCustomEmojiState()) {
            debug("cancelling fetchData because of current CustomEmojiInputFocus")
            return
        }

        val canRecommend = !isDelayEvent && !text.isCleared() && RecommendManager.isSmartRecommendScene(text)
        // force is true when the text is unchanged, so typing that leaves the text the same never
        // requests a correction again.
        val canCorrect = !isDelayEvent && !text.isBlank() && isCorrectEnabled && !force
        val canSticker = !text.isBlank() && StickerStateManager.isStickerSupported()
        val canRewrite = !isDelayEvent && !text.isBlank() && isInspirationEnabled
        val canRequestAi = isRequestAiEnabled && !ImeCloudRequestAiMgr.isSessionActive()
        val canTextRecommend = !text.isBlank() && isDelayEvent
        val canProductActivity = !isDelayEvent && ImeProductActivityMgr.isProductActivityEnabled()
        // Polish can run on blank text if something was copied, since its key then comes from the
        // copied text.
        val canTextPolish = !isDelayEvent && (!text.isBlank() || text.copiedText().isNotEmpty())
        // Flags are printed back to back with no separator, in the order of the declarations
        // above.
        debugLazy {
            "fetchData: $canRecommend$canCorrect$canSticker$canRewrite$canRequestAi$canTextRecommend$canProductActivity$canTextPolish"
        }

        // The recommend key switches to the copied text when there is any, so the same copy reuses
        // one container.
        if (canRecommend) {
            launchRequest(
                SuggestionType.RECOMMEND,
                text,
                recommendRequests,
                isDelayEvent,
                recommendKey(text)
            ) { RecommendManager.requestBookVideo(it.aroundText, it.container.requestId) }
        }
        if (canSticker) {
            launchRequest(
                SuggestionType.STICKER,
                text,
                stickerRequests,
                isDelayEvent,
                text.content(),
                StickerRequestCallback(text, isDelayEvent)
            )
        }

        // The game scene is fetched only on the send-out path.
        if (canTextRecommend) {
            launchRequest(
                SuggestionType.GAME,
                text,
                gameRequests,
                isDelayEvent,
                text.content()
            ) { ImeCloudGameMgr.requestGame(it.aroundText, it.container.requestId) }
        }

        if (canProductActivity) {
            launchRequest(
                SuggestionType.RESOURCE_DISPLAY,
                text,
                resourceDisplayRequests,
                isDelayEvent,
                text.content()
            ) { ImeProductActivityMgr.requestResourceDisplay(it.aroundText, it.container.requestId) }
        }

        // The callback only logs; the polish result arrives inside the text-recommend result and
        // is stored by refreshFromTextRecommend.
        if (canTextPolish) {
            launchRequest(
                SuggestionType.TEXT_POLISH,
                text,
                textPolishRequests,
                isDelayEvent,
                polishKey(text)
            ) { debug("fetchData textPolish, requestId=${it.container.requestId}") }
        }

        if (canCorrect) {
            launchRequestNoCallback(
                SuggestionType.CORRECT,
                text,
                correctRequests,
                isDelayEvent,
            )
        }
        // Rewrite and text expansion share one condition, so they are always launched together.
        if (canRewrite) {
            launchRequestNoCallback(
                SuggestionType.REWRITE,
                text,
                rewriteRequests,
                isDelayEvent,
            )
        }
        if (canRewrite) {
            launchRequestNoCallback(
                SuggestionType.TEXT_EXPANSION,
                text,
                textExpansionRequests,
                isDelayEvent,
            )
        }

        if (canRequestAi) {
            launchRequestNoCallback(
                SuggestionType.REQUEST_AI,
                text,
                requestAiRequests,
                isDelayEvent,
            )
        }

        // Text recommend goes out whenever any callback scene, rewrite, request-AI or a send is
        // involved; a correction alone does not trigger it.
        if ((canProductActivity || canRecommend || canSticker || canRewrite || canRequestAi || canTextPolish) || isDelayEvent) {
            launchRequestNoCallback(
                SuggestionType.TEXT_RECOMMEND,
                text,
                textRecommendRequests,
                isDelayEvent,
            )
        }
    }

    private fun updatePlusMode() {
        // Plus mode is active only if it was requested and at least one of the two settings allows
        // it.
        val newActive = plusModeEnabled && (ImeSettingUtil.isThirdPartyFeatureEnabled1() || ImeSettingUtil.isThirdPartyFeatureAvailable())
        plusModeActive = newActive
        if (newActive) {
            ImeCloudCorrectMgr.reset(false)
            // Inits the input view only where none is there yet: rebuilding the shown one took the
            // keyboard (and the translation field's focus) off screen in a host chat.
            ImeKeyboardSwitch.initSwitch(app.log.AppContext2.getContext(), initInputView = true)
            // Registering here and removing in the else branch ties IME action callbacks to plus
            // mode being active.
            WxHldService.addActionCallback(this)
            ImeKeyboardSwitch.candidateView?.refreshCandidates()
            // Preloading runs off the main thread, and each manager is preloaded only if its
            // feature is enabled at that moment.
            CoroutineScopeHolder.getScope().launch(Dispatchers.Default) {
                if (isCorrectEnabled) {
                    ImeCloudCorrectMgr.preload()
                }
                if (isInspirationEnabled) {
                    ImeCloudInspirationMgr.preload()
                }
            }
        } else {
            // Leaving plus mode drops every stored request, including the outer scenes and the
            // scene keys.
            clearRequests()
            WxHldService.removeActionCallback(this)
        }
    }

    private fun recommendKey(text: ImeAroundText): String {
        // For example, copied text "abc" gives the key "copy_abc"; with nothing copied, the key is
        // the text's recommendText().
        return if (text.copiedText().isEmpty()) text.recommendText() else "copy_${text.copiedText()}"
    }

    private fun polishKey(text: ImeAroundText): String {
        // Same scheme as recommendKey, but the fallback is content(), so polish and sticker share
        // a key when nothing is copied.
        return if (text.copiedText().isEmpty()) text.content() else "copy_${text.copiedText()}"
    }

    private fun refreshFromAssociate(text: ImeAroundText) {
        debug("refreshFromAssociate")

        // When this setting is off, the cloud recommends are cleared and nothing is shown.
        if (!ImeSettingUtil.isEnableAssociating()) {
            WxEngineMgr.clearCloudRecommendResult(false, true, true)
            return
        }

        // Each scene's container is found through its latest key, not the text passed in, so text
        // serves only to compare against the current around text.
        val stickerSubReq = stickerRequests[requestTextByScene[SuggestionType.STICKER] ?: ""]
        val recommendSubReq = recommendRequests[requestTextByScene[SuggestionType.RECOMMEND] ?: ""]
        val gameSubReq = gameRequests[requestTextByScene[SuggestionType.GAME] ?: ""]
        val resourceDisplaySubReq = resourceDisplayRequests[requestTextByScene[SuggestionType.RESOURCE_DISPLAY] ?: ""]
        val textPolishSubReq = textPolishRequests[requestTextByScene[SuggestionType.TEXT_POLISH] ?: ""]

        val rewriteFetchStopRequest = requestTextByScene[SuggestionType.REWRITE] ?: ""
        val rewriteSubReq = rewriteRequests[rewriteFetchStopRequest]
        // True only after handleRewriteDelayResponse stored a delayed rewrite for the latest
        // rewrite key.
        val rewriteDataDelayFinish = isInspirationEnabled && rewriteSubReq?.container?.state?.isDelayFinish() == true

        val textExpansionRequestFetchStopRequest = requestTextByScene[SuggestionType.TEXT_EXPANSION] ?: ""
        val textExpansionSubReq = textExpansionRequests[textExpansionRequestFetchStopRequest]
        // A scene counts as received when it was never requested, finished (success or timeout) or
        // idle; a disabled feature always counts as received, so it never holds back the merge.
        val textExpansionDataReceived = if (isInspirationEnabled) {
            textExpansionSubReq == null || textExpansionSubReq.container.state.isFinished() || textExpansionSubReq.container.state.isIdle()
        } else true

        val requestAiRequestFetchStopRequest = requestTextByScene[SuggestionType.REQUEST_AI] ?: ""
        val requestAiSubReq = requestAiRequests[requestAiRequestFetchStopRequest]
        val requestAiDataReceived = if (isRequestAiEnabled) {
            requestAiSubReq == null || requestAiSubReq.container.state.isFinished() || requestAiSubReq.container.state.isIdle()
        } else true

        val stickerDataReceived = if (StickerStateManager.isStickerSupported()) {
            // 未拉过
            stickerSubReq == null ||
                // 成功或者失败
                stickerSubReq.container.state.isFinished()
                // 确认不用拉
                || stickerSubReq.container.state.isIdle()
        } else true

        val recommendDataReceived = if (RecommendManager.isSmartRecommendScene(text)) {
            // 未拉过
            recommendSubReq == null ||
                // 成功或者失败
                recommendSubReq.container.state.isFinished()
                // 确认不用拉
                || recommendSubReq.container.state.isIdle()
        } else true

        // Unlike the other scenes, the game scene has no feature check: it holds back the merge
        // only while an existing game container is still fetching.
        val gameDataReceived = if (gameSubReq != null) gameSubReq.container.state.run { isFinished() || isIdle() } else true

        val resourceDisplayReceived =
            if (ImeProductActivityMgr.isProductActivityEnabled()) {
                // 未拉过
                resourceDisplaySubReq == null ||
                    // 成功或者失败
                    resourceDisplaySubReq.container.state.isFinished()
                    // 确认不用拉
                    || resourceDisplaySubReq.container.state.isIdle()
            } else true

        val textPolishDataReceived =
            if (isPlusFeatureEnabled) {
                // 未拉过
                textPolishSubReq == null ||
                    // 成功或者失败
                    textPolishSubReq.container.state.isFinished()
                    // 确认不用拉
                    || textPolishSubReq.container.state.isIdle()
            } else true

        // Falls back to the service's input text when the editor gives no current around text.
        val currentReq = currentAroundText() ?: ImeAroundText(WxHldService.callbackProxy?.getInputText(), false)

        // The request-AI container made on the send-out path (isDelayEvent) gives the send-out
        // flag; false when there is none.
        val fromSendOut = (requestAiSubReq?.cancelable).orFalse()

        debug(
            "refreshFromAssociate " +
                    "stickerDataReceived=$stickerDataReceived, " +
                    "recommendDataReceived=$recommendDataReceived, " +
                    "textExpansionDataReceived=$textExpansionDataReceived, " +
                    "requestAiDataReceived=$requestAiDataReceived, " +
                    "gameDataReceived:$gameDataReceived, " +
                    "fromSendOut=$fromSendOut, " +
                    "resourceDisplayReceived=$resourceDisplayReceived, " +
                    "textPolishDataReceived=$textPolishDataReceived"
        )
        val recommendList = mutableListOf<CandidateWithExtra>()
        var shouldHandle = false
        var hasTextExpansion = false
        // All scenes must be settled. For example, if the sticker container is still fetching,
        // nothing in this block is added and shouldHandle stays false, unless the send-out or
        // delayed-rewrite branches below set it.
        if (stickerDataReceived && recommendDataReceived && textExpansionDataReceived && requestAiDataReceived && gameDataReceived && resourceDisplayReceived && textPolishDataReceived) {
            // The game candidate does not depend on the text still matching, only on a stored
            // result.
            if (gameSubReq != null && gameSubReq.container.result != null) {
                appendGame(recommendList)
                debug("refreshFromAssociate gameSubReq: $gameSubReq, ${recommendList.size}")
            }

            // On a send no resource display is added; otherwise it needs the same content as at
            // request time and a stored result.
            if (fromSendOut) {
                debug("refreshFromAssociate resourceDisplaySubReq=$resourceDisplaySubReq, ${recommendList.size}")
            } else if (currentReq.content() == text.content() && resourceDisplaySubReq != null && resourceDisplaySubReq.container.result != null) {
                appendResourceDisplay(recommendList)
            }

            // On a send the recommend comes from RecommendManager's stored value without checking
            // this container; otherwise the keys must match, and the result is passed to
            // RecommendManager first, then read back by appendRecommend.
            if (fromSendOut) {
                appendRecommend(recommendList)
                debug("refreshFromAssociate recommendSubReq=$recommendSubReq, ${recommendList.size}")
            } else if (recommendKey(currentReq) == recommendKey(text) && recommendSubReq != null) {
                recommendSubReq.container.result?.let { bookVideo ->
                    RecommendManager.onRecommendBookVideo(bookVideo)
                    appendRecommend(recommendList)
                    debug("refreshFromAssociate recommendSubReq=$recommendSubReq, ${recommendList.size}")
                }
            }

            if (fromSendOut) {
                // The sticker result goes to StickerStateManager before appendSticker reads that
                // manager's scene-2 model.
                stickerSubReq?.container?.result?.let { sticker ->
                    StickerStateManager.onSearchResult(sticker, sticker.expressions(), false)
                    appendSticker(recommendList)
                    debug("refreshFromAssociate stickerSubReq=$stickerSubReq， ${recommendList.size} ${sticker.hashCode()}")
                }

                // On a send the text expansion is appended from the inspiration manager without
                // checking this container's result.
                hasTextExpansion = appendTextExpansion(recommendList)
                debug("refreshFromAssociate textExpansionSubReq: $textExpansionSubReq, ${recommendList.size}")
            } else if (currentReq.content() == text.content()) {
                //当前请求的关联文本和发出请求时一致，则显示推荐
                stickerSubReq?.container?.result?.let { sticker ->
                    StickerStateManager.onSearchResult(sticker, sticker.expressions(), false)
                    appendSticker(recommendList)
                    debug("refreshFromAssociate stickerSubReq=$stickerSubReq， ${recommendList.size} ${sticker.hashCode()} sameAroundText")
                }
                if (textExpansionSubReq != null && textExpansionSubReq.container.result != null) {
                    hasTextExpansion = appendTextExpansion(recommendList)
                    debug("refreshFromAssociate textExpansionSubReq: $textExpansionSubReq, ${recommendList.size}")
                }
            }

            // Polish is compared by polishKey, so the copied text decides the match when present.
            val isSameProcessedTextAtSendOut = polishKey(currentReq) == polishKey(text)
            if (!fromSendOut && isSameProcessedTextAtSendOut && textPolishSubReq != null && textPolishSubReq.container.result != null) {
                appendTextPolish(recommendList)
                debug("refreshFromAssociate textPolishSubReq: $textPolishSubReq, ${recommendList.size}")
            }

            if (requestAiSubReq != null && requestAiSubReq.container.results != null) {
                // The candidates come from the request-AI manager, not from the container, which
                // only has to hold a list.
                val requestAiCandidate = ImeCloudRequestAiMgr.cloudRecommends
                requestAiCandidate?.let { aiCandidates ->
                    if (
                        // 请求文本不一致时不显示，首条结果已结束且 isCleared 时除外
                        currentReq.requestKey() != text.requestKey() &&
                        !(
                            aiCandidates.firstOrNull()?.isEnd == true &&
                                currentReq.isCleared()
                            )
                    ) {
                        // Leaves the whole request-AI block, so none of its candidates are added.
                        return@let
                    }
                    aiCandidates.forEach {
                        // 这两类意图在低版本不显示
                        if (
                            (it.prompt == "intent-query&textposter" ||
                                it.prompt.startsWith("intent-query&intelligent_recommendation&")) &&
                            Build.VERSION.SDK_INT < 28
                        ) {
                            // Skips only this candidate below API level 28; the others are still
                            // added.
                            return@forEach
                        }
                        recommendList.add(it.toCandidate())
                    }
                }
                debug("refreshFromAssociate requestAiSubReq: $requestAiSubReq, ${recommendList.size}")
            }
            // Set only when every scene settled; the two branches below are the other ways a list
            // gets published.
            shouldHandle = true
        }
        debug("refreshFromAssociate recommendListSize:${recommendList.size}, hasTextExpansion = $hasTextExpansion")

        // 当 文本扩写和改写同时发生时，以文本扩写为准 ，优先使用文本扩写的结果
        if (fromSendOut && !hasTextExpansion) {
            // On a send, inspiration is added whenever no text expansion was added, even if the
            // merge block above was skipped; in that case the list reaches only
            // setSendOutCandidates.
            debug("refreshFromAssociate rewriteDataDelayFinish")
            appendInspiration(recommendList)
        } else if (rewriteDataDelayFinish && !hasTextExpansion) {
            debug("refreshFromAssociate rewriteDataDelayFinish")
            if (currentReq.content() == text.content() && rewriteSubReq != null && rewriteSubReq.container.result != null) {
                appendInspiration(recommendList)
            }
            shouldHandle = true
        }

        if (fromSendOut) {
            // The send-out candidates are replaced on every send-out refresh, even with an empty
            // list or when nothing is published below.
            WxEngineMgr.setSendOutCandidates(recommendList)
        }

        if (shouldHandle) {
            debug("[refreshFromAssociate] resultSize:${recommendList.size}")
            userLog {
                "recommendList: $recommendList"
            }
            // Hands the merged list, possibly empty, to the engine, which then replaces the shown
            // cloud candidates with it.
            WxEngineMgr.onCloudRecommendResult(
                WxEngineMgr.engineId,
                recommendList.toTypedArray(),
                fromSendOut,
            )
        }
    }

    private fun appendRecommend(list: MutableList<CandidateWithExtra>) {
        // Reads the recommend result stored by RecommendManager, not a container result, and adds
        // nothing when it has no items.
        val bookVideo = RecommendManager.recommendBookVideo
        if (bookVideo != null && bookVideo.items.isNotEmpty()) {
            list.add(bookVideo.toCandidate())
        }
    }

    private fun appendGame(list: MutableList<CandidateWithExtra>) {
        // Adds nothing when there is no cloud game result or its game field is null.
        val game = ImeCloudGameMgr.cloudGameResult
        if (game != null && game.game != null) {
            list.add(game.toCandidate())
        }
    }

    private fun appendResourceDisplay(list: MutableList<CandidateWithExtra>) {
        // A resource display without a resource name is not added.
        val resourceDisplay = ImeProductActivityMgr.resourceDisplayResult
        if (resourceDisplay != null && resourceDisplay.hasResourceName()) {
            list.add(resourceDisplay.toCandidate())
        }
    }

    private fun appendInspiration(list: MutableList<CandidateWithExtra>) {
        // The inspiration model's candidate may itself be null, and then nothing is added.
        val inspiration = ImeCloudInspirationMgr.getTagOrCurrentRewriteModel(true)
        if (inspiration != null) {
            inspiration.toCandidate()?.let { list.add(it) }
        }
    }

    private fun appendSticker(list: MutableList<CandidateWithExtra>) {
        // Uses sticker scene 2, the same scene the search request uses, and skips a model with no
        // expressions.
        val sticker = StickerStateManager.getModelForScene(2)
        if (sticker != null && sticker.expressions().isNotEmpty()) {
            list.add(sticker.toCandidate())
        }
    }

    private fun appendTextExpansion(list: MutableList<CandidateWithExtra>): Boolean {
        // The returned flag lets refreshFromAssociate give text expansion priority over rewrite.
        val textExpansion = ImeCloudInspirationMgr.getActiveTextExpansionModel(true)
        return if (textExpansion != null) {
            val candidate = textExpansion.toCandidate()
            list.add(candidate)
            true
        } else {
            false
        }
    }

    private fun appendTextPolish(list: MutableList<CandidateWithExtra>) {
        // Uses the last polish result stored by refreshFromTextRecommend, which may belong to an
        // earlier request.
        lastTextPolishResult?.let {
            val candidate = it.toCandidate()
            list.add(candidate)
        }
    }
    // endregion

    // region 内部接口

    private fun refreshFromCorrect() {
        debug("refreshFromCorrect")

        // Only the latest correction key is considered; a response that updated an older container
        // does not show anything here.
        val correctFetchStopRequest = requestTextByScene[SuggestionType.CORRECT] ?: ""
        val correctRequest = correctRequests[correctFetchStopRequest] ?: return
        debug("refreshFromCorrect correctRequest=$correctRequest")
        if (correctRequest.container.state.isFinished()) {
            // Takes the origin text of the item at showIndex (0 when there is no result); an index
            // out of range gives null, which is then passed to the throttle as is.
            val item = correctRequest.container.result?.items
                ?.getOrNull(correctRequest.container.result?.showIndex ?: 0)?.originText
            val delayFor = correctDelayHelper.delayFor(item, correctRequest.createTime)
            val createAction = {
                ImeCloudCorrectMgr.handleReceiveCloudCorrect(correctRequest.container.result)
            }
            // For example, if the throttle returns 300, the correction is shown after 300 ms in a
            // job stored as the container's delay job; with 0 or less, it is launched at once and
            // not stored.
            if (delayFor > 0) {
                correctRequest.container.setDelayJob(CoroutineScopeHolder.getScope().launch {
                    delay(delayFor) // 异步延迟
                    createAction()
                })
            } else {
                CoroutineScopeHolder.getScope().launch {
                    createAction()
                }
            }
        }
    }

    private fun refreshFromRequestAi() {
        ImeLog.i(TAG, "refreshFromRequestAi")

        val requestAiFetchStopRequest = requestTextByScene[SuggestionType.REQUEST_AI] ?: ""
        val requestAiRequest = requestAiRequests[requestAiFetchStopRequest] ?: return
        ImeLog.i(TAG, "refreshFromRequestAi $requestAiRequest")

        if (requestAiRequest.container.state.isFinished()) {
            ImeLog.i(TAG, "refreshFromRequestAi handleHasRequestAiFromEngine")
            // Passes the list, which is null after a timeout, with its request id; the callback
            // then re-runs the merge with the request's text.
            ImeCloudRequestAiMgr.handleHasRequestAiFromEngine(
                requestAiRequest.container.results,
                requestAiRequest.container.requestId
            ) {
                refreshFromAssociate(requestAiRequest.aroundText)
            }
        }
    }

    private fun refreshFromRewrite() {
        ImeLog.i(TAG, "refreshFromRewrite")

        val rewriteFetchStopRequest = requestTextByScene[SuggestionType.REWRITE] ?: ""
        val rewriteRequest = rewriteRequests[rewriteFetchStopRequest] ?: return
        ImeLog.i(TAG, "refreshFromRewrite $rewriteRequest")

        if (rewriteRequest.container.state.isFinished()) {
            val originText = rewriteRequest.container.result?.origin_text
            // The rewrite delay is keyed by the result's origin text and the container's creation
            // time; a null result gives a null key.
            val delayFor = rewriteDelayHelper.delayFor(originText, rewriteRequest.createTime)
            val action = {
                ImeCloudInspirationMgr.showRewriteResult(rewriteRequest.container.result)
            }
            if (delayFor > 0) {
                rewriteRequest.container.setDelayJob(CoroutineScopeHolder.getScope().launch {
                    delay(delayFor) // 异步延迟
                    action()
                })
            } else {
                CoroutineScopeHolder.getScope().launch {
                    action()
                }
            }
        }
    }

    private fun refreshFromTextExpansion() {
        ImeLog.i(TAG, "refreshFromTextExpansion")

        val textExpansionFetchStopRequest = requestTextByScene[SuggestionType.TEXT_EXPANSION] ?: ""
        val textExpansionRequest = textExpansionRequests[textExpansionFetchStopRequest] ?: return
        ImeLog.i(TAG, "refreshFromTextExpansion $textExpansionRequest")

        if (textExpansionRequest.container.state.isFinished()) {
            // The manager gets the result, null after a timeout, and the request id; its callback
            // then re-runs the merge so the expansion can appear.
            ImeCloudInspirationMgr.handleHasTextExpansionFromEngine(
                textExpansionRequest.container.result,
                textExpansionRequest.container.requestId
            ) {
                refreshFromAssociate(textExpansionRequest.aroundText)
            }
        }
    }

    private fun refreshFromTextRecommend() {
        debug("refreshFromTextRecommend")

        val textRecommendFetchStopRequest = requestTextByScene[SuggestionType.TEXT_RECOMMEND] ?: ""
        val textRecommendRequest = textRecommendRequests[textRecommendFetchStopRequest] ?: return
        debug("refreshFromTextRecommend textRecommendRequest = $textRecommendRequest")

        // One text-recommend result feeds most scenes: text expansion, recommend, resource display
        // and polish only when not from a send, game only from a send, and request-AI and stickers
        // in both cases.
        if (textRecommendRequest.container.state.isFinished()) {
            val resultData = textRecommendRequest.container.result
            if (resultData == null) {
                warn("refreshFromTextRecommend resultData is null")
                return
            }

            val fromSendOut = resultData.isFromSendOut()
            info("refreshFromTextRecommend fromSendOut: $fromSendOut, resultData=${resultData.toDebugString()}")
            // 触发文本扩写
            if (!fromSendOut) {
                val imeCloudTextExpansion = resultData.toTextExpansionResult()
                debug("refreshFromTextRecommend imeCloudTextExpansion = ${imeCloudTextExpansion?.search_rsp_info?.size ?: -1}")
                info("refreshFromTextRecommend imeCloudTextExpansion = ${imeCloudTextExpansion?.search_rsp_info}")
                // handleEngineResponse looks the expansion container up by originText, so this
                // updates a container only if originText equals the text.requestKey() it was
                // launched under.
                handleTextExpansionResponse(imeCloudTextExpansion, resultData.originText)
            }
            val imeCloudRequestAi = resultData.toLlmSearchResults()
            debug("refreshFromTextRecommend imeCloudRequestAi:${imeCloudRequestAi?.size} is_end:${imeCloudRequestAi?.firstOrNull()?.is_end}")

            // Request-AI is handled for both kinds of result, and it too is matched by originText.
            handleRequestAiResponse(imeCloudRequestAi, resultData.originText)

            if (!fromSendOut) {
                val imeCloudBookVideo = resultData.toBookVideoResult()

                val recommendFetchStopRequest = requestTextByScene[SuggestionType.RECOMMEND] ?: ""
                val recommendRequest = recommendRequests[recommendFetchStopRequest]

                debug("refreshFromTextRecommend imeCloudBookVideo = ${imeCloudBookVideo?.search_rsp_info?.size ?: -1}")

                if (recommendRequest != null) {
                    debug("refreshFromTextRecommend request book video, requestId=${recommendRequest.container.requestId}")
                    // The last argument says whether the book-video result has any items; a null
                    // result counts as zero.
                    RecommendManager.requestCloud(
                        imeCloudBookVideo,
                        recommendRequest.container.requestId,
                        (imeCloudBookVideo?.resultCount() ?: 0) > 0
                    )
                }
            }

            val imeCloudExpression = resultData.toExpressionResult()

            debug("refreshFromTextRecommend cloudExpressionCandidates = ${imeCloudExpression?.cloudExpressionCandidates?.size ?: -1}")

            val stickerFetchStopRequest = requestTextByScene[SuggestionType.STICKER] ?: ""
            val stickerRequest = stickerRequests[stickerFetchStopRequest]

            // Sticker candidates are filtered asynchronously under the sticker request's id, and
            // missing expression fields fall back to 0, "" or false.
            if (stickerRequest != null) {
                val requestId = stickerRequest.container.requestId
                debug("refreshFromTextRecommend request Sticker, requestId=$requestId ${stickerRequest.container.result?.hashCode()?.toString() ?: "null"}")

                StickerStateManager.filterCandidatesAsync(
                    stickerRequest.container.requestId,
                    imeCloudExpression?.cloudExpressionCandidates,
                    false,
                    imeCloudExpression?.position ?: 0,
                    imeCloudExpression?.emotion_bubble_text ?: "",
                    imeCloudExpression?.emotion_bubble_icon_id ?: "",
                    imeCloudExpression?.emotionQueryResultType ?: 0,
                    imeCloudExpression?.result_id ?: "",
                    imeCloudExpression?.isQueryIsIp ?: false
                )
            }

            if (fromSendOut) {
                val gameFetchStopRequest = requestTextByScene[SuggestionType.GAME] ?: ""
                val gameRequest = gameRequests[gameFetchStopRequest]

                val imeCloudLLMGame = resultData.toGameResult()

                debug("refreshFromTextRecommend imeCloudGame = ${imeCloudLLMGame?.text?.length}, gameSearchKey:${gameFetchStopRequest.length}, gameRequest:${gameRequest == null}")

                if (null != gameRequest) {
                    // The game manager gets the result with the text it was requested for, and its
                    // callback stores the result through handleGameResponse.
                    ImeCloudGameMgr.handleHasGameFromEngine(imeCloudLLMGame, gameRequest.container.requestId, gameRequest.aroundText.getText()) {
                        handleGameResponse(imeCloudLLMGame)
                    }
                }
            }

            if (!fromSendOut) {
                val resourceDisplayRequestFetchStopRequest = requestTextByScene[SuggestionType.RESOURCE_DISPLAY] ?: ""
                val resourceDisplayRequest = resourceDisplayRequests[resourceDisplayRequestFetchStopRequest]

                val imeCloudResourceDisplay = resultData.toResourceDisplayResult()

                userOrInfo(
                    {
                        "refreshFromTextRecommend imeCloudResourceDisplay = ${imeCloudResourceDisplay != null}, " +
                            "resourceDisplaySearchKey:${resourceDisplayRequestFetchStopRequest.length}, " +
                            "resourceDisplayRequest:${resourceDisplayRequest == null}, " +
                            "imeCloudResourceDisplay = $imeCloudResourceDisplay"
                    },
                    {
                        "refreshFromTextRecommend imeCloudResourceDisplay = ${imeCloudResourceDisplay != null}, " +
                            "resourceDisplaySearchKey:${resourceDisplayRequestFetchStopRequest.length}, " +
                            "resourceDisplayRequest:${resourceDisplayRequest == null}"
                    }
                )

                if (null != resourceDisplayRequest) {
                    // As with the game, the manager's callback routes the result back through
                    // handleResourceDisplayResponse, which stores it and re-runs the merge.
                    ImeProductActivityMgr.handleHasResourceDisplayFromEngine(imeCloudResourceDisplay, resourceDisplayRequest.container.requestId, resourceDisplayRequest.aroundText.getText()) {
                        handleResourceDisplayResponse(imeCloudResourceDisplay)
                    }
                }
            }

            if (!fromSendOut) {
                val textPolishRequestFetchStopRequest = requestTextByScene[SuggestionType.TEXT_POLISH] ?: ""
                val textPolishRequest = textPolishRequests[textPolishRequestFetchStopRequest]

                val imeCloudTextPolish = resultData.toTextPolishResult()

                debug("refreshFromTextRecommend textPolishResult = ${imeCloudTextPolish != null}, textPolishSearchKey:${textPolishRequestFetchStopRequest.length}, textPolishRequest:${textPolishRequest == null}")

                // The polish result is kept for appendTextPolish only when a polish container
                // exists; a null result ends that container as a timeout.
                if (null != textPolishRequest) {
                    lastTextPolishResult = imeCloudTextPolish
                    textPolishRequest.container.updateResult(imeCloudTextPolish)
                    refreshFromAssociate(textPolishRequest.aroundText)
                }
            }
        }
    }

    private fun <T> launchRequest(
        suggestionType: SuggestionType,
        text: ImeAroundText,
        requestMap: ConcurrentHashMap<String, RequestContainer<T>>,
        isDelayEvent: Boolean,
        fetchStopRequest: String,
        callback: ((RequestContainer<T>) -> Unit)?,
    ) {
        // The scene's key is recorded first, so a response arriving during the launch is routed to
        // this request.
        requestTextByScene[suggestionType] = fetchStopRequest

        // A container already stored under the key is reused; if the map no longer holds it right
        // after the put, for example after a concurrent clear, a fresh container is used that is
        // not stored.
        val requestContainer = if (requestMap.containsKey(fetchStopRequest)) {
            requestMap[fetchStopRequest]
        } else {
            requestMap[fetchStopRequest] = RequestContainer(System.currentTimeMillis(), text, isDelayEvent)
            requestMap[fetchStopRequest]
        } ?: RequestContainer(System.currentTimeMillis(), text, isDelayEvent)

        WxElroDex.logUserClickData(TAG) { "fetchData request: $fetchStopRequest" }
        WxElroDex.logDebug(TAG) { "fetchData request in engine scene: $suggestionType" }

        // A finished container is not fetched again: the merge runs on its stored result.
        // Otherwise the container is cancelled, given a new 2000 ms timeout job, and only then is
        // the request sent through the callback.
        if (requestContainer.container.state.isFinished()) {
            refreshFromAssociate(requestContainer.aroundText)
        } else {
            requestContainer.container.reset()
            requestContainer.container.setFetchJob(CoroutineScopeHolder.getScope().launch {
                requestContainer.container.awaitResult()
            })
            callback?.invoke(requestContainer)
        }
    }

    private fun <T> launchRequestNoCallback(
        suggestionType: SuggestionType,
        text: ImeAroundText,
        requestMap: ConcurrentHashMap<String, RequestContainer<T>>,
        isDelayEvent: Boolean,
    ) {
        // Engine scenes are keyed by text.requestKey(), the same text the engine responses are
        // looked up by.
        val fetchStopRequest = text.requestKey()

        requestTextByScene[suggestionType] = fetchStopRequest

        val requestContainer = if (requestMap.containsKey(fetchStopRequest)) {
            requestMap[fetchStopRequest]
        } else {
            requestMap[fetchStopRequest] = RequestContainer(System.currentTimeMillis(), text, isDelayEvent)
            requestMap[fetchStopRequest]
        } ?: RequestContainer(System.currentTimeMillis(), text, isDelayEvent)
        WxElroDex.logUserClickData(TAG) { "fetchEngineData request: $fetchStopRequest" }
        WxElroDex.logDebug(TAG) { "fetchEngineData task in engine scene: $suggestionType" }

        // Unlike launchRequest, the container is reset and re-fetched even when it already
        // finished.
        requestContainer.container.reset()

        requestContainer.container.setFetchJob(CoroutineScopeHolder.getScope().launch {
            requestContainer.container.awaitEngineResult(suggestionType)
        })
        // Only text expansion sends its request from here; the other engine scenes just wait for
        // their responses or their timeout.
        if (suggestionType.isTextExpansion()) {
            ImeCloudInspirationMgr.fetchTextExpansion(
                text.content(),
                text.getBeforeByteLength(),
                text.getSelectionByteLength(),
                false,
                requestContainer.container.requestId,
                WtBookvideo.WBBookVideoScene.Popup
            )
        }
    }

    // endregion

    override val TAG: String
        get() = "ImeRecommendAndCorrectMgr"

    // region 生命周期
    override fun onSend(text: ImeAroundText?) {
        // Starts without dispatching when already on the main thread, so the send-out fetch begins
        // before onSend returns; otherwise it is dispatched to the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.imeScope().launch(Dispatchers.Main.immediate, start) {
            // A send runs the check as a delay event, which selects the send-out scenes; a null
            // text does nothing.
            text?.let { onAroundTextCheck(it, false, true) }
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        ImeCloudInspirationMgr.clearNeedsRefresh()
        // Clears every scene, including the outer maps and the scene keys, so no response is
        // matched once the window is hidden.
        clearRequests(false)
    }

    override fun onWindowShown(imeWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(imeWindowShownParam)
        ImeCloudInspirationMgr.onWindowShown(imeWindowShownParam)
        // Runs the normal, non-send check for the current around text as an engine task; nothing
        // is fetched when there is no around text.
        WxEngineMgr.launchTask {
            currentAroundText()?.let { onAroundTextCheck(it, false, false) }
        }
    }

    fun resetRequests() {
        // Same full clear as on window hide, but run as an engine task.
        WxEngineMgr.launchTask {
            clearRequests()
        }
    }

    /**
     * Called on each around-text change: it clears stored requests, notifies the managers while
     * plus mode is active, and then fetches again for the new text.
     */
    override fun updateAroundText(
        text: ImeAroundText,
        lastText: ImeAroundText?,
        isDeletedBySecondaryKeyboard: Boolean,
        isFromGlobalContext: Boolean,
        isSilence: Boolean
    ) {
        WxElroDex.logDebug(TAG) { "updateAroundText" }

        // Nothing happens while plus mode is inactive and correction is off, for deletions by the
        // secondary keyboard, or for silent updates.
        if (isRequestAiOrNotPlus || isDeletedBySecondaryKeyboard || isSilence) {
            return
        }

        val sameText = text == lastText

        ImeLog.i(TAG, "updateAroundText aroundText == lastAroundText")
        // For example, a cleared text coming from the global context clears only the inner maps
        // and skips the new fetch below.
        val resetInnerOnly = isFromGlobalContext && text.isCleared()
        clearRequests(text.isCleared(), resetInnerOnly)

        if (isPlusActive) {
            ImeCloudInspirationMgr.onAroundTextUpdated(text, lastText, isDeletedBySecondaryKeyboard)
            RecommendManager.onAroundTextChanged(text)
            ImeCloudRequestAiMgr.onAroundTextUpdated(text)
            StickerStateManager.onAroundTextChanged(text)
            ImeCloudInspirationMgr.handleAroundTextChanged(text)
            ImeProductActivityMgr.resetResourceDisplayResult(text)

            // Cursor source states 12 and 14 leave the shown cloud recommends untouched.
            if (ImeCursorMgr.getCursorSourceState() != 12 && ImeCursorMgr.getCursorSourceState() != 14) {
                val sameWithLastText = lastText != null && lastText.copiedText().isNotEmpty()
                // The cloud recommends are kept only for blank text with cursor source state 4, and
                // cleared with their side effects when the previous text carried copied text.
                val isSameAroundText = text.isBlank() && ImeCursorMgr.getCursorSourceState() == 4
                WxEngineMgr.clearCloudRecommendResult(ifKeep = isSameAroundText, forceClear = sameWithLastText, refresh = true)
            }
        }

        // Unchanged text does not reach the correction manager, which matches the force flag
        // passed below.
        if (isCorrectEnabled && !sameText) {
            ImeCloudCorrectMgr.handleAroundTextChanged()
        }

        if (!resetInnerOnly) {
            onAroundTextCheck(text, sameText)
        }
    }

    override fun onCommitText(source: CommitSource, parmFinish: Int) {
        // A commit resets correction and inspiration so their suggestions for the committed text
        // are dropped.
        if (isRequestAiOrNotPlus) return

        if (isCorrectEnabled) {
            ImeCloudCorrectMgr.reset(false)
        }
        if (isInspirationEnabled) {
            ImeCloudInspirationMgr.reset()
        }
    }

    override fun onDeleteText(count: Int) {
    }

    override fun onValueChanged(oldValue: Boolean, newValue: Boolean) {
        // Neither argument is used except in the log: plus mode is recomputed from plusModeEnabled
        // and the settings.
        WxElroDex.logDebug(TAG) { "onValueChanged old=$oldValue, new=$newValue" }
        updatePlusMode()
    }

    // endregion

    // region 公开接口

    fun handleStickerResp(stickerModel: StickerModel) {
        debug("handleStickerResp")

        // Ignored while plus mode is inactive; the model goes into the container of the latest
        // sticker key, and its own request id and text are only logged.
        if (!isPlusActive) return

        val stickerFetchStopRequest = requestTextByScene[SuggestionType.STICKER] ?: ""
        val stickerRequest = stickerRequests[stickerFetchStopRequest]
        if (null == stickerRequest) {
            ImeLog.i(TAG, "[handleStickerResp] not found, reqId:${stickerModel.requestId}, reqText:${stickerModel.reqText.length}")
            return
        }
        stickerRequest.container.updateResult(stickerModel)
        refreshFromAssociate(stickerRequest.aroundText)
    }

    fun handleBookVideoResp(bookVideoModel: RecommendRequest) {
        if (!isPlusActive) return

        // Like stickers, the result goes into the latest recommend container, and the model's
        // fields are only logged.
        val recommendFetchStopRequest = requestTextByScene[SuggestionType.RECOMMEND] ?: ""
        val recommendRequest = recommendRequests[recommendFetchStopRequest]
        if (null == recommendRequest) {
            ImeLog.i(TAG, "[handleBookVideoResp] not found, reqId:${bookVideoModel.position}, reqText:${bookVideoModel.reqContent.content.length}")
            return
        }
        recommendRequest.container.updateResult(bookVideoModel)
        refreshFromAssociate(recommendRequest.aroundText)
    }

    fun handleGameResponse(game: TextRecommendGameResult?) {
        // No plus-mode check here; a null game ends the latest game container as a timeout and
        // still re-runs the merge.
        val gameFetchStopRequest = requestTextByScene[SuggestionType.GAME] ?: ""
        val gameRequest = gameRequests[gameFetchStopRequest]
        if (null == gameRequest) {
            ImeLog.i(TAG, "[handleGameResp] not found")
            return
        }
        gameRequest.container.updateResult(game)
        refreshFromAssociate(gameRequest.aroundText)
    }

    fun handleResourceDisplayResponse(resourceDisplay: TextRecommendResourceDisplayResult?) {
        debug("handleResourceDisplayResp")

        // A null result times out the latest resource-display container, and the merge then treats
        // it as settled.
        val resourceDisplayFetchStopRequest = requestTextByScene[SuggestionType.RESOURCE_DISPLAY] ?: ""
        val resourceDisplayRequest = resourceDisplayRequests[resourceDisplayFetchStopRequest]
        if (null == resourceDisplayRequest) {
            ImeLog.i(TAG, "[handleResourceDisplayResp] not found")
            return
        }
        resourceDisplayRequest.container.updateResult(resourceDisplay)
        refreshFromAssociate(resourceDisplayRequest.aroundText)
    }

    fun handleCorrectResponse(result: CorrectSession?, reqText: String) {
        if (!isCorrectEnabled) {
            return
        }

        // Matched by reqText against the correction map, then shown through refreshFromCorrect.
        handleEngineResponse(result, reqText, correctRequests, SuggestionType.CORRECT)
    }

    fun handleRewriteDelayResponse(event: RewriteCandidateItem?) {
        debug("handleRewriteDelayResponse")
        info("handleRewriteDelayResponse result=${event.describeCandidate()}")
        // Empty or cancelled rewrites are dropped before any lookup, so they never mark the
        // container as delay-finished.
        if (!isInspirationEnabled || event.isEmptyCandidate() || event.isCancelled()) {
            return
        }

        val rewriteFetchStopRequest = requestTextByScene[SuggestionType.REWRITE] ?: ""
        val rewriteRequest = rewriteRequests[rewriteFetchStopRequest]
        if (null == rewriteRequest) {
            debug("[handleRewriteDelayResponse] not found")
            return
        }
        // Marks the container as delay-finished instead of received, which refreshFromAssociate
        // handles as the delayed-rewrite case.
        rewriteRequest.container.setDelayedResult(event)
        refreshFromAssociate(rewriteRequest.aroundText)
    }

    fun handleRewriteResponse(model: RewriteCandidateItem?, requestText: String) {
        debug("handleRewriteResponse")
        if (!isInspirationEnabled) {
            return
        }

        // Stored under the engine's request text and shown after refreshFromRewrite's throttle
        // delay.
        handleEngineResponse(model, requestText, rewriteRequests, SuggestionType.REWRITE)
    }

    fun handleTextExpansionResponse(model: TextRecommendTextExpansionResult?, requestText: String) {
        debug("handleTextExpansionResponse")
        if (!isInspirationEnabled) {
            return
        }

        handleEngineResponse(model, requestText, textExpansionRequests, SuggestionType.TEXT_EXPANSION)
    }

    fun handleTextRecommendResponse(model: TextRecommendResult?, requestText: String) {
        debug("handleTextRecommendResponse")
        // Uses isRecommendEnabled, so text-recommend results pass while either plus mode or
        // inspiration is on.
        if (!isRecommendEnabled) {
            return
        }
        handleEngineResponse(model, requestText, textRecommendRequests, SuggestionType.TEXT_RECOMMEND)
    }

    fun handleRequestAiResponse(model: List<TextRecommendAiRequestResult>?, originText: String) {
        debug("handleRequestAiResponse")
        if (!isRequestAiEnabled) {
            return
        }
        // Dropped when request-AI is disabled, even if this is called from
        // refreshFromTextRecommend.
        handleEngineListResponse(model, originText, requestAiRequests, SuggestionType.REQUEST_AI)
    }

    fun enablePlusMode() {
        // Plus mode is applied before the observer is registered, and later changes of the setting
        // reach onValueChanged.
        setPlusModeEnabled(true)
        ImeSettingUtil.registerBooleanObserver("ime_enable_plus_mode", this)
    }

    fun setPlusModeEnabled(enabled: Boolean) {
        // Every call recomputes plusModeActive, and with it the callback registration and preloads
        // or the full clear.
        plusModeEnabled = enabled
        updatePlusMode()
    }

    // endregion

}
