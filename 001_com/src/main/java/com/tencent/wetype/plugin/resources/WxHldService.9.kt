package com.tencent.wetype.plugin.resources

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.key.ImeSpaceMgr
import com.tencent.wetype.plugin.inspiration.keyboard.S30KeyboardChooseKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.FusionDictHelper
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.imecore.ClientKind
import app.textinput.ImeController
import com.tencent.wetype.plugin.imecore.SelectionRange
import com.tencent.wetype.plugin.layout.LayoutController
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class WxHldService : InputMethodService(), ImeController, TagProvider,
        FeatureUpdateListener {
    private var curComposingText: CharSequence? = null
    private var lastAroundText: ImeAroundText? = null
    private var cachedAroundText: ImeAroundText? = null
    private var inputStarted = false
    private var lastEditorInfo: EditorInfo? = null
    private var imeSessionClosed = false
    private var clientSession: ClientSession? = null
    private var pendingRecord: Pair<String, Long>? = null
    private var job: Job? = null
    private var layoutController: LayoutController? = null
    private var editTextSwitch = false
    private var rootLayout: ConstraintLayout? = null
    private var editViewId: Int = -1
    private var serviceState = ServiceState.Idle
    private var inputRoute = InputRoute.Service
    private var clientKind = ClientKind.Unknown
    private var currentPackage = ""
    private var lastSourceTag = ""
    private var lastExtraContext = ""
    private var autoShowEnabled = true
    private val cachedRecords = HashMap<String, PrivateCommandContainer>()
    private var lastTimestamp = -1L
    private var candidateKeys = listOf<String>()
    private var lastKeyboardType = -1

    override fun performContextMenuAction(id: Int) {
        // Run immediately when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.imeScope().launch(Dispatchers.Main.immediate, start) {
            val connection = getInputConnection()
            if (connection != null) {
                val result = connection.performContextMenuAction(id)
                warnTag(TAG, "performContextMenuAction id:$id, result:$result")
            }
        }
    }

    override fun commitTextWithOrigin(
        text: CharSequence?,
        extraText: CharSequence?,
        newCursorPosition: Int,
        fromClient: Boolean,
        resetComposing: Boolean,
        notifyCallbacks: Boolean
    ) {
        commitText(
            text, extraText, newCursorPosition,
            if (fromClient) CommitSource.EmitByClient else CommitSource.EmitByEngine,
            resetComposing, notifyCallbacks
        )
    }

    override fun getSwitchKeyboardType(bundle: Bundle?): Int {
        var type: Int
        // With keyboard choosing disabled the result is always 2, whatever the bundle holds.
        if (!WxElroDex.isKeyboardChooseEnabled()) {
            type = 2
        } else {
            // A null bundle or a missing key yields -1, which becomes 5 only when the choose
            // keyboard should show.
            type = bundle?.getInt("switch_tag", -1) ?: -1
            if (type == -1 && S30KeyboardChooseKeyboard.shouldShow()) {
                type = 5
            }
        }
        return type
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it. Apps targeting Android 14 must pass an exported flag for receivers that
        // are not limited to system broadcasts.
        return if (Build.VERSION.SDK_INT >= 33) super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else super.registerReceiver(receiver, filter)
    }

    override fun requestHideSelf(flags: Int) {
        // A failing hide is logged and swallowed, and the info line below is written either way.
        try {
            super.requestHideSelf(flags)
        } catch (e: Exception) {
            Logger2.error(TAG, "requestHideSelf " + e.javaClass.simpleName + ", " + e.message)
        }
        Logger2.info(TAG, "requestHideSelf called")
    }

    override fun reset() {
        val window: Window? = getWindow().window
        if (window != null) {
            val context = AppContext2.getContext()
            window.navigationBarColor = WxImeUIUtil.getColor(context, R.color.ime_keyboard_end_color)
        }
    }

    override fun openAppBrand(candidate: CloudWeReadCandidate?, flag: Boolean) {
        WxElroDex.logLazy(TAG) { "openAppBrand" }
        // A null candidate is dropped without a log.
        if (candidate != null) {
            sendImePrivateCommand("open_appbrand", ImePrivateCommandUtil.buildOpenAppBrandBundle(candidate, flag))
        }
    }

    fun deleteTextBefore(deleteBeforeText: String, finishComposing: Boolean) {
        runCatching {
            // Same threading rule as performContextMenuAction: run in place on the main thread,
            // otherwise post to it.
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.imeScope().launch(Dispatchers.Main.immediate, start) {
                val connection = getInputConnection() ?: return@launch
                // Finishing first commits the composing span, so the read and delete below act on
                // committed text.
                if (finishComposing) {
                    connection.finishComposingText()
                }
                // Deletes only when the text right before the cursor equals deleteBeforeText
                // exactly. For example, "abc" requested with "xyabc" before the cursor reads "abc"
                // and deletes 3 chars. Any mismatch deletes nothing.
                val before = connection.getTextBeforeCursor(deleteBeforeText.length, 0)
                if (before != null && before.toString() == deleteBeforeText) {
                    connection.deleteSurroundingText(deleteBeforeText.length, 0)
                }
            }
        }.exceptionOrNull()?.let {
            Logger2.error(TAG, "deleteText by text error :" + it.message)
        }
    }

    override fun setComposingText(text: CharSequence?, newCursorPosition: Int) {
        WxElroDex.logLazy(TAG) { "setComposingText length:${text?.length}" }
        // A null text, or no input connection, leaves curComposingText unchanged and notifies no
        // listener.
        if (text != null) {
            warn("setComposingText processed text length: " + text.length)
            val connection = getInputConnection()
            if (connection != null) {
                // The length is in code points and must be paired with
                // deleteSurroundingTextInCodePoints, not the UTF-16 based deleteSurroundingText.
                val deleteLen = calcDeleteLength(text, 0, newCursorPosition)
                if (deleteLen >= 1) {
                    ImeSpaceMgr.setSpaceState(0)
                    warnTag(TAG, "setComposingText deleteLen:$deleteLen")
                    connection.deleteSurroundingTextInCodePoints(deleteLen, 0)
                }
                // The editor always gets cursor position 1, the end of the composing text.
                // newCursorPosition only reaches the listeners.
                connection.setComposingText(text, 1)
                curComposingText = text
                val source = CommitSource.ComposingText
                for (callback in instances) {
                    callback.onCommitText(source, newCursorPosition)
                }
            }
        }
    }

    override val inputView: View?
        get() = rootLayout

    fun finishComposingText(needHandleComposingPending: Boolean) {
        // The pending path runs only when it is requested and pending work exists.
        val needHandle = needHandleComposingPending && hasComposingPending()
        val sequence = curComposingText
        Logger2.info(
            TAG,
            "finishComposingText needHandleComposingPending: " + needHandleComposingPending + " curComposingText:" +
                    sequence?.length + ", needHandle: " + needHandle
        )
        if (needHandle) {
            handleComposingPending()
        } else {
            // onComposingFinished runs even when there is no input connection.
            getInputConnection()?.finishComposingText()
            onComposingFinished()
        }
    }

    override fun sendFinderCard(candidate: CloudWeReadCandidate?) {
        WxElroDex.logLazy(TAG) { "sendFinderCard" }
        if (candidate != null) {
            sendImePrivateCommand("send_message_finder_card", ImePrivateCommandUtil.buildFinderCardBundle(candidate))
        }
    }

    override fun openMusicVideo(cloudWeReadCandidate: CloudWeReadCandidate, thumbPath: String) {
        WxElroDex.logLazy(TAG) { "openMusicVideo" }
        sendImePrivateCommand(
            "open_music_video",
            ImePrivateCommandUtil.buildMusicVideoBundle(cloudWeReadCandidate, thumbPath)
        )
    }

    fun getTextAroundCursor(): CharSequence? {
        val text = this.currentAroundText() ?: return null
        var before = text.before
        val composingText = text.composingText
        // The composing text is removed only when before starts with it. For example, before
        // "abhello" with composing "ab" gives "hello".
        if (composingText != null && before.length >= composingText.length && before.startsWith(composingText)) {
            before = before.removePrefix(composingText)
        }
        return before
    }

    override fun getSelectionRange(): SelectionRange? {
        val ic = getInputConnection() ?: return null
        val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return null
        // Extracted selection offsets are relative to startOffset, so both ends are made absolute.
        // For example, startOffset 100 with selection 5..8 gives 105..108.
        val start = extractedText.selectionStart + extractedText.startOffset
        val end = extractedText.startOffset + extractedText.selectionEnd
        return SelectionRange(start, end)
    }

    override fun getInputEditorInfo(useCurrent: Boolean): EditorInfo {
        // The order sets priority: useCurrent wins, then the phrase editor,
        // translating-while-writing, custom emoji and cloud AI editors.
        var editorInfo: EditorInfo? = when {
            useCurrent -> currentInputEditorInfo
            CustomPhraseSwitch.isEditViewShown() -> CustomPhraseSwitch.getEditorInfo()
            TranslatingWhileWritingManager.isEnabled() && TranslatingWhileWritingManager.isInputting() ->
                TranslatingWhileWritingManager.getEditorInfo()
            ImeCustomEmojiMgr.isEditing() -> ImeCustomEmojiMgr.getEditorInfo()
            ImeCloudRequestAiMgr.isEditing() -> ImeCloudRequestAiMgr.getEditorInfo()
            else -> currentInputEditorInfo
        }
        // A source that is active but has no EditorInfo falls back to the current one. An empty
        // EditorInfo is returned last, so the result is never null.
        if (editorInfo == null) {
            editorInfo = currentInputEditorInfo
        }
        return editorInfo ?: EditorInfo()
    }

    // Keeps only the line the cursor is on.
    fun trimToCurrentLine(aroundText: ImeAroundText): ImeAroundText {
        var before: CharSequence = aroundText.before
        // For example, before "a\nbc" and after "de\nf" become "bc" and "de". The offsets are
        // copied unchanged even when text is cut.
        val lastBreak = before.lastIndexOf("\n")
        if (lastBreak != -1) {
            before = before.subSequence(lastBreak + 1, before.length).toString()
        }
        val after = aroundText.after
        val firstBreak = after.indexOf("\n")
        val trimmedAfter: CharSequence = if (firstBreak != -1) after.subSequence(0, firstBreak).toString() else after
        return ImeAroundText(
            before, aroundText.beforeOffset, trimmedAfter, aroundText.afterOffset, aroundText.selectedText,
            aroundText.packageName, FusionDictHelper.currentInputMode(), aroundText.editorFieldId,
            aroundText.cursorPosition, aroundText.inputType, clientSession?.getClientInfo(), true,
            aroundText.extras, curComposingText
        )
    }

    override fun switchKeyboard(bundle: Bundle?) {
        val type = getSwitchKeyboardType(bundle)
        // Missing keys default to "" and false, so a null bundle still switches, using type from
        // getSwitchKeyboardType.
        val source = bundle?.getString("source_tag", "") ?: ""
        val value = bundle?.getBoolean("value_tag", false) ?: false
        val extraContext = bundle?.getString("extra_context_tag", "") ?: ""
        performSwitchKeyboard(type, source, value, extraContext)
    }

    override fun sendMessageToWX(message: WXMediaMessage?, map: Map<String, Any>?) {
        Logger2.info(TAG, "sendMessageToWX " + message?.mediaObject?.type())
        if (message != null) {
            sendImePrivateCommand("send_message", ImePrivateCommandUtil.buildSendMessageBundle(message, map))
        } else {
            Logger2.error(TAG, "sendMessageToWX message is null")
        }
    }

    companion object {
        private val instances = CopyOnWriteArrayList<EditorListener>()

        /**
         * Only the IME process may register. Elsewhere the call is logged as fatal and nothing is
         * added. Duplicates are ignored, and the copy-on-write list lets setComposingText iterate
         * while listeners are added or removed.
         */
        fun addActionCallback(actionCallback: EditorListener) {
            if (AppContext2.isImeProcess()) {
                if (!instances.contains(actionCallback)) {
                    instances.add(actionCallback)
                }
            } else {
                fatalTag(
                    "WxIme.WxHldService",
                    "addImeActionCallback not ime process($actionCallback)"
                )
            }
        }

        fun isRestartNeedReset(): Boolean = restartNeedReset

        fun isRestartNeedReload(): Boolean = restartNeedReload

        fun isImeAlive(): Boolean = imeAlive

        fun getInstance(): ImeController? = instance

        fun getLastShowTime(): Long = lastShowTime

        fun removeActionCallback(actionCallback: EditorListener) {
            instances.remove(actionCallback)
        }

        /**
         * The reset and reload flags are sticky: once either is true, a later call passing false
         * does not clear it until it is consumed elsewhere. The before and after actions are
         * replaced on every call, so a later call with null drops earlier ones.
         */
        fun restartKbInHide(
            needReset: Boolean,
            needReload: Boolean = false,
            beforeRestart: (() -> Unit)? = null,
            afterRestart: (() -> Unit)? = null
        ) {
            Logger2.info("WxIme.WxHldService", "restartKbInHide")
            restartKbInHidePending = true
            if (!isRestartNeedReset()) {
                restartNeedReset = needReset
            }
            if (!isRestartNeedReload()) {
                restartNeedReload = needReload
            }
            beforeRestartAction = beforeRestart
            afterRestartAction = afterRestart
        }
    }

    enum class TriggerEvent {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        /**
         * Holds for every constant that is neither of the other two, so any new constant would
         * also count as finish-input.
         */
        fun isOnFinishInput(): Boolean = !isOnStartInputView() && !isCallOnSend()

        fun isCallOnSend(): Boolean = this == CallOnSend

        fun isOnStartInputView(): Boolean = this == OnStartInputViewWhenNewStartInputView
    }

    inner class LoggingInputMethod : InputMethodImpl() {
        override fun showSoftInput(flags: Int, receiver: ResultReceiver?) {
            super.showSoftInput(flags, receiver)
            warnTag(TAG, "showSoftInput flags:$flags, ")
        }
    }

    enum class InputRoute {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        fun isThirdPartyToWxEditText(): Boolean = this == ThirdPartyToWxEditText

        fun isWxEditTextToThirdParty(): Boolean = this == WxEditTextToThirdParty
    }
}
