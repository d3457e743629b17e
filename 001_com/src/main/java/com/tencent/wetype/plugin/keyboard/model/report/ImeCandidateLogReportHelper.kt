/*
 * Turns candidate-bar events (exposure of visible candidates, clicks and selections) into report
 * calls on ImeLogReporter, StickerStateManager, RecommendManager, the inspiration, game and
 * text-polish managers and related reporters. reportCandidateExposure checks the visible range,
 * keeps a growing window of positions already handled, and passes the work to coroutines on scope,
 * whose dispatcher runs at most one block at a time. Exposure of a single candidate goes through
 * CandidateExposureReportCoroutine, which picks one branch from an ordered chain of candidate
 * kinds. Egg-emoji and type-thirteen exposures go through EggCandidateExposureReportCoroutine,
 * which reports each key once. The position and text sets and the index window stay in this object
 * until clearReportMatrix resets them. Cursor text, selection and A/B values are read on the
 * calling thread before a launch, and several reports are dropped when that cursor text is null.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.ext.DebugChecks
import app.ext.getImeAroundText
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.AiAnswerCandidate
import com.tencent.wetype.plugin.hld.candidate.RewriteCandidate
import com.tencent.wetype.plugin.hld.candidate.RecommendCandidate
import com.tencent.wetype.plugin.hld.customphrase.hashWords
import com.tencent.wetype.plugin.hld.game.ImeCloudGameMgr
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationReportMgr
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.latestSentText
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import app.beltalio.ActionType
import app.beltalio.ClickScene
import app.beltalio.CommonTermsAction
import app.beltalio.EmojiAction
import app.beltalio.EmojiAction2
import app.beltalio.FindWordsAction
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.beltalio.WindowExposure
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.OriginQueryCandidate
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.CloudTextRecommendState
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CandidateEmoticonInfo
import com.tencent.wxhld.info.LastSentOut
import app.log.Logger2 as Logger
import mention.parse.TextPolishMgr
import app.beltalio.CommonAction
import app.beltalio.KaomojiType
import app.beltalio.SentType
import app.beltalio.WtStatAssociationSelectType
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A Kotlin object, so every field below is one process-wide copy shared by all callers and all
 * coroutines launched here.
 */
object ImeCandidateLogReportHelper : TagProvider {

    /**
     * Tag used for the Logger calls and for WxElroDex.logUserClickData.
     */
    override val TAG: String
        get() = "WxIme.ImeLogReportHelper"

    /** The helper itself, for the callers that reach it through `instance`. */
    val instance: ImeCandidateLogReportHelper
        get() = this

    // 已上报曝光的候选位置
    internal val exposedPositions = Collections.synchronizedSet(HashSet<Int>())
    /**
     * A plain HashSet, not a synchronized one, so clearReportMatrix empties it inside scope rather
     * than on the calling thread.
     */
    internal val exposedTexts = HashSet<String>()

    /**
     * Despite the name, it holds the cache keys of egg and type-thirteen exposures already
     * reported. Both recordCandidateSuspend and clearReportMatrix touch it on
     * singleThreadDispatcher, which keeps its plain HashSet access one block at a time.
     */
    private val clickedTexts = HashSet<String>()

    /**
     * A view of the Default pool that runs at most one block at a time, so work launched on scope
     * or entered through withContext here never overlaps.
     */
    private val singleThreadDispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * SupervisorJob keeps one failed report from cancelling the scope or the other launched
     * reports, and uncaught errors go to ViewScopes.exceptionHandler.
     */
    internal val scope = CoroutineScope(SupervisorJob() + singleThreadDispatcher + ViewScopes.exceptionHandler)

    /**
     * 清楚记录
     */
    fun clearReportMatrix() {
        // The index window is reset at once on the caller's thread, so the next
        // reportCandidateExposure call starts from -1 again.
        lastStartIndex = -1
        lastEndIndex = -1
        // The sets are cleared on scope, the same single-slot dispatcher where reports add to
        // them, so the clear never runs at the same time as one of those adds.
        scope.launch {
            exposedPositions.clear()
            exposedTexts.clear()
            clickedTexts.clear()
        }
    }

