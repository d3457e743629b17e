package com.tencent.wetype.plugin.resources

import android.content.Context
import android.inputmethodservice.AbstractInputMethodService
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppContext2
import app.log.Logger2
import app.textinput.EditOperation
import app.textinput.ImeController
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.hld.adjust.ImeKeyboardResetView
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyProcessor
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.NetworkTrafficReporter
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.utils.BackgroundKiller
import com.tencent.wetype.plugin.hld.utils.GlideUtils
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.TraceRecorder
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.beltalio.SceneType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import proxy.ImeProxy
import rfix.RfixManager
import skin.SkinChangedEvent
import xlog.XlogSetup
import java.util.concurrent.CopyOnWriteArrayList

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener {

    private var helper: ServiceHelper? = null
    private var lastComposing: CharSequence? = null
    private var bridge: InputBridge? = null
    private var aroundText: ImeAroundText? = null
    private var afterText: ImeAroundText? = null
    private var hasPendingEdit = false
    private var currentEditorInfo: EditorInfo? = null
    private var candidatesShown = false
    private var editorInfoState: InputSessionInfo? = null
    private var lastCursorResult: Pair<String, Long>? = null
    private var pendingJob: Job? = null
    private var coroutineScopeHolder: ImeProxy? = null
    private var viewCreated = false
    private var newStartInputViewFlag = false
    private var rootLayout: ConstraintLayout? = null
    private var lastShowTime = 0L
    private var selectionIndex = -1
    private var inputState = ImeState.Idle
    private var commitState = EditOperation.Unknown
    private var composingText2 = ""
    private var lastCommitText = ""
    private var inputPackageName = ""
    private var layoutMode = KeyboardLayoutHelper.getLayoutMode()
    private var pendingInit = true
    private val cachedRecords = HashMap<String, CachedRecord>()
    private var lastTimestamp = -1L
    private var lastCandidatesEnd = -1

    enum class InputTrigger {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        val isOther: Boolean
            get() = !isNewStartInputView && !isCallOnSend

        val isCallOnSend: Boolean
            get() = this == CallOnSend

        val isNewStartInputView: Boolean
            get() = this == OnStartInputViewWhenNewStartInputView
    }

    inner class LoggingInputMethod : InputMethodService.InputMethodImpl() {



        override fun showSoftInput(flags: Int, resultReceiver: ResultReceiver?) {
            super.showSoftInput(flags, resultReceiver)
            warnTag(this@WxHldService.TAG, "showSoftInput flags:$flags, ")
        }

    }

    override fun onCreateInputMethodInterface(): AbstractInputMethodService.AbstractInputMethodImpl {
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputMethodInterface before, time:${getTimeSinceServiceStart()}")
        val loggingInputMethod = LoggingInputMethod()
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputMethodInterface after, time:${getTimeSinceServiceStart()}")
        return loggingInputMethod
    }

    override fun onCreateInputView(): View? {
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputView before, ${getTimeSinceServiceStart()}")

        // 获取最外层控件
        rootLayout?.let {
            WxImeUIUtil.prepareRootLayout(it)
            coroutineScopeHolder?.onInputViewCreated(it)
        }
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputView after, time:${getTimeSinceServiceStart()}")
        return rootLayout
    }

    /**
     * Tears down the service: drops the skin subscription, runs the hide cleanup, and reports a
     * switch away from this keyboard if another input method is now the default.
     */
    override fun onDestroy() {
        super.onDestroy()
        // -1 means no skin subscription was made, so there is nothing to unsubscribe.
        lastTimestamp.takeIf { it != -1L }?.let {
            EventBus.unsubscribe(SkinChangedEvent::class.java, it)
        }
        onWindowHidden()
        inputState = ImeState.Idle
        ImeConfig.setReady(true)
        val context: Context = AppContext2.getContext()
        val curIme = WxElroDex.getCurrentDefaultIme(context)
        // Only runs when another input method is now the default.
        if (!WxElroDex.isImeNameActive(curIme)) {
            val editorInfoTime = editorInfoState?.timestamp ?: 0L
            val elapsed = ServerClock.elapsedSince(editorInfoTime)
            // The last editor's package is credited with the switch only if its state was stamped
            // under 5000 ms ago (onWindowHidden sets the stamp). Hidden at 10:00:00.000 and
            // destroyed at 10:00:03.000 gives 3000 ms, so the package is reported; at 6000 ms an
            // empty name is sent.
            ImeLogReporter.reportKeyboardSwitch(if (elapsed < 5000L) editorInfoState?.packageName ?: "" else "", curIme)
            ImeSettingUtil.setFirstSessionFlag(false)
        }
        NetworkTrafficReporter.report()
        ImeFeatureMgr.removeCallback(this)
        ImeSmsVerificationCode.unregisterSmsReceiver()
        editorInfoState = null
        instance = null
        Logger2.info(TAG, "wxHldService lifecycle onDestroy ${hashCode()}, curIme:$curIme")
    }

    override fun onEvaluateFullscreenMode(): Boolean {
        WxElroDex.logDebug(TAG) { "onEvaluateFullscreenMode" }
        // Always false, so the window never switches to fullscreen extract mode, even in
        // landscape.
        return false
    }

    override fun onEvaluateInputViewShown(): Boolean {
        // The framework's default check can report the view as hidden while a physical keyboard is
        // attached; this keeps the input view visible when hardware keyboard input is enabled.
        if (ImeConfig.isEnableHardwareKeyboardInput()) {
            return true
        }
        return super.onEvaluateInputViewShown()
    }

    override fun onFeatureUpdate() {
        refreshFeatureState()
    }

    override fun onFinishCandidatesView(finishingInput: Boolean) {
        val log = "onFinishCandidatesView finishingInput: $finishingInput"
        warn(log)
        super.onFinishCandidatesView(finishingInput)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        resetComposingText("onFinishInput")
        if (isTextEditAllowed()) {
            aroundText = null
            afterText = null
        }
        Logger2.info(TAG, "onFinishInput")
        listeners.forEach { listener ->
            val start = SystemClock.elapsedRealtime()
            listener.onFinishInput()
            debugLazyTag(TAG) {
                "onFinishInput, loop start:$start, ${SystemClock.elapsedRealtime() - start}, $listener"
            }
        }
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        val isSearchOrGoAction = ImePendingInputMgr.isSearchOrGoPendingInput()
        val hasInputView = hasActiveInputView()
        val log = "onFinishInputView finishingInput: $finishingInput, has: $hasInputView, isActionSearchOrGo: $isSearchOrGoAction"
        warn(log)

        // When this cleanup path is taken, super.onFinishInputView is not called and the composing
        // text is not reset here.
        if (hasInputView && !isSearchOrGoAction && FeatureUtil.isFeatureEnableCleanComposingPendingWhenFinishInputView()) {
            clearPendingComposing(true)
        } else {
            super.onFinishInputView(finishingInput)

            // Only reset composing when the view closes but the input connection stays; a
            // finishing input is handled by onFinishInput.
            if (!finishingInput) {
                resetComposingText("onFinishInputView")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val inputViewActive = isInputViewActive()
        WxElroDex.logDebug(TAG) { "onKeyDown $keyCode, $event, isInputViewActive:$inputViewActive" }
        var result = false
        var isLetterKey = false

        // A hardware letter key brings the keyboard back on screen, but only while the view is
        // active, no edit is pending and the key is not BACK.
        if (ImeConfig.isEnableHardwareKeyboardInput() &&
            inputViewActive && HardwareKeyProcessor.handleLetterKey(keyCode)
            && !hasPendingEdit && keyCode != KeyEvent.KEYCODE_BACK
        ) {
            // requestShowSelf exists only from API 28, so older systems just mark the key as a
            // letter key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requestShowSelf(0)
            }
            isLetterKey = true
        }
        if (hasPendingEdit || isLetterKey) {
            // BACK while the hardware keyboard flag is on but no device is connected hides the
            // window instead of passing the key on.
            if (hasPendingEdit && HardwareKeyboardManager.isHardwareKeyboardOn() &&
                !HardwareKeyboardManager.isConnected() && keyCode == KeyEvent.KEYCODE_BACK
            ) {
                requestHideSelf(0)
                return false
            }
            if (inputViewActive) {
                coroutineScopeHolder?.let { handler -> result = handler.onKeyDown(keyCode, event) }
            }
            return if (result) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        // Returning false leaves keys the keyboard has no use for to the app.
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        WxElroDex.logDebug(TAG) { "onKeyUp $keyCode, $event" }
        var result = false
        if (isInputViewActive()) {
            coroutineScopeHolder?.let { handler -> result = handler.onKeyUp(keyCode, event) }
        }
        return if (result) {
            true
        } else try {
            super.onKeyUp(keyCode, event)
        } catch (throwable: Throwable) {
            false
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger2.info(TAG, "wxHldService lifecycle onLowMemory")
    }

    override fun onStartInput(editorInfo: EditorInfo?, restarting: Boolean) {
        Logger2.info(TAG, "wxHldService lifecycle onStartInput before, time:${getTimeSinceServiceStart()}, restarting:$restarting")
        val startTime = System.currentTimeMillis()
        // Warm-up runs only for a fresh start, not a restart, and before super so the engine
        // preloads for this editor's package and action.
        if (FeatureUtil.isWarmUpEngine() && !restarting) {
            resetCurrentPackageName(editorInfo)
            val scene = editorInfo?.imeAction()
            WxEngineMgr.preloadCandidates(true, "PRELOAD_START_INPUT", scene)
        }

        super.onStartInput(editorInfo, restarting)
        val inputEditorInfo = getInputEditorInfo2()
        setCurrentEditorInfo(inputEditorInfo)

        val endTime = System.currentTimeMillis()
        ProcessStartReport.reportInputTiming(startTime, endTime)
        Logger2.info(TAG, "wxHldService lifecycle onStartInput after, time:${getTimeSinceServiceStart()}, ${endTime - startTime}")
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        startInputViewInternal(editorInfo, restarting, true)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger2.info(TAG, "wxHldService lifecycle onTrimMemory $level")
    }

    override fun onUpdateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo?) {
        super.onUpdateCursorAnchorInfo(cursorAnchorInfo)
        // A null info still reaches super but is not forwarded.
        cursorAnchorInfo ?: return
        coroutineScopeHolder?.updateCursorAnchor(
            resolveTouchTargetView(
                HardwareKeyboardManager.isHardwareKeyboardOn(),
                FloatingKeyboardManager.isFloatingShowing()
            ),
            cursorAnchorInfo
        )
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // Paddings follow every cursor or selection move; in handwriting or find-word mode they
        // are updated even if the selection did not change.
        if (oldSelStart != newSelStart || oldSelEnd != newSelEnd || ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.getCurrentKeyboardValue())) {
            ImeKeyboardSwitch.setKeyboardPaddings(
                oldSelStart,
                oldSelEnd,
                newSelStart,
                newSelEnd,
                candidatesStart,
                candidatesEnd
            )
        }
        // When this returns early, the bridge and surrounding text are not updated and
        // lastCandidatesEnd keeps its old value.
        if (isAnyFeatureEnabled()) return
        val log = "onUpdateSelection oldSelStart:$oldSelStart, oldSelEnd:$oldSelEnd, newSelStart:$newSelStart, newSelEnd:$newSelEnd, candidatesStart:$candidatesStart, candidatesEnd:$candidatesEnd"
        warn(log)
        bridge?.onSelectionChanged(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)

        // A change in candidatesEnd alone, with the cursor unmoved, also refreshes the surrounding
        // text, as does any update while the input view is active.
        if (oldSelStart != newSelStart || oldSelEnd != newSelEnd || ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.getCurrentKeyboardValue()) || lastCandidatesEnd != candidatesEnd || hasActiveInputView()) {
            updateAroundText(false, false, true)
        }
        ImeKeyboardSwitch.resetKeepFlag()
        lastCandidatesEnd = candidatesEnd
    }

    override fun onViewClicked(focused: Boolean) {
        super.onViewClicked(focused)
        WxElroDex.logDebug(TAG) { "onViewClicked focused$focused" }
        // While the custom phrase editor is shown, clicks are ignored entirely, including the
        // listeners.
        if (CustomPhraseSwitch.isEditViewShown()) {
            return
        }

        // With the hardware flow on and a hardware keyboard configured, a click closes the
        // keyboard instead of going to the view.
        if (HardwareStateFlags.getHardwareFlow().value && HardwareKeyboardManager.isHardwareKeyboard(resources?.configuration)) {
            HardwareKeyboardManager.setKeyboardOpen(false)
        } else {
            coroutineScopeHolder?.onInputViewClicked(
                resolveTouchTargetView(
                    HardwareKeyboardManager.isHardwareKeyboardOn(),
                    FloatingKeyboardManager.isFloatingShowing()
                )
            )
        }
        listeners.forEach { it.onEditorViewClicked() }

        if (!ImeVoiceInputMgr.isNormalOrAnimating()) {
            ImeVoiceInputMgr.resetVoiceInput(true, scene = SceneType2.voice_input_scene_input_box)
        }
    }

    override fun onWindowHidden() {
        Logger2.info(TAG, "wxHldService lifecycle onWindowHidden before, time:${getTimeSinceServiceStart()}")
        super.onWindowHidden()
        // The state and time written to editorInfoState here are what onDestroy uses for its 5000
        // ms check.
        inputState = ImeState.onWindowHidden

        editorInfoState?.let {
            it.imeState = inputState
            it.timestamp = ServerClock.now()
        }

        candidatesShown = false
        selectionIndex = -1
        composingText2 = ""
        helper = null
        lastCursorResult = null
        cachedRecords.clear()
        newStartInputViewFlag = false
        resetComposingText("onWindowHidden")
        listeners.forEach { it.onWindowHidden() }

        setKeyboardShowFlag(false)
        lastCommitText = ""
        inputPackageName = ""
        TraceRecorder.scheduleFlush()
        FloatViewManager.hideAllViews()

        if (!RecommendManager.isDisabled()) {
            RecommendManager.reset()
        }
        ImeCloudRequestAiMgr.clearRecommends()
        ImeKeyboardResetView.setResetPendingState(true)
        aroundText = null
        afterText = null

        if (!ImeVoiceInputMgr.isNormalOrAnimating() || ImeVoiceInputMgr.getCurrentState().isIdle()) {
            ImeVoiceInputMgr.resetVoiceInput(true)
        }
        RecommendManager.setDisabled(false)
        RfixManager.reset()
        BackgroundKiller.scheduleKill()
        ImeCandidateTipsToastMgr.onWindowHidden()

        commitState = EditOperation.Unknown
        // Only with an active session: after 1000 ms, ask the main process to restart the keyboard
        // process unless the keyboard is showing again or a resource update is needed.
        if (isSessionActive) {
            Logger2.info(TAG, "restartKbInHide execute prepare!!")
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                delay(1000L)
                val keyboardShowing = isKeyboardShowing(
                    this@WxHldService
                )
                Logger2.info(
                    TAG,
                    "restartKbInHide execute!! keyboardShow:$keyboardShowing, WxImeResFetcher.isUpdateDict():${WxImeResFetcher.isResUpdateNeeded()}"
                )
                // Checked again after the delay, since the keyboard may have been reopened during
                // it.
                if (isKeyboardShowing(this@WxHldService) || WxImeResFetcher.isResUpdateNeeded()) return@launch
                getBeforeIpcAction()?.invoke()

                XIPCInvoker.b(MainProcessIPCService.getProcessName(), Bundle().apply {
                    putBoolean("key_check_main_process_background", isInImeProcess())
                    putBoolean("key_kill_main_process", isFlagAllowed())
                }, IpcRestartImeProcess::class.java) { ipcbBoolean: IPCBoolean ->
                    Logger2.info(TAG, "IPCRestartImeProcess result:$ipcbBoolean")
                    // The keyboard is marked not ready and the pending restart action runs only
                    // when the main process answers true.
                    if (ipcbBoolean.a) {
                        setKeyboardReady(false)
                        getPendingRestartAction()?.invoke()
                    }
                }
            }
        } else if (ImeBusinessMgr.getValidUin() % 100L < FeatureUtil.getUpdateDictCheckRate()) {
            WxImeResFetcher.isResUpdateNeeded()
        }
        GlideUtils.clear()
        XlogSetup.scheduleCleanup(CleanupTask())
        ImeKeyboardSwitch.startSecondInitSwitch(getAppContext())
        ImeKeyboardSwitch.resetKeepFlag()
        HandWriteFindWordManager.disableEnter()
        WxElroDex.printKbInfoAsync("onWindowHidden")
        Logger2.info(TAG, "wxHldService lifecycle onWindowHidden after, time:${getTimeSinceServiceStart()}, currentInputView:${rootLayout?.childCount}")
    }

    override fun onWindowShown() {
        super.onWindowShown()
        onWindowShownInternal(InputSource.Service)
    }

    /**
     * Empty after onWindowHidden until a new package name is set.
     */
    override fun getSessionToken(): String {
        return inputPackageName
    }

    fun refreshCandidates(
        commitText: CharSequence?,
        composingText: CharSequence?,
        left: Int,
        showPressingBubble: Boolean,
        dropActiveCandidates: Boolean,
    ) {
        commitComposingText(commitText, composingText, left, showPressingBubble, true, dropActiveCandidates)
    }

    enum class InputSource {

        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        val isThirdPartyToWxEditText: Boolean
            get() = this == ThirdPartyToWxEditText

        val isWxEditTextToThirdParty: Boolean
            get() = this == WxEditTextToThirdParty
    }

    companion object {
        /**
         * Copy-on-write, so listeners may add or remove themselves while a callback loop is
         * running without breaking the iteration.
         */
        private val listeners = CopyOnWriteArrayList<ImeLifecycleListener>()
        private var instance: ImeController? = null
        private var isSessionActive = false
    }
}
