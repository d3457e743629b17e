/*
 * Converts inspiration panel events into analytics reports: panel exposures, card exposure, use
 * and switch, association and pending candidates, and text sends. Each public method derives an
 * action source, a screen status and ids from its model, then funnels into
 * reportInspirationAction. That method computes cost and report times and launches two reports on
 * the app scope, one with content and one without. Card use and exposure are cached in
 * cardExposureData. After registerReporter, onSend matches that cache against the ids stored after
 * the last report, reports a send on a match and clears the cache.
 */
package com.tencent.wetype.plugin.hld.inspiration

import com.tencent.wetype.pb.WtBookvideo.WBBookVideoScene
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.AssociateState
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType
import com.tencent.wetype.plugin.inspiration.keyboard.PanelState
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.error
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.truncate
import app.beltalio.ActionSource
import app.beltalio.ActionType
import app.beltalio.AiWriteMode
import app.beltalio.CandidateScreenStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton listener that overrides only onSend from EmptyImeEventListener, and implements
 * TagProvider through the TAG property below.
 */
object ImeCloudInspirationReportMgr : EmptyImeEventListener(), TagProvider {
    /**
     * Snapshot of a card use or exposure, cached so a later send can be attributed to it. sendId
     * and sendWithoutContentReportId default to the ids ImeLogReportMgr returns when the snapshot
     * is built. reportSendActionByInspiration compares them with the ids stored after the last
     * report.
     */
    data class InspirationCardExposureReportData(
        val sendId: String = ImeLogReportMgr.getReportId(),
        val sendWithoutContentReportId: String = ImeLogReportMgr.getLastReportId(),
        val itemType: AiWriteMode,
        val itemName: String,
        val actionSource: ActionSource,
        val requestId: String,
        val itemId: String,
        val requestIdWithoutContent: String,
        val itemSubType: String,
    )

    /**
     * Report id captured after the most recent launched report. A send action reports under this
     * previous id rather than the current one, and it is the key compared against the cached
     * card's sendId.
     */
    private var sendReportId: String = ""
    /**
     * Counterpart of sendReportId for the content-free report stream, taken from
     * ImeLogReportMgr.getLastReportId().
     */
    private var sendWithoutContentReportId: String = ""
    /**
     * Latest card use or exposure waiting for a send. It is null when none is pending and is reset
     * to null on every send.
     */
    private var cardExposureData: InspirationCardExposureReportData? = null

    /**
     * 设置上一次上报的sessionId
     */
    @JvmStatic
    fun setSendReportId(sessionId: String) {
        // Called from the launched report coroutine after both reports are issued; it is also
        // public and @JvmStatic, so callers elsewhere can overwrite it.
        sendReportId = sessionId
    }

    /**
     * 设置上一次上报的lastSessionId
     */
    @JvmStatic
    fun setSendWithoutContentReportId(sessionId: String) {
        sendWithoutContentReportId = sessionId
    }

    /**
     * Maps the trigger state and rewrite item to an action source. Only Associate with a non-empty
     * candidate whose text_around_cursor_change_reason is 5 yields the voice source. Any other
     * reason, or an empty candidate, gives association. Every state other than Associate gives the
     * quick send panel source.
     */
    private fun resolveActionSource(
        from: AssociateState,
        item: RewriteCandidateItem?,
    ): ActionSource {
        return when (from) {
            AssociateState.Associate -> if (!item.isEmptyCandidate()) {
                when (item!!.text_around_cursor_change_reason) {
                    5 -> ActionSource.wt_aiwrite_action_source_voice
                    else -> ActionSource.wt_aiwrite_action_source_association
                }
            } else {
                ActionSource.wt_aiwrite_action_source_association
            }

            else -> ActionSource.wt_aiwrite_action_source_quick_send_panel
        }
    }