    /**
     * 上报候选词曝光。
     * @param candidateList 候选词列表
     * @param firstVisibleItemPosition 第一个可见项的位置
     * @param lastVisibleItemPosition 最后一个可见项的位置
     * @param lastCompletelyVisiblePosition 最后一个完全可见项的位置
     * @param selectedItemPosition 当前选中项的位置
     * @param exposureScene 曝光场景
     * @param isScrolling 是否正在滚动
     */
    fun reportCandidateExposure(
        candidateList: List<CandidateWithExtra>,
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        lastCompletelyVisiblePosition: Int,
        selectedItemPosition: Int,
        exposureScene: Int,
        isScrolling: Boolean
    ) {
        // Any Throwable, including an out-of-range subList below, is logged and swallowed, so
        // exposure reporting never throws into the view code.
        try {
            // A shallow copy of the list. Launched coroutines keep working on this list even if
            // the caller later changes its own list, but the candidate objects themselves are
            // shared.
            val list = ArrayList(candidateList)
            val candidateListSize = list.size
            // 如果候选词列表为空或者索引无效，则不处理任何事情
            if (candidateListSize == 0 ||
                firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || lastCompletelyVisiblePosition < 0 ||
                firstVisibleItemPosition > candidateListSize || lastVisibleItemPosition > candidateListSize || lastCompletelyVisiblePosition > candidateListSize ||
                firstVisibleItemPosition > lastCompletelyVisiblePosition || firstVisibleItemPosition > lastVisibleItemPosition || lastCompletelyVisiblePosition > lastVisibleItemPosition
            ) {
                // Example: with 8 candidates, first 2, last completely visible 5 and last visible
                // 6 passes. First 6 with last completely visible 5 is rejected, and so is any
                // negative index.
                return
            }
            // Scenes 0 and 2 count as one-off exposures. In any other scene the scrolling path
            // passes false, and reportCandidateList then takes its association branch.
            val isOnce = exposureScene == 0 || exposureScene == 2
            // While scrolling, the latest positions are stored and reportCandidateList gets isOnce
            // as isCompletelyVisible, the last completely visible position as lastSpecialPosition
            // and the selected position as lastHiddenPosition.
            if (isScrolling) {
                lastVisiblePosition = lastVisibleItemPosition
                // The qualifier is needed because the parameter of the same name shadows the
                // property.
                this@ImeCandidateLogReportHelper.lastCompletelyVisiblePosition = lastCompletelyVisiblePosition
                scope.launch {
                   reportCandidateList(list,isOnce, firstVisibleItemPosition, lastCompletelyVisiblePosition, selectedItemPosition)
                }
            } else if (isOnce) {
                // When not scrolling, a one-off scene is reported on the input view's own scope.
                // Nothing is launched if there is no callback proxy, no input view or no scope for
                // it. A non-scrolling call in other scenes skips straight to the window check.
                WxHldService.callbackProxy?.inputView?.let { view ->
                    ViewScopes.getViewScope(view)?.launch {
                        reportCandidateList(list, true, firstVisibleItemPosition, lastCompletelyVisiblePosition, selectedItemPosition)
                    }
                }
            }

            // Skips ranges that lie inside the window already handled. Example: with the window at
            // -1..4, a range of 2..3 returns here, while 2..6 goes on and widens the end to 6.
            // After a clear the start is -1, and min keeps it at -1, so in practice only a new,
            // higher last completely visible position gets past this check.
            if (firstVisibleItemPosition >= lastStartIndex && lastCompletelyVisiblePosition <= lastEndIndex) {
                return
            }

            // 更新最后的索引范围
            lastStartIndex = lastStartIndex.coerceAtMost(firstVisibleItemPosition)
            // The window only grows: the end takes the largest last completely visible position
            // seen since the last clear.
            lastEndIndex = lastEndIndex.coerceAtLeast(lastCompletelyVisiblePosition)
            // The end is inclusive: first 2 and last completely visible 5 give the candidates at
            // positions 2, 3, 4 and 5.
            val subList = ArrayList(list.subList(firstVisibleItemPosition, lastCompletelyVisiblePosition + 1))

            // The exposed slice and the three positions go to the click-data log before the
            // per-candidate work is launched.
            WxElroDex.logUserClickData(TAG,
                ExposureLogMessage(
                    isScrolling,
                    firstVisibleItemPosition,
                    lastVisibleItemPosition,
                    lastCompletelyVisiblePosition,
                    subList
                )
            )

            // The slice and its starting offset go to the single-slot scope, so exposure
            // processing runs one batch at a time.
            scope.launch {
                exposureProcessCoroutine( subList, firstVisibleItemPosition, isOnce)
            }
        } catch (e: Throwable) {
            // The error log carries the list size and the three positions, but no candidate text.
            Logger.e(
                TAG,
                "error onCandidateExposureReport, error=${e.message} ${candidateList.size} firstVisibleItemPosition:$firstVisibleItemPosition lastVisibleItemPosition:$lastVisibleItemPosition lastCompletelyVisiblePosition:$lastCompletelyVisiblePosition"
            )
        }
    }

    /**
     * 记录首个联想候选词的联想事件
     *
     * @param action 当前事件类型 CommonAction
     * @param topCandidates 包含候选词信息的列表 List<Pair<Int, CandidateWithExtra>>
     * @param actionContext 事件上下文 String
     * @param cursorPosition 当前光标位置 ImeAroundText
     * @param errorCode 错误代码 Int?
     * @param requestId 请求标识 Int
     */
    fun reportAssociationAction(
        action: CommonAction,
        topCandidates: List<Pair<Int, CandidateWithExtra>>,
        actionContext: String,
        cursorPosition: ImeAroundText?,
        errorCode: Int?,
        requestId: Int
    ) {
        // These defaults are used when the first candidate has no sourceIterator: invalid
        // sentType, no last-sent entries, an empty keyword and the caller's cursor text.
        var sentType = SentType.sent_type_invalid
        var lastSentOuts: Array<LastSentOut>? = emptyArray()
        var keyword = ""
        var position: ImeAroundText? = cursorPosition

        // 获取第一个候选词的 CloudTextRecommendState
        val candidateSource = topCandidates.firstOrNull()?.second?.sourceIterator

        // Only the first candidate's source is read, even when topCandidates holds several
        // entries.
        candidateSource?.let {
            // 获取 LastSentOut 排序后取前 5 个
            lastSentOuts = it.lastSentOuts?.sortedWith(LastSentOutTimeComparator<LastSentOut>())?.take(5)?.toTypedArray()
            // Priority 3 marks the source as already sent, and any other priority as unsent.
            sentType = if (it.priority==3) {
                SentType.sent_type_sent
            } else {
                SentType.sent_type_unsent
            }
            // 获取关键词
            keyword = lastSentOuts?.firstOrNull()?.text?:""
            // The source's own surrounding text replaces cursorPosition for the selection check
            // and the report. The launch below still gives up when the original cursorPosition is
            // null.
            it.aroundText?.let { aroundText -> position = aroundText }
        }

        // 判断联想选择类型
        val associationSelectType = when {
            // The when picks its first match, so an already-sent source gives the invalid type
            // even if text is selected.
            sentType == SentType.sent_type_sent -> WtStatAssociationSelectType.wt_stat_association_select_type_invalid  // 上屏后选词
            // Elvis binds tighter than >, so this reads as (length ?: 0) > 0. No position or an
            // empty selection falls through to unselect.
            position?.getSelection()?.length?: 0 > 0 -> WtStatAssociationSelectType.wt_stat_association_select_type_select  // 选词
            else -> WtStatAssociationSelectType.wt_stat_association_select_type_unselect  // 未选词
        }

        // 1 when ThirdPartyAppDetector reports a WeChat chat, and 0 otherwise.
        val inputType = if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L

        // 获取当前光标位置
        val selectionStart = WxHldService.callbackProxy?.let { it.selectionEnd } ?: 0

        // The candidate type is read on the calling thread and passed to the coroutine as a
        // string.
        val candidateType = ImeKeyboardSwitch.candidateType().toString()

        // 启动协程记录日志
        ViewScopes.appScope.launch(Dispatchers.Default) {
            // The report runs on appScope with Dispatchers.Default, not on the single-slot scope.
            // When cursorPosition is null the coroutine returns and nothing is reported.
            associationReportCoroutine(lastSentOuts,action, topCandidates, sentType, associationSelectType, selectionStart, inputType,candidateType, errorCode, requestId, position, keyword, cursorPosition ?: return@launch, actionContext)
        }
    }

