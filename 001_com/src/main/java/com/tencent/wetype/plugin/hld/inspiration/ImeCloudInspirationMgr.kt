/*
 * Coordinates two kinds of cloud suggestions for the text in the input field: a rewrite of the
 * whole text and a continuation, called a text expansion. Searches go out through WxEngineMgr. The
 * callback that returns a request id stores a fresh model, and later engine results are accepted
 * only when their id matches that model. A rewrite from the engine waits in pendingRewriteModel
 * and is handed to RecommendCorrectManager after a feature-configured delay, while a second search
 * is posted after another delay. Text changes drop any model whose text no longer matches, and
 * listeners and the LoadingCallback hear each outcome. Many steps are launched on the shared
 * scope, so their effects land after the calling method returns.
 */
package com.tencent.wetype.plugin.hld.inspiration

import android.widget.Toast
import app.ext.getImeAroundText
import app.ext.getTextAroundCursor
import app.ext.truncate
import app.textinput.CommitTextExtraParams
import app.log.AppContext2
import com.tencent.wetype.pb.WtBookvideo
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.inspiration.keyboard.AssociateState
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType
import com.tencent.wetype.plugin.inspiration.keyboard.PendingTextInfo
import com.tencent.wetype.plugin.hld.model.FetchState
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.RecommendCorrectManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.arrangeCandidates
import com.tencent.wetype.plugin.hld.model.isTypeFourteen
import com.tencent.wetype.plugin.hld.model.isTypeTwelve
import com.tencent.wetype.plugin.hld.model.parseCloudCandidates
import com.tencent.wetype.plugin.hld.model.CoroutineScopeHolder.scope
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendTextExpansionResult
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.CloudGeneralSearchParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImeCloudInspirationMgr : TagProvider {
    /**
     * Points at the object itself, so Java callers can reach the singleton as a static field.
     */
    @JvmField
    val instance: ImeCloudInspirationMgr = this

    /**
     * 云端改写模型实例。
     *
     * 用于管理当前输入框基于云端语义搜索返回的改写类候选项，
     * 包括改写文案、请求状态以及是否已准备就绪等信息。
     */
    @Volatile
    private var currentRewriteModel: RewriteModel? = null

    /**
     * Rewrite received from the engine and waiting for its delayed insertion.
     * handleHasRewriteFromEngine sets it; updateRewriteResult, handleAdvanceInsert and reset clear
     * it. getTagOrCurrentRewriteModel prefers it over currentRewriteModel.
     */
    @Volatile
    private var pendingRewriteModel: RewriteModel? = null

    /**
     * Delayed-insertion coroutine from handleHasRewriteFromEngine, stored only when the delay is
     * positive. clearRewrite cancels it, and handleAdvanceInsert cancels it to insert early.
     */
    private var insertJob: Job? = null

    /**
     * Follow-up search started by delayRequestRewrite. Each new one cancels the previous one, and
     * handleAroundTextChanged cancels it on every text change.
     */
    private var delayRequestJob: Job? = null

    /**
     * 输入法状态回调，用于通知云端改写逻辑执行结果或错误信息。初始为空。
     */
    private var callback: LoadingCallback? = null

    /**
     * 当前展示的续写模型
     */
    @Volatile
    private var textExpansionModel: TextExpansionModel? = null

    /**
     * 续写请求中的模型
     */
    @Volatile
    private var currentTextExpansionModel: TextExpansionModel? = null

    /**
     * 当前“联想面板”是否展开的状态标记。
     */
    private var isExpanded: Boolean = false

    /**
     * 是否需要在下次刷新时清空引擎中的改写云候选。
     *
     * 在延迟插入改写结果后置为 true，由 [handleCloudRefresh] 消费并复位。
     */
    private var needsRefresh: Boolean = false

    /**
     * Texts the user dismissed, matched by exact string: rewrite original texts here, expansion
     * display texts in the next list. add does not check for duplicates. Both lists are emptied on
     * the first window show and when the surrounding text is empty.
     */
    private val ignoredRewriteTexts = ArrayList<String>()
    private val ignoredTextExpansions = ArrayList<String>()
    /**
     * Listeners get onCompleted whenever a shown model is cleared or changed. addListener keeps
     * entries unique.
     */
    private val listeners = ArrayList<InspirationCallback>()
    override val TAG: String = "ImeCloudInspirationMgr"

    /**
     * Runs the pending insertion at once when the result for the current request arrives while
     * insertJob is still waiting. It acts only when the model is ready (ready comes from
     * fromEngine, which delayRequestRewrite passes as true) and insertJob is active. Otherwise the
     * timed task does the insertion. Clearing pendingRewriteModel makes
     * getTagOrCurrentRewriteModel fall back to currentRewriteModel.
     */
    private fun handleAdvanceInsert() {
        warn("handleAdvanceInsert")
        val model = currentRewriteModel ?: return
        if (!model.ready) return
        val job = insertJob ?: return
        if (!job.isActive) return
        job.cancel()
        insertJob = null
        pendingRewriteModel = null
        warn("handleAdvanceInsert start handleRewriteDelayResponse")
        RecommendCorrectManager.handleRewriteDelayResponse(model.items.first())
    }

    /**
     * 获取 TextExpansion 数据。
     *
     * - 如果 [ignoreCheck] 为 true 且 TextExpansion 对应的 [TextExpansionModel.displayText] 已经被忽略过（在 [ignoredTextExpansions] 中），则返回 null。
     * - 否则返回 [textExpansionModel]（可能为 null）。
     *
     * @param ignoreCheck 是否要忽略已忽略的 TextExpansion，默认 false。
     * @return 对应的 TextExpansionModel 或 null。
     */
    fun getActiveTextExpansionModel(ignoreCheck: Boolean = false): TextExpansionModel? {
        val m = textExpansionModel ?: return null
        if (ignoreCheck && ignoredTextExpansions.contains(m.displayText)) {
            return null
        }
        return m
    }

    /**
     * Posts the expansion search. requestAction receives the request id the engine assigns, which
     * fetchTextExpansion uses to build the in-flight model.
     */
    private fun handleTextExpansionPostCloudSearch(
        cursorText: String,
        cursorPosition: Int,
        onTextLen: Int,
        requestAction: (Int) -> Unit
    ) {
        warn("handleTextExpansionPostCloudSearch cursorPosition=$cursorPosition, onTextLen=$onTextLen")

        WxEngineMgr.postCloudSearchWithTextRecommend(
            cursorText,
            cursorPosition,
            onTextLen,
            false,
            true
        ) { requestAction(it) }
    }

    /**
     * Launched on the scope, so listeners run after the caller returns, not inline.
     */
    private fun notifyDataChanged() {
        scope.launch {
            listeners.forEach { it.onCompleted() }
        }
    }

    /**
     * Cancelling insertJob first keeps a rewrite that is already cleared from being handed over
     * later. Listeners are told only when a model existed, so repeated calls are quiet.
     * pendingRewriteModel is left as is. Failures are logged and rethrown.
     */
    private fun clearRewrite() {
        warn(msg = "clearRewrite: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val startTime = ElapsedTimer()
        runCatching {
            insertJob?.cancel()
            insertJob = null
            if (currentRewriteModel != null) {
                currentRewriteModel = null
                notifyDataChanged()
            }
        }.onSuccess {
            info(msg = "clearRewrite: run succ, cost ${ElapsedTimer().costSince(startTime)}")
        }.onFailure {
            verbose(msg = "clearRewrite: run failed, cost ${ElapsedTimer().costSince(startTime)}, error=$it")
            throw it
        }
    }

    /**
     * After the feature delay, this re-posts the rewrite search, but only if the field still holds
     * exactly the text the rewrite was made for. The request is marked fromEngine = true, so its
     * model is ready and handleAdvanceInsert can act on its result.
     */
    private fun delayRequestRewrite(rewrite: RewriteCandidateItem) {
        warn("delayRequestRewrite start")
        delayRequestJob?.cancel()
        delayRequestJob = scope.launch(Dispatchers.Default) {
            showToast("延迟请求引擎，时间：${FeatureUtil.getRewriteDelayRequestAfterEngineCallback()}")
            delay(FeatureUtil.getRewriteDelayRequestAfterEngineCallback().toLong())
            warn("delayRequestRewrite end")
            withContext(Dispatchers.Main) {
                // Read on Main. A null result gives empty text and zero byte lengths.
                val result = getImeAroundText()
                val rawText = result?.getRawText() ?: ""
                if (rewrite.origin_text == rawText) {
                    handleRewritePostCloudSearch(
                        rawText,
                        result?.getBeforeByteLength() ?: 0,
                        result?.getSelectionByteLength() ?: 0,
                        true,
                        1
                    )
                }
            }
        }
    }

    /**
     * Picks which suggestion fits the current text. A text-expansion scene checks only the
     * expansion, and tagOnly lets it pass without a text match. A rewrite scene checks only the
     * rewrite. Otherwise the expansion wins when both match. Example: text "abc", both models made
     * for "abc", scene Unknown, gives TextExpansion. Ignored texts are not checked here. The
     * default currentText reads the field on every call.
     */
    fun resolveScene(
        mScene: ExpansionType = ExpansionType.Unknown,
        currentText: String = getTextAroundCursor(),
        tagOnly: Boolean = false
    ): InspirationMode {
        // Get current models
        val textExpansion = getActiveTextExpansionModel()
        if (mScene.isTextExpansion) {
            return if (textExpansion != null &&
                (currentText == textExpansion.originText || tagOnly)
            ) {
                InspirationMode.TextExpansion
            } else {
                InspirationMode.Unknown
            }
        }
        val rewrite = getCurrentRewrite()
        if (mScene.isRewrite) {
            return if (rewrite != null && currentText == rewrite.origin_text) {
                InspirationMode.Rewrite
            } else {
                InspirationMode.Unknown
            }
        }
        return if (textExpansion != null && currentText == textExpansion.originText) {
            InspirationMode.TextExpansion
        } else if (rewrite != null && currentText == rewrite.origin_text) {
            InspirationMode.Rewrite
        } else {
            InspirationMode.Unknown
        }
    }

    /**
     * 获取当前的改写项。
     *
     * @return 当前改写模型中的第一项 [RewriteCandidateItem]，如果改写中没有建议项则返回 null。
     */
    fun getCurrentRewrite(): RewriteCandidateItem? = currentRewriteModel?.firstItem

    fun getRewriteModel(): RewriteModel? = currentRewriteModel

    /**
     * 获取当前的改写联想数据。
     *
     * 优先返回待插入的改写模型，否则返回当前改写模型。
     * 若 [ignoreCheck] 为 true 且该模型的原始文本已被忽略，则返回 null。
     *
     * @return 当前可用的改写模型 [RewriteModel]，若无则为 null
     */
    fun getTagOrCurrentRewriteModel(ignoreCheck: Boolean = false): RewriteModel? {
        // The ignore check compares the first original text of whichever model is returned,
        // pending first.
        val checkModel = pendingRewriteModel ?: getRewriteModel()
        if (checkModel != null && ignoreCheck && ignoredRewriteTexts.contains(checkModel.firstOriginText())) {
            return null
        }
        val finalModel = pendingRewriteModel ?: getRewriteModel()
        finalModel?.let {
            info(msg = "getTagOrCurrentRewriteModel model=${it.firstItem.describeCandidate()}")
        }
        return finalModel
    }

    /**
     * Cancels the follow-up search right away, then re-checks the models inside a coroutine.
     * runCatching covers only the cancel and the launch, so failures inside the launched block
     * surface through the scope.
     */
    fun handleAroundTextChanged(aroundText: ImeAroundText) {
        warn(msg = "handleAroundTextChanged")
        // 捕获意外
        runCatching {
            delayRequestJob?.cancel()
            delayRequestJob = null
            //如果当前没有灵感联想项，则忽略
            scope.launch {
                val oldRewrite = getCurrentRewrite()
                val oldTextExpansion = getActiveTextExpansionModel()
                // With no rewrite and no expansion shown, there is nothing to invalidate.
                if (oldRewrite.isEmptyCandidate() && oldTextExpansion == null) {
                    info(msg = "handleAroundTextChanged oldRewrite is null")
                    return@launch
                }
                val rawText = aroundText.getRawText()
                // A blank field clears only the rewrite. The expansion stays until its own text
                // check fails.
                if (rawText.isBlank()) {
                    clearRewrite()
                } else {
                    val curRewrite = getRewriteModel()
                    if (curRewrite != null) {
                        if (curRewrite.requestText != rawText) {
                            clearRewrite()
                        }
                    }
                    if (oldTextExpansion != null) {
                        if (oldTextExpansion.originText != rawText) {
                            clearTextExpansion()
                        }
                    }
                }
                // resolveScene reads the field again through its default argument. It tells
                // listeners and cancels loading only when a surviving model's text differs from
                // the text just received.
                val inspirationMode = resolveScene()
                if (inspirationMode.isTextExpansion) {
                    if (rawText != oldTextExpansion?.originText) {
                        notifyDataChanged()
                        callback?.onLoadingCancelled(InspirationMode.TextExpansion)
                    }
                } else if (inspirationMode.isRewrite) {
                    if (rawText != oldRewrite?.origin_text) {
                        notifyDataChanged()
                        callback?.onLoadingCancelled(InspirationMode.Rewrite)
                    }
                }
            }
        }.onFailure {
            verbose(msg = "handleAroundTextChanged: run failed, error=$it")
            if (ImeConfig.isTestBuild()) {
                throw it
            }
        }
    }

    /**
     * Accepts only the response whose id matches currentRewriteModel and logs stale ones. When the
     * first item is non-empty, the model is updated, then may be cleared by
     * handleReceiveCloudRewrite2 if the field went blank, and the early insert is tried. Loading
     * is reported finished with the current first item, or through onLoadingStarted if that item
     * is now empty. An empty first item is reported through onLoadingStarted as well.
     */
    fun handleCloudRewriteResultWithEngine(reqId: Int, result: Array<RewriteCandidateItem>?) {
        scope.launch {
            val curRewrite = this@ImeCloudInspirationMgr.currentRewriteModel
            if (curRewrite != null && curRewrite.requestId == reqId) {
                updateRewriteResult(result)
                val rewrite = result?.first()
                info(msg = "handleCloudRewriteResultWithEngine(${rewrite.describeCandidate()})")
                if (rewrite.isEmptyCandidate().not()) {
                    handleReceiveCloudRewrite2(rewrite)
                    handleAdvanceInsert()
                    val curRwriteItem = getCurrentRewrite()
                    if (curRwriteItem.isEmptyCandidate()) {
                        callback?.onLoadingStarted(InspirationMode.Rewrite)
                    } else {
                        callback?.onLoadingFinished(
                            InspirationMode.Rewrite,
                            curRwriteItem,
                            null
                        )
                    }
                } else {
                    callback?.onLoadingStarted(InspirationMode.Rewrite)
                }
            } else {
                warn(msg = "handleCloudRewriteResultWithEngine failed, reqId=$reqId, model.reqId=${curRewrite?.requestId}")
            }
        }
    }

    /**
     * Keeps the rewrite only if it is non-empty and was made for exactly the current field text. A
     * blank field clears instead. The rewrite is stored as pending (ready false) and a follow-up
     * search is scheduled. Insertion waits for the feature show delay minus the engine's
     * time_cost_ms, floored at zero. Example: 800 and 300 give a 500 ms wait. 800 and 1000 give 0,
     * and the task is launched without being stored in insertJob.
     */
    fun handleHasRewriteFromEngine(rewrite: RewriteCandidateItem, reqId: Int) {
        warn(msg = "handleHasRewriteFromEngine")
        info(msg = "handleHasRewriteFromEngine rewrite=${rewrite.describeCandidate()}")

        if (rewrite.isEmptyCandidate()) {
            return
        }
        val aroundText = getImeAroundText()
        val rawText = aroundText?.getRawText() ?: ""
        if (rawText.isBlank()) {
            clearRewrite()
            return
        }
        if (rewrite.origin_text != rawText) {
            return
        }
        pendingRewriteModel = RewriteModel(
            requestId = reqId,
            requestText = rawText,
            items = listOf(rewrite),
            startTime = System.currentTimeMillis(),
            state = FetchState.Received,
            ready = false,
            typeCode = 1
        )
        //延迟请求引擎
        delayRequestRewrite(rewrite)
        val delayTime =
            (FeatureUtil.getRewriteDelayShowInCandidateTime() - rewrite.time_cost_ms).coerceAtLeast(
                0
            )
        // Reads pendingRewriteModel when it runs, so if the model was cleared meanwhile, null is
        // handed over. Setting needsRefresh makes the next handleCloudRefresh clear the engine's
        // rewrite candidates.
        val task: () -> Unit = {
            warn("handleHasRewriteFromEngine start handleRewriteDelayResponse")
            needsRefresh = true
            RecommendCorrectManager.handleRewriteDelayResponse(pendingRewriteModel?.items?.first())
        }
        warn(msg = "handleHasRewriteFromEngine delayTime = $delayTime")
        if (delayTime > 0) {
            insertJob = scope.launch {
                showToast("延迟后插入联想逻辑，时间：${delayTime}, feature:${FeatureUtil.getRewriteDelayShowInCandidateTime()}")
                delay(delayTime)
                task()
            }
        } else {
            scope.launch {
                task()
            }
        }
    }

    /**
     * Runs on IO. Every failure path reports through onLoadingStarted. A missing in-flight model
     * or an id mismatch also clears the shown expansion.
     */
    fun handleHasTextExpansionFromEngine(
        cloudTextExpansion: TextRecommendTextExpansionResult?,
        reqId: Int,
        endAction: (() -> Unit)? = null
    ) {
        scope.launch(Dispatchers.IO) {
            warn("handleHasTextExpansionFromEngine")

            if (cloudTextExpansion == null) {
                fatal("handleHasTextExpansionFromEngine cloudTextExpansion is null")
                callback?.onLoadingStarted(InspirationMode.TextExpansion)
                return@launch
            }

            if (currentTextExpansionModel == null) {
                fatal("handleHasTextExpansionFromEngine currentCloudTextExpansionModel is null")
                clearTextExpansion()
                callback?.onLoadingStarted(InspirationMode.TextExpansion)
                return@launch
            }

            if (currentTextExpansionModel?.reqId != reqId) {
                fatal("handleHasTextExpansionFromEngine currentCloudTextExpansionModel?.reqId != reqId")
                clearTextExpansion()
                callback?.onLoadingStarted(InspirationMode.TextExpansion)
                return@launch
            }
            val searchRspInfo = cloudTextExpansion.search_rsp_info
            if (searchRspInfo != null && searchRspInfo.isNotEmpty()) {
                val cloudWeReadCandidatesPair =
                    parseCloudCandidates(searchRspInfo)
                if (cloudWeReadCandidatesPair == null){
                    fatal("handleHasTextExpansionFromEngine cloudWeReadCandidatesPair is null")
                    callback?.onLoadingStarted(InspirationMode.TextExpansion)
                    return@launch
                }
                val (cloudWeReadCandidates, response ) = cloudWeReadCandidatesPair
                info("handleHasTextExpansionFromEngine cloudWeReadCandidates.size=${cloudWeReadCandidates.size}, response=$response")
                if (cloudWeReadCandidates.isNotEmpty()) {
                    // After arrangeCandidates, takes the first candidate that passes
                    // isTypeFourteen or isTypeTwelve. Others are skipped.
                    val cloudWeReadCandidate = cloudWeReadCandidates.arrangeCandidates().firstOrNull { candidate ->
                        candidate.isTypeFourteen() || candidate.isTypeTwelve()
                    }
                    if (cloudWeReadCandidate != null) {
                        // Fills the in-flight model in place and publishes that same object, so
                        // currentTextExpansionModel and textExpansionModel then share one
                        // instance. totalTime is elapsed milliseconds since the request was built.
                        textExpansionModel = currentTextExpansionModel?.let {
                            it.originText = cloudTextExpansion.text
                            it.cursorPosition = cloudTextExpansion.position
                            it.onTextLen = cloudTextExpansion.cursor
                            it.item = cloudWeReadCandidate
                            it.totalTime = System.currentTimeMillis() - it.startTime
                            it.insertPosition = cloudTextExpansion.length
                            it.type = cloudTextExpansion.type
                            it.scene = response.scene
                            it
                        }
                        callback?.onLoadingFinished(
                            InspirationMode.TextExpansion,
                            null,
                            textExpansionModel
                        )
                    } else {
                        fatal("handleHasTextExpansionFromEngine item is empty")
                        callback?.onLoadingStarted(InspirationMode.TextExpansion)
                    }
                } else {
                    fatal("handleHasTextExpansionFromEngine cloudWeReadCandidates is empty")
                    callback?.onLoadingStarted(InspirationMode.TextExpansion)
                }
                // Reached only when parsing succeeded, whether or not a candidate was picked.
                endAction?.invoke()
            } else {
                fatal("handleHasTextExpansionFromEngine search_rsp_info is null")
                callback?.onLoadingStarted(InspirationMode.TextExpansion)
            }
        }
    }

    /**
     * 处理云端返回的改写结果。
     *
     * 若结果为空，或当前光标附近已没有文字，则清空改写显示。
     *
     * @param rewrite 改写结果，可能为 null
     */
    fun handleReceiveCloudRewrite2(rewrite: RewriteCandidateItem?) {
        // Only ever clears: for an empty candidate or a blank field. A usable rewrite leaves state
        // untouched.
        info(msg = "handleReceiveCloudRewrite(${rewrite.describeCandidate()})")
        // 没有推荐，清空显示
        if (rewrite.isEmptyCandidate()) {
            clearRewrite()
            return
        }
        // 输入框内已没有文字，清空显示
        if (getTextAroundCursor().isBlank()) {
            clearRewrite()
            return
        }
    }

    /**
     * 主动获取云端改写联想 (通过云端语义搜索)
     * TODO：改写联想的关键逻辑点
     *
     * @param aroundText 输入框内的整段文字
     * @param cursorPosition 光标前的文字字节长
     * @param onTextLen 选中区域的文字字节长
     */
    fun handleRewritePostCloudSearch(
        aroundText: String,
        cursorPosition: Int,
        onTextLen: Int,
        fromEngine: Boolean = false,
        scene: Int = 0,
    ) {
        // cursorPosition and onTextLen are byte lengths. The previous model stays in place until
        // the engine returns an id. The new model then replaces it with no items, Fetching state,
        // and ready equal to fromEngine.
        warn(
            msg = "handleRewritePostCloudSearch " +
                    "cursorPosition=$cursorPosition, " +
                    "onTextLen=$onTextLen, " +
                    "scene=$scene"
        )

        val cloudGeneralSearchParam = CloudGeneralSearchParam().apply {
            timeoutMS = FeatureUtil.getEngineRewriteTimeOutMs()
            text = aroundText
            this.cursorPosition = cursorPosition
            this.onTextLen = onTextLen
            this.scene = scene
            this.cloudGeneralSearchType = 5
        }

        WxEngineMgr.postCloudSearch(cloudGeneralSearchParam) { reqId ->
            currentRewriteModel = RewriteModel(
                requestId = reqId,
                requestText = aroundText,
                items = listOf(),
                startTime = System.currentTimeMillis(),
                state = FetchState.Fetching,
                typeCode = scene,
                ready = fromEngine,
            )
        }
    }

    /**
     * Plus mode has just come on: the rewrite of the text already in the field is asked for at
     * once, so it is at hand before the next key. Nothing is asked for a blank field or a text
     * whose rewrite is already requested.
     */
    fun preload() {
        // Runs on Main. It stops when the field's text cannot be read.
        scope.launch(Dispatchers.Main) {
            val aroundText = getImeAroundText() ?: return@launch
            val rawText = aroundText.getRawText()
            if (rawText.isBlank() || getRewriteModel()?.requestText == rawText) return@launch
            handleRewritePostCloudSearch(rawText, aroundText.getBeforeByteLength(), aroundText.getSelectionByteLength())
        }
    }

    /**
     * A rewrite the text recommend request brought back, once RecommendCorrectManager's throttle
     * let it through: shown as a rewrite from the engine, under the current rewrite request's id.
     */
    fun showRewriteResult(rewrite: RewriteCandidateItem?) {
        // The id comes from the current model, then the pending one, and is 0 when neither exists.
        rewrite ?: return
        handleHasRewriteFromEngine(rewrite, currentRewriteModel?.requestId ?: pendingRewriteModel?.requestId ?: 0)
    }

    /**
     * Lets callers drop expansion responses for requests that were replaced.
     */
    fun isCurrentTextExpansionRequest(reqId: Int): Boolean {
        return currentTextExpansionModel?.reqId == reqId
    }

    /**
     * 启用灵感联想功能的判断方法。
     *
     * 需同时满足：灵感联想开关已开启，且当前允许使用灵感联想。
     *
     * @return true 表示可以启用灵感联想功能，false 表示不可用或被禁用。
     */
    fun isInspirationEnabled(): Boolean {
        return ImeSettingUtil.isInspirationSwitchEnabled && ImeSettingUtil.isInspirationAllowed
    }

    /**
     * 提交改写后的文本，替换输入框内原始内容。
     *
     * @param rewrite 经过改写处理后的候选项，包含要插入的新文本与原始文本等信息。
     */
    fun commitRewriteText(rewrite: RewriteCandidateItem) {
        // Clears the field and then commits rewrite_text, flagged noFromEngine. Both calls are
        // skipped when callbackProxy is null.
        WxHldService.callbackProxy?.clearText(2, false, -1, false)
        WxHldService.callbackProxy?.commitTextWithCallback(
            rewrite.rewrite_text,
            CommitTextExtraParams(
                noFromEngine = true,
            )
        )
    }

    /**
     * Consumes the flag once, so the engine's rewrite candidates are cleared at most once per
     * delayed insertion.
     */
    fun handleCloudRefresh(lastAroundText: ImeAroundText?) {
        // 需要刷新时清空引擎中的改写云候选
        if (needsRefresh) {
            needsRefresh = false
            WxEngineMgr.clearRewriteCloudCandidates()
        }
    }

    fun clearNeedsRefresh() {
        needsRefresh = false
    }

    /**
     * Only the first show empties the ignore lists. Later shows keep them.
     */
    fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        if (onWindowShownParam.isFirstShown) {
            clearIgnoredTexts()
        }
    }


    fun triggerRewrite(from: AssociateState) {
        ImeKeyboardSwitch.goInspirationKeyboard(
            from = from,
            scene = ExpansionType.Rewrite
        )
    }

    fun triggerTextExpansion(
        from: AssociateState,
        originPendingTextInfo: PendingTextInfo? = null
    ) {
        ImeKeyboardSwitch.goInspirationKeyboard(
            from = from,
            scene = ExpansionType.TextExpansion,
            pendingInfo = originPendingTextInfo
        )
    }

    fun removeListener(listener: InspirationCallback) {
        listeners.remove(listener)
    }

    /**
     * 重置所有云端改写相关状态，包括正在进行的请求和已有的改写建议。
     *
     * @param ignoreTextExpansion 为 false 时同时清除当前展示的续写模型
     */
    fun reset(ignoreTextExpansion: Boolean = true) {
        // Only the three model fields are nulled, and that happens inside a launched coroutine, so
        // they can still be set right after return. Jobs are not cancelled and listeners are not
        // notified.
        warn(msg = "reset: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val startTime = ElapsedTimer()
        runCatching {
            scope.launch {
                pendingRewriteModel = null
                currentRewriteModel = null
                if (!ignoreTextExpansion) {
                    textExpansionModel = null
                }
            }
        }.onSuccess {
            info(msg = "reset: run succ, cost ${ElapsedTimer().costSince(startTime)}")
        }.onFailure {
            verbose(msg = "reset: run failed, cost ${ElapsedTimer().costSince(startTime)}, error=$it")
            throw it
        }
    }

    /**
     * 设置输入法状态回调，用于通知云端改写逻辑执行结果或错误信息。
     *
     * @param callback 新的回调实例，可为空。
     */
    fun setCallbackValue(callback: LoadingCallback?) {
        this.callback = callback
    }

    /**
     * Shown only when the test configuration flag is on, and launched on the scope.
     */
    fun showToast(text: String) {
        scope.launch {
            if (ImeConfig.isTestShowInspirationDelayToast()) {
                Toast.makeText(AppContext2.context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onAroundTextUpdated(
        aroundText: ImeAroundText,
        textInfo: ImeAroundText?,
        isCompleted: Boolean
    ) {
        // An empty field resets the ignore lists, so dismissed texts can be suggested again.
        if (aroundText.isEmptyAround()) {
            clearIgnoredTexts()
        }
    }

    /**
     * 更新当前“联想面板”是否展开的状态标记。
     *
     * @param isExpanded 是否展开联想面板
     *               - true 表示候选栏联想面板已展开
     *               - false 表示候选栏联想面板已闭合
     */
    fun setExpanded(isExpanded: Boolean) {
        info(msg = "updateIsExpanded($isExpanded)")
        this.isExpanded = isExpanded
    }

    fun addIgnoredRewriteText(cancelByUser: Boolean) {
        // Records the first original text of the pending model, or of the current model when none
        // is pending.
        val currentModel = getTagOrCurrentRewriteModel()
        if (currentModel != null) {
            ignoredRewriteTexts.add(currentModel.firstOriginText())
        }
    }

    /** Whether the user dismissed the rewrites of this text (see addIgnoredRewriteText). */
    fun isRewriteIgnored(originText: String): Boolean = ignoredRewriteTexts.contains(originText)

    fun addIgnoredTextExpansion(cancelByUser: Boolean) {
        // Records the display text of the shown expansion.
        val textExpansionModel = getActiveTextExpansionModel()
        if (textExpansionModel != null) {
            ignoredTextExpansions.add(textExpansionModel.displayText)
        }
    }

    fun addListener(listener: InspirationCallback) {
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    /**
     * Clears only the shown expansion. currentTextExpansionModel stays, so a matching response can
     * still publish later.
     */
    fun clearTextExpansion() {
        warn(msg = "clearTextExpansion: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val startTime = ElapsedTimer()
        runCatching {
            if (textExpansionModel != null) {
                textExpansionModel = null
                notifyDataChanged()
            }
        }.onSuccess {
            info(msg = "clearTextExpansion: run succ, cost ${ElapsedTimer().costSince(startTime)}")
        }.onFailure {
            verbose(msg = "clearTextExpansion: run failed, cost ${ElapsedTimer().costSince(startTime)}, error=$it")
            throw it
        }
    }

    fun fetchTextExpansion(
        aroundText: String,
        cursorPosition: Int,
        onTextLen: Int,
        shouldPostSearch: Boolean = true,
        reqId0: Int = 0,
        scene: WtBookvideo.WBBookVideoScene
    ) {
        warn(msg = "fetchTextExpansion")
        // Builds the in-flight model that handleHasTextExpansionFromEngine and
        // isCurrentTextExpansionRequest compare ids against.
        val handleReqId: (Int) -> Unit = { reqId ->
            warn("fetchTextExpansion reqId=$reqId")
            // TODO：续写联想的关键逻辑点
            currentTextExpansionModel = TextExpansionModel(
                reqId,
                aroundText,
                "",
                startTime = System.currentTimeMillis(),
                scene = scene
            )
        }
        // When no search is posted, the caller already owns the request id, so the model is built
        // with reqId0 at once.
        if (shouldPostSearch.not()) {
            handleReqId(reqId0)
            return
        }
        handleTextExpansionPostCloudSearch(aroundText, cursorPosition, onTextLen, handleReqId)
    }

    /**
     * 更新当前改写请求的处理结果。
     *
     * 将结果项、状态和耗时写入 currentRewriteModel（若存在），并清空 pendingRewriteModel。
     *
     * @param result 本次请求得到的改写建议项数组，可能为 null（例如请求失败或无结果）
     */
    private fun updateRewriteResult(result: Array<RewriteCandidateItem>?) {
        // Null results become an empty list. endTime holds a duration, not a timestamp. Example:
        // started at 1000 and updated at 1250 gives 250. pendingRewriteModel is dropped even when
        // no current model exists.
        currentRewriteModel?.let {
            it.items = result?.toList() ?: emptyList()
            it.state = FetchState.Received
            it.endTime = System.currentTimeMillis() - it.startTime
        }
        pendingRewriteModel = null
    }

    private fun clearIgnoredTexts() {
        ignoredRewriteTexts.clear()
        ignoredTextExpansions.clear()
    }
}