    /**
     * Scene-aware variant for text expansion. Associate splits by scene: Exact, QuickSend and
     * Popup get their own sources, and any other scene gets the null source. Pending always gives
     * pending association, whatever the scene. Example: scene Unknown with Pending yields
     * pending_association, but with Associate it yields the null source.
     */
    private fun resolveExactMatchActionSource(
        scene: WBBookVideoScene,
        from: AssociateState,
    ): ActionSource {
        return when (from) {
            AssociateState.Associate -> when (scene) {
                WBBookVideoScene.Exact -> ActionSource.wt_aiwrite_action_source_exact_match_association
                WBBookVideoScene.QuickSend -> ActionSource.wt_aiwrite_action_source_quick_send_association
                WBBookVideoScene.Popup -> ActionSource.wt_aiwrite_action_source_recommend_association
                else -> ActionSource.wt_aiwrite_action_source_null
            }

            AssociateState.Pending -> ActionSource.wt_aiwrite_action_source_pending_association
            else -> ActionSource.wt_aiwrite_action_source_quick_send_panel
        }
    }

    /**
     * 推荐联想面板日志上报
     */
    private fun reportInspirationAction(
        action: ActionType,
        itemType: AiWriteMode,
        itemId: String,
        itemName: String,
        itemIndex: Int,
        actionSource: ActionSource,
        requestId: String,
        actionSessionId: String,
        clientTimeInMs: Long,
        query: String,
        screenStatus: CandidateScreenStatus,
        actionContext: String,
        itemSubType: String
    ) {
        // Logs only the lengths of itemId, itemName and query, not their text; the other arguments
        // are logged as they are.
        warn(
            "reportInspirationAction: called " + arrayOf<Any>(
                action,
                itemType,
                itemId.length,
                itemName.length,
                itemIndex,
                actionSource,
                requestId,
                actionSessionId,
                clientTimeInMs,
                query.length,
            ).joinToString()
        )
        // The timer covers only the synchronous part. The reports run in a launched coroutine, so
        // the logged cost excludes them, and exceptions thrown inside that coroutine never reach
        // this catch block.
        val timer = ElapsedTimer()
        try {
            val curTime = System.currentTimeMillis()
            // 上报耗时
            val costTime = when (action) {
                // Only card exposures carry a cost, the delay from clientTimeInMs to now. Example:
                // clientTimeInMs 10_000 and now 10_350 give costTime 350; every other action
                // reports 0.
                ActionType.wt_aiwrite_card_exposure -> curTime - clientTimeInMs
                else -> 0L
            }
            // 上报时间，非曝光期间持续累加
            var reportTime = ImeLogReporter.truncateToHour(clientTimeInMs)
            when (action) {
                ActionType.wt_aiwrite_panel_exposure, ActionType.wt_aiwrite_card_exposure,
                ActionType.wt_aiwrite_pending_exposure, ActionType.wt_aiwrite_association_exposure -> {
                    // 不添加
                }

                else -> {
                    // Actions that are not exposures add the time elapsed since clientTimeInMs.
                    // Example: a card_use with clientTimeInMs 10_000 reported at 10_350 gets
                    // truncateToHour(10_000) + 350, while a card_exposure with the same times
                    // stays at truncateToHour(10_000).
                    reportTime += (curTime - clientTimeInMs)
                }
            }
            // Both card use and card exposure overwrite the cache, so only the latest of them can
            // later be matched to a send. The cached ids default to the ImeLogReportMgr ids
            // current at this moment.
            if (action == ActionType.wt_aiwrite_card_use || action == ActionType.wt_aiwrite_card_exposure) {
                // 卡片曝光同时缓存，用于上屏时通过相同sendId是否一致可以反推是否有曝光
                cardExposureData = InspirationCardExposureReportData(
                    itemType = itemType,
                    itemName = itemName,
                    actionSource = actionSource,
                    requestId = requestId,
                    itemId = itemId,
                    requestIdWithoutContent = actionSessionId,
                    itemSubType = itemSubType
                )
            }
            // Actions other than a send report with the ids current at call time.
            var currentSendId = ImeLogReportMgr.getReportId()
            var currentSendWithoutContentId = ImeLogReportMgr.getLastReportId()
            // A send reports under the ids stored after the previous report, which ties it to the
            // report that came before the send rather than to a fresh id.
            if (action == ActionType.wt_aiwrite_send) {
                // 上屏时使用前一个id上报
                currentSendId = sendReportId
                currentSendWithoutContentId = sendWithoutContentReportId
            }
            // 优化表达卡片的使用、曝光、切换及上屏不带ItemId
            val validateItemId =
                if (itemType == AiWriteMode.wt_aiwrite_improvewrite && (action == ActionType.wt_aiwrite_card_use || action == ActionType.wt_aiwrite_card_exposure || action == ActionType.wt_aiwrite_card_switch || action == ActionType.wt_aiwrite_send)) {
                    ""
                } else {
                    // Every other combination keeps itemId. The blanked value goes only to the
                    // content-free reportItemAction; reportAiWriteAction below always receives the
                    // full itemId.
                    itemId
                }
            info(
                "reportInspirationAction itemId=$itemId, itemName=$itemName, query=$query, actionContext=$actionContext, "
                        + "lastSendReportId=$sendReportId, sendReportId=${currentSendId}sendWithoutContentReportId = ${currentSendWithoutContentId}, "
                        + "useActionItemId = $validateItemId"
            )
            // Both reports run asynchronously on the Default dispatcher in the app scope. This
            // method returns before they are sent, and the stored ids are updated after the caller
            // has moved on.
            ViewScopes.appScope.launch(Dispatchers.Default) {
                val abTestParam = ImeLogReportMgr.getAbTestParam()
                // Content-free stream: it uses actionSessionId as its request id, the possibly
                // blanked item id and the without-content previous id, and carries no query or A/B
                // parameters.
                ImeLogReporter.reportItemAction(
                    action = action,
                    itemType = itemType,
                    itemId = validateItemId,
                    itemName = itemName,
                    itemIndex = itemIndex,
                    actionSource = actionSource,
                    requestId = actionSessionId,
                    costTime = costTime,
                    reportTime = reportTime,
                    actionContext = actionContext,
                    lastSendReportId = currentSendWithoutContentId,
                    screenStatus = screenStatus,
                    sceneType = itemSubType
                )
                // Full stream: it uses requestId, the original itemId, the query text, the
                // previous send id and the A/B test parameters fetched just above.
                ImeLogReporter.reportAiWriteAction(
                    action = action,
                    itemType = itemType,
                    itemId = itemId,
                    itemName = itemName,
                    itemIndex = itemIndex,
                    actionSource = actionSource,
                    requestId = requestId,
                    costTime = costTime,
                    reportTime = reportTime,
                    actionContext = actionContext,
                    query = query,
                    lastSendReportId = currentSendId,
                    screenStatus = screenStatus,
                    abTestParam = abTestParam,
                    sceneType = itemSubType
                )
                // Runs only after both reports are issued, so the next send action and the next
                // send matching see the ids current after this report.
                setSendReportId(ImeLogReportMgr.getReportId())
                setSendWithoutContentReportId(ImeLogReportMgr.getLastReportId())
            }
            info("reportInspirationAction: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportInspirationAction: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            // Rethrows after logging, so each public caller's catch block logs the failure again
            // and rethrows it too.
            throw e
        }
    }

    /** 推荐联想主面板上报 **/
    private fun reportPanelAction(
        action: ActionType,
        itemType: AiWriteMode,
        showStatus: PanelState,
        actionSource: ActionSource,
        requestId: String,
        actionSessionId: String,
        query: String,
        timedOut: Boolean,
        clientTimeInMs: Long,
        itemSubType: String
    ) {
        // Panel reports go through reportInspirationAction with itemIndex 0, an unrecognized
        // screen status, and the status label as both item id and item name.
        warn("reportPanelAction: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Maps the panel state to a fixed label. Show_Null_Data splits on timedOut,
            // Show_Rewrite and Show_TextExpansion share one label, and any state not listed gets
            // the same label as Show_No_Network.
            val itemName = when (showStatus) {
                PanelState.Show_No_Network -> "无网络"
                PanelState.Show_Null_Data -> if (timedOut) "超时展示无结果" else "暂无润色结果"
                PanelState.Show_Rewrite, PanelState.Show_TextExpansion -> "有推荐结果"
                PanelState.Show_Null_Input -> "输入框为空"
                else -> "无网络"
            }
            // Only panel exposures record the client time in the action context; for example,
            // clientTimeInMs 1700 gives card_exposure_time=1700.
            val actionContext = when (action) {
                ActionType.wt_aiwrite_panel_exposure -> "card_exposure_time=${clientTimeInMs}"
                else -> ""
            }
            // Every caller in this object passes wt_aiwrite_panel_exposure, so this path never
            // touches the card cache.
            reportInspirationAction(
                action = action,
                itemType = itemType,
                itemId = itemName,
                itemName = itemName,
                itemIndex = 0,
                actionSource = actionSource,
                requestId = requestId,
                actionSessionId = actionSessionId,
                clientTimeInMs = 0,
                query = query,
                screenStatus = CandidateScreenStatus.UNRECOGNIZED,
                actionContext = actionContext,
                itemSubType = itemSubType
            )
            info("reportPanelAction: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportPanelAction: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /** 上屏时根据缓存的卡片曝光数据上报 **/
    private fun reportSendActionByInspiration(sendText: String) {
        // Logs the two stored ids, truncated to 50 characters.
        warn(
            "reportSendActionByInspiration: called "
                    + arrayOf<Any>(sendReportId, sendWithoutContentReportId).joinToString().truncate(50)
        )
        val timer = ElapsedTimer()
        try {
            // Reports a send only when the cached card carries the same two ids as those stored
            // after the last report. With nothing cached, the safe call yields null, which never
            // equals the non-null stored id, so nothing is reported.
            if (cardExposureData?.sendId == sendReportId && cardExposureData?.sendWithoutContentReportId == sendWithoutContentReportId) {
                warn("execute reportSendActionByInspiration")
                // is_diff is 1 when the sent text differs from the cached itemId, otherwise 0.
                // That itemId is the rewrite text for rewrite cards and the candidate id for text
                // expansion cards.
                val actionContext = "is_diff=${if (sendText != cardExposureData?.itemId) 1 else 0}"
                // The !! calls read a cache that the id match above has already shown to be
                // non-null. query carries the sent text, and clientTimeInMs is now, so the send's
                // cost is 0 and its report time adds almost no elapsed time.
                reportInspirationAction(
                    action = ActionType.wt_aiwrite_send,
                    itemType = cardExposureData?.itemType!!,
                    itemId = cardExposureData?.itemId!!,
                    itemName = cardExposureData?.itemName!!,
                    itemIndex = 0,
                    actionSource = cardExposureData?.actionSource!!,
                    requestId = cardExposureData?.requestId!!,
                    actionSessionId = cardExposureData?.requestIdWithoutContent!!,
                    clientTimeInMs = System.currentTimeMillis(),
                    query = sendText,
                    screenStatus = CandidateScreenStatus.UNRECOGNIZED,
                    actionContext = actionContext,
                    itemSubType = cardExposureData?.itemSubType!!
                )
            }
            // Cleared on every send, matched or not, so each cached card is tied to at most one
            // send.
            cardExposureData = null
            info("reportSendActionByInspiration: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportSendActionByInspiration: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * Adds this object as an action callback on WxHldService; the card-to-send matching in onSend
     * relies on receiving those callbacks.
     */
    fun registerReporter() {
        WxHldService.addActionCallback(this)
    }

    override val TAG: String get() = "ImeCloudInspirationReportMgr"

    /** 上屏 **/
    override fun onSend(text: ImeAroundText?) {
        // Keeps the base listener behavior, then matches the send. A null text becomes an empty
        // string, which counts as different from any non-empty cached itemId in is_diff.
        super.onSend(text)
        reportSendActionByInspiration(text?.getRawText() ?: "")
    }

    /**
     * 触发联想面板的元素相关上报
     * [action] 上报类型
     * [clientTimeInMs] 时间戳
     * [rewriteModel] 面板数据
     * [index] 对应下标
     */
    fun reportAssociationActionByRewrite(
        action: ActionType,
        clientTimeInMs: Long,
        rewriteModel: RewriteModel?,
        index: Int,
        candidateWithExtra: CandidateWithExtra
    ) {
        warn("reportAssociationActionByRewrite: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Does nothing when the model or its first item is null. Only firstItem is reported,
            // while index is passed through unchanged as itemIndex.
            rewriteModel?.firstItem?.let {
                // Always resolved as Associate, so the result is the voice or the association
                // source depending on the item.
                val actionSource = resolveActionSource(AssociateState.Associate, it)
                // isSpecial selects the first screen status; otherwise the non-first status is
                // reported.
                val screenStatus = if (candidateWithExtra.isSpecial) {
                    CandidateScreenStatus.wt_stat_candidate_screen_status_first
                } else {
                    CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
                }
                val query = it.origin_text
                // The action context records only the length of the original text; for example, an
                // origin text of 12 characters gives query_length=12.
                val actionContext = "query_length=${query.length}"
                // Item id and name are the same fixed label. reportInspirationAction blanks that
                // id in the content-free stream for card use, exposure, switch and send actions.
                reportInspirationAction(
                    action = action,
                    itemType = AiWriteMode.wt_aiwrite_improvewrite,
                    itemId = "优化表达",
                    itemName = "优化表达",
                    itemIndex = index,
                    actionSource = actionSource,
                    requestId = rewriteModel.logRequestId,
                    actionSessionId = rewriteModel.logRequestIdWithoutContent,
                    clientTimeInMs = clientTimeInMs,
                    query = query,
                    screenStatus = screenStatus,
                    actionContext = actionContext,
                    itemSubType = it.rewrite_type
                )
            }
            info("reportAssociationActionByRewrite: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportAssociationActionByRewrite: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 触发联想面板的元素相关上报
     * [action] 上报类型
     * [clientTimeInMs] 时间戳
     * [textExpansion] 面板数据
     * [query] 输入内容
     * [index] 对应下标
     */
    fun reportAssociationActionByTextExpansion(
        action: ActionType,
        clientTimeInMs: Long,
        textExpansion: TextExpansionModel?,
        query: String,
        index: Int,
        candidateWithExtra: CandidateWithExtra
    ) {
        warn("reportAssociationActionByTextExpansion: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Skipped entirely when textExpansion is null.
            textExpansion?.let {
                // Uses the model's scene with Associate, so Exact, QuickSend and Popup map to
                // their association sources and any other scene maps to the null source.
                val actionSource = resolveExactMatchActionSource(it.scene, AssociateState.Associate)
                val screenStatus = if (candidateWithExtra.isSpecial) {
                    CandidateScreenStatus.wt_stat_candidate_screen_status_first
                } else {
                    CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
                }
                val actionContext = "query_length=${it.originText.length}"
                // The query parameter becomes both item id and item name, while the reported query
                // and query_length come from the model's originText.
                reportInspirationAction(
                    action = action,
                    itemType = AiWriteMode.wt_aiwrite_inspiration,
                    itemId = query,
                    itemName = query,
                    itemIndex = index,
                    actionSource = actionSource,
                    requestId = textExpansion.logRequestId,
                    actionSessionId = textExpansion.logRequestIdWithoutContent,
                    clientTimeInMs = clientTimeInMs,
                    query = textExpansion.originText,
                    screenStatus = screenStatus,
                    actionContext = actionContext,
                    itemSubType = "",
                )
            }
            info("reportAssociationActionByTextExpansion: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportAssociationActionByTextExpansion: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 卡片相关上报
     */
    fun reportCardActionByRewrite(
        action: ActionType,
        mFrom: AssociateState,
        clientTimeInMs: Long,
        rewriteModel: RewriteModel?,
        exposureTime: Long
    ) {
        warn("reportCardActionByRewrite: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Needs both a model and its first item. mFrom picks voice or association for
            // Associate, and the quick send panel source for any other state.
            rewriteModel?.firstItem?.let {
                val actionSource = resolveActionSource(mFrom, it)
                val actionContext = when (action) {
                    // exposureTime goes into the context only for card exposures; other card
                    // actions send an empty context.
                    ActionType.wt_aiwrite_card_exposure -> "card_exposure_time=${exposureTime}"
                    else -> ""
                }
                // itemId is the rewrite text itself, which later serves as the comparison for
                // is_diff on send. For card use and exposure, this call also refreshes the cached
                // card.
                reportInspirationAction(
                    action = action,
                    itemType = AiWriteMode.wt_aiwrite_improvewrite,
                    itemId = it.rewrite_text,
                    itemName = "优化表达",
                    itemIndex = 0,
                    actionSource = actionSource,
                    requestId = rewriteModel.logRequestId,
                    actionSessionId = rewriteModel.logRequestIdWithoutContent,
                    clientTimeInMs = clientTimeInMs,
                    query = it.origin_text,
                    screenStatus = CandidateScreenStatus.UNRECOGNIZED,
                    actionContext = actionContext,
                    itemSubType = it.rewrite_type,
                )
            }
            info("reportCardActionByRewrite: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportCardActionByRewrite: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 卡片相关上报
     */
    fun reportCardActionByTextExpansion(
        action: ActionType,
        textExpansion: TextExpansionModel?,
        mFrom: AssociateState,
        clientTimeInMs: Long,
        cloudCandidate: CloudWeReadCandidate?,
        index: Int,
        exposureTime: Long
    ) {
        warn("reportCardActionByTextExpansion: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Reports only when both the text expansion model and the cloud candidate are present.
            textExpansion?.let { m ->
                cloudCandidate?.let {
                    val actionSource = resolveExactMatchActionSource(m.scene, mFrom)
                    val actionContext = when (action) {
                        ActionType.wt_aiwrite_card_exposure -> "card_exposure_time=${exposureTime}"
                        else -> ""
                    }
                    // itemId is the candidate id. itemName falls back to originText when hintText
                    // is blank; for example, a hint of only spaces yields the original text.
                    reportInspirationAction(
                        action = action,
                        itemType = AiWriteMode.wt_aiwrite_inspiration,
                        itemId = it.id,
                        itemName = it.hintText.ifBlank { m.originText },
                        itemIndex = index,
                        actionSource = actionSource,
                        requestId = textExpansion.logRequestId,
                        actionSessionId = textExpansion.logRequestIdWithoutContent,
                        clientTimeInMs = clientTimeInMs,
                        query = textExpansion.originText,
                        screenStatus = CandidateScreenStatus.UNRECOGNIZED,
                        actionContext = actionContext,
                        itemSubType = "",
                    )
                }
            }
            info("reportCardActionByTextExpansion: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportCardActionByTextExpansion: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 触发联想面板的元素相关上报
     * [action] 上报类型
     * [clientTimeInMs] 时间戳
     * [index] 对应下标
     */
    fun reportPendingActionByTextExpansion(
        action: ActionType,
        clientTimeInMs: Long,
        query: String,
        index: Int,
        candidateWithExtra: CandidateWithExtra
    ) {
        warn("reportPendingActionByTextExpansion: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // The screen status follows isSpecial, as in the association reports.
            val screenStatus = if (candidateWithExtra.isSpecial) {
                CandidateScreenStatus.wt_stat_candidate_screen_status_first
            } else {
                CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
            }
            // Pending reports always use the pending association source and never consult a scene.
            val actionSource = ActionSource.wt_aiwrite_action_source_pending_association
            // With no server model, both request ids are freshly generated session ids, so these
            // reports share no request id with any other report.
            reportInspirationAction(
                action = action,
                itemType = AiWriteMode.wt_aiwrite_inspiration,
                itemId = query,
                itemName = query,
                itemIndex = index,
                actionSource = actionSource,
                requestId = ImeLogReporter.generateSessionId(),
                actionSessionId = ImeLogReporter.generateSessionId(),
                clientTimeInMs = clientTimeInMs,
                query = query,
                screenStatus = screenStatus,
                actionContext = "",
                itemSubType = "",
            )
            info("reportPendingActionByTextExpansion: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportPendingActionByTextExpansion: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 触发联想面板的相关上报
     * 其他原因
     * [showStatus] 面板状态
     * [clientTimeInMs] 操作耗时
     * [mScene] 当前联想类型
     * [mFrom] 联想触发状态
     * [query] 查询语句
     */
    fun reportPanelActionByOther(
        showStatus: PanelState,
        mFrom: AssociateState,
        mScene: ExpansionType,
        query: String,
        timedOut: Boolean,
        clientTimeInMs: Long,
    ) {
        warn(
            "reportPanelActionByOther: called "
                    + arrayOf<Any>(showStatus, mFrom, mScene).joinToString().truncate(50)
        )
        val timer = ElapsedTimer()
        try {
            // isTextExpansion is checked first, so a scene with both flags takes the text
            // expansion path. Passing the Unknown scene means Associate yields the null source,
            // Pending yields pending association, and other states yield the quick send panel.
            val actionSource = if (mScene.isTextExpansion) {
                resolveExactMatchActionSource(WBBookVideoScene.Unknown, mFrom)
            } else if (mScene.isRewrite) {
                // No item is passed, so the voice source cannot be chosen on this path.
                resolveActionSource(mFrom, null)
            } else {
                // Any other scene reports the null source.
                ActionSource.wt_aiwrite_action_source_null
            }
            // Always reported as a panel exposure with the improve-write item type, even for text
            // expansion scenes, and with fresh session ids for both request ids.
            reportPanelAction(
                action = ActionType.wt_aiwrite_panel_exposure,
                itemType = AiWriteMode.wt_aiwrite_improvewrite,
                showStatus = showStatus,
                actionSource = actionSource,
                requestId = ImeLogReporter.generateSessionId(),
                actionSessionId = ImeLogReporter.generateSessionId(),
                query = query,
                timedOut = timedOut,
                clientTimeInMs = clientTimeInMs,
                itemSubType = "",
            )
            info("reportPanelActionByOther: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportPanelActionByOther: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 触发联想面板的相关上报
     * 表达优化
     * [showStatus] 面板状态
     * [mFrom] 联想触发状态
     */
    fun reportPanelActionByRewrite(
        showStatus: PanelState,
        mFrom: AssociateState,
        rewriteModel: RewriteModel?,
        timedOut: Boolean,
        clientTimeInMs: Long,
    ) {
        warn("reportPanelActionByRewrite: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Nothing is reported when the model or its first item is null; the rewrite type
            // becomes the item subtype.
            rewriteModel?.firstItem?.let {
                val actionSource = resolveActionSource(mFrom, it)
                // Request ids come from the model, unlike reportPanelActionByOther, which
                // generates new ones.
                reportPanelAction(
                    action = ActionType.wt_aiwrite_panel_exposure,
                    itemType = AiWriteMode.wt_aiwrite_improvewrite,
                    showStatus = showStatus,
                    actionSource = actionSource,
                    requestId = rewriteModel.logRequestId,
                    actionSessionId = rewriteModel.logRequestIdWithoutContent,
                    query = it.origin_text,
                    timedOut = timedOut,
                    clientTimeInMs = clientTimeInMs,
                    itemSubType = it.rewrite_type,
                )
            }
            info("reportPanelActionByRewrite: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportPanelActionByRewrite: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 触发联想面板的相关上报
     * 文本扩展
     * [showStatus] 面板状态
     * [mFrom] 联想触发状态
     * [textExpansion] 面板数据
     */
    fun reportPanelActionByTextExpansion(
        showStatus: PanelState,
        textExpansion: TextExpansionModel?,
        mFrom: AssociateState,
        cloudCandidate: CloudWeReadCandidate?,
        timedOut: Boolean,
        clientTimeInMs: Long,
    ) {
        warn("reportPanelActionByTextExpansion: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // The cloud candidate must be non-null even though none of its fields go into the
            // report.
            textExpansion?.let { m ->
                cloudCandidate?.let {
                    val actionSource = resolveExactMatchActionSource(m.scene, mFrom)
                    // Uses the inspiration item type, and the model's originText as the query.
                    reportPanelAction(
                        action = ActionType.wt_aiwrite_panel_exposure,
                        itemType = AiWriteMode.wt_aiwrite_inspiration,
                        showStatus = showStatus,
                        actionSource = actionSource,
                        requestId = m.logRequestId,
                        actionSessionId = m.logRequestIdWithoutContent,
                        query = m.originText,
                        timedOut = timedOut,
                        clientTimeInMs = clientTimeInMs,
                        itemSubType = ""
                    )
                }
            }
            info("reportPanelActionByTextExpansion: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            error("reportPanelActionByTextExpansion: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }
}