    /**
     * Handles a tap on a candidate: it requests engine candidates for the association report,
     * launches the emoji exposure and click jobs, and adds the common-terms reports for user hot
     * words.
     */
    fun reportCandidateClick(candidate: CandidateWithExtra, index: Int) {

        // Cursor source state 4 takes the text from ImeCursorMgr, and any other state asks the
        // callback proxy with the argument 2000.
        val cursorText = if (ImeCursorMgr.cursorSourceState == 4) {
            ImeCursorMgr.aroundText
        } else {
            WxHldService.callbackProxy?.getAroundTextAt(2000)
        }

        // Clamps the request count into 1..10: index 0 requests 1, index 4 requests 4 and index 15
        // requests 10. The unclamped index is still the one reported.
        val gotIndex = index.coerceAtLeast(1).coerceAtMost(10)
        // The association report in the callback is dropped when cursorText is null. The two
        // launches below run either way.
        WxEngineMgr.requestCandidates(gotIndex) { reportClickAssociation(it, index, candidate, cursorText ?: return@requestCandidates) }
        launchCandidateExposureLog(candidate, index, cursorText)
        launchCandidateClickLog(candidate, index, cursorText)
        // User hot words also get common-terms reports: the hashed text goes to ImeLogReporter and
        // the raw text to CustomPhraseSwitch, both tagged as an association click.
        if (candidate.isUserHotWord) {
            // ImeLogReporter gets the hashed words, while CustomPhraseSwitch gets the raw text.
            val text1 = hashWords(candidate.text)
            ImeLogReporter.reportCommonTermsAction(CommonTermsAction.wt_common_terms_association_click, text1, null, ImeLogReportMgr.getSessionId(),null, index)
            CustomPhraseSwitch.reportAndLog(null, candidate.text,  CommonTermsAction.wt_common_terms_association_click, ImeLogReportMgr.getSceneId())
        }
    }

    /**
     * Handles a candidate chosen from the candidate bar. It asks the engine for 5 candidates for
     * the process-input report, and adds an emoji pending-click report and common-terms reports
     * when the candidate's flags call for them.
     */
    fun reportCandidateSelect(
        candidate: CandidateWithExtra,
        index: Int,
        cursorAroundText: ImeAroundText?,
        candidateSource: CloudTextRecommendState?,
        inputType: Long,
        version: Long
    ) {
        // The process-input report in the callback is dropped when cursorAroundText is null.
        WxEngineMgr.requestCandidates(5) { reportClickProcessInput(it, candidate, index, candidateSource, cursorAroundText ?: return@requestCandidates, inputType, version) }
        // Flag 16, 18 or four counts as a pending emoji unless flag 19 is also set. Candidates
        // with flag 19 are reported as candidate emoji through StickerStateManager on exposure.
        if (let {
                (candidate.hasFlag16() || candidate.hasFlag18() || candidate.hasFlagFour()) && !candidate.hasFlag19()
            }
        ) {
            // The click record mirrors the pending-emoji exposure: the emoji as query and
            // expression, its position as the item index (the A/B param is emojiRecord's default).
            ImeLogReporter.reportEmojiAction(
                EmojiAction2.wt_emoji_pending_emoji_click,
                null,
                null,
                false,
                candidate.textString,
                candidate.textString,
                selectIndex = index,
                sceneId = ImeLogReportMgr.getSceneId()
            )
        }

        // The same hot-word pair as in reportCandidateClick, tagged here as a candidate click
        // rather than an association click.
        if (candidate.isUserHotWord) {
            val text1 = hashWords(candidate.text)
            ImeLogReporter.reportCommonTermsAction(CommonTermsAction.wt_common_terms_candidate_click, text1, null, ImeLogReportMgr.getSessionId(),null, index)
            CustomPhraseSwitch.reportAndLog(null, candidate.text,  CommonTermsAction.wt_common_terms_candidate_click, ImeLogReportMgr.getSceneId())
        }

    }

