package com.tencent.wetype.plugin.resources

import android.inputmethodservice.InputMethodService
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ClickWordManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.TextSpacingUtil
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.log.Logger2
import app.textinput.CommitTextExtraParams
import app.textinput.EditOperation
import app.textinput.ImeController
import proxy.ImeProxy
import app.beltalio.ExceptionType
import java.util.concurrent.CopyOnWriteArrayList
import skin.SkinChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener {


    private var composingText: CharSequence? = null
    private var bridge: ComplexComposingTextHandler? = null


    private var cachedAroundText: ImeAroundText? = null

    private var aroundText: ImeAroundText? = null

    private var afterText: ImeAroundText? = null


    private var hasPendingEdit = false
    private var editorInfoState: ImeEditState? = null
    private var editorInfo: EditorInfo? = null
    private var lastCursorResult: Pair<String, Long>? = null


    private var coroutineScopeHolder: ImeProxy? = null

    private var newStartInputViewFlag = false

    private var helper: AutoSpaceContent? = null
    private var rootLayout: ConstraintLayout? = null

    private var inputViewTimestamp: Long = 0L

    private var selectionIndex = -1

    private var inputState: ImeState = ImeState.Idle

    /**输入上屏操作*/
    private var commitState: EditOperation = EditOperation.Unknown


    private var composingText2: String = ""
    private var lastCommitText: String = ""
    private var inputPackageName: String = ""
    private var defaultKeyboardType = KeyboardLayoutHelper.getOrientation()

    private var job: Job? = null

    private var lastTimestamp: Long = -1

    companion object {
        private var instance: ImeController? = null

        private var isSessionActive = false

        private var pendingAction: (() -> Unit)? = null

        private val listeners: CopyOnWriteArrayList<EditorListener> = CopyOnWriteArrayList()
    }

    private var candidateKeys: List<String> = emptyList()

    enum class InputEventKind {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        fun isOnStartInputView(): Boolean {
            return this == OnStartInputViewWhenNewStartInputView
        }

        fun isFinishInput(): Boolean {
            // True for every kind except OnStartInputViewWhenNewStartInputView and CallOnSend,
            // which currently leaves only OnFinishInput.
            return !isOnStartInputView() && !isCallOnSend()
        }

        fun isCallOnSend(): Boolean {
            return this == CallOnSend
        }
    }

    enum class InputSource {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        fun isWxEditTextToThirdParty(): Boolean {
            return this == WxEditTextToThirdParty
        }

        fun isThirdPartyToWxEditText(): Boolean {
            return this == ThirdPartyToWxEditText
        }
    }

    /**
     * Replaces the first occurrence of old in the field's full text, or the whole text when old is
     * not found or there is no connection.
     */
    private fun replaceTextInInput(old: String, new: String) {
        val connection = getInputConnection()

        connection?.let {
            // Example: full text "hello world", old "world", new "there" gives index 6, selects
            // 6..11, commits, then puts the cursor at 11.
            val index = getCurrentAroundText(false).fullText.indexOf(old)
            if (index != -1) {
                // The batch edit makes the editor treat the select and commit as one change.
                it.beginBatchEdit()
                try {
                    it.setSelection(index, index + old.length)
                    it.commitText(new, 1)
                } finally {
                    it.endBatchEdit()
                }

                val end = index + new.length
                it.setSelection(end, end)

                commitState = EditOperation.CommitText

                return
            }
        }

        connection?.let {
            val origin = getCurrentAroundText(false).fullText
            it.beginBatchEdit()

            try {
                it.setSelection(0, origin.length)
                it.commitText(new, 1)
            } finally {
                it.endBatchEdit()
            }

            commitState = EditOperation.CommitText
        } ?: kotlin.run {
            clearText()
            commitTextWithCallback(new, CommitTextExtraParams(true))

        }

    }

    /**
     * Reports an empty current input view, at most once per hour, when [pair] is (false, 0).
     */
    private fun reportInputViewEmptyIfNeeded(pair: Pair<Boolean, Int>) {
        // Only the pair (false, 0) triggers a report. lastEmptyReportTime of 0 means nothing has
        // been reported yet, and elapsedRealtime keeps the hourly gap unaffected by wall-clock
        // changes.
        if (!pair.first && pair.second == 0) {
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                val now = android.os.SystemClock.elapsedRealtime()
                if (lastEmptyReportTime == 0L || now - lastEmptyReportTime >= DateUtils.HOUR_IN_MILLIS) {
                    lastEmptyReportTime = now
                    ImeLogReporter.reportTypeEvent(ExceptionType.exception_android_current_input_view_empty, 0L, "feature=${FeatureUtil.isEnableCurrentInputViewEmptyCheck()}")
                }
            }
        }
    }

    private fun resetComposingText(scene: String) {
        warn(this, "resetComposingText from: $scene")
        // The bridge is reset before its reference is dropped.
        bridge?.reset()
        bridge = null
        composingText = null
    }



    private fun resetCurrentPackageName(editInfo: EditorInfo? = null) {
        try {
            var text: String? = (editInfo ?: getInputEditorInfo()).packageName
            // Inside this process while translating, the previous lastCommitText is kept, because
            // text is set back to it.
            if (text == processName && TranslatingWhileWritingManager.isTranslating()) {
                text = lastCommitText
            }
            lastCommitText = text.orEmpty()
            inputPackageName = getInputEditorInfo(force = true).packageName.orEmpty()
            ImePendingInputMgr.dispatchPendingInput(ImePendingInputMgr.PendingInputSource.ResetCurrentPackageName)
            deleteNoUseSendEvent = candidateKeys.contains(lastCommitText)
            warnTag(TAG, "resetCurrentPackageName currentPackageName:$lastCommitText, deleteNoUseSendEventKey:$deleteNoUseSendEvent")
        } catch (it: Throwable) {
            verboseTag(TAG, "resetCurrentPackageName it = $it")
        }
    }

    private fun finishComposing() {
        // Must run before resetComposingText, which nulls composingText and would make the length
        // 0.
        ClickWordManager.triggerByFinishComposingText(composingText?.length ?: 0)
        resetComposingText("finishComposingText")

    }


    private fun updateCursorMonitoring() {
        // Mode 0 stops any earlier cursor monitoring. Mode 3 (immediate plus monitor) is requested
        // again only while a hardware keyboard is on.
        getInputConnection()?.run { requestCursorUpdates(0) }
        if (HardwareKeyboardManager.isHardwareKeyboardOn()) {
            getInputConnection()?.apply { requestCursorUpdates(3) }
        }
        rootLayout?.run { coroutineScopeHolder?.updateLayout(this, 0, 0) }
    }


    private fun bindEvent() {
        lastTimestamp = EventBus.subscribe(eventClass = SkinChangedEvent::class.java, action = {
            if (it.skin.isDark()) {
                window.window?.navigationBarColor = imeResources.getColor(R.color.ime_skin_dark_keyboard_end_color)
            } else {
                window.window?.navigationBarColor = imeResources.getColor(R.color.ime_skin_keyboard_end_color)
            }
        })
    }

    private fun setKeyboardShowFlag(flag: Boolean) {
        try {
            if (flag) {
                hasPendingEdit = true
                defaultKeyboardType = KeyboardLayoutHelper.getOrientation()
                // The previous collector is cancelled first, so only one job updates
                // defaultKeyboardType at a time.
                job?.cancel()
                job = ViewScopes.getAppScope().launch {
                    // collectLatest recomputes the orientation on each width change.
                    KeyboardLayoutHelper.getWidthFlow().collectLatest {
                        defaultKeyboardType = KeyboardLayoutHelper.getOrientation()
                    }
                }
            } else {
                hasPendingEdit = false
                job?.cancel()
                job = null
            }
        } catch (e: Throwable) {
        }
    }

    private var lastEmptyReportTime = 0L


    private fun callOnSend(aroundText: ImeAroundText) {
        // Identity check: the same instance is never dispatched twice in a row, but an equal,
        // distinct object is.
        if (cachedAroundText === aroundText) {
            return
        }
        warnTag(TAG, "callOnSend")
        newStartInputViewFlag = true
        cachedAroundText = aroundText
        handleInputEvent(InputEventKind.CallOnSend)

        // CopyOnWriteArrayList iterates a snapshot, so a listener that adds or removes listeners
        // during onSend does not disturb this loop.
        for (i in listeners) {
            var start = SystemClock.elapsedRealtime()
            i.onSend(aroundText)
            debugLazyTag(TAG) { "callOnSend listener:$i cost:${SystemClock.elapsedRealtime() - start}" }
        }
        ViewScopes.getAppScope().launch {
            dispatchNewTextInternal(SystemClock.elapsedRealtime(), false, aroundText, false, false, false)
        }

        FunctionGuideMgr.checkAutoSpaceTipGuide(helper, aroundText)
        // helper is consumed by one send and then cleared.
        helper = null

    }

    private var deleteNoUseSendEvent = false


    /**
     * Adds a space before and/or after [text] where the neighbouring characters call for one.
     * Returns the text to commit and the cursor position after a trailing space, or 0.
     **/
    internal fun tryAutoAddSpace(text: CharSequence?, suffix: CharSequence? = null, ignoreLast: Boolean = false, around: ImeAroundText? = null): Pair<CharSequence?, Int> {
        var output: CharSequence? = null
        var result: CharSequence? = text
        var r: Int = 0
        if (result != null) {
            if ((ImeSettingUtil.isAutoSpace123Enabled() || ImeSettingUtil.isAutoSpaceAbcEnabled()) && ImeVoiceInputMgr.isNormalOrAnimating()) {
                val current: ImeAroundText? = around ?: aroundText
                // A "#" anywhere in the text before the cursor disables auto-spacing.
                val hasPartnerText = current != null && (current.before?.contains("#") == true)
                if (!hasPartnerText && getSelectionEnd() != 3 && getSelectionEnd() != 2
                    && (ImeKeyboardSwitch.getCurrentKeyboardView() as? SelfDrawKeyboardView)?.isDeleteActive() != true
                    && result.isNotBlank() && KeyboardLayoutHelper.isNumberType()
                    && (ImeCursorMgr.getCursorSourceState() != 2 || composingText2 != " ")
                ) {
                    var before: CharSequence = ""
                    var after: CharSequence = ""
                    current?.before?.let {
                        before = it
                        val c = composingText
                        // With ignoreLast, the composing text is dropped from the end of before,
                        // so spacing is judged against the text preceding it.
                        if (ignoreLast && c != null && c.isNotEmpty() && before.endsWith(c)) {
                            before = before.subSequence(0, before.length - c.length).toString()
                        }
                        before = try {
                            // Strips suffix only when before ends with it. Example: before "abc."
                            // and suffix "." gives "abc".
                            if (suffix.isNullOrBlank() || before.length < suffix.length
                                || before.indexOf(suffix.toString(), before.length - suffix.length) < 0
                            ) {
                                before
                            } else {
                                before.subSequence(0, before.length - suffix.length)
                            }
                        } catch (e: Throwable) {
                            before
                        }
                    }
                    current?.after?.let { after = it }
                    val cursorIndex = current?.selectionStart ?: 0
                    // Adds a leading space when the last character before the cursor and the first
                    // character of result need one.
                    if (before.isNotBlank()) {
                        val last = before.last()
                        val first = result.first()
                        val f = ImeSettingUtil.isAutoSpace123Enabled() && TextSpacingUtil.needsSpaceF(last, first)
                        val l = ImeSettingUtil.isAutoSpaceAbcEnabled() && TextSpacingUtil.needsSpaceL(last, first)
                        if (f || l) {
                            result = " $result"
                            helper = AutoSpaceContent(first, true, l)
                        }
                    }
                    // Adds a trailing space when the end of result and the first character after
                    // the cursor need one. This helper overwrites any helper set for a leading
                    // space.
                    if (after.isNotBlank()) {
                        val first = after.first()
                        val last = result.last()
                        val f = ImeSettingUtil.isAutoSpace123Enabled() && TextSpacingUtil.needsSpaceF(first, last)
                        val l = ImeSettingUtil.isAutoSpaceAbcEnabled() && TextSpacingUtil.needsSpaceL(first, last)
                        if (f || l) {
                            result = "$result "
                            // r is the position just before the added trailing space. Example:
                            // result "ab " (length 3) with selectionStart 5 gives 3 + 5 - 1 = 7.
                            r = result.length + cursorIndex - 1
                            helper = AutoSpaceContent(first, true, l)
                        }
                    }
                }
            }
            // When a setting or check fails, the text is returned unchanged with r = 0. A null
            // text returns (null, 0).
            output = result
        }
        return output to r
    }

    private fun callOnRichContentSend() {
        for (i in listeners) {
            val start = SystemClock.elapsedRealtime()
            i.onRichContentSend()
            debugLazyTag(TAG) { "callOnRichContentSend listener:$i cost:${SystemClock.elapsedRealtime() - start}" }
        }
    }

    private fun onWindowShown2(source: InputSource) {
        // Without a live instance, the call is only logged and does nothing else.
        if (instance != null) {
            onWindowShownInternal(source)
        } else {
            Logger2.warn(
                TAG,
                "wxHldService lifecycle onWindowShown called, but wxHldService is null!!! just block the execution."
            )
        }
    }

}
