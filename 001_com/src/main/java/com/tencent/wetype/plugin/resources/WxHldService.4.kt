package com.tencent.wetype.plugin.resources

import android.app.Dialog
import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppManager
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import proxy.ImeProxy
import app.textinput.CommitTextExtraParams
import app.textinput.ComplexComposingTextExtraParams
import app.textinput.EditOperation
import app.textinput.ImeController
import app.textinput.PendingState

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener {

    companion object {
        private var serviceFlag = false
        private var pendingAction: (() -> Unit)? = null
        private val listeners = CopyOnWriteArrayList<EditorListener>()
    }

    enum class TriggerReason {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        /**
         * Of the current values, only OnFinishInput returns true.
         */
        fun isOtherReason(): Boolean {
            return !isNewStartInputView() && !isCallOnSend()
        }

        fun isCallOnSend(): Boolean {
            return this == CallOnSend
        }

        fun isNewStartInputView(): Boolean {
            return this == OnStartInputViewWhenNewStartInputView
        }
    }

    enum class EditSource {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        fun isThirdPartyToWxEditText(): Boolean {
            return this == ThirdPartyToWxEditText
        }

        fun isWxEditTextToThirdParty(): Boolean {
            return this == WxEditTextToThirdParty
        }
    }

    private var helper: AutoSpaceContent? = null
    private var composingText: CharSequence? = null
    private var bridge: ComplexComposingTextHandler? = null
    private var aroundText: ImeAroundText? = null
    private var afterText: ImeAroundText? = null
    private var hasPendingEdit = false
    private var editorInfo: EditorInfo? = null
    private var candidatesShown = false
    private var selectionIndex = -1
    private var editorInfoState: ImeEditState? = null
    private var inputState = ImeState.Idle
    private var commitState = EditOperation.Unknown
    private var composingText2 = ""
    private var lastCommitText = ""
    private var autoShowEnabled = true
    private val cachedRecords: HashMap<String, CachedRecord> = HashMap()
    private var lastTimestamp = -1L
    private var candidateKeys: List<String> = emptyList()
    private var lastCursorResult: Pair<String, Long>? = null
    private var job: Job? = null
    private var coroutineScopeHolder: ImeProxy? = null
    private var deleteNoUseSendEvent = false
    private var newStartInputViewFlag = false

    private fun updateAppListForDeleteNoUseSendKeyEventByFeature() {
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            // A failed feature read is logged and falls back to an empty list.
            val result = runCatching {
                FeatureUtil.getFeatureAppsForDeleteNoUseSendKeyEvent().split(",")
            }
            result.exceptionOrNull()?.let {
                warnTag(TAG, "updateAppListForDeleteNoUseSendKeyEventByFeature error = $it")
            }
            val list: List<String> = result.getOrDefault(emptyList())

            // The computed list is only assigned inside a new launch, so candidateKeys changes
            // some time after this method returns.
            ViewScopes.getAppScope().launch {
                candidateKeys = list
            }
        }
    }

    /**
     * An inputType of 0 is EditorInfo.TYPE_NULL, a field that takes no text, so it counts as no
     * input.
     */
    private fun hasInputTypeAndConnection(): Boolean {
        return try {
            val editorInfo = getCurrentInputEditorInfo()
            getInputConnection() != null && editorInfo != null && editorInfo.inputType != 0
        } catch (e: Exception) {
            // treat any failure while querying the editor as "no input"
            false
        }
    }

    /**
     * In a WeChat chat the action runs synchronously. Elsewhere it is launched on
     * Dispatchers.Default without waiting, so the keyboard text update below may run before the
     * action finishes.
     */
    private fun runOrDeferForWeChatChat(action: () -> Unit) {
        if (ThirdPartyAppManager.isWeChatChat()) {
            action()
        } else {
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                action()
            }
            val keyboardSwitch = ImeKeyboardSwitch
            if (!keyboardSwitch.isKeyboardKeepingVisible()) {
                keyboardSwitch.onKeyboardTextUpdated(aroundText, afterText, true)
            }
        }
    }

    private fun cleanComplexComposingText(flags: Boolean) {
        // Passing true forces the clean even with no active input view.
        if (flags || hasActiveInputView()) {
            warn(this, "cleanComplexComposingText force: $flags")
            commitComplexText("", true, 8, ComplexComposingTextExtraParams(PendingState.PendingInput))
            WxEngineMgr.instance.setInputEnabled()
        }
    }

    fun updateAroundTextImp(
        time: Long,
        shouldBlockUpdatingCandidates: Boolean,
        aroundText: ImeAroundText,
        forceCallOnSend: Boolean,
        forceUpdate: Boolean,
        fromInputMethodSession: Boolean = false
    ) {
        // Compared against afterText, the last stored copy, not the previous argument. An equal
        // update is dropped unless forceUpdate is set.
        val isSame = aroundText == afterText
        if (!forceUpdate && isSame) {
            return
        }
        WxElroDex.logDebug(TAG) { "updateAroundTextImp" }
        // The previous text must be captured before it is overwritten. Both callOnSend and the
        // listeners need it, and it is null on the first update.
        val lastAroundText = afterText
        this.aroundText = aroundText
        // The stored copy takes its session id from the current editorInfoState, not from the
        // incoming text.
        afterText = ImeAroundText(
            aroundText.before,
            aroundText.selection,
            aroundText.after,
            aroundText.selectionStart,
            aroundText.selectionEnd,
            aroundText.copy,
            aroundText.session,
            aroundText.beforeTake,
            aroundText.afterTake,
            aroundText.selectionTake,
            editorInfoState?.sessionId,
            aroundText.isValid,
            aroundText.startOffset,
            aroundText.composingText
        )
        val isFullscreenHandwrite =
            ImeKeyboardSwitch.getCurrentKeyboardValue() == KeyboardType.HandWriteFullScreen.getValue()
        if (!forceCallOnSend) {
            // Full-screen handwriting always counts as the same input. So does any update that
            // follows one whose session was 0.
            val isSameInput = isFullscreenHandwrite ||
                    (lastAroundText != null && aroundText.session == lastAroundText.session) ||
                    (lastAroundText != null && lastAroundText.session == 0L) ||
                    aroundText.key == lastAroundText?.key
            // Fires only when a field that had text becomes validly empty within the same input.
            if (isSameInput && (lastAroundText != null && !lastAroundText.isEmptyAround) &&
                aroundText.isValid && aroundText.isEmptyAround
            ) {
                // only trust the cleared text when the last commit is more than 50 ms old
                if (time - ImeCursorMgr.getCommitTime() > 50L && ImeCursorMgr.isCursorTrusted()) {
                    callOnSend(lastAroundText)
                }
            }
        } else {
            // A forced send skips every check and may pass a null previous text.
            callOnSend(lastAroundText)
        }
        // The cursor status is reset only when the text really changed. A forced update with
        // identical text keeps it.
        if (!isSame) {
            ImeCursorMgr.resetCursorStatus(time)
        }

        // Off the main thread, DEFAULT dispatches the block to the main thread. On the main
        // thread, UNDISPATCHED runs it right away, so listeners see the new text before this
        // method returns.
        val start: CoroutineStart =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            val isPendingInput: Boolean = isComposing()
            // The listeners live in a CopyOnWriteArrayList, so one may add or remove listeners
            // during this loop. The loop walks a snapshot and never throws
            // ConcurrentModificationException.
            for (listener in listeners) {
                listener.updateAroundText(
                    aroundText,
                    lastAroundText,
                    shouldBlockUpdatingCandidates,
                    newStartInputViewFlag,
                    isPendingInput
                )
            }
            Logger2.log(
                TAG,
                "updateAroundTextImp shouldBlockUpdatingCandidates=$shouldBlockUpdatingCandidates, isComposingTextPendingInputState=$isPendingInput"
            )
            // Listeners are notified even when blocked. Only hiding candidates and the keyboard
            // refresh are skipped.
            if (shouldBlockUpdatingCandidates) {
                return@launch
            }
            // Updates from outside the input method session hide candidates only when text exists
            // around the cursor. Session updates always hide them.
            if (!fromInputMethodSession) {
                val length = getCurrentAroundText()?.rawText?.length ?: 0
                if (length > 0) {
                    WxEngineMgr.instance.hideCandidates()
                }
            } else {
                WxEngineMgr.instance.hideCandidates()
            }
            WxEngineMgr.instance.setCompleteTextAroundCursor()
            ImeKeyboardSwitch.onKeyboardTextUpdated(getCurrentAroundText(), lastAroundText, false)
        }
    }

    private fun setEditorInfo(editorInfo: EditorInfo?) {
        this.editorInfo = editorInfo
    }

    private fun commitTextInternal(
        text: CharSequence,
        shouldRemove: Boolean,
        replacement: CharSequence,
        insertAtFront: Boolean,
        params: CommitTextExtraParams,
        preExecuteOnMain: Boolean
    ) {
        // Same start rule as in updateAroundTextImp. A commit made on the main thread takes effect
        // before the call returns, and one from another thread is queued onto the main thread.
        val start: CoroutineStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.getAppScope().launch(
            Dispatchers.Main.immediate,
            start,
            CommitTextCoroutine(
                params,
                this,
                text,
                replacement,
                insertAtFront,
                shouldRemove,
                preExecuteOnMain
            )
        )
    }

    fun updateKeyboard(
        currentKeyboardInstrumentationKey: Boolean = true,
        currentKeyboardChanged: Boolean,
        currentKeyboardDefault: Boolean = true
    ) {
        Logger2.log(
            TAG,
            "wxHldService updateKeyboard before, time:" + TimeHelper.currentTime() + ", needResumeKeyboard: " + currentKeyboardDefault
        )
        if (currentKeyboardInstrumentationKey) {
            if (currentKeyboardChanged) {
                EnFontMgr.reset()
            }
            ImeKeyboardSwitch.updateCurrentKeyboard(currentKeyboardChanged)
        }
        // Candidates are refreshed only when the test-mode flag differs from the cached one, and
        // the cache is updated first.
        val keyboardSwitch = WxElroDex.isTestMode()
        if (keyboardSwitch != WxElroDex.getCachedFlag()) {
            WxElroDex.setCachedFlag(keyboardSwitch)
            WxEngineMgr.instance.refreshCandidates2(true)
        }
        ProcessStartReport.setReportEnabled(true)
        // With engine warm-up on, the default-input update carries a preload reason.
        if (FeatureUtil.isWarmUpEngine()) {
            WxEngineMgr.instance.updateInputDefault(true, "PRELOAD_START_INPUT_VIEW")
        } else {
            WxEngineMgr.instance.updateInputDefault(true)
        }
        if (currentKeyboardDefault) {
            ImeKeyboardSwitch.resetKeyboardInputState()
        }
        ImeKeyboardSwitch.onInputChanged(ImeKeyboardSwitch.getCurrentKeyboardValue(), null, null)
        if (ImeClipBoardManager.instance.hasClipboardItems()) {
            val candidateView: ImeCandidateView? = ImeKeyboardSwitch.getCandidateView()
            if (candidateView != null) {
                candidateView.refreshCandidateView()
            }
        }
        ImeKeyboardSwitch.preInitKeyboards(resolveAppContext())
        ImeKeyboardSwitch.refreshInputLayoutNow(true)
        // The per-input state is reset only after the keyboards are prepared and laid out, and the
        // auto-space helper is dropped with it.
        reset()
        helper = null
        Logger2.log(TAG, "wxHldService updateKeyboard after, time:" + TimeHelper.currentTime())
    }

    private fun createComplexComposingTextHandler() {
        if (bridge == null) {
            infoTag(TAG, "createComplexComposingTextHandler create handler")
            bridge = ComplexComposingTextHandlerImpl(this)
        } else {
            infoTag(TAG, "createComplexComposingTextHandler handler exists")
        }
    }

    private fun updateSoftInputWindowLayoutParameters() {
        Logger2.log(TAG, "updateSoftInputWindowLayoutParameters")
        val window: Dialog? = getWindow()
        if (window != null) {
            val window1: Window? = window.window
            if (window1 != null) {
                if (ImeDebugConfig.isWindowLayoutSwitchOpen()) {
                    // A layout failure is logged and not propagated.
                    runCatching {
                        // fill the whole screen, anchored to the bottom
                        window1.setLayout(-1, -1)
                        window1.setGravity(80)
                    }.onFailure {
                        warnTag(TAG, "updateSoftInputWindowLayoutParameters error = $it")
                    }
                } else {
                    Logger2.log(TAG, "updateSoftInputWindowLayoutParameters no open!")
                }
            }
        }
    }

    /**
     * Never returns null and never throws. A missing connection, missing extracted text or any
     * exception yields an invalid ImeAroundText carrying only the session id and composing text.
     */
    private fun getAroundText(force: Boolean): ImeAroundText {
        var text: ImeAroundText? = null
        runCatching {
            val connection: InputConnection? = getInputConnection(force)
            if (connection != null) {
                val currentTimeMillis = System.currentTimeMillis()
                val request = ExtractedTextRequest()
                // A one-shot request with flags 0 asks for no monitoring, so the editor sends no
                // later extracted-text updates for it.
                request.token = 0
                val extractedText: ExtractedText? = connection.getExtractedText(request, 0)
                if (extractedText != null) {
                    val selectionStart = extractedText.selectionStart
                    val selectionEnd = extractedText.selectionEnd
                    // The selection bounds are relative to the extracted text. startOffset is kept
                    // so absolute editor positions can be rebuilt, for example offset 100 plus
                    // selectionStart 5 gives 105.
                    val startOffset = extractedText.startOffset
                    val (selection, selectionTake, selectionFlag) =
                        getSelectionText(extractedText.text, selectionStart, selectionEnd)
                    val (before, beforeTake) = getBeforeText(extractedText.text, selectionStart, selectionEnd)
                    // The flag from the selection split changes how the after-text is cut.
                    val (after, afterTake) =
                        getAfterText(extractedText.text, selectionStart, selectionEnd, selectionFlag)
                    val clipText = ImeClipBoardManager.instance.getClipboardText()
                    text = ImeAroundText(
                        before,
                        selection,
                        after,
                        extractedText.selectionStart,
                        extractedText.selectionEnd,
                        clipText,
                        WxEngineMgr.instance.getInputSessionId(),
                        beforeTake,
                        afterTake,
                        selectionTake,
                        editorInfoState?.sessionId,
                        true,
                        startOffset,
                        composingText
                    )
                    WxElroDex.logVerbose(TAG) {
                        "getAroundText cost: ${System.currentTimeMillis() - currentTimeMillis}" +
                                ", selection: ${extractedText.selectionStart}-${extractedText.selectionEnd}" +
                                ", before: ${before.length}, after: ${after.length}, selected: ${selection.length}" +
                                ", clip: ${clipText?.length}, beforeTake: ${beforeTake.length}" +
                                ", afterTake: ${afterTake.length}, selectionTake: ${selectionTake.length}" +
                                ", selectionFlag: $selectionFlag"
                    }
                } else {
                    warnTag(TAG, "getAroundText getExtractedText null")
                }
            } else {
                warnTag(TAG, "getAroundText getInputConnection null")
            }
        }.onFailure {
            warnTag(TAG, "getAroundText onFailure, " + it.message)
        }
        return text ?: ImeAroundText(editorInfoState?.sessionId, false, composingText)
    }

    private fun resolveAppContext(): Context {
        val context: Context = AppContext2.getContext()
        return context
    }
}