    /**
     * Argument order differs from the constructor: isConstantWord becomes isNotReport and isMix
     * becomes isProcessInput. The coroutine therefore reports only when isConstantWord is true.
     */
    internal suspend fun reportCandidateOnDispatcher(candidate: CandidateWithExtra, isMix: Boolean, isConstantWord: Boolean, index: Int) {
        // Runs on the single-slot dispatcher, so its adds to exposedPositions never overlap other
        // work launched on scope.
        withContext(singleThreadDispatcher) {
            CandidateExposureReportCoroutine(isConstantWord, candidate, index, isMix).invokeSuspend()
        }
    }

    /**
     * Reports one batch in one of two ways. When not completely visible, the first five candidates
     * are reported as an association exposure and a text-polish exposure. Otherwise the visible
     * slice is reported per candidate through reportCandidateLogBatch.
     */
    internal suspend fun reportCandidateList(
        list: List<CandidateWithExtra>,
        isCompletelyVisible: Boolean,
        firstVisibleItemPosition: Int,
        lastSpecialPosition: Int,
        lastHiddenPosition: Int
    ) {

        // Read on whatever thread runs this coroutine, not on the caller of
        // reportCandidateExposure.
        val cursorText = WxHldService.callbackProxy?.getAroundTextAt(2000)

        // This branch reports the top five candidates as one association exposure.
        if (!isCompletelyVisible) {
            var sentType = SentType.sent_type_invalid
            var errorCode: Int? = null
            var requestId = 0
            // Only the first five entries are used. A list of 3 gives pairs (0..2), and a list of
            // 9 gives pairs 0..4.
            val candidates = list.take(5).mapIndexed { index, candidate ->
                candidate.isSpecial = index <= lastSpecialPosition
                // Marks the candidate objects themselves, which the caller's list shares, so the
                // flags stay on the candidates after the report.
                candidate.isHidden = index <= lastHiddenPosition
                val candidateSource = candidate.sourceIterator
                candidateSource?.let {
                    // The first candidate with a non-null errorCode supplies both errorCode and
                    // requestId, and later candidates cannot replace them.
                    if (it.errorCode != null && errorCode == null) {
                        errorCode = it.errorCode?.toInt()
                        requestId = it.candidateCount
                    }
                    // Overwritten for each candidate that has a source, so sentType ends up
                    // reflecting the last such candidate among the five.
                    sentType = if (it.priority == 3) {
                        SentType.sent_type_sent
                    } else {
                        SentType.sent_type_unsent
                    }
                }
                Pair(index, candidate)
            }
            // A sent batch takes its cursor text from ImeCursorMgr, and an unsent one from the
            // text read above.
            reportAssociationAction(
                action = CommonAction.wt_common_exposure,
                topCandidates = candidates,
                actionContext = "",
                cursorPosition = if (sentType==SentType.sent_type_sent)ImeCursorMgr.aroundText else cursorText,
                errorCode = errorCode,
                requestId = requestId
            )
            // Only the first type-fourteen candidate in the whole list, not just the top five,
            // gets a text-polish exposure.
            val candidate = list.firstOrNull { it.isTypeFourteen }
            candidate?.let {
                val originQueryCandidate = it as? OriginQueryCandidate
                // The length is 0 when the candidate is not an OriginQueryCandidate, and the index
                // is its position in the full list.
                TextPolishMgr.reportRecommendExposure(originQueryCandidate?.getOriginQueryText()?.length?.toLong() ?: 0, list.indexOf(it).toLong())
            }
        } else {
            // The end is exclusive here, unlike the inclusive slice in reportCandidateExposure:
            // first 3 and lastSpecialPosition 6 give the candidates at positions 3, 4 and 5.
            val subList = list.subList(firstVisibleItemPosition, lastSpecialPosition)
            val candidates = subList.mapIndexed { index, candidate ->
                candidate.isSpecial = index <= lastSpecialPosition
                // The relative index is compared with absolute positions. Every relative index
                // stays below lastSpecialPosition, so each candidate in this slice gets isSpecial
                // = true.
                candidate.isHidden = index <= lastHiddenPosition
                // Each candidate is paired with its absolute position, so 0, 1, 2 of the slice
                // become 3, 4, 5 in the example above.
                Pair(index+firstVisibleItemPosition, candidate)
            }
            // The cursor text read at the top goes with the pairs, and a null text ends the batch
            // inside reportCandidateLogBatch.
            reportCandidateLogBatch(cursorText, candidates)
        }
    }

    /**
     * Egg exposure runs on the single-slot dispatcher, and the extra exceptionHandler catches what
     * fails inside it.
     */
    internal suspend fun recordCandidateSuspend(candidate: CandidateWithExtra, index: Int) {
        withContext(singleThreadDispatcher + ViewScopes.exceptionHandler) {
            EggCandidateExposureReportCoroutine(candidate, index).invokeSuspend()
        }
    }

    /** The emoji click and exposure logs of a clicked candidate, with the text around the cursor. */
    internal fun logCandidateRequest(candidate: CandidateWithExtra, index: Int, cursorText: ImeAroundText?) {
        // The same two launches as in reportCandidateClick, without the engine request or the
        // hot-word reports.
        launchCandidateExposureLog(candidate, index, cursorText)
        launchCandidateClickLog(candidate, index, cursorText)
    }

    private fun launchCandidateClickLog(candidate: CandidateWithExtra, index: Int,cursorText: ImeAroundText?) {
        // The ImeCursorMgr text is read on the calling thread before the launch and passed in as
        // currentEventType, with "" when there is none.
        val currentEventType = ImeCursorMgr.aroundText?.getText()?:""
        scope.launch { doEggEmojiClickReportJob(candidate, index, currentEventType,cursorText)}
    }

