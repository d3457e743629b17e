package com.tencent.wetype.plugin.resources

import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareProxy
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.key.ImeSpaceMgr
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.ImeInnerEditMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.logError
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.userOrInfoTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import proxy.ImeProxy
import app.textinput.CommitTextExtraParams
import app.textinput.ComplexComposingTextExtraParams
import app.textinput.EditOperation
import app.textinput.HandleState
import app.textinput.ImeController
import app.ext.ThreadUtil

open class WxHldService : InputMethodService(), ImeController, TagProvider,
    FeatureUpdateListener {

    /**
     * Shared across all service instances in the process.
     */
    companion object Shared {
        var onCommitCallback: (() -> Unit)? = null
        var onFinishCallback: (() -> Unit)? = null
        /**
         * Taken once, when the companion is first initialised. It uses the monotonic clock, so
         * wall-clock changes do not affect it.
         */
        internal val startTimeMillis = SystemClock.elapsedRealtime()
        var instance: ImeController? = null

        var isInitialized: Boolean = false
        private var isSessionActive: Boolean = false

        /**
         * Copy-on-write, so listeners can be added or removed while the forEach loops in this
         * class iterate.
         */
        private val listeners = CopyOnWriteArrayList<EditorListener>()

        private var initialized = false

        var lastInputTargetView: View? = null
    }

    enum class InputEventKind {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        val isOnStartInputView: Boolean
            get() = this == OnStartInputViewWhenNewStartInputView

        /**
         * True only for OnFinishInput, because it is the one value that is neither of the other
         * two.
         */
        val isFinishInput: Boolean
            get() = !isOnStartInputView && !isCallOnSend

        val isCallOnSend: Boolean
            get() = this == CallOnSend
    }

    enum class InputSource {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        val isWxEditTextToThirdParty: Boolean
            get() = this == WxEditTextToThirdParty

        val isThirdPartyToWxEditText: Boolean
            get() = this == ThirdPartyToWxEditText
    }

    private var bridge: ComplexComposingTextHandler? = null

    private var aroundText: ImeAroundText? = null
    private var afterText: ImeAroundText? = null
    private var hasPendingEdit: Boolean = false
    private var editorInfo: EditorInfo? = null
    private var cachedAroundText: ImeAroundText? = null
    private var candidatesShown: Boolean = false
    private var inputState: ImeState = ImeState.Idle
    private var coroutineScopeHolder: ImeProxy? = null
    private var lastCommitText = ""
    private var lastCursorResult: Pair<String, Long>? = null
    private var editorInfoState: ImeEditState? = null
    private var job: Job? = null
    /**
     * -1 means no selection index has been set.
     */
    private var selectionIndex = -1
    private var rootLayout: ConstraintLayout? = null
    private var commitState = EditOperation.Unknown
    private var composingText: CharSequence? = null
    private var deleteNoUseSendEvent = false
    private var helper: AutoSpaceContent? = null

    /**
     * Returns 1 instead of 0 only when auto space is on, spaceMode is 1, the cursor is 0, the
     * around text ends in a space after a letter, and text ends in a symbol or the deletion key is
     * 8. For example, around "ab " with text "," gives 1. Any other case returns cursorPosition
     * unchanged.
     */
    private fun adjustSpaceBeforeInput(
        text: CharSequence,
        cursorPosition: Int,
        targetAroundText: () -> CharSequence?,
        autoSpaceDeletionKey: Int?,
    ): Int {
        val autoSpaceEnabledAndIsInputState =
            !ImeSettingUtil.isAutoSpaceDisabled() && ImeSpaceMgr.spaceMode == 1
        if (autoSpaceEnabledAndIsInputState && cursorPosition == 0) {
            val at = targetAroundText()
            // At least two characters are needed so that at.length - 2 is a valid index.
            if (at != null && at.length >= 2) {
                if (at.endsWith(" ")) {
                    // the character before the trailing space
                    val lastChar = at[at.length - 2]
                    // The isNotEmpty check guards text.last(), which throws on an empty sequence.
                    if (ImeSymbolUtil.isLetter(lastChar) && text.isNotEmpty()) {
                        val lastTextFirstChar = text.last().toString()
                        if (StringUtils.isSymbol(lastTextFirstChar)
                            || (autoSpaceDeletionKey != null && autoSpaceDeletionKey == 8)
                        ) {
                            return 1
                        }
                    }
                }
            }
        }
        return cursorPosition
    }

    internal fun adjustCommitIndex(
        text: CharSequence,
        cursorPosition: Int,
        autoSpaceDeletionKey: Int?,
    ): Int {
        return adjustSpaceBeforeInput(
            text,
            cursorPosition,
            targetAroundText = {
                getComposingText()
            },
            autoSpaceDeletionKey = autoSpaceDeletionKey
        )
    }

    /**
     * Inner editors take the input ahead of the app editor in this fixed order, unless
     * forceRealEdit is set. A null from the chosen source falls back to currentInputConnection.
     */
    override fun getInputConnection(forceRealEdit: Boolean): InputConnection? {
        val connection = if (forceRealEdit) {
            currentInputConnection
        } else if (ImeInnerEditMgr.isEditing()) {
            ImeInnerEditMgr.getInputConnection()
        } else if (TranslatingWhileWritingManager.isPanelShowing() && TranslatingWhileWritingManager.isEditing()) {
            TranslatingWhileWritingManager.getInputConnection()
        } else if (ImeCustomEmojiMgr.isEditing()) {
            ImeCustomEmojiMgr.getInputConnection()
        } else if (ImeCloudRequestAiMgr.isEditing()) {
            ImeCloudRequestAiMgr.getInputConnection()
        } else {
            currentInputConnection
        }
        return connection ?: currentInputConnection
    }

    override fun commitTextByLastPending(
        pending: CharSequence?,
        lastPending: CharSequence?,
        updateAroundTextDelay: Int,
        commitSource: CommitSource,
        fromEngine: Boolean,
        forceRealEdit: Boolean
    ) {
        WxElroDex.logUserClickData(TAG) {
            "commitTextByLastPending fromEngine:$fromEngine, pending:${pending?.length}, " +
                    "lastPending:${lastPending?.length}, forceRealEdit:$forceRealEdit"
        }
        if (StringUtils.isNullOrEmpty(pending)) {
            Logger2.info(TAG, "commitTextByLastPending null, lastPending:${lastPending?.length}")
            lastPending?.let { tLastPending ->
                val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                    CoroutineStart.DEFAULT
                } else {
                    CoroutineStart.UNDISPATCHED
                }
                ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
                    deleteTextByText(tLastPending.toString(), forceRealEdit)
                    val aroundText = fetchAroundText()
                    notifyTextCommitted(aroundText, commitSource)
                }
            }
        } else {
            val start =
                if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
                commitTextAndSelect(
                    pending ?: "",
                    fromEngine,
                    lastPending ?: "",
                    forceRealEdit,
                    CommitTextExtraParams(forceRealEdit)
                )
                // notifyTextCommitted gets the around text read updateAroundTextDelay ms after the
                // commit, not immediately after it.
                delay(updateAroundTextDelay.toLong())
                notifyTextCommitted(fetchAroundText(), commitSource)
            }
        }
        // On the main thread, the launched block has already run up to its first suspension before
        // this line. From another thread, the block is only dispatched, so this line can run
        // before the commit or delete.
        resetComposingText("commitTextByLastPending")
    }

    /**
     * Counts only ' ' characters at the end. For example, "ab  " gives 2, "   " gives 3 and ""
     * gives 0.
     */
    open fun getTrailingSpaceCount(str: CharSequence): Int {
        val chars = str.toString().toCharArray()
        var length = chars.size
        while (length > 0 && chars[length - 1] == ' ') {
            length--
        }
        return if (length < chars.size) str.toString().length - length else 0
    }

    /**
     * Gives 0 when there is no editor info, no extras, or no such key.
     */
    override fun getCurrentTime(): Long {
        return currentInputEditorInfo?.extras?.getLong("wechat_support_ability") ?: 0
    }

    /**
     * Moves the cursor to start, deletes length characters after it and commits newText in one
     * batch edit, then puts the selection back where it was relative to the surrounding text.
     */
    override fun replaceText(start: Int, length: Int, newText: String) {
        getInputConnection()?.let { ic ->
            val originSelection = getCursorRange()
            ic.beginBatchEdit()
            ic.setSelection(start, start)
            ic.deleteSurroundingText(0, length)
            ic.commitText(newText, 1)
            ic.endBatchEdit()
            if (originSelection != null) {
                val newSelection = getCursorRange()
                if (newSelection != null) {
                    if (originSelection.first == newSelection.first
                        && originSelection.second == newSelection.second
                    ) {
                        // selection unchanged: move it by one and back again
                        val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0)
                        val isAtEndOfText =
                            extractedText?.text?.let { originSelection.first == it.length } == true
                        val index = if (isAtEndOfText) -1 else 1
                        ic.setSelection(
                            originSelection.first + index, originSelection.second + index
                        )
                        ic.setSelection(originSelection.first, originSelection.second)
                    } else {
                        // A replacement before the selection shifts it by the change in length.
                        // For example, with the selection at 10, start 2, length 3 and newText
                        // "abcde", it moves to 12. A replacement at or after the selection leaves
                        // it in place.
                        val index = if (start < originSelection.first) {
                            newText.length - length
                        } else {
                            0
                        }

                        ic.setSelection(
                            originSelection.first + index,
                            originSelection.second + index
                        )
                    }
                    return
                }
            }
            // Reached when either selection read fails. The selection is then left where
            // commitText put it.
            Logger2.warn(TAG, "correct selection is null")
        }
    }

    override fun clearText(
        update: Int,
        fromEngine: Boolean,
        cursorIndexOffset: Int,
        forceRealCount: Boolean
    ) {
        Logger2.info(TAG, "clearText")
        val connection = getInputConnection(fromEngine)
        if (connection != null) {
            ImeCursorMgr.setCursorSourceState(update)
            clearTextInternal(connection, update, fromEngine, cursorIndexOffset, forceRealCount)
            // Listeners are notified only when a connection existed. commitState is set to Delete
            // in both cases.
            listeners.forEach { listener ->
                listener.onDeleteText(update)
            }
        }
        commitState = EditOperation.Delete
    }

    /**
     * True only for "special_scene_custom_symbol" with selectionIndex 7 or 8. The initial -1
     * always gives false.
     */
    override fun handleKeyCommand(scene: String): Boolean {
        return if (scene == "special_scene_custom_symbol") {
            this.selectionIndex == 7 || this.selectionIndex == 8
        } else {
            false
        }
    }

    /**
     * The send action always goes to the real editor connection, even when content went to an
     * inner edit connection.
     */
    override fun commitString(content: String, forceRealEdit: Boolean) {
        commitComposingWithCallback(content, false, CommitTextExtraParams(forceRealEdit))
        getInputConnection(true)?.performEditorAction(
            EditorInfo.IME_ACTION_SEND
        )
    }

    override fun selectUserAuthState(authInfo: CloudWeReadCandidate?) {
        WxElroDex.logUserClickData(TAG) { "open_finder_profile" }
        if (authInfo != null) {
            performPrivateCommandInternal(
                "open_finder_profile",
                ImePrivateCommandUtil.buildAuthBundle(authInfo)
            )
        }
    }

    override fun setSelectionOffset(actionType: Int, forceRealEdit: Boolean) {
        warnTag(TAG, "performEditorAction actionType=$actionType, forceRealEdit=$forceRealEdit")
        getInputConnection(forceRealEdit)?.performEditorAction(actionType)
        if (ThirdPartyAppDetector.isWeChatChat()) {
            // Runs after performEditorAction, so any refreshed around text reflects the editor
            // after the action.
            updateAroundText(isClickReturn = actionType == EditorInfo.IME_ACTION_SEND, false)
        }
        // The editor action is routed here when afterText is null or not empty. Only an around
        // text that reports empty goes to the listeners instead.
        if (actionType == EditorInfo.IME_ACTION_SEND && afterText?.isEmptyAround() != true) {
            callOnSend(afterText)
        } else {
            listeners.forEach { listener ->
                listener.onPerformEditorAction(afterText)
            }
        }
        // Only NEXT and DONE notify the engine. SEND and other actions do not.
        if (actionType == EditorInfo.IME_ACTION_NEXT || actionType == EditorInfo.IME_ACTION_DONE) {
            WxEngineMgr.notifyAround()
        }
    }

    /**
     * The proxy picked here supplies the input view height used by measureView.
     */
    override fun clearPendingInput() {
        coroutineScopeHolder = if (HardwareKeyboardManager.isHardwareKeyboardOn()) {
            HardwareProxy()
        } else {
            NormalImeProxy()
        }
    }

    override fun restoreEditorState(bizCard: CloudWeReadCandidate?) {
        WxElroDex.logUserClickData(TAG) { "send_message_biz_card" }
        if (bizCard != null) {
            performPrivateCommandInternal(
                "send_message_biz_card",
                ImePrivateCommandUtil.buildContactBundle(bizCard)
            )
        }
    }

    override fun getAroundText(
        charCount: Int,
        isSuspended: Boolean
    ): ImeAroundText {
        return queryAroundText(charCount, isSuspended, false)
    }

    override fun isInputActive(): Boolean {
        return hasPendingEdit
    }

    /**
     * Rebuilds rootLayout with the current target view when that view changed, or when the root is
     * empty and the feature check is enabled. Returns whether the view changed and the child count
     * from before the rebuild.
     */
    override fun measureView(ignoreView: View): Pair<Boolean, Int> {
        Logger2.info(TAG, "resetInputView $ignoreView")
        val tInputView = getInputTargetView(
            isHardwareKeyboardOn = HardwareKeyboardManager.isHardwareKeyboardOn(),
            isFloatingShowing = FloatingKeyboardManager.isFloatingShowing()
        )
        val ifNoEqual = lastInputTargetView != tInputView
        // Without a root layout, nothing is rebuilt and lastInputTargetView is not updated.
        val rootLayout = rootLayout ?: return Pair(ifNoEqual, 0)
        val currentInputViewCount = rootLayout.childCount
        Logger2.info(
            TAG,
            "resetInputView lastInputTargetView:$lastInputTargetView, targetChildView:$tInputView," +
                    " ifNoEqual:${ifNoEqual}, currentInputView:${rootLayout.childCount}, " +
                    "enableCurrentInputViewEmptyCheckByFeature:${FeatureUtil.isEnableCurrentInputViewEmptyCheck()}"
        )
        if (ifNoEqual ||
            (currentInputViewCount == 0 && FeatureUtil.isEnableCurrentInputViewEmptyCheck())
        ) {
            // Failures are only logged. lastInputTargetView is assigned before the view moves, so
            // a later failure still counts as done, and the next call rebuilds only if the root is
            // empty and the feature check is on.
            runCatching {
                updateCursorMonitoring()
                lastInputTargetView = tInputView
                WxImeUIUtil.logViewState(tInputView, "before")
                WxImeUIUtil.removeFromParent(tInputView)
                WxImeUIUtil.logViewState(tInputView, "after")
                WxImeUIUtil.logChildren(rootLayout, "before")
                WxImeUIUtil.removeAllChildren(rootLayout)
                WxImeUIUtil.logChildren(rootLayout, "inter")
                // Uses WRAP_CONTENT until clearPendingInput has chosen a proxy.
                val calculateHeight = coroutineScopeHolder?.getInputViewHeight() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
                val layoutParam = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    calculateHeight
                )
                // addView throws if the view still has a parent, so it is detached again directly
                // before being added.
                WxImeUIUtil.removeFromParent(tInputView)
                rootLayout.addView(tInputView, layoutParam)
                WxImeUIUtil.logChildren(rootLayout, "after")

            }.onFailure {
                verboseTag(TAG, "resetInputView error = $it")
            }
        }
        Logger2.info(TAG, "resetInputView1 currentInputView:${rootLayout.childCount}")
        // The floating keyboard is re-shown only while candidates are shown.
        if (FloatingKeyboardManager.isFloatingShowing() && candidatesShown) {
            FloatingKeyboardManager.showFloatingKeyboard(getFloatingAnchor(), rootLayout)
        }
        Logger2.info(TAG, "resetInputView2 currentInputView:${rootLayout.childCount}")
        return Pair(ifNoEqual, currentInputViewCount)
    }

    /**
     * With predict, the composing edit is offset from the stored selection start. For example,
     * selectionStart 5 and index 8 give startOffset 3. Nothing is predicted when aroundText is
     * null.
     */
    override fun moveSelection(index: Int, predict: Boolean) {
        warnTag(TAG, "moveSelection index=$index, predict:$predict")
        getInputConnection()?.setSelection(index, index)
        if (predict) {
            aroundText?.let { pAroundText ->
                applyComposingEdit(
                    composingName = "",
                    startOffset = index - pAroundText.selectionStart,
                    endOffset = 0,
                    clearStates = 0
                )
                errorLazyTag(TAG) { "moveSelection aroundText:$pAroundText" }
                WxElroDex.logDebug(TAG) { "moveSelection update aroundText:$pAroundText" }
                refreshAroundText(
                    nowTime = SystemClock.elapsedRealtime(),
                    isKeyboardKeepingVisible = ImeKeyboardSwitch.isKeyboardKeepingVisible(),
                    aroundText = pAroundText,
                    isClearMode = false,
                    isScheduleRunning = false
                )
            }
        }
        commitState = EditOperation.UpdateSelection
    }

    /**
     * The current input is finished first. If no instance is registered afterwards, the input is
     * not restarted.
     */
    override fun setComposingEnabled(toWxEditText: Boolean, needResumeKeyboard: Boolean) {
        Logger2.info(
            TAG, "switchToWxEditText toWxEditText:$toWxEditText, " +
                    "needResumeKeyboard: $needResumeKeyboard"
        )
        onFinishInput()
        if (instance == null) {
            return
        }
        onStartInput(currentInputEditorInfo, false)
        // The input view is started again only when onStartInput left hasPendingEdit set.
        if (hasPendingEdit) {
            onStartInputViewInternal(
                currentInputEditorInfo,
                false,
                toWxEditText,
                needResumeKeyboard
            )
            onWindowShown2(
                if (toWxEditText) {
                    InputSource.ThirdPartyToWxEditText
                } else {
                    InputSource.WxEditTextToThirdParty
                }
            )
        }
    }

    override fun setCandidateText(imagePath: String) {
        WxElroDex.logUserClickData(TAG) { "send_img $imagePath" }
        performPrivateCommandInternal(
            "send_img",
            ImePrivateCommandUtil.buildImageBundle(imagePath)
        )  // 发送图片
    }

    /**
     * With isFinish, the text becomes the handler's last text, and an empty pending text is
     * committed to it. The handler is then released and that last text is committed for real. A
     * null text with isFinish still releases the handler and commits whatever last text it held.
     */
    override fun applyComplexComposingText(
        text: CharSequence?,
        isFinish: Boolean,
        cursorIndexOffset: Int,
        extraParams: ComplexComposingTextExtraParams
    ) {
        userOrInfoTag(
            TAG,
            { "setComplexComposingText text:$text, isFinish:$isFinish" },
            { "setComplexComposingText length:${text?.length}, isFinish:$isFinish" }
        )
        // runs on the main thread, directly or through a launched coroutine
        val applyText: () -> Unit = {
            if (text != null) {
                // Empty text with no handler is rejected. Empty text with an existing handler is
                // passed on and followed by the private command.
                if (!(text.isEmpty() && bridge == null)) {
                    ensureComplexComposingTextHandler()
                    val handler = bridge
                    if (handler != null) {
                        var pendingText: CharSequence = text
                        if (isFinish) {
                            if (text.isNotEmpty()) {
                                // The delete state is reset only when a non-empty text is
                                // finished.
                                DeleteHandleManager.resetForCommitText()
                            }
                            handler.setLastText(text)
                            pendingText = ""
                        }
                        userOrInfoTag(
                            handler.TAG,
                            { "setComplexComposingText realContent:$pendingText" },
                            { "setComplexComposingText realLength:${pendingText.length}, isFinish:$isFinish" }
                        )
                        handler.setSuspended(isFinish)
                        handler.setTextSource(extraParams)
                        handler.commitText(pendingText, cursorIndexOffset, isFinish)
                    } else {
                        logError(TAG, "setComplexComposingText currentComplexComposingTextHandler is null")
                    }
                    if (text.isEmpty()) {
                        performPrivateCommandViaBridge("setComplexComposingText")
                    }
                } else {
                    logError(TAG, "setComplexComposingText is invalid")
                }
            }
            if (isFinish) {
                val lastText = bridge?.getLastText()
                releaseComplexComposingTextHandler()
                if (!lastText.isNullOrEmpty()) {
                    userOrInfo(
                        this,
                        { "setComplexComposingText need commit text:$lastText" },
                        { "setComplexComposingText commit text length:${lastText.length}" }
                    )
                    commitTextAndSelect(
                        lastText,
                        true,
                        "",
                        false,
                        CommitTextExtraParams(extraParams.forceRealEdit, HandleState.ComposingPendingFinish)
                    )
                }
            }
        }
        // The same block runs either inline or on Main, so the handler is only touched from the
        // main thread.
        if (ThreadUtil.isOnMainThread()) {
            applyText()
        } else {
            val start =
                if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
                applyText()
            }
        }
    }
}
