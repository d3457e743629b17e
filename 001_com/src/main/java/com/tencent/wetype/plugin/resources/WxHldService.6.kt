package com.tencent.wetype.plugin.resources

import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger2
import app.log.StringUtils
import app.textinput.CommitTextExtraParams
import app.textinput.EditOperation
import app.textinput.ImeController
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.FusionDictHelper
import com.tencent.wetype.plugin.hld.model.ImeCandidateManager
import com.tencent.wetype.plugin.hld.model.ToolbarAction
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.FloatViewMarker
import com.tencent.wetype.plugin.hld.utils.ImeLog
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

open class WxHldService : InputMethodService(),
    ImeController,
    FloatViewMarker,
    FeatureUpdateListener {

    companion object {
        private var isInitialized: Boolean = false
        private var onFinishCallback: (() -> Unit)? = null
        private var onCommitCallback: (() -> Unit)? = null
        private val listeners = CopyOnWriteArrayList<EditorListener>()  // 监听器列表
    }

    private var helper: AutoSpaceContent? = null
    private var composingText: CharSequence? = null
    private var bridge: ComplexComposingTextHandler? = null
    private var cachedAroundText: ImeAroundText? = null
    private var aroundText: ImeAroundText? = null
    private var afterText: ImeAroundText? = null
    private var hasPendingEdit = false
    private var editorInfo: EditorInfo? = null
    private var candidatesShown = false
    private var editorInfoState: ImeEditState? = null
    private var lastCursorResult: Pair<String, Long>? = null
    private var job: Job? = null
    private var deleteNoUseSendEvent = false
    private var rootLayout: ConstraintLayout? = null
    private var selectionIndex = -1
    private var inputState = InputState.Idle
    private var commitState = EditOperation.Unknown
    private var lastDeletedText = ""
    private var lastText = ""
    private var lastExtraText = ""
    private var lastEventTime = -1L

    enum class InputEventKind {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        fun isFinishInput(): Boolean = !isOnStartInputView() && !isCallOnSend()
        fun isCallOnSend(): Boolean = this == CallOnSend
        fun isOnStartInputView(): Boolean = this == OnStartInputViewWhenNewStartInputView
    }

    enum class InputSource {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        fun isThirdPartyToWxEditText(): Boolean = this == ThirdPartyToWxEditText
        fun isWxEditTextToThirdParty(): Boolean = this == WxEditTextToThirdParty
    }

    override fun deleteText(beforeCount: Int, afterCount: Int, forceRealEdit: Boolean) {
        Logger2.i(
            TAG,
            "deleteText $beforeCount, deleteAfterLen:$afterCount, forceRealEdit:$forceRealEdit, ${StringUtils.callerInfo()}"
        )

        try {
            val inputConnection = getInputConnection(forceRealEdit)
            inputConnection?.let { ic: InputConnection ->
                resetComposingText("deleteText")
                ImeCursorMgr.setCursorSourceState(2)
                // With no selection, beforeCount and afterCount are honoured; the selection branch
                // below ignores both.
                if (StringUtils.isEmpty(aroundText?.getSelection())) {// 无选区
                    if (deleteNoUseSendEvent) {
                        // Counts are in code points here, so a surrogate pair such as an emoji
                        // counts as one.
                        ic.deleteSurroundingTextInCodePoints(beforeCount, afterCount)
                    } else {
                        //模拟发送删除事件
                        ic.beginBatchEdit()
                        for (i in 0 until beforeCount) {
                            ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                        }
                        ic.endBatchEdit()
                    }
                    // Text after the cursor is removed directly, since DEL key events only delete
                    // backwards.
                    if (afterCount != 0) {
                        // deleteSurroundingTextInCodePoints needs API 24; older devices fall back
                        // to UTF-16 units, where a surrogate pair counts as two.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ic.deleteSurroundingTextInCodePoints(0, afterCount)
                        } else {
                            ic.deleteSurroundingText(0, afterCount)
                        }
                    }
                    if (!forceRealEdit && isAnyFeatureEnabled()) {
                        // 还需要内容上也模拟实际删除后的结果
                        aroundText?.getBefore()?.let { before ->
                            lastDeletedText =
                                StringUtils.safeSubSequence(
                                    before,
                                    (before.length - beforeCount).coerceAtLeast(0),
                                    before.length
                                ).toString()
                            // In the chat case one trailing character after the newline is
                            // tolerated.
                            val offset = if (ThirdPartyAppDetector.isWeChatChat()) 1 else 0
                            val index = before.lastIndexOf("\n")
                            // Example: before "ab\n" with offset 0 gives index 2 == 3-1, so a
                            // single-character delete is recorded as a newline removal. For an
                            // empty before, index is -1 and the target is clamped to 0, so nothing
                            // is recorded.
                            if (index == (before.length - 1 - offset).coerceAtLeast(0)) {
                                if (beforeCount == 1) {
                                    lastCursorResult = Pair("\n", SystemClock.elapsedRealtime())
                                }
                            }
                        }

                        applyComposingEdit("", Int.MAX_VALUE, beforeCount, afterCount)
                    }
                } else {// 有选区
                    //模拟发送删除事件
                    ic.beginBatchEdit()
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                    ic.endBatchEdit()

                    if (!forceRealEdit && isAnyFeatureEnabled()) {
                        lastDeletedText = aroundText?.getSelection().toString()
                        aroundText?.setSelection("")
                    }
                }
                if (!forceRealEdit && isAnyFeatureEnabled()) {
                    // sendIndex advances by the number of characters just removed, which was
                    // captured in lastDeletedText before the cache changed.
                    ImeLogReportMgr.sendIndex += lastDeletedText.length
                    FusionDictHelper.clearEngineCache()
                    listeners.forEach {
                        it.deleteText()
                    }

                    aroundText?.let {
                        WxElroDex.logDebug(TAG) {
                            "更新内容 ${it}"
                        }
                        // Listeners and the around-text update only run for non-forced edits while
                        // a feature is enabled.
                        notifyAroundTextChanged(
                            SystemClock.elapsedRealtime(),
                            ImeCandidateManager.isKeyboardKeepingVisible(),
                            it,
                            false,
                            false
                        )
                    }
                }
            }
            // Set even when no InputConnection was available.
            if (!forceRealEdit) {
                commitState = EditOperation.Delete
            }
        } catch (e: Exception) {
            // Any failure is logged at verbose level and swallowed, so callers never see it.
            ImeLog.verbose(TAG, "Error unRegister(Mi Push): $e")
        }
    }

    override fun getCursorPosition(): Int = selectionIndex

    override fun moveToLastAndCommitOrReplaceText(
        currentText: CharSequence,
        commitText: CharSequence,
        replaceText: CharSequence
    ) {
        getInputConnection()?.let { ic: InputConnection ->
            val completeLen = currentText.length
            val deleteLen = replaceText.length
            ic.beginBatchEdit()
            // The cursor goes to the end of currentText first, so the suffix delete acts on its
            // last characters.
            ic.setSelection(completeLen, completeLen)
            // Only deletes when replaceText really is the suffix; the cache update below uses
            // removeSuffix, which is likewise a no-op otherwise, so both stay in step.
            if (currentText.endsWith(replaceText)) { //不以 replaceText 结尾则不删除
                ic.deleteSurroundingText(deleteLen, 0)
            }
            ic.commitText(commitText, 1)
            ic.endBatchEdit()
        }

        // 处理内容
        var dispatchStart: CoroutineStart = CoroutineStart.UNDISPATCHED
        // On the main thread UNDISPATCHED runs the block at once, before this method returns; from
        // another thread it is posted to the main dispatcher.
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            dispatchStart = CoroutineStart.DEFAULT
        }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, dispatchStart) {
            if (isWxEditTextActive()) {
                getCurrentAroundText()?.also { ta ->
                    val newBefore = StringBuilder(currentText.removeSuffix(replaceText))
                        .append(commitText).toString()
                    ta.setBefore(newBefore)
                    ta.setSelection("")
                    ta.setAfter("")
                    ta.setSelectionStart(ta.getBefore().length)
                    ta.setSelectionEnd(ta.getSelectionStart())
                }
            }
            commitTextViaBridge(getCurrentAroundText(), CommitSource.EmitByClient)
        }
    }

    override fun getSurroundingText(
        n: Int,
        inputConnectionState: Boolean,
        isSelection: Boolean
    ): ImeAroundText? {
        // n must be positive, or -1 for no limit; 0 and other negatives return null.
        if (n <= 0 && n != -1) {
            return null
        }
        if (inputConnectionState) {
            return readAroundText(isSelection)
        }

        aroundText?.let {
            var beforeText = it.getBefore()
            var afterText = it.getAfter()
            val selectionText = it.getSelection()
            var copyText = it.getCopy()
            // Keeps the n characters nearest the cursor: before "hello" with n 3 gives "llo".
            // After and copy keep their first n. The selection is never truncated.
            if (n != -1 && n < beforeText.length) {
                beforeText = beforeText.subSequence(beforeText.length - n, beforeText.length)
            }
            if (n != -1 && n < afterText.length) {
                afterText = afterText.subSequence(0, n)
            }
            if (n != -1 && n < copyText.length) {
                copyText = copyText.subSequence(0, n)
            }

            WxElroDex.logUserClick(TAG) {
                "getSurroundingText() n: $n Before $beforeText After $afterText sel $selectionText copy: $copyText"
            }
            return ImeAroundText(
                before = beforeText,
                selection = selectionText,
                after = afterText,
                selectionStart = it.getSelectionStart(),
                selectionEnd = it.getSelectionEnd(),
                copy = copyText,
                engineId = FusionDictHelper.getEngineId(),
                beforeTake = it.getBeforeTake(),
                afterTake = it.getAfterTake(),
                selectionTake = it.getSelectionTake(),
                editorInfoId = it.getEditorInfoId(),
                isCursorMode = true,
                startOffset = it.getStartOffset(),
                composingText = composingText
            )
        } ?: let {
            // Without a cached snapshot the text is read live, without the selection.
            return readAroundText(false)
        }
    }

    override fun commitRichText(emojiPath: String, libId: String?, content: String?, format: String?) {
        WxElroDex.logUserClick(TAG) {
            "commit send gif id=$libId, format=$format"
        }
        performPrivateCommandInternal(
            "send_big_emoji",
            ImePrivateCommandUtil.buildEmojiBundle(emojiPath, libId, content, format)
        )
    }

    override fun moveCursor(cursorIndex: Int) {
        // A zero move sends no key events.
        if (cursorIndex == 0) return
        ImeLog.info(TAG, "moveCursor cursorIndex=$cursorIndex")

        var dispatchStart: CoroutineStart = CoroutineStart.UNDISPATCHED
        // 主线程状态检测结果
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            dispatchStart = CoroutineStart.DEFAULT
        }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, dispatchStart) {
            try {
                // One arrow key press per step. -3 sends three DPAD_LEFT presses. Errors,
                // including the 500 ms timeout, are only logged.
                withTimeout(500L) {
                    // 按方向键逐个移动光标
                    val keyCode = if (cursorIndex > 0) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
                    repeat(abs(cursorIndex)) {
                        sendDownUpKeyEvents(keyCode)
                    }
                }
            } catch (e: Throwable) {
                Logger2.e(TAG, "moveCursor error :${e.message}")
            }
        }
    }

    override fun commitTextWithCallback(
        text: CharSequence?,
        extraParams: CommitTextExtraParams
    ) {
        commitComposingWithCallback(text, false, extraParams)

    }

    override fun switchToWxEditText(toWxEditText: Boolean) {
        Logger2.i(TAG, "switchToWxEditText toWxEditText:$toWxEditText")
        setComposingEnabled(toWxEditText, true)
    }


    override fun commitComposingWithCallback(
        text: CharSequence?,
        select: Boolean,
        extraParams: CommitTextExtraParams
    ) {
        commitTextAndSelect(text, select, null, false, extraParams)
    }


    override fun getComposingLength(): Int {
        return rootLayout?.childCount ?: 0
    }

    override fun getCurrentOperation(): EditOperation {
        return commitState
    }

    override fun getSessionInfo(): ImeEditState? {
        return editorInfoState
    }

    /**
     * False when there is no bridge.
     */
    override fun isComposing(): Boolean = bridge?.isSuspended() == false

    override fun getElapsedTime(key: String): Long {
        // A missing key or missing extras yields 0.
        return currentInputEditorInfo?.extras?.getLong(key) ?: 0L
    }

    override fun handleActionKey() {
        val inputEditorInfo = getInputEditorInfo(TranslatingWhileWritingManager.isTranslating())
        val noEnterActionFlag = inputEditorInfo.isNoEnterAction()
        val isMultilineInput = inputEditorInfo.isMultiLineInput()
        val actionType = inputEditorInfo.getImeAction()
        val isDefaultEnterActionSend = inputEditorInfo.isImeFeatureEnabled()
        Logger2.i(
            TAG,
            "handleActionKey actionType:$actionType, noEnterActionFlag:$noEnterActionFlag, isMultilineInput:$isMultilineInput, " +
                "inputType: ${inputEditorInfo.inputType}, isDefaultEnterActionSend:$isDefaultEnterActionSend"
        )
        ImeLog.debugLazy(TAG) {
            "editorInfo extras: ${inputEditorInfo.extras}"
        }
        inputEditorInfo.logImeOptions()
        inputEditorInfo.logEditorInfo()

        val packageName = inputEditorInfo.packageName
        if (!isDefaultEnterActionSend) {
            // Compared with true so that a null flag counts as unset.
            if (noEnterActionFlag == true) {
                // The Enter key event is sent here, before the custom phrase and emoji checks, so
                // it goes out even when those return early. Message packages and UNSPECIFIED, NONE
                // and NEXT actions get none.
                val shouldSendEnter =
                    !packageName.startsWith("com.android.mms") &&
                        actionType != EditorInfo.IME_ACTION_UNSPECIFIED &&
                        actionType != EditorInfo.IME_ACTION_NONE &&
                        actionType != EditorInfo.IME_ACTION_NEXT
                if (shouldSendEnter) {
                    // For DONE, only blocked packages get the raw Enter here; the others get
                    // performEnterAction further down.
                    if (actionType == EditorInfo.IME_ACTION_DONE) {
                        if (isBlockedPackage(packageName)) {
                            sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                        }
                    } else {
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                    }
                }
            }
        }
        // 保存自定义短语
        if (CustomPhraseSwitch.isEditViewShown()) {
            if (CustomPhraseSwitch.saveCustomPhrase()) {
                FusionDictHelper.clearCandidates("handleActionKey")
                CustomPhraseSwitch.handleShow(
                    v = false, from = ToolbarAction.SaveCustomPhrase
                )
                ImeCandidateManager.getCandidateView()?.closeCustomPhrase()
            } else {
                Logger2.e(TAG, "saveCustomPhrase fail!")
            }
            // A visible custom phrase editor consumes the action key; no editor action follows.
            return
        }
        // 回车 - 自定义表情
        if (ImeCustomEmojiMgr.isPanelActive()) {
            ImeCustomEmojiMgr.handleFinish(ImeCustomEmojiMgr.Finish.KeyboardFinishButton)
            return
        }
        // Same condition as the early Enter block. Blocked packages stop at the raw key event. For
        // a non-DONE action, other packages get both the key event and performEnterAction.
        if (!isDefaultEnterActionSend && noEnterActionFlag == true) {
            if (!isBlockedPackage(packageName)) {
                performEnterAction()
            }
        } else {
            // 回车--翻译完成
            var needRunCode: Boolean
            // needRunCode is true only while translating with one of these actions. Only SEND
            // passes true to commitTranslation.
            if (TranslatingWhileWritingManager.isTranslating()) {
                val validActions = arrayOf(
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_PREVIOUS
                )
                if (validActions.contains(actionType)) {
                    needRunCode = true
                    TranslatingWhileWritingManager.commitTranslation(actionType == EditorInfo.IME_ACTION_SEND)
                } else {
                    needRunCode = false
                }
            } else {
                needRunCode = false
            }

            if (noEnterActionFlag == true && isDefaultEnterActionSend) {
                // 4 is the value of EditorInfo.IME_ACTION_SEND, so here the field's own actionType
                // is ignored.
                setSelectionOffset(4, needRunCode)
            } else {
                when (actionType) {
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_PREVIOUS -> setSelectionOffset(actionType, needRunCode)
                    else -> if (ImeCandidateManager.isKeyboardValueOf(KeyboardType.PureNumber)) {
                        Logger2.i(TAG, "requestHideSelf....done by number keyboard")
                        requestHideSelf(0)
                    } else if (isMultilineInput || noEnterActionFlag == true || isDefaultEnterActionSend) {
                        performEnterAction()
                    } else {
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                    }
                }
            }
        }
    }

    override fun getCharSequenceAt(index: Int): CharSequence? {
        val around: CharSequence?
        val rangeText = getTextAroundCursor()
        // Returns the last index characters of the text around the cursor: "abcdef" with index 2
        // gives "ef". An index longer than the text gives null.
        if (rangeText == null || index > rangeText.length) {
            around = null
        } else {
            around = rangeText.subSequence(rangeText.length - index, rangeText.length)
        }
        return around
    }
}
