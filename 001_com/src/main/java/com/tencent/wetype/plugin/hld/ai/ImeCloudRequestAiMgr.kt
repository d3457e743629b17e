/*
 * Singleton that shows and hides the request-AI edit view above the candidate bar and forwards AI
 * question, session and answer events to ImeLogReporter. As a CloudSearchListener it keeps only
 * the latest cloud LLM search result. It also keeps the latest engine recommendation list until
 * something clears it. Showing and hiding go through switchRequestAIState, which runs on the main
 * thread: it first asks ImeKeyboardSwitch to close other exclusive panels, then attaches or
 * removes the view and updates plus mode and the keyboard. While the view is shown, getEditorInfo
 * and getInputConnection route editing to it, and resetState or onWindowHidden tear it down.
 */
package com.tencent.wetype.plugin.hld.ai

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import app.ext.truncate
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.EditorListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateRequestReason
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.S35RequestAIKeyboard
import com.tencent.wetype.plugin.hld.model.CoroutineScopeHolder
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.RecommendCorrectManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendAiRequestResult
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.CloudLLMSearchResult
import keyboard.layout.AppConfig
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * IME 云端请求 AI 管理器（[CloudSearchListener]）。
 */
object ImeCloudRequestAiMgr: EmptyImeEventListener(), TagProvider, CloudSearchListener {

    override val TAG: String
        get() = "WxIme.ImeCloudRequestAiMgr"

    /**
     * Checked and cleared by endRequestAi; nothing in this object sets it to true.
     */
    var pending = false

    init {
        // Runs once, on the first access to this object, so registration with WxHldService waits
        // until then.
        WxHldService.addActionCallback(this)
    }

    /**
     * The single edit view instance. switchRequestAIState creates it lazily and drops it to null
     * on hide, so a later show builds a fresh one.
     */
    private var view: ImeRequestAIEditView? = null

    /**
     * Replaced wholesale by handleHasRequestAiFromEngine and reset to null by clearRecommends,
     * resetRecommends and onAroundTextUpdated.
     */
    var cloudRecommends: List<TextRecommendAiRequestResult>? = null
        private set

    /**
     * Latest cloud search result and its success flag, read together through getSearchResultPair;
     * both stay null until the first callback and again after unregisterAi.
     */
    private var searchResult: CloudLLMSearchResult? = null

    private var searchSuccess: Boolean? = null

    /**
     * Reset to an empty string by endRequestAi whenever a pending request ends.
     */
    var queryText:String = ""

    /** The entry point the AI question keyboard was last opened from: the reports' action source. */
    var currentPoint: EntryPoint? = null
        private set

    /** The height of the request-AI view over the candidate bar, 0 while none is shown. */
    val panelHeight: Int
        get() = view?.height ?: 0

    fun onAttach() {
    }

    /**
     * Forwards one AI question event to ImeLogReporter and times the call, logging success or
     * failure. Most parameters pass through as they are; only countC and sourceCode are adjusted.
     */
    fun reportRequestAiAction(
        action: AiAction,
        query: String,
        sentType: Int,
        reqId: String,
        reportId: Long? = null,
        pageName: String? = null,
        timeMs: Long? = null,
        timeMsEnd: Long? = null,
        duration: Long? = null,
        entryFrom: String? = null,
        entryTo: String? = null,
        entryPoint: EntryPoint? = null,
        afterSendOriginText: String,
        countA: Long? = null,
        countB: Long? = null,
        countC: Long? = null,

        extraA: String? = null,
        extraB: String? = null,
        extraC: String? = null,
        extraD: String? = null,

        isFlag: Boolean? = null,
        source: AiQuestionSource? = null,
        sourceCode: Int
    ) {
        val callerSgt = "reportRequestAiAction"
        warn(this, "$callerSgt: called ${(emptyArray<Any?>()).joinToString().truncate(50)}")
        val timer = ElapsedTimer()
        try {
            // The current report id comes from ImeLogReportMgr.getReportId(), while the reportId
            // argument travels separately. An explicit countC wins; otherwise it is 1 when
            // ThirdPartyAppDetector's chat check is true and 0 when it is false.
            ImeLogReporter.reportAiQuestionAction(
                action,
                query, sentType, reqId,
                ImeLogReportMgr.getReportId(),
                countC ?: if(ThirdPartyAppDetector.isWeChatChat())1L else 0L,
                afterSendOriginText, pageName, timeMs, timeMsEnd, duration, reportId,
                entryFrom, entryTo, entryPoint,
                countA, countB, extraA, extraB, extraC, extraD, isFlag, source, sourceCode.toLong()
            )
            // A new timer is measured against the one taken before the call, so the logged cost
            // covers only the reporter call.
            val elapsed = ElapsedTimer().elapsedSince(timer)
            info(this, "$callerSgt: run succ, cost $elapsed")
        } catch (e: Throwable) {
            val elapsed = ElapsedTimer().elapsedSince(timer)
            verbose(this, "$callerSgt: run failed, cost $elapsed, error=$e")
            // The exception is logged and then rethrown, so callers still see the failure.
            throw e
        }
    }