    private fun launchCandidateExposureLog(candidate: CandidateWithExtra, index: Int, cursorText: ImeAroundText?) {
        val currentEventType = ImeCursorMgr.aroundText?.getText()?:""
        // Despite this method's name, it launches doKaomojiClickReportJob, with the same cursor
        // snapshot as the click log.
        scope.launch {doKaomojiClickReportJob(candidate, index, currentEventType,cursorText)}
    }

    internal suspend fun recordCandidateSuspendAlt(candidate: CandidateWithExtra, index: Int) {
        // Kaomoji exposure runs on the single-slot dispatcher with the same exception handler as
        // recordCandidateSuspend.
        withContext(singleThreadDispatcher + ViewScopes.exceptionHandler) {
            doKaomojiExposureReportJob(candidate, index)
        }
    }

    /**
     * Takes the first info of type 2 that is a CandidateEmoticonInfo. With no such info, or a null
     * model_info, the result is "".
     */
    internal fun findEmoticonModelInfo(candidate: CandidateWithExtra): String {
        return candidate.candidateInfos?.firstOrNull {
            it.type() == 2 && it is CandidateEmoticonInfo
        }?.let {
            val emoticon = it as? CandidateEmoticonInfo
            emoticon?.model_info
        } ?: ""
    }

    /**
     * Uses the same search as findEmoticonModelInfo, with -1 when no emoticon info or type is
     * found.
     */
    internal fun findEmoticonType(candidate: CandidateWithExtra): KaomojiType {
        val type = candidate.candidateInfos?.firstOrNull {
            it.type() == 2 && it is CandidateEmoticonInfo
        }?.let {
            val emoticon = it as? CandidateEmoticonInfo
            emoticon?.type
        }?: -1
        // Type 1 gives kaomoji, 2 gives emoji, and any other value, including -1, gives invalid.
        return when(type) {
            1 -> KaomojiType.wt_stat_kaomoji_type_kaomoji
            2 -> KaomojiType.wt_stat_kaomoji_type_emoji
            else -> KaomojiType.wt_stat_kaomoji_type_invalid
        }
    }

    /**
     * inputType, the proxy's selectionEnd (0 without a proxy) and the A/B param are read on the
     * calling thread before the launch.
     */
    private fun reportCandidateLogBatch(currentEventType: ImeAroundText?, candidates: List<Pair<Int, CandidateWithExtra>>) {
        val inputType = if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L
        // 获取当前光标位置
        val selectionStart = WxHldService.callbackProxy?.let { it.selectionEnd } ?: 0
        val abTestParam = ImeLogReportMgr.getAbTestParam()
        ViewScopes.appScope.launch(Dispatchers.Default) {
            // A null cursor text ends the coroutine before any candidate is reported.
            reportProcessCandidate(selectionStart, inputType, currentEventType ?: return@launch, abTestParam, candidates)
        }
    }

    /**
     * -1 means nothing has been handled since the last clear. Only reportCandidateExposure and
     * clearReportMatrix change it.
     */
    private var lastStartIndex = -1

    /**
     * The highest last completely visible position handled since the last clear, or -1.
     */
    private var lastEndIndex = -1

    /**
     * 最后一个可见位置索引
     */
    private var lastVisiblePosition = 0

    /**
     * 最后一个完全可见项的位置
     */
    @Volatile
    internal var lastCompletelyVisiblePosition = 0
        private set




    /**
     * Builds the full-text log line for an egg-emoji click, with item id, keyword and action
     * context as they are.
     */
    class EggEmojiClickMessage(
        private val itemId: String,
        private val keyWord: String,
        private val isSent: Boolean,
        private val index: Int,
        private val actionContext: String
    ) {
        fun invoke(): String {
            return "doEggEmojiCandidateClickReport itemId: $itemId, keyWord: $keyWord, isSent: $isSent, index: $index, actionContext: $actionContext"
        }
    }

    /**
     * The same line as EggEmojiClickMessage, but it logs only the lengths of the text fields and
     * never their content.
     */
    class EggEmojiClickLengthMessage(
        private val itemId: String,
        private val keyWord: String,
        private val isSent: Boolean,
        private val index: Int,
        private val actionContext: String
    ) {
        fun invoke(): String {
            return "doEggEmojiCandidateClickReport itemId: ${itemId.length}, keyWord: ${keyWord.length}, isSent: $isSent, index: $index, actionContext: ${actionContext.length}"
        }
    }

