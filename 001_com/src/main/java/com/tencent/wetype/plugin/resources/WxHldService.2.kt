package com.tencent.wetype.plugin.resources

import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.hld.adjust.KeyboardAdjustMgr
import com.tencent.wetype.plugin.hld.ai.ImeRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateManager
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.imagepreview.ImagePreviewMgr
import com.tencent.wetype.plugin.hld.key.KeyActionMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.FusionDictHelper
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.InputModeMgr
import com.tencent.wetype.plugin.hld.model.WindowStateMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.LaunchReporter
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyCommands
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.ImeLocalTranslate
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logDetail
import com.tencent.wetype.plugin.hld.utils.logLazy
import com.tencent.wetype.plugin.hld.utils.logMessage
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import app.textinput.EditOperation
import app.textinput.ImeController
import app.beltalio.SceneType
import trace.ImeTracer
import java.util.concurrent.CopyOnWriteArrayList

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener {

    companion object {
        private var instance: ImeController? = null
        private var startInputFlag = false
        private var finishInputFlag = false
        private var onShownAction: (() -> Unit)? = null
        private var onHiddenAction: (() -> Unit)? = null
        private var extraInputView: View? = null
        private val actionCallbacks = CopyOnWriteArrayList<ImeActionCallback>()
    }

    private var serviceHelper: ServiceHelper? = null
    private var pendingCommitText: CharSequence? = null
    private var editorBridge: EditorBridge? = null
    private var cachedAroundText: ImeAroundText? = null
    private var lastAroundText: ImeAroundText? = null
    private var inputViewStarted = false
    private var windowShown = false
    private var editorSession: EditorSession? = null
    private var lastCommit: Pair<String, Long>? = null
    private var inputFinished = false
    private var hasInteracted = false
    private var currentInputView: ConstraintLayout? = null
    private var lastCursor = -1
    private var lastImeState = ImeState.Idle
    private var inputSource = InputSource.Service
    private var lastEditOperation = EditOperation.Unknown
    private var pendingText = ""
    private var windowScene = ""
    private var reportPackageName = ""
    private var trackAroundText = true
    private var extraCommands: List<String> = emptyList()

    /* 回调事件的类型 */
    enum class InputEventKind {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput, CallOnSend;

        fun isCallOnSend(): Boolean {
            return this == CallOnSend
        }

        fun isFinishInput(): Boolean {
            // This is true for every kind that is neither start-input-view nor send, which
            // currently means only OnFinishInput.
            return !isStartInputView() && !isCallOnSend()
        }

        fun isStartInputView(): Boolean {
            return this == OnStartInputViewWhenNewStartInputView
        }
    }

    enum class InputSource {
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

    private fun onSettingChanged(key: String, value: Boolean) {
        // Only the three toolbar keys with value true update the toolbar. A false value for them
        // does nothing. Any other key opens the settings keyboard whatever its value.
        when (key) {
            "isEnableHideKeyboardButton", "isEnableHandwriteFindWord", "isEnableVoiceInputButton" -> {
                //实时更新直接调用ToolbarMgr#setItemEnabled
                if (value) {
                    when (key) {
                        "isEnableHideKeyboardButton" -> {
                            ToolbarMgr.setItemEnabled(64, true, sceneType = SceneType.scene_app_action)
                            RNManager.sendSettingsChanged()
                        }

                        "isEnableHandwriteFindWord" -> {
                            ToolbarMgr.setItemEnabled(16, true, sceneType = SceneType.scene_app_action)
                            RNManager.sendSettingsChanged()
                        }

                        "isEnableVoiceInputButton" -> {
                            ToolbarMgr.setItemEnabled(1, true, sceneType = SceneType.scene_app_action)
                            RNManager.sendSettingsChanged()
                        }
                    }
                }
            }

            else -> {
                ImeKeyboardSwitch.switchKeyboard(KeyboardType.Setting, Bundle().apply {
                    putInt("target_scroll_index", 4)
                    putInt("from_scene", 3)
                })
            }
        }
    }

    private fun hasActiveInputView(): Boolean {
        return editorBridge?.isAttached() == true
    }

    private fun isTextEditAllowed(): Boolean {
        // Editing is refused only when the last around text is valid and belongs to the current
        // FusionDictHelper session. A null around text allows it.
        return !(lastAroundText?.isValid == true && lastAroundText?.sessionId == FusionDictHelper.currentSessionId())
    }

    private fun isAnyFeatureEnabled(): Boolean {
        return InputModeMgr.isActive()
                || (ImeLocalTranslate.isEnabled() && ImeLocalTranslate.isTranslating())
                || ImeCustomEmojiMgr.isShowing()
                || ImeRequestAiMgr.isRequesting()
    }

    private fun ensureEnabledFlag() {
        // The flag is written only once, on the first show.
        if (!ImeSettingUtil.isFirstShowDone()) {
            ImeSettingUtil.setFirstShowDone(true)
        }
    }

    private fun isThirdPartyRouting(): Boolean {
        // All three conditions must hold. A missing bridge, target or owner yields false.
        return hasActiveInputView() && editorBridge?.target()?.owner()?.isThirdParty() == true && editorBridge?.isInternal() != true
    }

    private fun onStartInputView(
        info: EditorInfo?,
        restarting: Boolean,
        restartInput: Boolean = true,
        applyLayout: Boolean = true
    ) {
        // This only logs. The start sequence still runs when instance is null.
        if (instance == null) {
            // thrown and caught only to capture the current call stack for the log
            try {
                throw RuntimeException("wxHldService lifecycle onStartInputView call, but wxHldService is null, please check call stack !!!")
            } catch (e: RuntimeException) {
                val stack = e.stackTraceToString()
                Logger2.e(
                    TAG,
                    "wxHldService lifecycle onStartInputView call, but wxHldService is null, please check call stack !!! \n stack:$stack"
                )
            }
        }
        ImeTracer.begin()
        val startState = ImeState.onStartInputView
        lastImeState = startState
        val time = System.currentTimeMillis()
        // On API 25 and lower, mimeTypes is null and is only used in the log line.
        val mimeTypes = if (Build.VERSION.SDK_INT > 25) info?.contentMimeTypes?.joinToString(",") else null
        Logger2.i(TAG, "wxHldService lifecycle onStartInputView before, time:${HldUtil.currentTime()}, $mimeTypes")
        super.onStartInputView(info, restarting)
        val editorInfo = editorInfo()
        val editorId = WxElroDex.getEditorId(editorInfo)
        val isNewEditorInfo: Boolean
        // A changed editor id starts a fresh session. The same id keeps the session and only
        // advances its state.
        if (!StringUtils.equalsText(editorId, editorSession?.editorId)) {
            val inputType = editorInfo.inputType
            val packageName = editorInfo(true).packageName ?: ""
            val hint = (info?.hintText ?: "").toString()
            editorSession = EditorSession(editorId, inputType, startState, packageName, hint)
            isNewEditorInfo = true
        } else {
            editorSession?.state = startState
            isNewEditorInfo = false
        }
        // The full reset runs on the first start, on a new editor, or when the layout helper asks
        // for a restart. Otherwise only the input state sync and view refresh below run.
        val newStartInputView = !inputViewStarted || isNewEditorInfo || KeyboardLayoutHelper.needRestartInput()
        // 1 marks the first start of the input view, 2 a later one. This value goes to the report
        // and to the callbacks.
        val startType = if (inputViewStarted) 2 else 1
        ImeKeyboardSwitch.setNewEditorInfo(isNewEditorInfo)
        KeyboardLayoutHelper.setInputType(editorInfo.inputType)
        ImePendingInputMgr.reset()
        logMessage("wxHldService onStartInputView newStartInputView: $newStartInputView, isNewEditorInfo: $isNewEditorInfo")
        if (newStartInputView) {
            hasInteracted = false
            ImeKeyboardSwitch.resetKeyboard()
            ImeUpperModeMgr.updateUpperMode(true)
            KeyboardAdjustMgr.reset()
            applyEditorInfo(editorInfo)
            pendingText = ""
            lastCursor = -1
            // An already started view only resets the dictionary session and collapses the
            // candidates. The first start must build the view before showing it, and only the
            // first start reports launch cost.
            if (inputViewStarted) {
                FusionDictHelper.resetSession()
                ImeKeyboardSwitch.candidateView()?.setExpanded(false)
                showKeyboard(restartInput, isNewEditorInfo, applyLayout)
            } else {
                setupInputView(true)
                showKeyboard(restartInput, isNewEditorInfo, applyLayout)
                val endTime = System.currentTimeMillis()
                LaunchReporter.reportStartCost(time, endTime, ImeKeyboardSwitch.keyboardType())
            }
            ImagePreviewMgr.dismiss()
            ImeLogReporter.reportStartInputView(
                currentInputEditorInfo?.packageName, actionType(), startType,
                if (ThirdPartyMgr.isEnabled()) 1L else 0L
            )
            ImeKeyboardSwitch.updateContext(inputContext())
            // Secure input disables around-text tracking, so applyCommitText and applyReplaceText
            // make no changes until the next new start.
            trackAroundText = !ImeKeyboardSwitch.isSecureInput()
            notifyInputEvent(InputEventKind.OnStartInputViewWhenNewStartInputView)
        }
        syncInputState(false, false)
        refreshInputView()
        if (newStartInputView) {
            // Missing extras count as false.
            KeyActionMgr.setKeepCurrentKeyboard(
                currentInputEditorInfo?.extras?.getBoolean("force_symbol_keep_current_keyboard_tag", false) ?: false
            )
            afterStartInputView()
            // actionCallbacks is a CopyOnWriteArrayList, so this loop walks a snapshot. Callbacks
            // added or removed during it only take effect on the next event.
            for (callback in actionCallbacks) {
                val callbackStart = SystemClock.elapsedRealtime()
                callback.onStartInputView(info, restarting, restartInput, startType)
                logLazy(TAG) { "onStartInputView callback:$callback cost:${SystemClock.elapsedRealtime() - callbackStart}" }
            }
        }
        val endTime = System.currentTimeMillis()
        Logger2.i(
            TAG,
            "wxHldService lifecycle onStartInputView after, newType:[${editorInfo.inputType}, actionType:${actionType()}, " +
                    "${KeyboardLayoutHelper.lastInputType()}], oldType:${KeyboardLayoutHelper.lastInputType()}, editorInfoId:[$editorId], " +
                    "isNewEditorInfo:$isNewEditorInfo, newStartInputView:$newStartInputView, currentInputView:${currentInputView?.childCount}, " +
                    "diff:${endTime - time}[$time, $endTime], time:${HldUtil.currentTime()}"
        )
    }

    private fun onWindowShown(from: InputSource) {
        Logger2.i(TAG, "wxHldService lifecycle onWindowShown before, time:${HldUtil.currentTime()}, from: $from")
        val time = System.currentTimeMillis()
        inputSource = from
        val previousState = lastImeState
        val isFirstShown = previousState != ImeState.onWindowShow
        lastImeState = ImeState.onWindowShow
        val curScene = WxElroDex.getEditorId(editorInfo())
        // A null session also counts as new, because its state is then null rather than
        // onWindowShow.
        var isNewWindowShown = !StringUtils.equalsText(curScene, editorSession?.editorId)
        if (editorSession?.state != ImeState.onWindowShow) {
            isNewWindowShown = true
        }
        editorSession?.state = ImeState.onWindowShow
        windowShown = true
        val viewEventHash = currentInputView?.childCount
        val listenerList = actionCallbacks
        val cbSize = listenerList.size
        Logger2.i(TAG, "onWindowShown start $viewEventHash, isFirstShown:$isFirstShown, lastImeState:$previousState, newWindowShown:$isNewWindowShown, actionCallbacks:$cbSize")
        if (isNewWindowShown) {
            refreshEditorInfo()
            ensureEnabledFlag()
            // The floating keyboard is kept only when the window is shown while switching between
            // the internal edit text and a third-party editor.
            if (!from.isThirdPartyToWxEditText() && !from.isWxEditTextToThirdParty()) {
                FloatingKeyboardManager.dismissFloat()
            }
        }
        // Without an input view, the show stops here, but the state, flags and editor refresh
        // above have already been applied.
        val newView = currentInputView ?: return
        val result: Pair<Boolean, Int> = attachInputView(newView)
        handleInputViewResult(result)
        if (isNewWindowShown) {
            KeyboardLayoutHelper.setInputType(KeyboardLayoutHelper.currentInputType())
            KeyboardLayoutHelper.refreshLayout()
            // Listeners are notified only after the view is attached and the layout refreshed.
            for (listener in listenerList) {
                val callbackStart = SystemClock.elapsedRealtime()
                listener.onWindowShown(WindowShownInfo(isNewWindowShown, windowScene, HldUtil.editorTag(editorInfo())))
                logLazy(TAG) { "onWindowShown callback:$listener cost:${SystemClock.elapsedRealtime() - callbackStart}" }
            }
            WindowStateMgr.onShown()
            FloatingKeyboardManager.attach(AppContext2.getContext(), newView)
            ImeKeyboardSwitch.updateContext(newView.context)
        }
        Logger2.i(
            TAG,
            "wxHldService lifecycle onWindowShown after, packageName:${currentInputEditorInfo?.packageName}, result:${result.first}" +
                    " currentInputViewChildCount_now:${newView.childCount}, currentInputViewChildCount_ori:${result.second}, time:[" +
                    "$time, ${System.currentTimeMillis() - time}, ${HldUtil.currentTime()}]"
        )
    }

    private fun sendPrivateCommand(action: String, data: Bundle?) {
        // Special commands are handled locally first. They are still forwarded to the editor and
        // reported like any other action.
        if (action in ThirdPartyCommands.commands()) {
            handleSpecialCommand()
        }
        // A null connection skips the forward, but the report below still runs.
        inputConnection(true)?.performPrivateCommand(action, data)
        ImeLogReporter.reportPrivateCommand(reportPackageName, action, data)
    }

    private fun onTextCommitted(text: ImeAroundText?, info: CommitInfo) {
        // Callbacks run before lastEditOperation and the around text are updated, so they see the
        // state from before the commit.
        for (callback in actionCallbacks) {
            callback.onTextCommit(info)
        }
        lastEditOperation = EditOperation.CommitText
        // A null text leaves the cached around text unchanged.
        if (text != null) {
            WxElroDex.logDebug(TAG) { "onTextCommitted aroundText:$text" }
            updateAroundText(SystemClock.elapsedRealtime(), ImeKeyboardSwitch.isComposing(), text, false, false)
        }
    }

    // Mirrors a commit into the cached around text: deleteBefore/deleteAfter chars are removed around
    // the cursor, then the cursor is moved by newCursorPosition unless it is Int.MAX_VALUE.
    private fun applyCommitText(text: CharSequence, newCursorPosition: Int, deleteBefore: Int, deleteAfter: Int) {
        if (trackAroundText) {
            val aroundText = cachedAroundText
            if (aroundText != null) {
                val oldBefore = aroundText.beforeText
                aroundText.beforeText = if (deleteBefore >= 1) {
                    "${StringUtils.subSequence(oldBefore, 0, oldBefore.length - deleteBefore)}$text"
                } else {
                    "$oldBefore$text"
                }
                if (deleteAfter >= 1) {
                    aroundText.afterText = StringUtils.subSequence(aroundText.afterText, deleteAfter, aroundText.afterText.length)
                }
                aroundText.compositionText = CandidateManager.composingText()
                // The cursor shifts by the net change in beforeText length, so it lands just after
                // the inserted text. Any selection is collapsed.
                aroundText.selectionStart = aroundText.selectionStart + (aroundText.beforeText.length - oldBefore.length)
                aroundText.selectionEnd = aroundText.selectionStart
                aroundText.selectedText = ""
                // Int.MAX_VALUE means the cursor stays right after the inserted text. Any other
                // value moves it that many characters from there.
                if (newCursorPosition != Int.MAX_VALUE) {
                    val selection = currentService()?.currentSelection()
                    if (selection != null) {
                        // If the editor still reports a non-empty selection, the cached selection
                        // is folded back into afterText and collapsed at its start before the
                        // cursor is moved.
                        if (selection.start != selection.end) {
                            val afterBuilder = StringBuilder(aroundText.selectedText).append(aroundText.afterText)
                            aroundText.afterText = afterBuilder.toString()
                            aroundText.selectedText = ""
                            aroundText.selectionEnd = aroundText.selectionStart
                        }
                        // A positive offset moves characters from the head of afterText to the
                        // tail of beforeText. For example, with afterText "cde" and offset 2,
                        // beforeText gains "cd" and afterText becomes "e". afterText must hold at
                        // least newCursorPosition characters.
                        if (newCursorPosition >= 0) {
                            val beforeBuilder = StringBuilder(aroundText.beforeText)
                                .append(aroundText.afterText.subSequence(0, newCursorPosition))
                            aroundText.beforeText = beforeBuilder.toString()
                            aroundText.afterText = aroundText.afterText.removeRange(0, newCursorPosition).toString()
                            aroundText.selectionStart = aroundText.selectionStart + newCursorPosition
                            aroundText.selectionEnd = aroundText.selectionStart
                        } else {
                            // A negative offset moves the tail of beforeText to the front of
                            // afterText. For example, offset -1 on "aXY" leaves "aX" and puts "Y"
                            // before afterText. beforeText must hold at least -newCursorPosition
                            // characters.
                            val afterBuilder = StringBuilder()
                                .append(aroundText.beforeText.subSequence(aroundText.beforeText.length + newCursorPosition, aroundText.beforeText.length))
                                .append(aroundText.afterText)
                            aroundText.afterText = afterBuilder.toString()
                            aroundText.beforeText = aroundText.beforeText
                                .removeRange(aroundText.beforeText.length + newCursorPosition, aroundText.beforeText.length).toString()
                            aroundText.selectionStart = aroundText.selectionStart + newCursorPosition
                            aroundText.selectionEnd = aroundText.selectionStart
                        }
                    }
                }
            }
        }
    }

    // Replaces oldText right before the cursor of the cached around text with text.
    private fun applyReplaceText(text: CharSequence, oldText: CharSequence?) {
        if (trackAroundText) {
            val aroundText = cachedAroundText
            if (aroundText != null) {
                val oldBefore = aroundText.beforeText
                val oldLength = oldText?.length ?: 0
                aroundText.beforeText = if (oldLength >= 1) {
                    "${StringUtils.subSequence(oldBefore, 0, oldBefore.length - oldLength)}$text"
                } else {
                    "$oldBefore$text"
                }
                logDetail { "applyReplaceText aroundText:$aroundText, text:$text, oldText:$oldText" }
                aroundText.compositionText = CandidateManager.composingText()
                aroundText.selectionStart = aroundText.selectionStart + (aroundText.beforeText.length - oldBefore.length)
                aroundText.selectionEnd = aroundText.selectionStart
                aroundText.selectedText = ""
                aroundText.commitText = text
            }
        }
    }
}