    /**
     * Keeps only the most recent result, so a later callback overwrites an earlier one; the
     * request reason in source is not stored.
     */
    override fun onCloudLLMSearchResult(
        results: CloudLLMSearchResult,
        success: Boolean,
        source: CandidateRequestReason
    ) {
        try {
            searchResult = results
            searchSuccess = success
        } catch (e: Throwable) {
        }
    }

    /**
     * Same log-time-forward-rethrow shape as reportRequestAiAction, but goes to
     * reportAiSessionAction and has no entryTo or countA/countB fields.
     */
    fun reportRequestAiSessionAction(
        action: AiAction,
        query: String,
        sentType: Int,
        reportId: Long? = null,
        timeMs: Long? = null,
        timeMsEnd: Long? = null,
        pageName: String? = null,
        entryFrom: String? = null,
        entryPoint: EntryPoint? = null,
        source: AiQuestionSource? = null,
        duration: Long? = null,

        countC: Long? = null,

        extraA: String? = null,
        extraB: String? = null,
        extraC: String? = null,
        isFlag: Boolean? = null,
        extrad: String? = null,
        reqId: String,
        sourceCode: Int
    ) {
        val callerSgt = "reportRequestAiSessionAction"
        warn(this, "$callerSgt: called ${(emptyArray<Any?>()).joinToString().truncate(50)}")
        val timer = ElapsedTimer()
        try {
            ImeLogReporter.reportAiSessionAction(
                action,
                query, sentType,
                ImeLogReportMgr.getReportId(),
                countC ?: if(ThirdPartyAppDetector.isWeChatChat())1L else 0L,
                timeMs, timeMsEnd, reportId, pageName, entryFrom, entryPoint, source, duration,
                extraA, extraB, extraC, isFlag, extrad, reqId, sourceCode.toLong()
            )
            val elapsed = ElapsedTimer().elapsedSince(timer)
            info(this, "$callerSgt: run succ, cost $elapsed")
        } catch (e: Throwable) {
            val elapsed = ElapsedTimer().elapsedSince(timer)
            verbose(this, "$callerSgt: run failed, cost $elapsed, error=$e")
            throw e
        }
    }

    /**
     * Answer-side report. Unlike the other two, it pairs the event with
     * ImeLogReportMgr.getLastReportId() instead of the current report id.
     */
    fun reportRequestAiUserAction(
        action: AiAction,
        query: String,
        sentType: Int,
        reqId: String,
        reportId: Long? = null,
        timeMs: Long? = null,
        source: AiQuestionSource? = null,
        timeMsEnd: Long? = null,
        duration: Long? = null,
        pageName: String? = null,
        entryFrom: String? = null,
        entryPoint: EntryPoint? = null,

        countA: Long? = null,
        entryTo: String? = null,
        countB: Long? = null,
        countC: Long? = null,
        extrad: Long? = null,
        extraA: String? = null,
        extraB: String? = null,
        extraC: String? = null,
        countD: Long? = null,
        countE: Long? = null,

        isFlag: Boolean? = null,
        sourceCode: Int
    ) {
        val callerSgt = "reportRequestAiUserAction"
        warn(this, "$callerSgt: called ${(emptyArray<Any?>()).joinToString().truncate(50)}")
        val timer = ElapsedTimer()
        try {
            ImeLogReporter.reportAiAnswerAction(
                action,
                query, sentType, reqId, ImeLogReportMgr.getLastReportId(),
                countC ?: if(ThirdPartyAppDetector.isWeChatChat())1L else 0L,
                timeMsEnd,
                reportId, timeMs, duration, source, pageName,
                entryFrom, entryPoint,
                countA, entryTo, countB, extrad,
                extraA, extraB, extraC, countD, countE, isFlag, sourceCode.toLong()
            )
            val elapsed = ElapsedTimer().elapsedSince(timer)
            info(this, "$callerSgt: run succ, cost $elapsed")
        } catch (e: Throwable) {
            val elapsed = ElapsedTimer().elapsedSince(timer)
            verbose(this, "$callerSgt: run failed, cost $elapsed, error=$e")
            throw e
        }
    }