    /**
     * Despite its name, isNotReport must be true for anything to be reported. isProcessInput
     * separates candidate-bar reports from association reports in the branches that check it.
     */
    class CandidateExposureReportCoroutine(
        private val isNotReport: Boolean,
        private val candidateWithExtra: CandidateWithExtra,
        private val realIndex: Int,
        private val isProcessInput: Boolean
    ) {
        fun invokeSuspend() {
            // Returns at once when the flag is false, with no position recorded.
            if (!isNotReport) {
                return
            }
            // Only the first matching branch runs, so the order decides the kind. For example, a
            // candidate with flag 19 and flag 16 is reported as a candidate emoji, never as a
            // pending emoji. Each branch records realIndex before it reports, and a candidate that
            // matches no branch records nothing.
            if (candidateWithExtra.isFromUserDict()) {
                exposedPositions.add(realIndex)
                ImeLogReporter.reportCloudCandidate(
                    type = ImeLogReporter.ExposeClickType.EXPOSURE,
                    cloudCandidateType =
                        if (WxEngineMgr.isReady()) {
                            ImeLogReporter.CloudCandidateType.CLOUD_MOST_LIKELY
                        } else {
                            ImeLogReporter.CloudCandidateType.CLOUD_INPUT
                        },
                    codeLength = candidateWithExtra.emitText.length,
                    selectIndex = realIndex,
                    candidate = candidateWithExtra
                )
            } else if (candidateWithExtra.isTypeEight) { //联想翻译
                // A translation-association candidate gets only a keyboard exposure, with no
                // candidate details.
                exposedPositions.add(realIndex)
                ImeLogReporter.reportKeyboardExposure(
                    KeyboardAction.keyboard_action_exposure_translate_association,
                    SceneType.scene_keyboard_candidate
                )
            } else if (candidateWithExtra.hasFlag19()) {//候选emoji
                exposedPositions.add(realIndex)
                val stickerStateManager = StickerStateManager
                // A sticker request id is created first if none is set, so the exposure carries
                // one.
                stickerStateManager.getStatInfo().reGenerateRequestIdIfEmpty(true)
                stickerStateManager.reportCandidateAction(
                    action = EmojiAction2.wt_emoji_pending_exposure,
                    candidateWithExtra = candidateWithExtra
                )
            } else if (candidateWithExtra.isTypeTwo) {
                exposedPositions.add(realIndex)
                val stickerStateManager = StickerStateManager
                // Same request-id step as the candidate-emoji branch, with an association exposure
                // instead.
                stickerStateManager.getStatInfo().reGenerateRequestIdIfEmpty(true)
                stickerStateManager.reportCandidateAction(
                    action = EmojiAction2.wt_emoji_association_exposure,
                    candidateWithExtra = candidateWithExtra
                )
            } else if (candidateWithExtra.isTypeTwelve || candidateWithExtra.isTypeEleven) {
                // Type eleven and type twelve both report a media association exposure to
                // ImeCloudGameMgr, with only the position.
                exposedPositions.add(realIndex)
                ImeCloudGameMgr.reportAssociationAction(
                    WindowExposure.wt_media_association_exposure,
                    realIndex
                )
            } else if (candidateWithExtra.isMultiMatchType) {
                exposedPositions.add(realIndex)
                // The session id is stored on the candidate as extraId and also passed to
                // reportExposure as its request id.
                val requestId = ImeLogReporter.sessionId
                candidateWithExtra.extraId = requestId
                RecommendManager.onActionLaunch(
                    isWindow = true,
                    action = WindowExposure.wt_media_association_exposure,
                    index = realIndex,
                    target = candidateWithExtra
                )
                val requestAiText =
                    ImeCloudRequestAiMgr.getRequestAiText(
                        candidateWithExtra.inputSceneMode,
                        candidateWithExtra.inputSceneSubMode
                    )
                // A sticky candidate with a source uses the source's latest sent text. Otherwise,
                // or when that is null, the text around the cursor from getImeAroundText(100) is
                // used, and "" when there is none.
                val latestSentText = (if (candidateWithExtra.isSticky && candidateWithExtra.sourceIterator != null) {
                    val iterator = candidateWithExtra.sourceIterator!!
                    iterator.latestSentText()
                } else {
                    null
                }) ?: getImeAroundText(
                    100
                )?.getText() ?: ""
                // The candidate text is passed twice, once as the query and once in the source
                // position, with intentId between them.
                reportExposure(
                    candidateWithExtra.textString,
                    realIndex,
                    requestId,
                    requestAiText,
                    candidateWithExtra.intentId,
                    candidateWithExtra.textString,
                    latestSentText,
                    isProcessInput,
                )
            } else if (candidateWithExtra.hasFlagFive()) {
                exposedPositions.add(realIndex)
                // Loads the handwriting find-word history before the find-words exposure is
                // reported.
                HandWriteFindWordManager.loadHistory()
                ImeLogReporter.reportSceneWithDefaults(
                    FindWordsAction.find_words_action_exposure,
                    ClickScene.find_words_scene_candidate_bar
                )
            } else if (candidateWithExtra.isUserHotWord()) {
                exposedPositions.add(realIndex)
                // Candidate-bar exposures use the candidate action and association exposures use
                // the association action, and both report the hashed text as the item id.
                val action = if (isProcessInput) {
                    CommonTermsAction.wt_common_terms_candidate_exposure
                } else {
                    CommonTermsAction.wt_common_terms_association_exposure
                }
                val itemId = hashWords(candidateWithExtra.text)
                ImeLogReporter.reportSpecialEvent(
                    eventId = action,
                    itemId = itemId,
                    requestId = ImeLogReportMgr.getSessionId(),
                    selectIndex = realIndex
                )
                CustomPhraseSwitch.reportAndLog(
                    null,
                    candidateWithExtra.text,
                    action,
                    ImeLogReportMgr.getSceneId()
                )
            } else if (candidateWithExtra.hasEmojiFlag()) {
                exposedPositions.add(realIndex)
                // The timestamp is set before either report, and each report reads it back from
                // the candidate.
                candidateWithExtra.timestamp = System.currentTimeMillis()

                // Sub-types 14 and 12 are reported as text-expansion pending exposures, and any
                // other sub-type through RecommendManager.
                if (candidateWithExtra.subType == 14 || candidateWithExtra.subType == 12) {
                    warn(ImeCandidateLogReportHelper, "isCandidateRecommend exposure report, is text expansion")
                    ImeCloudInspirationReportMgr.reportPendingActionByTextExpansion(
                        action = ActionType.wt_aiwrite_pending_exposure,
                        clientTimeInMs = candidateWithExtra.timestamp,
                        query = candidateWithExtra.textString,
                        index = realIndex,
                        candidateWithExtra = candidateWithExtra
                    )
                } else {
                    warn(ImeCandidateLogReportHelper, "isCandidateRecommend exposure report, isCandidateRecommend")
                    RecommendManager.apply {
                        // The shared emptyRecommendInfo is reset before each use, so nothing from
                        // an earlier report is carried over.
                        emptyRecommendInfo.reset()
                        reportRecommend(
                            action = WindowExposure.wt_media_pending_exposure,
                            recommendInfo = emptyRecommendInfo,
                            query = candidateWithExtra.textString,
                            clickType = realIndex,
                            sendDelay = System.currentTimeMillis() - candidateWithExtra.timestamp,
                            scene = candidateWithExtra.subType,
                            candidateWithExtra = candidateWithExtra
                        )
                    }
                }
            } else if ((candidateWithExtra.hasFlag16() || candidateWithExtra.hasFlag18() || candidateWithExtra.hasFlag24()) && isProcessInput && !candidateWithExtra.hasFlag19()) {
                // Only candidate-bar exposures (isProcessInput) of flag 16, 18 or 24 reach this
                // branch. It records the emoji text as both query and expression.
                exposedPositions.add(realIndex)
                ImeLogReporter.reportEmojiAction(
                    EmojiAction2.wt_emoji_pending_emoji_exposure,
                    null,
                    null,
                    false,
                    candidateWithExtra.textString,
                    candidateWithExtra.textString,
                    selectIndex = realIndex,
                    sceneId = ImeLogReportMgr.getSceneId()
                )
            } else if (candidateWithExtra.isTypeNine) {
                // runCatching also swallows a failed cast to RewriteCandidate.
                // realIndex is added before the cast, so the position is recorded even when no
                // report is sent.
                kotlin.runCatching {
                    exposedPositions.add(realIndex)

                    // A candidate that is type nine but not a RewriteCandidate throws here, and
                    // runCatching swallows it.
                    val rewriteCandidate = candidateWithExtra as RewriteCandidate
                    warn(ImeCandidateLogReportHelper, "isInspiration Exposure Report, inspirationKeyboardScene=${rewriteCandidate.mode}")
                    candidateWithExtra.timestamp = System.currentTimeMillis()

                    // The rewrite mode decides the report: rewrite mode sends the rewrite model,
                    // text-expansion mode sends the active expansion model and the query, and any
                    // other mode is only logged as fatal.
                    if (rewriteCandidate.mode.isRewrite()) {
                        ImeCloudInspirationReportMgr.reportAssociationActionByRewrite(
                            action = ActionType.wt_aiwrite_association_exposure,
                            clientTimeInMs = candidateWithExtra.timestamp,
                            rewriteModel = ImeCloudInspirationMgr.getTagOrCurrentRewriteModel(),
                            index = realIndex,
                            candidateWithExtra = candidateWithExtra
                        )
                    } else if (rewriteCandidate.mode.isTextExpansion()) {
                        ImeCloudInspirationReportMgr.reportAssociationActionByTextExpansion(
                            action = ActionType.wt_aiwrite_association_exposure,
                            clientTimeInMs = candidateWithExtra.timestamp,
                            textExpansion = ImeCloudInspirationMgr.getActiveTextExpansionModel(),
                            query = candidateWithExtra.textString,
                            index = realIndex,
                            candidateWithExtra = candidateWithExtra
                        )
                    } else {
                        fatal(ImeCandidateLogReportHelper, "isInspiration no support exposure report")
                    }
                }
            } else if (candidateWithExtra.hasFlag12()) {
                exposedPositions.add(realIndex)
                // Same as the multi-match branch, without the RecommendManager launch, and with
                // the literal "inspiration" in place of the candidate's intentId.
                val requestId = ImeLogReporter.sessionId
                candidateWithExtra.extraId = requestId
                val requestAiText =
                    ImeCloudRequestAiMgr.getRequestAiText(
                        candidateWithExtra.inputSceneMode,
                        candidateWithExtra.inputSceneSubMode
                    )
                // The same fallback as in the multi-match branch: the source's latest sent text,
                // then the surrounding text from getImeAroundText(100), then "".
                val latestSentText = (if (candidateWithExtra.isSticky && candidateWithExtra.sourceIterator != null) {
                    val iterator = candidateWithExtra.sourceIterator!!
                    iterator.latestSentText()
                } else {
                    null
                }) ?: getImeAroundText(
                    100
                )?.getText() ?: ""
                reportExposure(
                    candidateWithExtra.textString,
                    realIndex,
                    requestId,
                    requestAiText,
                    "inspiration",
                    candidateWithExtra.textString,
                    latestSentText,
                    isProcessInput,
                )
            } else if (candidateWithExtra.isTypeTen) {
                // As with the inspiration branch, a failed cast to AiAnswerCandidate
                // is swallowed after realIndex has already been recorded.
                kotlin.runCatching {
                    exposedPositions.add(realIndex)

                    // The answer id, the source text and the query all come from the
                    // AiAnswerCandidate, and the query takes the request-id position in
                    // reportExposure.
                    val ansCandidate = (candidateWithExtra as AiAnswerCandidate)
                    val ansIdStr = ansCandidate.getAnswer()
                    val sourceText = ansCandidate.getSource()
                    val requestAiText =
                        ImeCloudRequestAiMgr.getRequestAiText(
                            candidateWithExtra.inputSceneMode,
                            candidateWithExtra.inputSceneSubMode
                        )
                    // A sticky answer uses its title as the latest sent text, falling back to the
                    // surrounding text from getImeAroundText(100) and then to "".
                    val latestSentText =
                        (if (candidateWithExtra.isSticky) ansCandidate.getTitle() else null)
                            ?: getImeAroundText(
                                100
                            )?.getText() ?: ""
                    reportExposure(
                        candidateWithExtra.textString,
                        realIndex,
                        ansCandidate.getQuery(),
                        requestAiText,
                        ansIdStr,
                        sourceText,
                        latestSentText,
                        isProcessInput,
                    )
                }
            }
        }
    }