    /**
     * An AI question shown in the candidate bar or the association row, reported as the question
     * user action: the question, its place, the request it came with, how the text was sent.
     */
    fun reportExposureAction(
        action: AiAction,
        query: String,
        position: Int,
        logReqId: String,
        sentType: String,
        extra: String?,
        entryPoint: EntryPoint,
        componentId: String?,
        origTextLength: Int
    ) {
        // Runs asynchronously in CoroutineScopeHolder.scope, so this method returns before the
        // report is made. origTextLength is widened to Long as queryLength.
        CoroutineScopeHolder.scope.launch {
            ImeLogReporter.reportRequestAiUserAction(
                action, ImeLogReportMgr.getReportId(), query, position, logReqId,
                if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L,
                queryLength = origTextLength.toLong(), sentType = sentType, bubbleType = extra,
                actionSource = entryPoint, actionContext = componentId
            )
        }
    }

    /** The same exposure as [reportExposureAction], as the question content report with the text it was asked for ([chatId]). */
    fun reportExposureActionWithText(
        action: AiAction,
        query: String,
        position: Int,
        logReqId: String,
        sentType: String,
        extra: String?,
        entryPoint: EntryPoint,
        chatId: String,
        componentId: String?,
        origTextLength: Int
    ) {
        // Runs synchronously on the caller's thread, unlike reportExposureAction. Unused fields
        // are passed as null and the trailing source code as 0.
        ImeLogReporter.reportAiQuestionAction(
            action, query, position, logReqId, ImeLogReportMgr.getReportId(),
            if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L,
            chatId, null, origTextLength.toLong(), null, null, null, sentType, extra, entryPoint,
            null, null, null, null, componentId, null, null, null, 0L
        )
    }

    /**
     * Has the same effect as resetRecommends.
     */
    fun clearRecommends() {
        cloudRecommends = null
    }

    /**
     * Stores the list and runs endAction on the IO dispatcher, after the assignment. A null result
     * also clears any earlier list.
     */
    fun handleHasRequestAiFromEngine(result: List<TextRecommendAiRequestResult>?, reqId: Int, endAction: (() ->Unit)?) {
        CoroutineScopeHolder.scope.launch(Dispatchers.IO) {
            warn(this@ImeCloudRequestAiMgr, "handleHasRequestAiFromEngine")
            cloudRecommends = result
            endAction?.invoke()
        }
    }

    fun resetRecommends() {
        cloudRecommends = null
    }

    /**
     * Hides through switchRequestAIState(false). The flag and state are set first because that
     * method's final refresh-or-dismiss step reads the flag.
     */
    fun resetState() {
        isShowRequestAiView = false
        state = 1

        switchRequestAIState(false)
    }

    override fun onWindowHidden() {
        warn(this, "onWindowHidden")
        // On the main thread the block starts UNDISPATCHED and so runs before this method returns.
        // From any other thread it is dispatched to the main thread.
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            start = start) {
            if (isShowRequestAiView) {
                resetState()
            }
        }
    }

    /**
     * Delegates to the view's onSearchClick; does nothing while no view exists.
     */
    fun refreshView() {
        view?.onSearchClick()
    }

    fun dismissView() {
        view?.applySkin()
    }

    /**
     * Set to true only by switchRequestAIState(true) and to false by resetState. The hide branch
     * of switchRequestAIState leaves it unchanged.
     */
    var isShowRequestAiView = false

    /** True while the request-AI view is shown over the candidate bar. */
    fun isSessionActive(): Boolean = isShowRequestAiView

    /**
     * Every assignment in this object sets 1; getActiveView returns the view only at that value.
     */
    var state: Int = 1

    fun getMaxLength(): Int {
        // The sum of portrait height and padding is in dp; it is returned in px.
        return DpUtil.dimensionOf(AppConfig.portraitHeight + AppConfig.portraitPadding)
    }

    /**
     * Any change to the surrounding text invalidates the engine recommendations, so they are
     * dropped.
     */
    fun onAroundTextUpdated(aroundText: ImeAroundText) {
        cloudRecommends = null
    }

    /**
     * Selection wins over sentType: entryFrom equal to SELECTED.value gives "select" even when
     * sentType is 1. Otherwise 1 gives "sent", 2 gives "clipboard", and any other value, such as 0
     * or 3, gives "unsent".
     */
    fun getRequestAiText(sentType: Int, entryFrom: Int): String {
        return if (entryFrom == AroundTextTrigger.SELECTED.value) {
            "select"
        } else {
            if (sentType == 1) {
                "sent"
            } else if (sentType == 2) {
                "clipboard"
            } else {
                "unsent"
            }
        }
    }

    fun getSentStatus(isSendSuccess: Boolean): String {
        return if (isSendSuccess) "sent" else "unsent"
    }

    /**
     * Does nothing unless pending is set. The RequestAI keyboard is reset only when back is true
     * and the keyboard found is an S35RequestAIKeyboard.
     */
    fun endRequestAi(back: Boolean) {
        if (pending) {
            pending = false;
            queryText = "";
            if (back) {
                (ImeKeyboardSwitch.getKeyboard(KeyboardType.RequestAI.value) as? S35RequestAIKeyboard)
                    ?.onReset();
            }
        }
    }

    /**
     * Opens the RequestAI keyboard on the main thread, with the same start rule as onWindowHidden.
     */
    fun switchRequestAIKeyboard(bundle: Bundle?) {
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            start = start,
        ) {
            warn(this@ImeCloudRequestAiMgr, "switchRequestAIKeyboard")
            // The entry point is read before the panel check, so it is recorded even on a pass
            // that stops early. A missing key or a value that is not an EntryPoint gives null.
            currentPoint = bundle?.getSerializable("s35_bundle_log_action_source") as? EntryPoint
            // When this returns true, this pass ends and relies on the lambda, which re-enters
            // this method with the same bundle.
            if (ImeKeyboardSwitch.closeOtherPanels(
                    bundle,
                    ImeKeyboardSwitch.ExclusivePanel.RequestAI
                ) {
                    switchRequestAIKeyboard(bundle)
                }) {
                warn(this@ImeCloudRequestAiMgr, "switchRequestAIState redo self")
                return@launch
            }
            ImeKeyboardSwitch.openKeyboard(KeyboardType.RequestAI, bundle)
        }
    }

    /**
     * Shows or hides the edit view. The work runs on the main thread, immediately when called from
     * it.
     */
    fun switchRequestAIState(visible: Boolean, bundle: Bundle? = null) {
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            start = start,
        ) {
            warn(this@ImeCloudRequestAiMgr, "switchRequestAIState $visible")
            if (visible) {
                // The same early exit as switchRequestAIKeyboard: a true result defers to the
                // lambda, which retries the show with the same bundle.
                if (ImeKeyboardSwitch.closeOtherPanels(
                        bundle,
                        ImeKeyboardSwitch.ExclusivePanel.RequestAI
                    ) {
                        switchRequestAIState(true, bundle)
                    }) {
                    warn(this@ImeCloudRequestAiMgr, "switchRequestAIState redo self")
                    return@launch
                }
                isShowRequestAiView = true
                // The entry point changes only when a bundle is given; a null bundle keeps the
                // previous value.
                bundle?.let { currentPoint = it.getSerializable("s35_bundle_log_action_source") as? EntryPoint }
                WxHldService.callbackProxy?.setHandleVisible(true)
                state = 1
                ImeKeyboardSwitch.candidateView?.apply {
                    removeTopView()

                    // Reuses the stored view or creates one with a fresh view id and stores it, so
                    // repeated shows attach a single instance.
                    val view = view ?: ImeRequestAIEditView(context).also {
                        it.id = View.generateViewId()

                        this@ImeCloudRequestAiMgr.view = it
                    }
                    // Inserted at index 0 with match-parent width (-1) and wrap-content height
                    // (-2), after the earlier top view was removed.
                    addTopView(
                        view,
                        0,
                        FrameLayout.LayoutParams(
                            -1,
                            -2
                        )
                    )


                }

                // Passes the bundle to the view even when it is null.
                view?.bindBundle(bundle)

            } else {
                WxHldService.callbackProxy?.setHandleVisible(false)
                ImeKeyboardSwitch.candidateView?.apply {
                    removeTopView()
                }
                // Input is cleared before detaching, and the view is removed from its parent only
                // if it is still attached.
                view?.apply {
                    clearInput()
                    if (isAttachedToWindow) {
                        DpUtil.removeSelf(this)
                    }
                }
                view = null
            }
            // Plus mode is turned off while the view is visible and back on when it is hidden.
            RecommendCorrectManager.setPlusModeEnabled(!visible)
            ImeKeyboardSwitch.resetKeyboardInputState()
            // Uses the flag rather than visible. When the view is not showing, a floating keyboard
            // is dismissed only if both of FloatingKeyboardManager's showing checks pass.
            if (isShowRequestAiView) {
                ImeKeyboardSwitch.refreshKeyboard()
            } else {
                if (FloatingKeyboardManager.isFloatingShowing() && FloatingKeyboardManager.isFloatingViewShowing()) {
                    FloatingKeyboardManager.dismissFloating()
                }
            }
        }
    }

    fun hideRequestAiPanel()
    {
        WxEngineMgr.addCandidateSelectionListener(this, false)
    }

    /**
     * Null whenever the view is not shown, so editors fall back to other sources.
     */
    fun getEditorInfo(): EditorInfo? {
        if (!isShowRequestAiView) {
            return null
        }
        return view?.getEditorInfo()
    }

    /**
     * Needs both the shown flag and state 1, which getActiveView checks.
     */
    override fun getInputConnection(): InputConnection? {
        if (!isShowRequestAiView) {
            return null
        }
        return getActiveView()?.inputConnection;
    }

    /**
     * Both values stay null until the first cloud result arrives.
     */
    fun getSearchResultPair(): Pair<CloudLLMSearchResult?, Boolean?> {
        return searchResult to searchSuccess
    };

    fun getActiveView(): EditorListener? {
        if (state == 1) {
            return view
        }
        return null
    };

    /**
     * Needs the request-AI setting and a ready AI service.
     */
    fun canUseRequestAi(): Boolean {
        return ImeSettingUtil.isRequestAiEnabled() && ImeSettingUtil.isAiServiceReady();
    }
    /**
     * Same as canUseRequestAi but checks the AI entry setting instead.
     */
    fun canShowAi(): Boolean {
        return ImeSettingUtil.isAiEntryEnabled() && ImeSettingUtil.isAiServiceReady();
    }

    /**
     * Also needs SDK feature support and Android P (API 28) or later.
     */
    fun supportsRequestAi(): Boolean {
        return ImeSettingUtil.isAiServiceReady() && ImeSettingUtil.isSdkFeatureSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Removes this object from the engine's candidate selection listeners and forgets the stored
     * search result.
     */
    fun unregisterAi() {
        WxEngineMgr.removeCandidateSelectionListener(this)
        try {
            searchResult = null
            searchSuccess = null
        } catch (error: Throwable) {
        }
    }

    /**
     * Where an AI action started. logName is the string written to reports, and the value travels
     * in bundles under the action-source key.
     */
    enum class EntryPoint(val logName: String) {
        ASSOCIATION("association"),
        CANDIDATE("candidate"),
        TOOLBAR("toolbar"),
        VOICE("voice"),
        PLUSPANEL("plus_panel"),
        TOOLBARPANELPOLISH("toolbar_polish"),
        PLUSPANELPOLISH("plus_panel_polish"),
        AI_QUESTION_PANEL_VOICE("ai_question_panel_voice"),
        AI_QUESTION_EMPTY_VIEW("onboarding_screen"),
        TOOLBARTEXTPOSTER("toolbar_textposter"),
        PLUSTEXTPOSTER("plus_panel_textposter"),
        TOOLBARSMARTRECOMMEND("toolbar_smart_recommend"),
        PLUSSMARTRECOMMEND("plus_smart_recommend"),
        ;

        /**
         * True for just the toolbar and plus-panel text poster entries.
         */
        val isTextPoster: Boolean
            get() = this == PLUSTEXTPOSTER || this == TOOLBARTEXTPOSTER
    }
}