    /**
     * Reports the association exposure of an egg-emoji or type-thirteen candidate at most once per
     * cache key until clearReportMatrix empties clickedTexts.
     */
    class EggCandidateExposureReportCoroutine(
        private val candidateWithExtra: CandidateWithExtra,
        private val index: Int
    ) {
        fun invokeSuspend() {
            // Examples: an egg emoji with text "x" gives "egg_emoji_x", and a type-thirteen
            // candidate uses its display text, or textString when that is null.
            val cacheKey = when {
                candidateWithExtra.isEggEmoji() -> "egg_emoji_${candidateWithExtra.text}"
                candidateWithExtra.isTypeThirteen -> "resource_display_${candidateWithExtra.displayText ?: candidateWithExtra.textString}"
                else -> "other_${candidateWithExtra.text}"
            }
            // Every other candidate kind is ignored, and so is a key already in clickedTexts.
            if ((candidateWithExtra.isEggEmoji() || candidateWithExtra.isTypeThirteen) && !clickedTexts.contains(cacheKey)) {
                // The candidate's own index field, not the index parameter, must be 1 or 3. Any
                // other value is logged as fatal and not reported.
                if (listOf(1, 3).contains(candidateWithExtra.index)) {
                    val action = when {
                        candidateWithExtra.isEggEmoji() ->
                            EmojiAction.wt_stat_special_emoji_action_association_exposure

                        candidateWithExtra.isTypeThirteen -> EmojiAction.wt_stat_special_emoji_egg_association_exposure
                        else -> {
                            // The check above admits only egg emoji and type thirteen, so this arm
                            // asserts and logs before leaving without a report.
                            DebugChecks.assertTrue(false)
                            fatal(ImeCandidateLogReportHelper, "doEggCandidateExposureReport is not support")
                            return@invokeSuspend
                        }
                    }
                    val panelScene = ImeCursorMgr.cursorSourceState
                    // Cursor source state 4 counts as sent, and the query below then uses the
                    // ImeCursorMgr text instead of the text before the cursor.
                    val isSent = panelScene == 4
                    val temp = ImeLogReportMgr.getSceneId()
                    val beforeText = WxHldService.callbackProxy?.aroundText?.getBefore()?.toString() ?: ""
                    val cursorText = ImeCursorMgr.aroundText?.getText() ?: ""

                    // An egg emoji uses its text as the item id, and a type-thirteen candidate its
                    // display text, or textString when that is null.
                    val itemId = when {
                        candidateWithExtra.isEggEmoji() -> candidateWithExtra.text
                        candidateWithExtra.isTypeThirteen -> (candidateWithExtra.displayText
                            ?: candidateWithExtra.textString).toString()

                        else -> candidateWithExtra.text
                    }
                    // Only type-thirteen candidates send their text as the keyword, and egg emoji
                    // send "".
                    val keyWord = if (candidateWithExtra.isTypeThirteen) {
                        candidateWithExtra.text
                    } else {
                        ""
                    }
                    // The action context is "uniqueId=" plus the resource name for a
                    // RecommendCandidate with a recommendation, and "" otherwise.
                    val contentText = if(candidateWithExtra.isTypeThirteen && candidateWithExtra is RecommendCandidate) {
                        val resourceItem = candidateWithExtra.getRecommendation()
                        if (resourceItem != null) "uniqueId=${resourceItem.resource_name}" else ""
                    } else {""}

                    // Two messages are given: one with full text and one with only the lengths of
                    // the text fields.
                    debug(ImeCandidateLogReportHelper,
                        {
                            "doEggCandidateExposureReport cacheKey: $cacheKey, itemId: $itemId, keyWord: $keyWord, isSent: $isSent, index: $index, actionContext: $contentText"
                        },
                        {
                            "doEggCandidateExposureReport cacheKey: ${cacheKey.length} itemId: ${itemId.length}, keyWord: ${keyWord.length}, isSent: $isSent, index: $index, actionContext: ${contentText.length}"
                        }
                    )
                    // The same item, keyword, position and context go to both reports, and only
                    // the second one adds the query and the scene id.
                    ImeLogReporter.reportInputEvent(
                        action = action,
                        itemId = itemId,
                        keyWord = keyWord,
                        clickPos = index,
                        actionContext = contentText,
                    )
                    ImeLogReporter.reportCorrectionSelection(
                        action = action,
                        query = if (isSent) cursorText else beforeText,
                        itemId = itemId,
                        keyWord = keyWord,
                        requestId = temp,
                        clickPos = index,
                        actionContext = contentText
                    )
                    // The key is added only after both reports are sent, so an exception thrown by
                    // either report leaves it out of the set.
                    clickedTexts.add(cacheKey)
                } else {
                    // Reached for an egg or type-thirteen candidate whose index field is neither 1
                    // nor 3. Its key is not added, so a later call checks it again.
                    fatal(ImeCandidateLogReportHelper, "doEggCandidateExposureReport is not association")
                }
            }
        }
    }

}
