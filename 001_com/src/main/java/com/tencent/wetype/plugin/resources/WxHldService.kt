/*
 * Runs the keyboard as an Android input method service: it follows the editor lifecycle from
 * onCreate through onStartInput, onStartInputView, onWindowShown, onUpdateSelection and
 * onWindowHidden to onDestroy, and keeps the chosen keyboard view inside one root
 * ConstraintLayout. Text edits go to the InputConnection that getInputConnection picks, which
 * prefers an active in-keyboard editor over the host field. Beside the edits it keeps an
 * ImeAroundText of the text near the cursor. updateAroundTextImp compares each new reading with
 * the last snapshot, detects a field emptied by a send, and tells the EditorListener objects in
 * the shared companion list. Complex composing text goes through a handler kept in bridge, and
 * requests to the host app go out as private commands whose replies return in onAppPrivateCommand.
 * Most edits are launched on Dispatchers.Main.immediate, starting undispatched on the main thread,
 * so there they run before the call returns and from other threads they are queued.
 */
package com.tencent.wetype.plugin.resources

import trace.ImeTracer
import android.content.res.Resources
import android.inputmethodservice.InputMethodService
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.ThreadUtil
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import app.textinput.CommitTextExtraParams
import app.textinput.EditOperation
import app.textinput.ImeController
import app.textinput.IntPair
import com.tencent.wetype.plugin.hld.adjust.ImeAdjustViewMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.guide.GuideManager
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.ExceptionType
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.os.Build
import com.tencent.wetype.plugin.hld.imagepreview.RecentImageMgr
import com.tencent.wetype.plugin.hld.key.KeyActionMgr
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import android.text.format.DateUtils
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ClickWordManager
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.TextSpacingUtil
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import proxy.ImeProxy
import skin.SkinChangedEvent
import kotlinx.coroutines.flow.collectLatest
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.info
import app.textinput.ComplexComposingTextExtraParams
import app.textinput.PendingState
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.key.ImeInfoMgr
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.CharClassifier
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.userOrInfoTag
import kotlinx.coroutines.delay
import app.textinput.HandleState
import android.view.KeyEvent
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ToolbarAction
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.hld.utils.FloatViewMarker
import kotlin.math.abs
import kotlinx.coroutines.withTimeout
import android.content.res.Configuration
import android.view.ViewGroup
import app.startup.StartupManager
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.fatalTag
import mention.parse.MentionParser
import mention.parse.TextPolishMgr
import android.inputmethodservice.AbstractInputMethodService
import android.os.ResultReceiver
import android.view.inputmethod.CursorAnchorInfo
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.hld.adjust.ImeKeyboardResetView
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyProcessor
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.keyboard.model.report.NetworkTrafficReporter
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.utils.BackgroundKiller
import com.tencent.wetype.plugin.hld.utils.GlideUtils
import com.tencent.wetype.plugin.hld.utils.TraceRecorder
import app.beltalio.SceneType2
import rfix.RfixManager
import xlog.XlogSetup
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.wetype.plugin.inspiration.keyboard.S30KeyboardChooseKeyboard

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener, FloatViewMarker, StickerSendListener {
    // 取光标前文本中最后一个换行符之前的那一行
    private fun lastLineBefore(text: ImeAroundText): CharSequence {
        // Finds the last line break and the one before it. For a before text of "ab\ncd\nef" the
        // breaks are at 5 and 2, so "cd" is returned. With one break, as in "ab\ncd", the second
        // search starts at 1 and finds nothing, so "ab" is returned. flush passes this line to the
        // auto-completion symbol check.
        val lastIndexOf = text.getBefore().lastIndexOf("\n")
        if (lastIndexOf == -1) {
            return ""
        }
        val secondLastIndexOf = text.getBefore().lastIndexOf("\n", lastIndexOf - 1)
        val start = if (secondLastIndexOf == -1) 0 else secondLastIndexOf + 1
        return text.getBefore().subSequence(start, lastIndexOf)
    }

    /**
     * Why a complex composing text is being finished. handleFinishComplexComposingText passes
     * isFinishInput to finishComposingText, so only OnFinishInput lets the pending text be trimmed
     * and committed.
     */
    enum class InputEventKind {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        fun isOnStartInputView(): Boolean {
            return when (this) {
                OnStartInputViewWhenNewStartInputView -> true
                else -> false
            }
        }

        /**
         * True for OnFinishInput, and for any constant later added that is neither of the other
         * two.
         */
        fun isFinishInput(): Boolean {
            return !(isOnStartInputView() || isCallOnSend())
        }

        fun isCallOnSend(): Boolean {
            return when (this) {
                CallOnSend -> true
                else -> false
            }
        }
    }

    /**
     * Route by which a window show arrived: Service for the framework's own onWindowShown, and the
     * two transfer routes from setComposingEnabled. A floating keyboard stays open in
     * onWindowShown only for the transfer routes.
     */
    enum class InputSource {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        fun isThirdPartyToWxEditText(): Boolean {
            return when(this) {
                ThirdPartyToWxEditText -> true
                else -> false
            }
        }

        fun isWxEditTextToThirdParty(): Boolean {
            return when(this) {
                WxEditTextToThirdParty -> true
                else -> false
            }
        }
    }

    /**
     * Auto-space record set by tryAutoAddSpace when it adds a space. callOnSend hands it to
     * FunctionGuideMgr once and clears it; updateKeyboard and onWindowHidden also clear it.
     */
    private var helper: AutoSpaceContent? = null
    /**
     * Text last placed as composing by setComposingText or setPendingText. resetComposingText sets
     * it back to null, and getAroundText copies it into each ImeAroundText it builds.
     */
    private var composingText: CharSequence? = null
    /**
     * Complex composing handler, made on demand by createComplexComposingTextHandler and dropped
     * by resetComposingText. hasActiveInputView reports whether it is present.
     */
    internal var bridge: ComplexComposingTextHandler? = null
    /**
     * Around text last passed to callOnSend. applyCommitText and applyReplaceText edit this object
     * in place, and callOnSend skips a call that passes this same object again.
     */
    private var cachedAroundText: ImeAroundText? = null
    /**
     * Latest around text given to updateAroundTextImp, kept as the caller's object.
     * queryAroundText, getComposingText and the delete paths read it, and it is nulled when the
     * window hides.
     */
    var aroundText: ImeAroundText? = null
        private set
    /**
     * Copy of the last around text, tagged with the current editor id. updateAroundTextImp
     * compares each new reading with it, so later edits to aroundText do not move this baseline.
     */
    private var afterText: ImeAroundText? = null
    /**
     * True from an onStartInput whose editor has an input type and a connection until the window
     * hides. isInputActive reports it, and onKeyDown handles keys only while it is set or for a
     * hardware letter key.
     */
    private var hasPendingEdit: Boolean = false
    private var editorInfo: EditorInfo? = null
    private var candidatesShown: Boolean = false
    /**
     * Per-editor record, replaced when onStartInputView sees a new editor id. Its imeState and
     * timestamp follow the last lifecycle step, and onDestroy nulls it.
     */
    private var editorInfoState: ImeEditState? = null
    /**
     * Set by deleteText to a newline and the time, when a single character is deleted right after
     * a line break. Cleared on window hide.
     */
    internal var lastCursorResult: Pair<String, Long>? = null
    /**
     * Collector of keyboard width changes started by setKeyboardShowFlag(true). At most one runs,
     * because each start cancels the one before.
     */
    private var job: Job? = null
    /**
     * Input proxy chosen by clearPendingInput for a hardware or soft keyboard. Insets, cursor
     * anchors, clicks, keys and the input view height go through it.
     */
    private var coroutineScopeHolder: ImeProxy? = null
    /**
     * Whether deleteText removes text directly instead of sending DEL key events.
     * resetCurrentPackageName sets it when lastCommitText is listed in candidateKeys.
     */
    internal var deleteNoUseSendEvent: Boolean = false
    /**
     * Set by callOnSend and reset on window hide. updateAroundTextImp passes it to each listener.
     */
    private var newStartInputViewFlag: Boolean = false
    /**
     * The single container built in onCreate and returned by every onCreateInputView. measureView
     * swaps the keyboard view inside it.
     */
    private var rootLayout: ConstraintLayout? = null
    private var inputViewTimestamp: Long = 0

    /**
     * Scene number of the last handleSwitch call. It is -1 after a new input view or a window
     * hide, and handleKeyCommand and getCursorPosition read it.
     */
    private var selectionIndex: Int = -1

    private var inputState: ImeState = ImeState.Idle
    /**
     * Route the last onWindowShown came from. commitSuggestion checks it for the
     * third-party-to-edit-text route.
     */
    internal var serviceKind: InputSource = InputSource.Service
    /**
     * Kind of the last edit, read by getCurrentOperation. Each edit path sets it, and
     * onWindowHidden resets it to Unknown.
     */
    private var commitState: EditOperation = EditOperation.Unknown

    /**
     * Text the last mirrored delete removed from the cached around text, or a selection it
     * cleared. tryAutoAddSpace checks it for a single space.
     */
    private var composingText2: String = ""
    /**
     * Holds the package name of the editor last seen by resetCurrentPackageName, kept unchanged
     * while translating inside this process. handleClearText and onAppPrivateCommand match against
     * it, and it is emptied on window hide.
     */
    internal var lastCommitText: String = ""
    /**
     * Package name of the real host editor, ignoring overlay editors. Each private command report
     * carries it, and getSessionToken returns it.
     */
    private var inputPackageName: String = ""

    /**
     * Orientation from KeyboardLayoutHelper. It is refreshed on each width change while the
     * keyboard show flag is set.
     */
    internal var defaultKeyboardType: Int = KeyboardLayoutHelper.getOrientation()
    private var autoShowEnabled: Boolean = true

    private val appResources: Resources
        get() = AppContext2.getResources()

    /**
     * Mini program requests waiting for a reply, keyed by command id. onAppPrivateCommand removes
     * the entry it answers and onWindowHidden clears all of them, so a reply that arrives after
     * hiding finds no callback.
     */
    private val cachedRecords = hashMapOf<String, PrivateCommandContainer>()
    /**
     * Subscription id from bindEvent. -1 means no subscription, and onDestroy unsubscribes only
     * when it is not -1.
     */
    private var lastTimestamp: Long = -1L
    /**
     * Package names from the feature switch, filled by
     * updateAppListForDeleteNoUseSendKeyEventByFeature.
     */
    internal var candidateKeys: List<String> = emptyList()
    /**
     * candidatesEnd from the previous onUpdateSelection, so a change in it alone still refreshes
     * the around text.
     */
    private var lastCandidatesEnd: Int = -1

    /** Milliseconds since the service class was loaded, as the lifecycle logs print it. */
    private fun getTimeSinceServiceStart(): Long = serviceRunTime

    /**
     * Picks the view that holds the keyboard: the hardware keyboard view when requested and
     * present, else the floating controller when floating, else the soft input container.
     * measureView, onComputeInsets, cursor anchor updates and view clicks all use this same
     * choice.
     */
    private fun chooseView(isHardware: Boolean, isFloating: Boolean): View {
        val hardwareView = HardwareKeyboardManager.manager
        return if (isHardware && hardwareView != null) {
            hardwareView
        } else if (isFloating) {
            FloatingKeyboardManager.floatingKeyboardController
        } else {
            ImeKeyboardSwitch.inputContainerOrEmpty()
        }
    }

    /**
     * Cuts the selected span out of text, swapping reversed bounds and clamping the end to the
     * text length. An empty text, an empty span or a negative start gives empty parts and false.
     * Spans over 2000 characters are split: start 10 and end 2510 ask for 10..2010 and 2010..2510
     * with the flag true, and textAfterCursor then receives that flag.
     */
    private fun splitByRange(
        text: CharSequence?,
        start: Int,
        end: Int
    ): Triple<CharSequence, CharSequence, Boolean> {
        if (text.isNullOrEmpty()) return Triple("", "", false)
        var s = start
        var e = minOf(text.length, end)
        if (s > e) {
            val tmp = e
            e = s
            s = tmp
        }
        if (s == e || s < 0) return Triple("", "", false)
        var needSplitText = false
        var splitBefore: CharSequence = ""
        var splitAfter: CharSequence = ""
        if (e - s > 2000) {
            needSplitText = true
            val cutIndex = s + 2000
            splitBefore = StringUtils.substring(text, s, cutIndex)
            splitAfter = StringUtils.substring(text, cutIndex, e)
        } else {
            splitBefore = StringUtils.substring(text, s, e)
        }
        return Triple(splitBefore, splitAfter, needSplitText)
    }

    /**
     * Takes the text after max(selectLeft, selectRight, 0), capped at the text length. With 5000
     * characters and the cursor at 1000, the 4000 characters left give their first 2000 and their
     * last 2000 as the two items. When the selection was split, the first item is empty and the
     * whole rest is the second. An IndexOutOfBoundsException is reported and the full text is
     * returned as the first item.
     */
    private fun textAfterCursor(
        text: CharSequence?,
        selectLeft: Int,
        selectRight: Int,
        splitText: Boolean
    ): Pair<CharSequence, CharSequence> {
        if (text.isNullOrEmpty()) return "" to ""
        val start = minOf(selectLeft, selectRight)
        val safeStart = maxOf(selectLeft, selectRight, 0)
        val length = text.length

        try {
            val result = text.drop(minOf(safeStart, length))

            // 第一项最多取光标后 2000 个字符，超出部分放在第二项
            return if (splitText) {
                "" to result.take(result.length)
            } else if (2000 >= result.length) {
                result.take(result.length) to ""
            } else {
                result.take(2000) to result.takeLast(result.length - 2000)
            }
        } catch (ex: IndexOutOfBoundsException) {
            val errorMsg =
                "getTextAfterCursor textSize:${text.length}, textLength:$length " +
                        "start:$start ${ex.message}"
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_custom, message = errorMsg)
            Logger2.error(TAG, "getTextAfterCursor error:$errorMsg")
        }

        return text to ""
    }

    /**
     * Takes the text before the smaller selection bound. A bound of 0 or less, or an empty text,
     * gives two empty items. With the cursor at 2500 the first item holds characters 500 to 2500
     * and the second the first 500. An IndexOutOfBoundsException is reported and the whole text is
     * returned as the first item.
     */
    private fun textBeforeCursor(
        text: CharSequence?,
        selectLeft: Int,
        selectRight: Int,
    ): Pair<CharSequence, CharSequence> {
        if (text.isNullOrEmpty()) return "" to ""

        val end = if (selectRight > selectLeft) selectLeft else selectRight
        if (end <= 0) return "" to ""

        val length = text.length
        try {
            val result = text.take(minOf(end, length))
            // 第一项最多取光标前 2000 个字符，更前面的部分放在第二项
            return if (2000 >= result.length) {
                result.takeLast(result.length) to ""
            } else {
                result.takeLast(2000) to result.take(result.length - 2000)
            }
        } catch (ex: IndexOutOfBoundsException) {
            val errorMsg = "getTextBeforeCursor textSize:${text.length}, textLength:$length " +
                    "start:$end ${ex.message}"
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_custom, message = errorMsg)
            Logger2.error(TAG, "getTextBeforeCursor error:$errorMsg")
        }

        return text to ""
    }

    /**
     * 删除光标前后的文本
     *
     * @param onlyBeforeIncludeSelection 只删除光标前的文本
     * @param stopCleanIndex 光标前文本中停止清理的位置
     * @param triggerCursorMode 触发文本状态变化的信息
     * */
    private fun handleClearText(ic: InputConnection, triggerCursorMode: Int, forceRealEdit: Boolean, stopCleanIndex: Int, onlyBeforeIncludeSelection: Boolean) {
        // There are two ways to clear. When lastCommitText matches the clear-text allow list, the
        // whole field is selected and overwritten with one space on the main thread. Otherwise the
        // live text around the cursor is read, deleted by count, and the delete is mirrored into
        // the cached around text. If no around text can be read, everything before the cursor is
        // deleted.
        Logger2.info(
            TAG,
            "handleClearText triggerCursorMode: $triggerCursorMode, forceRealEdit:$forceRealEdit" +
                    ", stopCleanIndex:$stopCleanIndex, onlyBeforeIncludeSelection:$onlyBeforeIncludeSelection"
        )
        ImeCursorMgr.updateCursorSourceState(triggerCursorMode)
        if (!StringUtils.isEmpty(aroundText?.getSelection())) {
            // 有选中文本时先上屏空串将其删除
            ic.commitText("", 1)
            aroundText?.setSelection("")
        }
        //优先判断是否在白名单中
        val isWhiteList = FeatureUtil.getServiceClearTextWhiteListByFeature().any {
            it.isNotBlank() && lastCommitText.contains(it)
        }
        warnTag(TAG, "handleClearText isWhiteList  = $isWhiteList")

        if (isWhiteList) {
            // On the main thread the four steps run inline. Otherwise they are launched on the
            // main thread in the same order.
            if (ThreadUtil.isOnMainThread()) {
                // 全选后用空格覆盖来实现删除
                ic.performContextMenuAction(android.R.id.selectAll)
                KeyManager.dispatchPagingInfo(1, Keyboard.PagingInfo(2, 1, Keyboard.PagingStatus.Last))
                commitTextWithCallback(" ", CommitTextExtraParams(noFromEngine = true))
                KeyManager.dispatchPagingInfo(1, Keyboard.PagingInfo(2, 1, Keyboard.PagingStatus.Last))
            } else {
                val context = Dispatchers.Main.immediate
                val coroutineStart =
                    if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                        CoroutineStart.DEFAULT
                    } else {
                        CoroutineStart.UNDISPATCHED
                    }
                ViewScopes.appScope.launch(
                    context = context,
                    start = coroutineStart
                ) {
                    ic.performContextMenuAction(android.R.id.selectAll)
                    KeyManager.dispatchPagingInfo(1, Keyboard.PagingInfo(2, 1, Keyboard.PagingStatus.Last))
                    commitTextWithCallback(" ", CommitTextExtraParams(noFromEngine = true))
                    KeyManager.dispatchPagingInfo(1, Keyboard.PagingInfo(2, 1, Keyboard.PagingStatus.Last))
                }
            }
        } else {
            // With the second argument true the count is not applied: the live editor is read, and
            // it is the host field itself when forceRealEdit is set.
            val surroundingText: ImeAroundText? = queryAroundText(2000, true, forceRealEdit)
            if (surroundingText != null) {
                val currentBefore = surroundingText.getBeforeWithTake().toString()
                val currentAfter = if (onlyBeforeIncludeSelection) "" else surroundingText.getAfterWithTake().toString()
                val isUseDeleteSurroundingTextWhiteList =
                    FeatureUtil.getUseDeleteSurroundingTextWhiteListByFeature().any {
                        it.isNotBlank() && lastCommitText.contains(it)
                    }

                // 光标前文本为空时不删除光标前内容；给定停止位置时只删除到该位置
                val afterLength = currentAfter.length
                // Worked example: a before text of "hello world" (11 chars) with stopCleanIndex 6
                // gives 5, so only "world" is deleted. A stopCleanIndex of 0, -1, or 11 or more
                // gives Int.MAX_VALUE, which clears everything before the cursor. An empty before
                // text gives 0.
                val beforeLength = if (currentBefore.isNotEmpty())
                    if (stopCleanIndex in 1..<currentBefore.length) currentBefore.length - stopCleanIndex else Int.MAX_VALUE
                else
                    0

                // Hosts on this second allow list get deleteSurroundingText, which counts UTF-16
                // units. The others get the code-point variant, which does not split surrogate
                // pairs.
                if (isUseDeleteSurroundingTextWhiteList) {
                    val result =
                        ic.deleteSurroundingText(beforeLength, afterLength)
                    warnTag(
                        TAG,
                        "handleClearText deleteSurroundingText result = $result, afterLength = $afterLength" +
                                ", beforeLength = $beforeLength, stopCleanIndex:$stopCleanIndex"
                    )
                } else {
                    val result = ic.deleteSurroundingTextInCodePoints(
                        beforeLength,
                        afterLength
                    )
                    warnTag(
                        TAG,
                        "handleClearText deleteSurroundingTextInCodePoints result = $result, currentBefore = ${currentBefore.length}, " +
                                "afterLength = $afterLength, beforeLength = $beforeLength, stopCleanIndex:$stopCleanIndex"
                    )
                }
                // Mirrors the same counts into the cached around text. Int.MAX_VALUE as the cursor
                // argument leaves the cursor where the delete put it.
                applyCommitText("", Int.MAX_VALUE, beforeLength, afterLength)
            } else {
                ic.deleteSurroundingText(Int.MAX_VALUE, 0)
            }
        }
    }

    private fun handleComplexComposingTextTrimForPending() {
        warn("handleComplexComposingTextTrimForPending")
        // Commits the handler's last recorded text with all whitespace removed, as a finished text
        // marked PendingInput, so "ni hao" becomes "nihao". finishComposingText reaches this when
        // the handler has an active text source.
        val r: Unit? = bridge?.let { currentComplexComposingTextHandler ->
            val lastText = currentComplexComposingTextHandler.getLastRecordedText()
            setComplexComposingText(lastText.replace("\\s".toRegex(), ""), true, 8, ComplexComposingTextExtraParams(PendingState.PendingInput))
        }
        if (r == null) {
            verbose(
                "handleComplexComposingTextTrimForPending currentComplexComposingTextHandler is null"
            )
        }
    }

    private fun handleFinishComplexComposingText(from: WxHldService.InputEventKind) {
        warn("handleFinishComplexComposingText from: $from")
        // There is nothing to finish without a complex composing handler. Only the OnFinishInput
        // kind lets finishComposingText handle pending text; a new input view or a send just
        // finishes the composing region.
        if (hasActiveInputView())
        {
            val isFinishInput = from.isFinishInput()
            finishComposingText(isFinishInput)
            WxEngineMgr.setInputEnabled()
        }
    }

    private fun handleCurrentInputExtras() {
        updateExtras(currentInputEditorInfo?.extras)
    }

    private fun handleSwitch(switchScene: Int, source: String, value: Boolean, extraContext: String) {
        // Scene numbers come from handleBundle's switch_tag. Any scene except 2 may send the
        // one-time install report, and any scene except -1 closes an open hardware keyboard panel
        // before switching. The scene is stored in selectionIndex at the end, which scenes 7 and 8
        // and handleKeyCommand read.
        warnTag(TAG, "handleSwitch switchScene:$switchScene, source:$source, value:$value, extraContext:$extraContext")
        // The install report goes out once: the stored setting stays true afterwards.
        if (switchScene != 2) {
            val ifReportAppKeyboardInstall = ImeSettingUtil.getBooleanSetting("ime_if_report_app_android_keyboard_install", false)
            if (!ifReportAppKeyboardInstall) {
                ImeSettingUtil.setBooleanSetting("ime_if_report_app_android_keyboard_install", true)
                ImeLogReporter.reportImeLog(4L)
            }
        }
        //硬件键盘面板打开时，切换到其他键盘统一关闭硬件键盘面板状态
        val hardwareKeyboardOpen = HardwareStateFlags.hardwareKeyboardState().value
        if (hardwareKeyboardOpen && switchScene != -1) {
            HardwareKeyboardManager.setKeyboardOpen(false)
        }
        when (switchScene) {
            0, 4 -> {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.Setting,
                    Bundle().apply {
                        // Scene 0 opens settings with key_from 1 and scene 4 with key_from 2. Both
                        // pass extraContext.
                        putInt("key_from", if (switchScene != 0) 2 else 1)
                        putInt("target_scroll_index", 3)
                        putString("key_extra_context", extraContext)
                    }
                )
            }

            1 -> {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.Setting,
                    Bundle().apply {
                        putInt("key_from", 102)
                        putInt("target_scroll_index", 3)
                    }
                )
            }

            2 -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.PrivacySetting)
            }

            3 -> {
                val keyboardState = ImeKeyboardSwitch.currentKeyboardValue()
                if (ImeKeyboardSwitch.isQwertyKeyboard(keyboardState) || ImeKeyboardSwitch.isPinyinKeyboard(keyboardState)) {
                    HandWriteFindWordManager.loadHistory()
                    HandWriteFindWordUtil.switchToHandWriteFindWord(
                        isDirect = true,
                        bundle = Bundle().apply {
                            putInt("key_hand_write_find_word_scene", 1)
                        },
                        forceOpen = true
                    )
                }
            }

            5 -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.KeyboardChoose)
                ImeLogReporter.reportActionPanelExposure(KeyboardAction.keyboard_action_panel_exposure, SceneType.scene_keyboard_manage_pane)
                GuideManager.updateNewKeyboardState(GuideManager.GuideStateType.AFTER_EXPOSURE_KEYBOARD_STATE, true)
                ImeSettingUtil.setHasShownSelectKeyboardGuide(true)
            }

            6 -> {
                // Posted to the container's message queue, so the adjust view appears on a later
                // main-thread turn.
                ImeKeyboardSwitch.inputContainerOrEmpty().post {
                    ImeAdjustViewMgr.showAdjustView(ImeKeyboardSwitch.inputContainerOrEmpty(), 1)
                }
            }

            7 -> {
                // Repeating scene 7 right after scene 7, or 8 after 8, keeps the current keyboard
                // instead of switching again.
                if (selectionIndex != switchScene) {
                    ImeKeyboardSwitch.switchToKeyboard(KeyboardType.ChineseNumberSymbols)
                }
            }

            8 -> {
                if (selectionIndex != switchScene) {
                    ImeKeyboardSwitch.switchToKeyboard(KeyboardType.Symbols)
                }
            }

            9 -> onSettingChanged(source, value)
            10 -> {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.Setting,
                    Bundle().apply {
                        putInt("key_from", 6)
                        putInt("target_scroll_index", 3)
                    }
                )
            }
            11 -> {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.Setting,
                    Bundle().apply {
                        putInt("key_from", 5)
                        putInt("target_scroll_index", 3)
                    }
                )
            }
            12 -> {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.CustomPhraseAndClipboard,
                    Bundle().apply {
                        putInt("target_tab_index", 0)
                        putInt("key_from", 1)
                    }
                )
            }
        }
        Logger2.info(
            TAG,
            "handleSwitch: switchScene:$switchScene, lastSwitchScene:$selectionIndex, value = $value"
        )
        // Stored for every scene, including -1 and numbers with no branch above.
        selectionIndex = switchScene
    }

    /**
     * False until the first onStartInputView. It decides startType, and whether the keyboard
     * switch is built or the engine session is reset.
     */
    private var inputViewStarted = false
    private var windowShown = false
    private var hasInteracted = false
    private var windowScene = ""
    /**
     * False for password fields. applyCommitText and applyReplaceText then leave the cached around
     * text alone.
     */
    internal var trackAroundText = true

    /**
     * The three toolbar keys add their item only when value is true; false changes nothing here.
     * Any other key opens the settings keyboard at scroll index 4.
     */
    private fun onSettingChanged(key: String, value: Boolean) {
        when (key) {
            "isEnableHideKeyboardButton", "isEnableHandwriteFindWord", "isEnableVoiceInputButton" -> {
                //实时更新直接调用ToolbarMgr#setItemEnabled
                if (value) {
                    when (key) {
                        "isEnableHideKeyboardButton" -> {
                            ToolbarMgr.addToolbarItem(64, true, reportScene = SceneType.scene_app_action)
                            RNManager.sendSettingsChanged()
                        }

                        "isEnableHandwriteFindWord" -> {
                            ToolbarMgr.addToolbarItem(16, true, reportScene = SceneType.scene_app_action)
                            RNManager.sendSettingsChanged()
                        }

                        "isEnableVoiceInputButton" -> {
                            ToolbarMgr.addToolbarItem(1, true, reportScene = SceneType.scene_app_action)
                            RNManager.sendSettingsChanged()
                        }
                    }
                }
            }

            else -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.Setting, Bundle().apply {
                    putInt("target_scroll_index", 4)
                    putInt("from_scene", 3)
                })
            }
        }
    }

    /**
     * True while a complex composing handler exists, from createComplexComposingTextHandler until
     * resetComposingText.
     */
    private fun hasActiveInputView(): Boolean {
        return bridge != null
    }

    private fun isTextEditAllowed(): Boolean {
        // Editing is refused only when the last around text is valid and belongs to the current
        // WxEngineMgr session. A null around text allows it.
        return !(afterText?.isValid() == true && afterText?.getSession() == WxEngineMgr.getEngineId())
    }

    /**
     * True while any of four keyboard-side features is in use. deleteText then mirrors deletes
     * into the cached around text, and onUpdateSelection stops after forwarding to the keyboard
     * switch.
     */
    private fun isAnyFeatureEnabled(): Boolean {
        return CustomPhraseSwitch.isInputModeActive()
                || TranslatingWhileWritingManager.isCandidateViewShowing
                || ImeCustomEmojiMgr.isShowing()
                || ImeCloudRequestAiMgr.isShowRequestAiView
    }

    /**
     * Sets the first-exposure setting once; later calls only read it.
     */
    private fun ensureEnabledFlag() {
        if (!ImeSettingUtil.isKeyboardFirstExpose()) {
            ImeSettingUtil.setKeyboardFirstExpose(true)
        }
    }

    private fun isThirdPartyRouting(): Boolean {
        // All three conditions must hold; a missing bridge counts as not suspended.
        return hasActiveInputView() && serviceKind.isThirdPartyToWxEditText() && bridge?.isSuspended() != true
    }

    /**
     * Shared start path for the framework callback and setComposingEnabled. The full reset runs
     * only for a new start: the first one, a new editor id, or a screen configuration change.
     * Otherwise only the keyboard status and view are refreshed. restartInput and applyLayout are
     * passed on to updateKeyboard.
     */
    private fun onStartInputView(
        info: EditorInfo?,
        restarting: Boolean,
        restartInput: Boolean = true,
        applyLayout: Boolean = true
    ) {
        // A null instance means onCreate has not run or onDestroy already has. The call goes on
        // after the stack is logged.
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
        inputState = startState
        val time = System.currentTimeMillis()
        val mimeTypes = if (Build.VERSION.SDK_INT > 25) info?.contentMimeTypes?.joinToString(",") else null
        Logger2.i(TAG, "wxHldService lifecycle onStartInputView before, time:${getTimeSinceServiceStart()}, $mimeTypes")
        super.onStartInputView(info, restarting)
        // Takes the editor info through the overlay routing of getInputEditorInfo2, so an overlay
        // editor gets its own id. The package name below always comes from the host editor.
        val editorInfo = getInputEditorInfo2(false)
        val editorId = WxElroDex.getEditorId(editorInfo)
        val isNewEditorInfo: Boolean
        // Compares editor ids. A new id creates a fresh state record; the same id only updates its
        // lifecycle state.
        if (!StringUtils.equalsText(editorId, editorInfoState?.editorInfoId)) {
            val inputType = editorInfo.inputType
            val packageName = getInputEditorInfo2(true).packageName ?: ""
            val hint = (info?.hintText ?: "").toString()
            editorInfoState = ImeEditState(editorId, inputType, startState, packageName, hint)
            isNewEditorInfo = true
        } else {
            editorInfoState?.imeState = startState
            isNewEditorInfo = false
        }
        // Worked cases: the first call after onCreate is always new, and a second call for the
        // same field without a screen change is not.
        val newStartInputView = !inputViewStarted || isNewEditorInfo || KeyboardLayoutHelper.isScreenConfigChanged()
        // Computed before inputViewStarted is set below: 1 on the first start and 2 afterwards.
        // The value goes to the report and to every listener.
        val startType = if (inputViewStarted) 2 else 1
        ImeKeyboardSwitch.setNewEditorInfo(isNewEditorInfo)
        KeyboardLayoutHelper.updateState(editorInfo.inputType)
        ImePendingInputMgr.resetCurrentEditTextLimitToScreenData()
        info("wxHldService onStartInputView newStartInputView: $newStartInputView, isNewEditorInfo: $isNewEditorInfo")
        if (newStartInputView) {
            hasInteracted = false
            ImeKeyboardSwitch.resetKeyboard(ImeKeyboardSwitch.currentKeyboardValue())
            ImeUpperModeMgr.updateUpperMode(true)
            ImeAdjustViewMgr.dismissAdjustView()
            setEditorInfo(editorInfo)
            composingText2 = ""
            selectionIndex = -1
            // A repeated start resets the engine session before reloading. The first start builds
            // the keyboard switch and marks the input view started before updateKeyboard.
            if (inputViewStarted) {
                WxEngineMgr.resetSession(WxEngineMgr.DeleteTrigger.DEFAULT)
                ImeKeyboardSwitch.getCandidateView()?.setExpanded(false)
                updateKeyboard(restartInput, isNewEditorInfo, applyLayout)
            } else {
                ImeKeyboardSwitch.initSwitch(resolveAppContext(), true)
                inputViewStarted = true
                updateKeyboard(restartInput, isNewEditorInfo, applyLayout)
                val endTime = System.currentTimeMillis()
                // Only the first start reports how long the set-up took.
                ProcessStartReport.reportClickTime(endTime - time, ImeKeyboardSwitch.currentKeyboardValue())
            }
            RecentImageMgr.launchCheckImage()
            ImeLogReporter.reportStartInputView(
                currentInputEditorInfo?.packageName, editorInfo.imeAction, startType,
                if (ThirdPartyMgr.isIdentityMode()) 1L else 0L
            )
            ImeKeyboardSwitch.updateContext(inputContext())
            // When KeyboardLayoutHelper reports a password type, edits stop being mirrored into
            // the cached around text.
            trackAroundText = !KeyboardLayoutHelper.isPasswordType()
            handleFinishComplexComposingText(InputEventKind.OnStartInputViewWhenNewStartInputView)
        }
        ImeKeyboardSwitch.updateKeyboardStatus(false, false)
        ImeKeyboardSwitch.refreshInputView()
        if (newStartInputView) {
            // A new input view sets skip-next-keyboard from the
            // "force_symbol_keep_current_keyboard_tag" extra, false when the extra is absent.
            ImeKeyboardSwitch.setSkipNextKeyboard(
                currentInputEditorInfo?.extras?.getBoolean("force_symbol_keep_current_keyboard_tag", false) ?: false
            )
            updateSoftInputWindowLayoutParameters()
            // listeners is a CopyOnWriteArrayList, so this loop walks a snapshot. Callbacks
            // added or removed during it only take effect on the next event.
            for (callback in listeners) {
                val callbackStart = SystemClock.elapsedRealtime()
                callback.onStartInputView(info, restarting, restartInput, startType)
                debugLazyTag(TAG) { "onStartInputView callback:$callback cost:${SystemClock.elapsedRealtime() - callbackStart}" }
            }
        }
        val endTime = System.currentTimeMillis()
        Logger2.i(
            TAG,
            "wxHldService lifecycle onStartInputView after, newType:[${editorInfo.inputType}, actionType:${editorInfo.imeAction}, " +
                    "${KeyboardLayoutHelper.getPreviousState()}], oldType:${KeyboardLayoutHelper.getPreviousState()}, editorInfoId:[$editorId], " +
                    "isNewEditorInfo:$isNewEditorInfo, newStartInputView:$newStartInputView, rootLayout:${rootLayout?.childCount}, " +
                    "diff:${endTime - time}[$time, $endTime], time:${getTimeSinceServiceStart()}"
        )
    }

    /**
     * lastShowTime and serviceKind are set before any early return. A show counts as new when the
     * editor id changed or the state record was not already in onWindowShow. So the first show
     * after onStartInputView or a hide is new, but a second show in a row is not. Only new shows
     * apply the editor extras, tell listeners and show the floating keyboard.
     */
    private fun onWindowShown(from: InputSource) {
        Logger2.i(TAG, "wxHldService lifecycle onWindowShown before, time:${getTimeSinceServiceStart()}, from: $from")
        val time = System.currentTimeMillis()
        lastShowTime = time
        serviceKind = from
        val previousState = inputState
        val isFirstShown = previousState != ImeState.onWindowShow
        inputState = ImeState.onWindowShow
        val curScene = WxElroDex.getEditorId(getInputEditorInfo2(false))
        var isNewWindowShown = !StringUtils.equalsText(curScene, editorInfoState?.editorInfoId)
        if (editorInfoState?.imeState != ImeState.onWindowShow) {
            isNewWindowShown = true
        }
        editorInfoState?.imeState = ImeState.onWindowShow
        windowShown = true
        val viewEventHash = rootLayout?.childCount
        val listenerList = listeners
        val cbSize = listenerList.size
        Logger2.i(TAG, "onWindowShown start $viewEventHash, isFirstShown:$isFirstShown, inputState:$previousState, newWindowShown:$isNewWindowShown, listeners:$cbSize")
        if (isNewWindowShown) {
            handleCurrentInputExtras()
            ensureEnabledFlag()
            // The floating keyboard is dismissed only for a show from the service itself; the
            // transfer routes keep it.
            if (!from.isThirdPartyToWxEditText() && !from.isWxEditTextToThirdParty()) {
                FloatingKeyboardManager.dismissFloating()
            }
        }
        // Without a root layout, the rest of this method is skipped, including measuring and
        // listener calls.
        val newView = rootLayout ?: return
        // Rebuilds the root layout's child when the chosen view is not the one placed last. A
        // result of (false, 0) means it was already placed but the root is empty, and that case is
        // reported.
        val result: Pair<Boolean, Int> = measureView(ignoreView ?: newView)
        reportInputViewEmptyIfNeeded(result)
        if (isNewWindowShown) {
            KeyboardLayoutHelper.updateState(editorInfoState?.inputType)
            KeyboardLayoutHelper.refreshWindowState(false)
            for (listener in listenerList) {
                val callbackStart = SystemClock.elapsedRealtime()
                listener.onWindowShown(ImeWindowShownParam(isNewWindowShown, currentInputEditorInfo?.packageName, getInputEditorInfo2(false).imeAction))
                debugLazyTag(TAG) { "onWindowShown callback:$listener cost:${SystemClock.elapsedRealtime() - callbackStart}" }
            }
            ImeKeyboardSwitch.markWindowShown()
            FloatingKeyboardManager.showFloatingKeyboard(AppContext2.getContext(), newView)
            ImeKeyboardSwitch.updateContext(newView.context)
        }
        Logger2.i(
            TAG,
            "wxHldService lifecycle onWindowShown after, packageName:${currentInputEditorInfo?.packageName}, result:${result.first}" +
                    " currentInputViewChildCount_now:${newView.childCount}, currentInputViewChildCount_ori:${result.second}, time:[" +
                    "$time, ${System.currentTimeMillis() - time}, ${getTimeSinceServiceStart()}]"
        )
    }

    /**
     * Tells the editor through its private command channel which step just changed the
     * composing text; without a connection nothing is sent.
     */
    internal fun performPrivateCommandViaBridge(action: String) {
        getInputConnection(false)?.performPrivateCommand(action, null)
    }

    /** The composing text the complex composing handler last put into the editor. */
    internal fun getLastComposing(): CharSequence? = composingText

    /**
     * Only records the text; nothing is sent to the editor.
     */
    internal fun setPendingText(text: CharSequence) {
        composingText = text
    }

    /** A composing text that differs from the last one is told to the editor through the bridge. */
    internal fun applyCompositionChangeViaBridge(text: CharSequence, lastComposing: CharSequence?) {
        // Compared as strings, so equal text in different span objects sends nothing.
        if (text.toString() != lastComposing?.toString()) {
            performPrivateCommandViaBridge("setComplexComposingText")
        }
    }

    private fun sendPrivateCommand(action: String, data: Bundle?) {
        // A pending identity check is retried before each command. Commands always go to the host
        // connection, never to an overlay editor, and each is reported with inputPackageName.
        if (ThirdPartyMgr.isIdentityVerifyPending()) {
            ThirdPartyMgr.reTryVerifyIdentity()
        }
        getInputConnection(true)?.performPrivateCommand(action, data)
        ImeLogReporter.reportPrivateCommand(inputPackageName, action, data)
    }

    internal fun onTextCommitted(text: ImeAroundText?, info: CommitSource) {
        // Callbacks run before commitState and the around text are updated, so they see the
        // state from before the commit.
        for (callback in listeners) {
            callback.onCommitText(info, 0)
        }
        commitState = EditOperation.CommitText
        // A null around text skips the refresh, but the listeners above have still been told.
        if (text != null) {
            WxElroDex.logDebug(TAG) { "onTextCommitted aroundText:$text" }
            updateAroundTextImp(SystemClock.elapsedRealtime(), ImeKeyboardSwitch.isKeepingFirstLevel(), text, false, false)
        }
    }

    // Mirrors a commit into the cached around text: deleteBefore/deleteAfter chars are removed around
    // the cursor, then the cursor is moved by newCursorPosition unless it is Int.MAX_VALUE.
    internal fun applyCommitText(text: CharSequence, newCursorPosition: Int, deleteBefore: Int, deleteAfter: Int) {
        // Does nothing for password fields, where trackAroundText is false, or before callOnSend
        // has stored a cachedAroundText. Worked example: before "abc", after "def", cursor 3.
        // Committing "X" with deleteBefore 1 and deleteAfter 1 gives before "abX", after "ef", and
        // the cursor stays at 3.
        if (trackAroundText) {
            val aroundText = cachedAroundText
            if (aroundText != null) {
                val oldBefore = aroundText.getBefore()
                aroundText.setBefore(if (deleteBefore >= 1) {
                    "${StringUtils.subSequence(oldBefore, 0, oldBefore.length - deleteBefore)}$text"
                } else {
                    "$oldBefore$text"
                })
                if (deleteAfter >= 1) {
                    aroundText.setAfter(StringUtils.subSequence(aroundText.getAfter(), deleteAfter, aroundText.getAfter().length))
                }
                aroundText.setComposingText(WxEngineMgr.getComposingText(false))
                aroundText.setSelectionStart(aroundText.getSelectionStart() + (aroundText.getBefore().length - oldBefore.length))
                aroundText.setSelectionEnd(aroundText.getSelectionStart())
                aroundText.setSelection("")
                // The shift needs a live selection from getCursorRange; without a connection the
                // cursor stays after the inserted text. With before "abcX" and after "ef", a shift
                // of 2 moves "ef" into before and the cursor by +2. A shift of -1 moves "X" to the
                // front of after and the cursor by -1.
                if (newCursorPosition != Int.MAX_VALUE) {
                    val selection = getCursorRange()
                    if (selection != null) {
                        if (selection.start != selection.end) {
                            val afterBuilder = StringBuilder(aroundText.getSelection()).append(aroundText.getAfter())
                            aroundText.setAfter(afterBuilder.toString())
                            aroundText.setSelection("")
                            aroundText.setSelectionEnd(aroundText.getSelectionStart())
                        }
                        if (newCursorPosition >= 0) {
                            val beforeBuilder = StringBuilder(aroundText.getBefore())
                                .append(aroundText.getAfter().subSequence(0, newCursorPosition))
                            aroundText.setBefore(beforeBuilder.toString())
                            aroundText.setAfter(aroundText.getAfter().removeRange(0, newCursorPosition).toString())
                            aroundText.setSelectionStart(aroundText.getSelectionStart() + newCursorPosition)
                            aroundText.setSelectionEnd(aroundText.getSelectionStart())
                        } else {
                            val afterBuilder = StringBuilder()
                                .append(aroundText.getBefore().subSequence(aroundText.getBefore().length + newCursorPosition, aroundText.getBefore().length))
                                .append(aroundText.getAfter())
                            aroundText.setAfter(afterBuilder.toString())
                            aroundText.setBefore(aroundText.getBefore()
                                .removeRange(aroundText.getBefore().length + newCursorPosition, aroundText.getBefore().length).toString())
                            aroundText.setSelectionStart(aroundText.getSelectionStart() + newCursorPosition)
                            aroundText.setSelectionEnd(aroundText.getSelectionStart())
                        }
                    }
                }
            }
        }
    }

    // Replaces oldText right before the cursor of the cached around text with text.
    private fun applyReplaceText(text: CharSequence, oldText: CharSequence?) {
        // oldText is only measured, not matched: its length is cut from the end of before. Worked
        // example: before "hello wor", oldText "wor", text "world" gives "hello world" and moves
        // the cursor by 2, the length gained. A null or empty oldText just appends. Like
        // applyCommitText, it does nothing for password fields or without a cachedAroundText.
        if (trackAroundText) {
            val aroundText = cachedAroundText
            if (aroundText != null) {
                val oldBefore = aroundText.getBefore()
                val oldLength = oldText?.length ?: 0
                aroundText.setBefore(if (oldLength >= 1) {
                    "${StringUtils.subSequence(oldBefore, 0, oldBefore.length - oldLength)}$text"
                } else {
                    "$oldBefore$text"
                })
                WxElroDex.logDebug(TAG) { "applyReplaceText aroundText:$aroundText, text:$text, oldText:$oldText" }
                aroundText.setComposingText(WxEngineMgr.getComposingText(false))
                aroundText.setSelectionStart(aroundText.getSelectionStart() + (aroundText.getBefore().length - oldBefore.length))
                aroundText.setSelectionEnd(aroundText.getSelectionStart())
                aroundText.setSelection("")
            }
        }
    }

    /**
     * Puts newText in place of oldText in the field (see replaceTextInInput); refresh reads the
     * around text again afterwards, so listeners see the keyboard's own edit at once.
     */
    fun replaceAroundText(newText: CharSequence, oldText: CharSequence?, refresh: Boolean) {
        // refresh passes forceRefresh true, so the field is read again even when the reading
        // equals the last snapshot.
        replaceTextInInput(oldText?.toString().orEmpty(), newText.toString())
        if (refresh) {
            updateAroundText(false, true, false)
        }
    }

    private fun replaceTextInInput(old: String, new: String) {
        val connection = getInputConnection(false)

        connection?.let {
            val index = getAroundText(false).getFullText().indexOf(old)
            // An empty old is found at index 0, so new is inserted at the start.
            if (index != -1) {
                // Selection and commit form one batch, and endBatchEdit runs even if the commit
                // throws.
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

        // Reached only when old was not found, because the found case returns above.
        connection?.let {
            val origin = getAroundText(false).getFullText()
            it.beginBatchEdit()

            try {
                it.setSelection(0, origin.length)
                it.commitText(new, 1)
            } finally {
                it.endBatchEdit()
            }

            commitState = EditOperation.CommitText
        } ?: kotlin.run {
            clearText(2, false, -1, false)
            commitTextWithCallback(new, CommitTextExtraParams(true))

        }

    }

    /**
     * Reports an empty current input view, at most once per hour, when [pair] is (false, 0).
     */
    private fun reportInputViewEmptyIfNeeded(pair: Pair<Boolean, Int>) {
        // Runs off the main thread. lastEmptyReportTime limits reports to one per
        // DateUtils.HOUR_IN_MILLIS, and 0 means none has been sent yet.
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

    internal fun resetComposingText(scene: String) {
        warn("resetComposingText from: $scene")
        // The handler is dropped after its reset, so hasActiveInputView and isComposing are false
        // until the next complex composing text.
        bridge?.reset()
        bridge = null
        composingText = null
    }

    private fun resetCurrentPackageName(editInfo: EditorInfo? = null) {
        // lastCommitText gets the editor's package name, taken through the overlay routing unless
        // an editor info is passed. When that package equals processName while translating, the
        // old value is kept. deleteNoUseSendEvent follows from the result. Any exception is only
        // logged.
        try {
            var text: String? = (editInfo ?: getInputEditorInfo2(false)).packageName
            if (text == processName && TranslatingWhileWritingManager.isTranslating) {
                text = lastCommitText
            }
            lastCommitText = text.orEmpty()
            inputPackageName = getInputEditorInfo2(true).packageName.orEmpty()
            ImePendingInputMgr.dispatchPendingInputChange(ImePendingInputMgr.PendingInputSource.ResetCurrentPackageName)
            deleteNoUseSendEvent = candidateKeys.contains(lastCommitText)
            warnTag(TAG, "resetCurrentPackageName currentPackageName:$lastCommitText, deleteNoUseSendEventKey:$deleteNoUseSendEvent")
        } catch (it: Throwable) {
            verboseTag(TAG, "resetCurrentPackageName it = $it")
        }
    }

    private fun finishComposing() {
        // The click-word manager gets the composing length before the reset, or 0 when nothing is
        // composing.
        ClickWordManager.INSTANCE.triggerByFinishComposingText(composingText?.length ?: 0)
        resetComposingText("finishComposingText")

    }

    private fun updateCursorMonitoring() {
        // Cursor updates are requested with 0 every time, and again with 3 only while a hardware
        // keyboard is on. The proxy is then told the root layout's full-screen area.
        getInputConnection(false)?.run { requestCursorUpdates(0) }
        if (HardwareKeyboardManager.isHardwareKeyboardOn()) {
            getInputConnection(false)?.apply { requestCursorUpdates(3) }
        }
        rootLayout?.run { coroutineScopeHolder?.setupFullScreenArea(this, 0, 0) }
    }

    private fun bindEvent() {
        // The subscription id is kept so onDestroy can unsubscribe. Dark skins get the dark
        // navigation bar colour and all others the normal one.
        lastTimestamp = EventBus.subscribe(eventClass = SkinChangedEvent::class.java, onNext = {
            if (it.skin.isSkinDark) {
                window.window?.navigationBarColor = appResources.getColor(R.color.ime_skin_dark_keyboard_end_color)
            } else {
                window.window?.navigationBarColor = appResources.getColor(R.color.ime_skin_keyboard_end_color)
            }
        })
    }

    private fun setKeyboardShowFlag(flag: Boolean) {
        // With true, the edit is marked active and defaultKeyboardType follows the width flow; any
        // earlier collector is cancelled first, so only one runs. With false, the mark is cleared
        // and the collector stopped. Exceptions are swallowed.
        try {
            if (flag) {
                hasPendingEdit = true
                defaultKeyboardType = KeyboardLayoutHelper.getOrientation()
                job?.cancel()
                job = ViewScopes.getAppScope().launch {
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

    /**
     * Time of the last empty-input-view report in elapsedRealtime, or 0 before the first.
     */
    private var lastEmptyReportTime = 0L

    private fun callOnSend(aroundText: ImeAroundText?) {
        // Runs when a send is detected. Passing the same object twice fires only once, because of
        // the identity check against cachedAroundText. A null text after a non-null one still
        // fires.
        if (cachedAroundText === aroundText) {
            return
        }
        warnTag(TAG, "callOnSend")
        newStartInputViewFlag = true
        cachedAroundText = aroundText
        // Finishes any complex composing text without trimming it, tells the listeners, and then
        // refreshes from the sent text in a launched coroutine.
        handleFinishComplexComposingText(InputEventKind.CallOnSend)

        for (i in listeners) {
            var start = SystemClock.elapsedRealtime()
            i.onSend(aroundText)
            debugLazyTag(TAG) { "callOnSend listener:$i cost:${SystemClock.elapsedRealtime() - start}" }
        }
        if (aroundText != null) {
            ViewScopes.getAppScope().launch {
                // Refreshes candidates from the sent text, with both forceCallOnSend and
                // forceUpdate false.
                updateAroundTextImp(SystemClock.elapsedRealtime(), false, aroundText, false, false, false)
            }
        }

        // The auto-space record from the last tryAutoAddSpace goes to the guide check once and is
        // then cleared.
        FunctionGuideMgr.checkAutoSpaceTipGuide(helper, aroundText)
        helper = null

    }

    /**
     * Adds a space before and/or after [text] where the neighbouring characters call for one.
     * Returns the text to commit and the cursor position after a trailing space, or 0.
     **/
    internal fun tryAutoAddSpace(text: CharSequence?, suffix: CharSequence? = null, ignoreLast: Boolean = false, around: ImeAroundText? = null): Pair<CharSequence?, Int> {
        // Spaces are added only when an auto-space setting is on and voice input is normal or
        // animating. Further conditions: the text is not blank, the number-type check holds, the
        // delete key is not active, before has no '#', getSelectionEnd is neither 2 nor 3, and the
        // last action was not a single-space delete. Otherwise the text comes back unchanged with
        // 0, and a null text returns (null, 0).
        var output: CharSequence? = null
        var result: CharSequence? = text
        var r: Int = 0
        if (result != null) {
            if ((ImeSettingUtil.isAutoSpace123Enabled() || ImeSettingUtil.isAutoSpaceAbcEnabled()) && ImeVoiceInputMgr.isNormalOrAnimating()) {
                val current: ImeAroundText? = around ?: aroundText
                val hasPartnerText = current != null && (current.getBefore()?.contains("#") == true)
                if (!hasPartnerText && getSelectionEnd() != 3 && getSelectionEnd() != 2
                    && (ImeKeyboardSwitch.currentKeyboard() as? SelfDrawKeyboardView)?.isDeleteActive() != true
                    && result.isNotBlank() && KeyboardLayoutHelper.isNumberType()
                    && (ImeCursorMgr.cursorSourceState != 2 || composingText2 != " ")
                ) {
                    var before: CharSequence = ""
                    var after: CharSequence = ""
                    current?.getBefore()?.let {
                        before = it
                        val c = composingText
                        // With ignoreLast, composing text already at the end of before is set
                        // aside, so the decision looks at the character before it.
                        if (ignoreLast && c != null && c.isNotEmpty() && before.endsWith(c)) {
                            before = before.subSequence(0, before.length - c.length).toString()
                        }
                        before = try {
                            // A suffix at the end of before is cut off too, so before "abc." with
                            // suffix "." is checked as "abc". Any error keeps before unchanged.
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
                    current?.getAfter()?.let { after = it }
                    val cursorIndex = current?.getSelectionStart() ?: 0
                    // Leading space: the last character of before and the first of text decide,
                    // through unit spacing (123 setting) or letter spacing (abc setting).
                    if (before.isNotBlank()) {
                        val last = before.last()
                        val first = result.first()
                        val f = ImeSettingUtil.isAutoSpace123Enabled() && TextSpacingUtil.needsUnitSpace(last, first)
                        val l = ImeSettingUtil.isAutoSpaceAbcEnabled() && TextSpacingUtil.needsLetterSpace(last, first)
                        if (f || l) {
                            result = " $result"
                            helper = AutoSpaceContent(first, true, if (l) 1 else 0)
                        }
                    }
                    // Trailing space: the first character after the cursor and the last of text
                    // decide. When both spaces are added, the record made here replaces the
                    // leading one.
                    if (after.isNotBlank()) {
                        val first = after.first()
                        val last = result.last()
                        val f = ImeSettingUtil.isAutoSpace123Enabled() && TextSpacingUtil.needsUnitSpace(first, last)
                        val l = ImeSettingUtil.isAutoSpaceAbcEnabled() && TextSpacingUtil.needsLetterSpace(first, last)
                        if (f || l) {
                            result = "$result "
                            // The returned position is just before the added trailing space. Text
                            // "5" at cursor 10 becomes "5 ", giving 2 + 10 - 1 = 11; with a
                            // leading space too, " 5 " gives 12.
                            r = result.length + cursorIndex - 1
                            helper = AutoSpaceContent(first, true, if (l) 1 else 0)
                        }
                    }
                }
            }
            output = result
        }
        return output to r
    }

    private fun callOnRichContentSend() {
        // Tells every listener that rich content was sent, timing each call in the debug log.
        for (i in listeners) {
            val start = SystemClock.elapsedRealtime()
            i.onRichContentSend()
            debugLazyTag(TAG) { "callOnRichContentSend listener:$i cost:${SystemClock.elapsedRealtime() - start}" }
        }
    }

    private fun onWindowShown2(source: InputSource) {
        // Shows that arrive after onDestroy or before onCreate are dropped with a warning.
        if (instance != null) {
            onWindowShown(source)
        } else {
            Logger2.warn(
                TAG,
                "wxHldService lifecycle onWindowShown called, but wxHldService is null!!! just block the execution."
            )
        }
    }

    /**
     * Same three triggers as InputEventKind. isOtherReason is true only for OnFinishInput.
     */
    enum class TriggerReason {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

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

    /**
     * Same routes as InputSource, with the checks written as equality.
     */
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

    private fun updateAppListForDeleteNoUseSendKeyEventByFeature() {
        // Parses the comma-separated feature list off the main thread and assigns it in a second
        // launch. A failure gives an empty list, which makes deleteNoUseSendEvent false for every
        // package at the next reset.
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            val result = runCatching {
                FeatureUtil.getFeatureAppsForDeleteNoUseSendKeyEvent().split(",")
            }
            result.exceptionOrNull()?.let {
                warnTag(TAG, "updateAppListForDeleteNoUseSendKeyEventByFeature error = $it")
            }
            val list: List<String> = result.getOrDefault(emptyList())

            ViewScopes.getAppScope().launch {
                candidateKeys = list
            }
        }
    }

    private fun hasInputTypeAndConnection(): Boolean {
        // An inputType of 0, a missing editor info or connection, or any exception means there is
        // no active edit. onStartInput passes the answer to setKeyboardShowFlag.
        return try {
            val editorInfo = getCurrentInputEditorInfo()
            getInputConnection(false) != null && editorInfo != null && editorInfo.inputType != 0
        } catch (e: Exception) {
            // treat any failure while querying the editor as "no input"
            false
        }
    }

    private fun runOrDeferForWeChatChat(action: () -> Unit) {
        // When ThirdPartyAppDetector.isWeChatChat holds, the action runs inline on this thread.
        // Otherwise it runs on Dispatchers.Default, and the keyboard switch is told about the
        // current around text at once unless the first level is being kept.
        if (ThirdPartyAppDetector.isWeChatChat()) {
            action()
        } else {
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                action()
            }
            val keyboardSwitch = ImeKeyboardSwitch
            if (!keyboardSwitch.isKeepingFirstLevel()) {
                keyboardSwitch.onAroundTextChanged(aroundText, afterText, true)
            }
        }
    }

    private fun cleanComplexComposingText(flags: Boolean) {
        // flags forces the clean even without a handler. It sets an empty finished complex
        // composing text and then re-enables engine input.
        if (flags || hasActiveInputView()) {
            warn("cleanComplexComposingText force: $flags")
            setComplexComposingText("", true, 8, ComplexComposingTextExtraParams(PendingState.PendingInput))
            WxEngineMgr.setInputEnabled()
        }
    }

    /**
     * Central refresh. It compares the reading with the afterText snapshot, replaces both fields,
     * checks for a send, and resets cursor status on a change. Then, on the main thread, it tells
     * listeners and refreshes candidates. forceUpdate lets an equal reading through, and
     * forceCallOnSend treats the previous snapshot as sent.
     */
    fun updateAroundTextImp(
        time: Long,
        shouldBlockUpdatingCandidates: Boolean,
        aroundText: ImeAroundText,
        forceCallOnSend: Boolean,
        forceUpdate: Boolean,
        fromInputMethodSession: Boolean = false
    ) {
        // Compared by equality, not identity. An equal reading without forceUpdate changes nothing
        // and calls no listener.
        val isSame = aroundText == afterText
        if (!forceUpdate && isSame) {
            return
        }
        WxElroDex.logDebug(TAG) { "updateAroundTextImp" }
        val lastAroundText = afterText
        this.aroundText = aroundText
        // A separate copy tagged with the current editor id, so later edits to aroundText do not
        // move this baseline.
        afterText = ImeAroundText(
            aroundText.getBefore(),
            aroundText.getSelection(),
            aroundText.getAfter(),
            aroundText.getSelectionStart(),
            aroundText.getSelectionEnd(),
            aroundText.getCopy(),
            aroundText.getSession(),
            aroundText.getBeforeTake(),
            aroundText.getAfterTake(),
            aroundText.getSelectionTake(),
            editorInfoState?.editorInfoId,
            aroundText.isValid(),
            aroundText.getStartOffset(),
            aroundText.getComposingText()
        )
        val isFullscreenHandwrite =
            ImeKeyboardSwitch.currentKeyboardValue() == KeyboardType.HandWriteFullScreen.value
        if (!forceCallOnSend) {
            // The input counts as the same when handwriting full screen, in the same session,
            // after a last session of 0, or with the same editor id. A non-empty field that
            // becomes valid and empty within the same input is taken as a sent message.
            val isSameInput = isFullscreenHandwrite ||
                    (lastAroundText != null && aroundText.getSession() == lastAroundText.getSession()) ||
                    (lastAroundText != null && lastAroundText.getSession() == 0L) ||
                    aroundText.getEditorInfoId() == lastAroundText?.getEditorInfoId()
            // Worked example: with the last commit at 1000 ms and this reading at 1030 ms, the 30
            // ms gap is too small and no send is reported. At 1060 ms a send is reported if the
            // cursor is trusted.
            if (isSameInput && (lastAroundText != null && !lastAroundText.isEmptyAround()) &&
                aroundText.isValid() && aroundText.isEmptyAround()
            ) {
                // only trust the cleared text when the last commit is more than 50 ms old
                if (time - ImeCursorMgr.commitTime > 50L && ImeCursorMgr.getCursorTrusted()) {
                    callOnSend(lastAroundText)
                }
            }
        } else {
            // A forced send passes the previous snapshot, which callOnSend skips if it is the same
            // object it handled last.
            callOnSend(lastAroundText)
        }
        if (!isSame) {
            ImeCursorMgr.resetCursorStatus(time)
        }

        // On the main thread UNDISPATCHED runs the block now, before this method returns, up to
        // its first suspension. From another thread the block is queued to the main thread.
        val start: CoroutineStart =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            // Read once, so every listener sees the same composing state.
            val isPendingInput: Boolean = isComposing()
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
            // Blocked updates stop after the listeners: candidates are neither hidden nor
            // refreshed.
            if (shouldBlockUpdatingCandidates) {
                return@launch
            }
            // Updates from the editor session always hide candidates; other updates hide them only
            // when the field now has text.
            if (!fromInputMethodSession) {
                val length = getAroundText(false)?.getRawText()?.length ?: 0
                if (length > 0) {
                    WxEngineMgr.hideCandidates()
                }
            } else {
                WxEngineMgr.hideCandidates()
            }
            WxEngineMgr.setCompleteTextAroundCursor()
            ImeKeyboardSwitch.onAroundTextChanged(getAroundText(false), lastAroundText, false)
        }
    }

    private fun setEditorInfo(editorInfo: EditorInfo?) {
        this.editorInfo = editorInfo
    }

    /**
     * Parameters arrive from commitTextInternal in its order: commitNow as shouldRemove, extraText
     * as replacement, keepComposing as insertAtFront, and forceCommit as preExecuteOnMain.
     * commitTextImp runs on the main thread, and before this returns when called from there.
     */
    private fun commitTextWithParams(
        text: CharSequence,
        shouldRemove: Boolean,
        replacement: CharSequence?,
        insertAtFront: Boolean,
        params: CommitTextExtraParams,
        preExecuteOnMain: Boolean
    ) {
        val start: CoroutineStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            commitTextImp(params, text, replacement, insertAtFront, shouldRemove, preExecuteOnMain)
        }
    }

    fun updateKeyboard(
        currentKeyboardInstrumentationKey: Boolean = true,
        currentKeyboardChanged: Boolean,
        currentKeyboardDefault: Boolean = true
    ) {
        // Reloads the keyboard for an input. With the first flag it updates the current keyboard,
        // resetting EnFontMgr first for a new editor. A change in WxElroDex test mode refreshes
        // candidates, and the engine's input defaults are set, with preload when warm-up is on.
        // With the last flag the keyboard input state is reset. It ends by laying out the input
        // view, restoring the navigation bar colour and clearing the auto-space record.
        Logger2.log(
            TAG,
            "wxHldService updateKeyboard before, time:" + getTimeSinceServiceStart() + ", needResumeKeyboard: " + currentKeyboardDefault
        )
        if (currentKeyboardInstrumentationKey) {
            if (currentKeyboardChanged) {
                EnFontMgr.reset()
            }
            ImeKeyboardSwitch.updateCurrentKeyboard(currentKeyboardChanged)
        }
        val keyboardSwitch = WxElroDex.isTestMode()
        // The cached flag makes the candidate refresh run only when test mode flips between calls.
        if (keyboardSwitch != WxElroDex.getCachedFlag()) {
            WxElroDex.setCachedFlag(keyboardSwitch)
            WxEngineMgr.refreshCandidates2(true)
        }
        ProcessStartReport.setReportEnabled(true)
        if (FeatureUtil.isWarmUpEngine()) {
            WxEngineMgr.updateInputDefault(true, "PRELOAD_START_INPUT_VIEW")
        } else {
            WxEngineMgr.updateInputDefault(true)
        }
        if (currentKeyboardDefault) {
            ImeKeyboardSwitch.resetKeyboardInputState()
        }
        ImeKeyboardSwitch.onInputChanged(ImeKeyboardSwitch.currentKeyboardValue(), null, null)
        if (ImeClipBoardManager.hasClipboardItems()) {
            val candidateView: ImeCandidateView? = ImeKeyboardSwitch.getCandidateView()
            if (candidateView != null) {
                candidateView.refreshCandidateView()
            }
        }
        ImeKeyboardSwitch.preInitKeyboards(resolveAppContext())
        ImeKeyboardSwitch.updateInputViewLayout()
        reset()
        helper = null
        Logger2.log(TAG, "wxHldService updateKeyboard after, time:" + getTimeSinceServiceStart())
    }

    internal fun createComplexComposingTextHandler() {
        // Made once and kept until resetComposingText; a second call logs and reuses it.
        if (bridge == null) {
            infoTag(TAG, "createComplexComposingTextHandler create handler")
            bridge = ComposingEventHandler(this)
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
                // Applied only when the debug window-layout switch is on; failures are logged.
                if (ImeDebugConfig.isWindowLayoutSwitchOpen()) {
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

    /** The text around the cursor now, read from the editor. */
    fun currentAroundText(): ImeAroundText = getAroundText(false)

    internal fun getAroundText(force: Boolean): ImeAroundText {
        // Reads the editor once with getExtractedText, using token 0 and flags 0. It splits the
        // result into selection, before and after, each with an overflow part past 2000
        // characters. A missing connection, a null extracted text or any exception gives an
        // ImeAroundText built with false, so callers never get null.
        var text: ImeAroundText? = null
        runCatching {
            val connection: InputConnection? = getInputConnection(force)
            if (connection != null) {
                val currentTimeMillis = System.currentTimeMillis()
                val request = ExtractedTextRequest()
                request.token = 0
                val extractedText: ExtractedText? = connection.getExtractedText(request, 0)
                if (extractedText != null) {
                    val selectionStart = extractedText.selectionStart
                    val selectionEnd = extractedText.selectionEnd
                    val startOffset = extractedText.startOffset
                    // The selection is split first because its flag decides how textAfterCursor
                    // arranges the after text.
                    val (selection, selectionTake, selectionFlag) =
                        splitByRange(extractedText.text, selectionStart, selectionEnd)
                    // Selection bounds are relative to the extracted text; startOffset is kept in
                    // the result for turning them into field positions.
                    val (before, beforeTake) = textBeforeCursor(extractedText.text, selectionStart, selectionEnd)
                    val (after, afterTake) =
                        textAfterCursor(extractedText.text, selectionStart, selectionEnd, selectionFlag)
                    val clipText = ImeClipBoardManager.clipboardText ?: ""
                    text = ImeAroundText(
                        before,
                        selection,
                        after,
                        extractedText.selectionStart,
                        extractedText.selectionEnd,
                        clipText,
                        WxEngineMgr.getEngineId(),
                        beforeTake,
                        afterTake,
                        selectionTake,
                        editorInfoState?.editorInfoId,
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
        return text ?: ImeAroundText(editorInfoState?.editorInfoId, false, composingText)
    }

    /** The context the input view is made with; the app's before there is one. */
    private fun inputContext(): Context = rootLayout?.context ?: resolveAppContext()

    internal fun resolveAppContext(): Context {
        val context: Context = AppContext2.getContext()
        return context
    }

    private fun adjustSpaceBeforeInput(
        text: CharSequence,
        cursorPosition: Int,
        targetAroundText: () -> CharSequence?,
        autoSpaceDeletionKey: Int?,
    ): Int {
        // Returns 1, meaning one character to delete, only when all of these hold: smart space is
        // on, the last space mode is 1, cursorPosition is 0, the text before ends in a space right
        // after a letter, and text ends in a symbol or the key is 8. Otherwise cursorPosition is
        // returned. Worked example: text before "hello " and new text "," give 1. A text before
        // shorter than 2 never qualifies.
        val autoSpaceEnabledAndIsInputState =
            ImeSettingUtil.isEnableSmartSpace() && ImeInfoMgr.lastSpaceMode == 1
        if (autoSpaceEnabledAndIsInputState && cursorPosition == 0) {
            val at = targetAroundText()
            if (at != null && at.length >= 2) {
                if (at.endsWith(" ")) {
                    // the character before the trailing space
                    val lastChar = at[at.length - 2]
                    if (CharClassifier.isLetter(lastChar) && text.isNotEmpty()) {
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
        // The text checked is getComposingText, which is the before-cursor part of aroundText, not
        // the composing region.
        return adjustSpaceBeforeInput(
            text,
            cursorPosition,
            targetAroundText = {
                getComposingText()
            },
            autoSpaceDeletionKey = autoSpaceDeletionKey
        )
    }

    override fun getInputConnection(forceRealEdit: Boolean): InputConnection? {
        // When not forced, the order of preference is: custom phrase edit view, translating
        // candidate view, custom emoji editing, cloud AI request view, then the host field. An
        // overlay that gives null falls back to the host connection, which may itself be null.
        val connection = if (forceRealEdit) {
            currentInputConnection
        } else if (CustomPhraseSwitch.isEditViewShown()) {
            CustomPhraseSwitch.getCurrentInputConnection()
        } else if (TranslatingWhileWritingManager.isCandidateViewShowing) {
            TranslatingWhileWritingManager.candidateInputConnection
        } else if (ImeCustomEmojiMgr.isEditing()) {
            ImeCustomEmojiMgr.getInputConnection()
        } else if (ImeCloudRequestAiMgr.isShowRequestAiView) {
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
        // There are two paths. An empty pending text removes lastPending when it is exactly the
        // text before the cursor. Otherwise pending is committed with lastPending as its extra
        // text, the field is re-read after updateAroundTextDelay ms, and listeners are told.
        // Composing text is reset at the end of this method: on the main thread the launched block
        // has already run to its first suspension by then, but from other threads it has not.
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
                    deleteTextBefore(tLastPending.toString(), forceRealEdit)
                    val aroundText = getAroundText(false)
                    onTextCommitted(aroundText, commitSource)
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
                // Waits updateAroundTextDelay ms, then re-reads the field for the listeners.
                delay(updateAroundTextDelay.toLong())
                onTextCommitted(getAroundText(false), commitSource)
            }
        }
        resetComposingText("commitTextByLastPending")
    }

    /**
     * The engine's English commit: removes at most removeCount characters before the cursor, the
     * end of replace (Int.MAX_VALUE: all of it), then commits text as commitTextByLastPending
     * does. The composing text is reset after it only with lastWithComposingUpdate.
     */
    fun commitTextWithRemoveCount(
        text: CharSequence?,
        replace: CharSequence?,
        removeCount: Int,
        replaceComposing: Boolean,
        lastWithComposingUpdate: Boolean
    ) {
        // Worked example: replace "hello" with removeCount 2 removes "lo", and removeCount 9
        // removes all of "hello". A null replace removes nothing.
        val removed = replace?.let { it.subSequence(it.length - minOf(removeCount, it.length), it.length) } ?: ""
        WxElroDex.logUserClickData(TAG) { "commitTextWithRemoveCount text:${text?.length}, removed:${removed.length}" }
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            // deleteTextBefore deletes only when the editor's text before the cursor equals
            // removed, and it finishes composing first when replaceComposing is set.
            if (removed.isNotEmpty()) {
                deleteTextBefore(removed.toString(), replaceComposing)
            }
            commitTextAndSelect(text ?: "", true, replace ?: "", replaceComposing, CommitTextExtraParams(replaceComposing))
            onTextCommitted(getAroundText(false), CommitSource.EmitByEngine)
        }
        if (lastWithComposingUpdate) {
            resetComposingText("commitTextWithRemoveCount")
        }
    }

    open fun getTrailingSpaceCount(str: CharSequence): Int {
        // Counts only ' ' characters at the end. "ab  " gives 2 and "ab\t" gives 0. An all-space
        // string gives its own length, and an empty one gives 0.
        val chars = str.toString().toCharArray()
        var length = chars.size
        while (length > 0 && chars[length - 1] == ' ') {
            length--
        }
        return if (length < chars.size) str.toString().length - length else 0
    }

    override fun getCurrentTime(): Long {
        // Reads the long extra "wechat_support_ability". A missing editor or extras gives 0, and
        // Bundle.getLong also gives 0 for a missing key.
        return currentInputEditorInfo?.extras?.getLong("wechat_support_ability") ?: 0
    }

    override fun replaceText(start: Int, length: Int, newText: String) {
        // Replaces length characters at start in one batch: the cursor goes to start, the
        // characters after it are deleted, and newText is committed. The original selection is
        // then restored, moved by the length change when the edit lay before it. A cursor at 20
        // with start 5, length 3 and "abcde" ends at 22. Without a connection nothing happens;
        // without selections only a warning is logged.
        getInputConnection(false)?.let { ic ->
            val originSelection = getCursorRange()
            ic.beginBatchEdit()
            ic.setSelection(start, start)
            ic.deleteSurroundingText(0, length)
            ic.commitText(newText, 1)
            ic.endBatchEdit()
            if (originSelection != null) {
                val newSelection = getCursorRange()
                if (newSelection != null) {
                    if (originSelection.start == newSelection.start
                        && originSelection.end == newSelection.end
                    ) {
                        // selection unchanged: move it by one and back again
                        val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0)
                        val isAtEndOfText =
                            extractedText?.text?.let { originSelection.start == it.length } == true
                        val index = if (isAtEndOfText) -1 else 1
                        ic.setSelection(
                            originSelection.start + index, originSelection.end + index
                        )
                        ic.setSelection(originSelection.start, originSelection.end)
                    } else {
                        val index = if (start < originSelection.start) {
                            newText.length - length
                        } else {
                            0
                        }

                        ic.setSelection(
                            originSelection.start + index,
                            originSelection.end + index
                        )
                    }
                    return
                }
            }
            Logger2.warn(TAG, "correct selection is null")
        }
    }

    /**
     * Parameters go to handleClearText as triggerCursorMode, stopCleanIndex and
     * onlyBeforeIncludeSelection, with fromEngine as forceRealEdit; fromEngine also picks the host
     * connection here. commitState becomes Delete even when there was no connection and nothing
     * was deleted.
     */
    override fun clearText(
        update: Int,
        fromEngine: Boolean,
        cursorIndexOffset: Int,
        forceRealCount: Boolean
    ) {
        Logger2.info(TAG, "clearText")
        val connection = getInputConnection(fromEngine)
        if (connection != null) {
            ImeCursorMgr.updateCursorSourceState(update)
            handleClearText(connection, update, fromEngine, cursorIndexOffset, forceRealCount)
            listeners.forEach { listener ->
                listener.onDeleteText(update)
            }
        }
        commitState = EditOperation.Delete
    }

    override fun handleKeyCommand(scene: String): Boolean {
        // Answers only "special_scene_custom_symbol": true when the last switch scene was 7 or 8.
        return if (scene == "special_scene_custom_symbol") {
            this.selectionIndex == 7 || this.selectionIndex == 8
        } else {
            false
        }
    }

    override fun commitString(content: String, forceRealEdit: Boolean) {
        // On the main thread the commit runs before the editor action. The action always goes to
        // the host connection as IME_ACTION_SEND.
        commitComposingWithCallback(content, false, CommitTextExtraParams(forceRealEdit))
        getInputConnection(true)?.performEditorAction(
            EditorInfo.IME_ACTION_SEND
        )
    }

    override fun setEditorState(authInfo: CloudWeReadCandidate?) {
        WxElroDex.logUserClickData(TAG) { "open_finder_profile" }
        // Without a candidate only the click log is written.
        if (authInfo != null) {
            sendPrivateCommand(
                "open_finder_profile",
                ImePrivateCommandUtil.getAuthBundle(authInfo)
            )
        }
    }

    override fun setSelectionOffset(actionType: Int, forceRealEdit: Boolean) {
        // Performs an editor action and then decides whether it was a send.
        warnTag(TAG, "performEditorAction actionType=$actionType, forceRealEdit=$forceRealEdit")
        getInputConnection(forceRealEdit)?.performEditorAction(actionType)
        // When ThirdPartyAppDetector.isWeChatChat holds, the field is re-read first, and the
        // re-read is forced as a send for IME_ACTION_SEND.
        if (ThirdPartyAppDetector.isWeChatChat()) {
            updateAroundText(actionType == EditorInfo.IME_ACTION_SEND, false, false)
        }
        // IME_ACTION_SEND with a non-empty snapshot, or with no snapshot at all, goes to
        // callOnSend. Anything else tells listeners onPerformEditorAction. Next and done also
        // notify the engine.
        if (actionType == EditorInfo.IME_ACTION_SEND && afterText?.isEmptyAround() != true) {
            callOnSend(afterText)
        } else {
            listeners.forEach { listener ->
                listener.onPerformEditorAction(afterText)
            }
        }
        if (actionType == EditorInfo.IME_ACTION_NEXT || actionType == EditorInfo.IME_ACTION_DONE) {
            WxEngineMgr.notifyAround()
        }
    }

    override fun clearPendingInput() {
        // Chooses the input proxy by whether a hardware keyboard is on, and makes a new proxy on
        // every call. onCreate calls this before updateCursorMonitoring, which uses the proxy.
        coroutineScopeHolder = if (HardwareKeyboardManager.isHardwareKeyboardOn()) {
            HardwareProxy()
        } else {
            NormalImeProxy()
        }
    }

    override fun restoreEditorState(bizCard: CloudWeReadCandidate?) {
        WxElroDex.logUserClickData(TAG) { "send_message_biz_card" }
        if (bizCard != null) {
            sendPrivateCommand(
                "send_message_biz_card",
                ImePrivateCommandUtil.getContactBundle(bizCard)
            )
        }
    }

    override fun getAroundText(
        charCount: Int,
        isSuspended: Boolean
    ): ImeAroundText? {
        // Returns the cached around text trimmed to charCount, unless isSuspended asks for a live
        // read of the routed editor.
        return queryAroundText(charCount, isSuspended, false)
    }

    override fun isInputActive(): Boolean {
        // True between an onStartInput with an input type and connection and the next window hide.
        return hasPendingEdit
    }

    /** A full-screen (extract) input view takes every touch over the keyboard area. */
    fun interceptsTouch(): Boolean = isFullscreenMode

    override fun measureView(ignoreView: View): Pair<Boolean, Int> {
        // The returned pair holds whether the target view differed from ignoreView, and the root's
        // child count before any rebuild. A rebuild empties the root and adds the target with full
        // width and the proxy's height, or wrap content without a proxy. A showing floating
        // keyboard is re-shown afterwards only while candidatesShown is set.
        Logger2.info(TAG, "resetInputView $ignoreView")
        val tInputView = chooseView(
            isHardware = HardwareKeyboardManager.isHardwareKeyboardOn(),
            isFloating = FloatingKeyboardManager.isFloatingShowing()
        )
        val ifNoEqual = ignoreView != tInputView
        // Without a root layout, nothing is rebuilt and ignoreView is not updated.
        val rootLayout = rootLayout ?: return Pair(ifNoEqual, 0)
        val currentInputViewCount = rootLayout.childCount
        Logger2.info(
            TAG,
            "resetInputView ignoreView:$ignoreView, targetChildView:$tInputView," +
                    " ifNoEqual:${ifNoEqual}, currentInputView:${rootLayout.childCount}, " +
                    "enableCurrentInputViewEmptyCheckByFeature:${FeatureUtil.isEnableCurrentInputViewEmptyCheck()}"
        )
        if (ifNoEqual ||
            (currentInputViewCount == 0 && FeatureUtil.isEnableCurrentInputViewEmptyCheck())
        ) {
            // Failures are only logged. ignoreView is assigned before the view moves, so
            // a later failure still counts as done, and the next call rebuilds only if the root is
            // empty and the feature check is on.
            runCatching {
                updateCursorMonitoring()
                WxHldService.ignoreView = tInputView
                WxImeUIUtil.logViewState(tInputView, "before")
                WxImeUIUtil.removeFromParent(tInputView)
                WxImeUIUtil.logViewState(tInputView, "after")
                WxImeUIUtil.logChildren(rootLayout, "before")
                WxImeUIUtil.removeAllChildren(rootLayout)
                WxImeUIUtil.logChildren(rootLayout, "inter")
                val calculateHeight = coroutineScopeHolder?.getInputViewHeight() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
                val layoutParam = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    calculateHeight
                )
                // Removed from its parent again just before adding, because a view that still has
                // a parent cannot be added.
                WxImeUIUtil.removeFromParent(tInputView)
                rootLayout.addView(tInputView, layoutParam)
                WxImeUIUtil.logChildren(rootLayout, "after")

            }.onFailure {
                verboseTag(TAG, "resetInputView error = $it")
            }
        }
        Logger2.info(TAG, "resetInputView1 currentInputView:${rootLayout.childCount}")
        if (FloatingKeyboardManager.isFloatingShowing() && candidatesShown) {
            FloatingKeyboardManager.showFloatingKeyboard(rootLayout.context, rootLayout)
        }
        Logger2.info(TAG, "resetInputView2 currentInputView:${rootLayout.childCount}")
        return Pair(ifNoEqual, currentInputViewCount)
    }

    override fun moveSelection(index: Int, predict: Boolean) {
        // Moves the cursor in the routed editor. With predict, the cached around text is shifted
        // without waiting for the editor: going from selection 5 to index 8 is a shift of +3.
        // commitState becomes UpdateSelection either way.
        warnTag(TAG, "moveSelection index=$index, predict:$predict")
        getInputConnection(false)?.setSelection(index, index)
        if (predict) {
            aroundText?.let { pAroundText ->
                applyCommitText(
                    text = "",
                    newCursorPosition = index - pAroundText.getSelectionStart(),
                    deleteBefore = 0,
                    deleteAfter = 0
                )
                errorLazyTag(TAG) { "moveSelection aroundText:$pAroundText" }
                WxElroDex.logDebug(TAG) { "moveSelection update aroundText:$pAroundText" }
                updateAroundTextImp(
                    time = SystemClock.elapsedRealtime(),
                    shouldBlockUpdatingCandidates = ImeKeyboardSwitch.isKeepingFirstLevel(),
                    aroundText = pAroundText,
                    forceCallOnSend = false,
                    forceUpdate = false
                )
            }
        }
        commitState = EditOperation.UpdateSelection
    }

    override fun setComposingEnabled(toWxEditText: Boolean, needResumeKeyboard: Boolean) {
        // Restarts input in place for a move between the host field and the in-app edit text:
        // first finish, then start, stopping if instance is null after the finish. The input view
        // and window show are replayed only while hasPendingEdit is set. toWxEditText becomes
        // restartInput, needResumeKeyboard becomes applyLayout, and the show is marked with the
        // matching route.
        Logger2.info(
            TAG, "switchToWxEditText toWxEditText:$toWxEditText, " +
                    "needResumeKeyboard: $needResumeKeyboard"
        )
        onFinishInput()
        if (instance == null) {
            return
        }
        // Passes the current editor with restarting false.
        onStartInput(currentInputEditorInfo, false)
        if (hasPendingEdit) {
            onStartInputView(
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
        // Sends the image path to the host as a private command.
        WxElroDex.logUserClickData(TAG) { "send_img $imagePath" }
        sendPrivateCommand(
            "send_img",
            ImePrivateCommandUtil.getImageBundle(imagePath)
        )  // 发送图片
    }

    override fun setComplexComposingText(
        text: CharSequence?,
        isFinish: Boolean,
        cursorIndexOffset: Int,
        extraParams: ComplexComposingTextExtraParams
    ) {
        // A finished text is remembered in the handler, which is given an empty text, and the
        // remembered text is then committed through commitTextAndSelect. An unfinished text goes
        // to the handler as composing. Example: ("abc", true) ends with "abc" committed and no
        // handler left, while ("ab", false) leaves the handler unsuspended. An empty text with no
        // handler is rejected, but a finish still resets.
        userOrInfoTag(
            TAG,
            { "setComplexComposingText text:$text, isFinish:$isFinish" },
            { "setComplexComposingText length:${text?.length}, isFinish:$isFinish" }
        )
        // runs on the main thread, directly or through a launched coroutine
        val applyText: () -> Unit = {
            if (text != null) {
                if (!(text.isEmpty() && bridge == null)) {
                    createComplexComposingTextHandler()
                    val handler = bridge
                    if (handler != null) {
                        var pendingText: CharSequence = text
                        if (isFinish) {
                            if (text.isNotEmpty()) {
                                // Only a non-empty finish resets the delete handling.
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
                        handler.textSource = extraParams
                        handler.commitText(pendingText, cursorIndexOffset, isFinish)
                    } else {
                        Logger2.error(TAG, "setComplexComposingText currentComplexComposingTextHandler is null")
                    }
                    // An empty text also tells the editor through the private command channel.
                    if (text.isEmpty()) {
                        performPrivateCommandViaBridge("setComplexComposingText")
                    }
                } else {
                    Logger2.error(TAG, "setComplexComposingText is invalid")
                }
            }
            if (isFinish) {
                // Read before resetComposingText drops the handler. An empty or missing last text
                // commits nothing.
                val lastText = bridge?.getLastText()
                resetComposingText("setComplexComposingText")
                if (!lastText.isNullOrEmpty()) {
                    userOrInfo(
                        { "setComplexComposingText need commit text:$lastText" },
                        { "setComplexComposingText commit text length:${lastText.length}" }
                    )
                    commitTextAndSelect(
                        lastText,
                        true,
                        "",
                        false,
                        CommitTextExtraParams(extraParams.noFromEngine, HandleState.ComposingPendingFinish)
                    )
                }
            }
        }
        // Runs inline on the main thread and is queued there otherwise.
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

    override fun deleteText(beforeCount: Int, afterCount: Int, forceRealEdit: Boolean) {
        // Deletes beforeCount characters before the cursor and afterCount after it in the routed
        // editor. Without a selection, hosts flagged by deleteNoUseSendEvent get a direct
        // code-point delete, and others get one DEL down/up pair per character inside a batch.
        // With a selection, a single DEL pair removes it. Composing text is reset first and the
        // cursor source state is set to 2.
        Logger2.i(
            TAG,
            "deleteText $beforeCount, deleteAfterLen:$afterCount, forceRealEdit:$forceRealEdit, ${StringUtils.callerInfo()}"
        )

        try {
            val inputConnection = getInputConnection(forceRealEdit)
            inputConnection?.let { ic: InputConnection ->
                resetComposingText("deleteText")
                ImeCursorMgr.updateCursorSourceState(2)
                if (StringUtils.isEmpty(aroundText?.getSelection())) {// 无选区
                    if (deleteNoUseSendEvent) {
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
                    if (afterCount != 0) {
                        // Code-point deletes need API 24 (N); older devices delete UTF-16 units.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ic.deleteSurroundingTextInCodePoints(0, afterCount)
                        } else {
                            ic.deleteSurroundingText(0, afterCount)
                        }
                    }
                    // When an overlay feature is active and the edit is not forced real, the
                    // delete is mirrored into the cached around text and listeners are told.
                    // Worked example: before "hello" with beforeCount 2 records "lo" in
                    // composingText2. A count larger than before records the whole before.
                    if (!forceRealEdit && isAnyFeatureEnabled()) {
                        // 还需要内容上也模拟实际删除后的结果
                        aroundText?.getBefore()?.let { before ->
                            composingText2 =
                                StringUtils.safeSubSequence(
                                    before,
                                    (before.length - beforeCount).coerceAtLeast(0),
                                    before.length
                                ).toString()
                            // When ThirdPartyAppDetector.isWeChatChat holds, the check looks one
                            // character earlier. With offset 0, before "hi\n" matches; with offset
                            // 1, before "hi\nx" does.
                            val offset = if (ThirdPartyAppDetector.isWeChatChat()) 1 else 0
                            val index = before.lastIndexOf("\n")
                            if (index == (before.length - 1 - offset).coerceAtLeast(0)) {
                                if (beforeCount == 1) {
                                    lastCursorResult = Pair("\n", SystemClock.elapsedRealtime())
                                }
                            }
                        }

                        applyCommitText("", Int.MAX_VALUE, beforeCount, afterCount)
                    }
                } else {// 有选区
                    //模拟发送删除事件
                    ic.beginBatchEdit()
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                    ic.endBatchEdit()

                    if (!forceRealEdit && isAnyFeatureEnabled()) {
                        composingText2 = aroundText?.getSelection().toString()
                        aroundText?.setSelection("")
                    }
                }
                if (!forceRealEdit && isAnyFeatureEnabled()) {
                    // sendIndex advances by the number of characters just removed, which was
                    // captured in composingText2 before the cache changed.
                    ImeLogReportMgr.sendIndex += composingText2.length
                    WxEngineMgr.clearEngineCache()
                    listeners.forEach {
                        it.onDeleteText(2)
                    }

                    aroundText?.let {
                        WxElroDex.logDebug(TAG) {
                            "更新内容 ${it}"
                        }
                        updateAroundTextImp(
                            SystemClock.elapsedRealtime(),
                            ImeKeyboardSwitch.isKeepingFirstLevel(),
                            it,
                            false,
                            false
                        )
                    }
                }
            }
            // Forced real edits leave commitState as it was.
            if (!forceRealEdit) {
                commitState = EditOperation.Delete
            }
        } catch (e: Exception) {
            verboseTag(TAG, "Error unRegister(Mi Push): $e")
        }
    }

    /**
     * Returns the last switch scene stored by handleSwitch, not a text position.
     */
    override fun getCursorPosition(): Int = selectionIndex

    override fun commitSuggestion(
        currentText: CharSequence,
        commitText: CharSequence,
        replaceText: CharSequence
    ) {
        getInputConnection(false)?.let { ic: InputConnection ->
            val completeLen = currentText.length
            val deleteLen = replaceText.length
            ic.beginBatchEdit()
            ic.setSelection(completeLen, completeLen)
            if (currentText.endsWith(replaceText)) { //不以 replaceText 结尾则不删除
                ic.deleteSurroundingText(deleteLen, 0)
            }
            ic.commitText(commitText, 1)
            ic.endBatchEdit()
        }

        // 处理内容
        var dispatchStart: CoroutineStart = CoroutineStart.UNDISPATCHED
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            dispatchStart = CoroutineStart.DEFAULT
        }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, dispatchStart) {
            if (serviceKind.isThirdPartyToWxEditText()) {
                getAroundText(false)?.also { ta ->
                    val newBefore = StringBuilder(currentText.removeSuffix(replaceText))
                        .append(commitText).toString()
                    ta.setBefore(newBefore)
                    ta.setSelection("")
                    ta.setAfter("")
                    ta.setSelectionStart(ta.getBefore().length)
                    ta.setSelectionEnd(ta.getSelectionStart())
                }
            }
            // Listeners get a fresh reading of the field as a client commit.
            onTextCommitted(getAroundText(false), CommitSource.EmitByClient)
        }
    }

    override fun queryAroundText(
        n: Int,
        inputConnectionState: Boolean,
        isSelection: Boolean
    ): ImeAroundText? {
        // n of -1 means no limit, and 0 or any other negative n gives null. With
        // inputConnectionState the editor is read live, isSelection picks the host field, and n is
        // not applied. Otherwise the cached aroundText is trimmed: before keeps its last n
        // characters, after and copy keep their first n, and selection stays whole. n 3 on before
        // "abcdef" gives "def". With nothing cached, the editor is read live.
        if (n <= 0 && n != -1) {
            return null
        }
        if (inputConnectionState) {
            return getAroundText(isSelection)
        }

        aroundText?.let {
            var beforeText = it.getBefore()
            var afterText = it.getAfter()
            val selectionText = it.getSelection()
            var copyText = it.getCopy()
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
                "queryAroundText() n: $n Before $beforeText After $afterText sel $selectionText copy: $copyText"
            }
            // The copy gets the engine's current session and this service's composing text, not
            // the cached ones.
            return ImeAroundText(
                before = beforeText,
                selection = selectionText,
                after = afterText,
                selectionStart = it.getSelectionStart(),
                selectionEnd = it.getSelectionEnd(),
                copy = copyText,
                session = WxEngineMgr.getEngineId(),
                beforeTake = it.getBeforeTake(),
                afterTake = it.getAfterTake(),
                selectionTake = it.getSelectionTake(),
                editorInfoId = it.getEditorInfoId(),
                isValid = true,
                startOffset = it.getStartOffset(),
                composingText = composingText
            )
        } ?: let {
            return getAroundText(false)
        }
    }

    override fun onStickerSend(path: String, activityId: String, productId: String, designerId: String) {
        // Logs the sticker ids and sends the sticker as a big emoji; activityId, productId and
        // designerId become libId, content and format.
        WxElroDex.logUserClick(TAG, SendWxEmojiLog(activityId, productId, designerId, path))
        commitRichText(path, activityId, productId, designerId)
    }

    override fun commitRichText(emojiPath: String, libId: String?, content: String?, format: String?) {
        WxElroDex.logUserClick(TAG) {
            "commit send gif id=$libId, format=$format"
        }
        sendPrivateCommand(
            "send_big_emoji",
            ImePrivateCommandUtil.getEmojiBundle(emojiPath, libId, content, format)
        )
    }

    override fun setInputType(cursorIndex: Int) {
        // Moves the cursor by cursorIndex characters with arrow key events, so -3 sends three left
        // presses. The presses run inside a 500 ms withTimeout, and any error is logged. 0 does
        // nothing.
        if (cursorIndex == 0) return
        infoTag(TAG, "moveCursor cursorIndex=$cursorIndex")

        var dispatchStart: CoroutineStart = CoroutineStart.UNDISPATCHED
        // 主线程状态检测结果
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            dispatchStart = CoroutineStart.DEFAULT
        }
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, dispatchStart) {
            try {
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
        // Same as commitComposingWithCallback with select false.
        commitComposingWithCallback(text, false, extraParams)

    }

    override fun setHandleVisible(toWxEditText: Boolean) {
        Logger2.i(TAG, "switchToWxEditText toWxEditText:$toWxEditText")
        // Switches with needResumeKeyboard always true.
        setComposingEnabled(toWxEditText, true)
    }

    override fun commitComposingWithCallback(
        text: CharSequence?,
        select: Boolean,
        extraParams: CommitTextExtraParams
    ) {
        // The commit chain is commitTextAndSelect, then commitTextInternal, then
        // commitTextWithParams, here with a null extra text and keepComposing false.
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
     * True only while a handler exists and is not suspended; false with no handler.
     */
    override fun isComposing(): Boolean = bridge?.isSuspended() == false

    override fun getElapsedTime(key: String): Long {
        // Reads a long extra by key. A missing editor, extras or key gives 0.
        return currentInputEditorInfo?.extras?.getLong(key) ?: 0L
    }

    override fun resetSession() {
        // Handles the enter key, in order. First, for a no-enter-action editor not in send mode,
        // an ENTER key is sent unless the package starts with com.android.mms or the action is
        // unspecified, none or next; for done it is sent only to blocked packages. Next, an open
        // custom phrase editor is saved and closed, or an active custom emoji panel is finished,
        // and the method returns. Otherwise a newline or the editor action follows.
        val inputEditorInfo = getInputEditorInfo2(TranslatingWhileWritingManager.isTranslating)
        val noEnterActionFlag = inputEditorInfo.isNoEnterAction
        val isMultilineInput = inputEditorInfo.isMultiLineInput
        val actionType = inputEditorInfo.imeAction
        val isDefaultEnterActionSend = inputEditorInfo.isImeFeatureEnabled
        Logger2.i(
            TAG,
            "handleActionKey actionType:$actionType, noEnterActionFlag:$noEnterActionFlag, isMultilineInput:$isMultilineInput, " +
                "inputType: ${inputEditorInfo.inputType}, isDefaultEnterActionSend:$isDefaultEnterActionSend"
        )
        debugLazyTag(TAG) {
            "editorInfo extras: ${inputEditorInfo.extras}"
        }
        logImeOptions(inputEditorInfo)
        logEditorInfo(inputEditorInfo)

        val packageName = inputEditorInfo.packageName
        if (!isDefaultEnterActionSend) {
            if (noEnterActionFlag == true) {
                val shouldSendEnter =
                    !packageName.startsWith("com.android.mms") &&
                        actionType != EditorInfo.IME_ACTION_UNSPECIFIED &&
                        actionType != EditorInfo.IME_ACTION_NONE &&
                        actionType != EditorInfo.IME_ACTION_NEXT
                if (shouldSendEnter) {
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
                WxEngineMgr.clearCandidates("handleActionKey")
                CustomPhraseSwitch.handleShow(
                    v = false, from = ToolbarAction.SaveCustomPhrase
                )
                ImeKeyboardSwitch.getCandidateView()?.closeCustomPhrase()
            } else {
                Logger2.e(TAG, "saveCustomPhrase fail!")
            }
            return
        }
        // 回车 - 自定义表情
        if (ImeCustomEmojiMgr.isPanelActive()) {
            ImeCustomEmojiMgr.handleFinish(ImeCustomEmojiMgr.FinishSource.KeyboardFinishButton)
            return
        }
        // For a non-blocked package with no enter action, both the ENTER event above, when it was
        // sent, and this newline run.
        if (!isDefaultEnterActionSend && noEnterActionFlag == true) {
            if (!isBlockedPackage(packageName)) {
                flush()
            }
        } else {
            // 回车--翻译完成
            var needRunCode: Boolean
            // While translating, the six listed actions commit the translation first. The action
            // then goes to the host field, because needRunCode becomes forceRealEdit.
            if (TranslatingWhileWritingManager.isTranslating) {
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

            // No-enter-action editors in send mode get action 4, the same value getSelectionEnd
            // reports for them.
            if (noEnterActionFlag == true && isDefaultEnterActionSend) {
                setSelectionOffset(4, needRunCode)
            } else {
                // The six listed actions go through setSelectionOffset. For other actions the pure
                // number keyboard hides itself, multiline or send-style editors get a newline, and
                // anything else gets an ENTER key.
                when (actionType) {
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_PREVIOUS -> setSelectionOffset(actionType, needRunCode)
                    else -> if (ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.PureNumber)) {
                        Logger2.i(TAG, "requestHideSelf....done by number keyboard")
                        requestHideSelf(0)
                    } else if (isMultilineInput || noEnterActionFlag == true || isDefaultEnterActionSend) {
                        flush()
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
        // Returns the last index characters of the text before the cursor, with the composing
        // prefix removed. "hello" with index 2 gives "lo", index 5 gives the whole text, and index
        // 6 gives null. With no cached around text the result is null.
        if (rangeText == null || index > rangeText.length) {
            around = null
        } else {
            around = rangeText.subSequence(rangeText.length - index, rangeText.length)
        }
        return around
    }

    private var extraText = ""

    override fun flush() {
        // Inserts a line break. In a supported chat app with no candidate view showing, a symbol
        // may be auto-completed from the current line and the line above and committed after the
        // break. In the chat host, for a newline-style editor with no overlay editor open, the
        // break goes straight to the editor as one batch; everywhere else it goes through
        // commitTextWithParams.
        val selectionEnd = getSelectionEnd()
        val aroundText = getAroundText(false)
        var before = trimToCurrentLine(aroundText).getBefore()
        val text = lastLineBefore(aroundText)
        var autoText = ""
        val editorInfo = editorInfo
        // True only when the editor exists, the feature extension is on, and it has no enter
        // action. getSelectionEnd == 4 also picks the direct path below.
        val isNewLine = editorInfo != null && editorInfo.isImeFeatureEnabled && editorInfo.let {
            it.isNoEnterAction
        }

        if (ImeSettingUtil.isInSupportedChatApp() && ImeKeyboardSwitch.getCandidateView()?.isShown != true) {
            WxElroDex.logUserClickData(TAG) { "flush check auto completion symbol" }
            autoText = CharClassifier.getAutoCompletionSymbol(before.toString(), text.toString())
        }
        WxElroDex.logUserClickData(TAG) { "flush autoText:$autoText" }

        if ((isNewLine || selectionEnd == 4) && ThirdPartyAppDetector.isWeChat() && !CustomPhraseSwitch.isEditViewShown() && !ImeCustomEmojiMgr.isPanelActive()) {
            val inputConnection = getInputConnection(false)

            if (inputConnection != null) {
                inputConnection.beginBatchEdit()

                if (autoText.length > 0) {
                    inputConnection.commitText("\n" + autoText, 1)
                    WxElroDex.logUserClickData(TAG) { "flush commit newline with symbol" }
                } else {
                    // Without a symbol, "\n\r" is committed and the last character deleted, which
                    // leaves "\n" in the field.
                    inputConnection.commitText("\n\r", 1)
                    inputConnection.deleteSurroundingText(1, 0)
                    WxElroDex.logUserClickData(TAG) { "flush commit newline" }
                }
                inputConnection.endBatchEdit()
            }
            commitState = EditOperation.CommitText
        } else {
            // Calls commitTextWithParams directly, because commitTextInternal sends a bare "\n"
            // back to flush.
            commitTextWithParams(if (autoText.length > 0) {
                "\n" + autoText
            } else {
                "\n"
            }, false, null, false, CommitTextExtraParams(true), false)
        }
    }

    override fun getContext2(): Context {
        return baseContext
    }

    override fun onBindInput() {
        Logger2.info(TAG, "wxHldService lifecycle onBindInput before, time:" + getTimeSinceServiceStart())
        super.onBindInput()
        Logger2.info(TAG, "wxHldService lifecycle onBindInput after, time:" + getTimeSinceServiceStart())
    }

    override fun onComputeInsets(outInsets: Insets) {
        // The framework computes the insets first, then the proxy adjusts them for the view
        // chooseView picks.
        super.onComputeInsets(outInsets)

        val instance = coroutineScopeHolder

        instance?.adjustInsets(
            outInsets,
            chooseView(HardwareKeyboardManager.isHardwareKeyboardOn(), FloatingKeyboardManager.isFloatingShowing())
        )
    }

    override fun onConfigureWindow(win: Window?, isFullscreen: Boolean, isCandidatesOnly: Boolean) {
        // The window layout override is applied again after each window configuration.
        super.onConfigureWindow(win, isFullscreen, isCandidatesOnly)
        updateSoftInputWindowLayoutParameters()
    }

    override fun updateAroundText(isSend: Boolean, forceRefresh: Boolean, fromInputMethodSession: Boolean) {
        // The time and the block flag are captured on the calling thread before launching, so they
        // describe the moment of the request. Nothing happens without a routed connection.
        debugTag(TAG, "updateAroundText forceRefresh = $forceRefresh")

        val time = SystemClock.elapsedRealtime()
        val shouldBlockUpdatingCandidates = ImeKeyboardSwitch.isKeepingFirstLevel()

        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            if (getInputConnection(false) != null) {
                updateAroundTextImp(
                    time,
                    shouldBlockUpdatingCandidates,
                    getAroundText(false),
                    isSend,
                    forceRefresh,
                    fromInputMethodSession
                )
            }
        }
    }

    override fun sendMiniProgramRequest(action: String, data: Bundle, commandId: String, listener: SearchEventListener?) {
        // The request is stored under commandId before sending, so the reply in
        // onAppPrivateCommand can find it. Reusing a commandId replaces the older entry.
        Logger2.info(TAG, "performPrivateCommand action:$action, commandId:$commandId")

        cachedRecords[commandId] = PrivateCommandContainer(action, data, listener)

        sendPrivateCommand(action, data)
    }

    override fun onAppPrivateCommand(action: String?, bundle: Bundle?) {
        // Reads the error code, message, command id, time consume (only for verify_identity_token)
        // and the round trip from perform_timestamp. A missing error code reads as 0 when there is
        // a bundle and null without one. A cached request with this command id is answered once
        // and removed. Every reply also goes to ThirdPartyMgr and to the report.
        super.onAppPrivateCommand(action, bundle)
        var errorCode: Long? = null

        if (bundle != null) {
            errorCode = bundle.getLong("command_error_code")
        }
        var errorMsg: String? = null

        if (bundle != null) {
            errorMsg = bundle.getString("command_error_msg")
        }
        var cid: String? = null

        if (bundle != null) {
            cid = bundle.getString("command_id")
        }
        var timeConsume = -1L

        if (StringUtils.isEqual(action, "verify_identity_token") && bundle != null) {
            timeConsume = bundle.getLong("command_time_consume")
        }
        var allTimeDiff = -1L

        bundle?.apply {
            val getLongResult: Long = getLong("perform_timestamp", -1L)

            if (getLongResult != -1L) {
                // Worked example: a perform_timestamp of 1000 read at elapsedRealtime 1250 gives
                // 250. With no timestamp the value stays -1.
                allTimeDiff = SystemClock.elapsedRealtime() - getLongResult
            }
        }
        Logger2.info(TAG, "onAppPrivateCommand commandId:$cid, action:$action, result:$errorCode, errorMsg:$errorMsg, allTimeDiff:$allTimeDiff, timeConsume:$timeConsume")

        if (cachedRecords.containsKey(cid)) {
            val container = cachedRecords.remove(cid)

            container?.apply {
                container.appPrivateCommandCallback?.apply {
                    onEvent(action, container.request, bundle, errorCode, errorMsg, cid)
                } ?: run {
                    Logger2.warn(TAG, "appPrivateCommandCallback is null, commandId:$cid")
                }
            }
        }

        ThirdPartyMgr.onPrivate(lastCommitText, action, errorCode, cid, errorMsg, timeConsume, allTimeDiff, bundle)

        var actionWithAbility = action

        if (action == "verify_file" && bundle != null) {
            val verifyAbility = bundle.getInt("verify_ability", 0)

            // A verify_file reply with verify_ability 2 is reported as "verify_file_2".
            actionWithAbility = "${action}_$verifyAbility"
        }

        ImeLogReporter.reportPackageInstall(lastCommitText, actionWithAbility ?: "", errorCode, cid, errorMsg, timeConsume, allTimeDiff, bundle)
    }

    override fun setCandidateIndex(lineNum: Int) {
        // Moves the cursor by one line. A positive lineNum sends one down press and a negative one
        // sends one up press, whatever the size, and only when WxElroDex reports lines in that
        // direction. 0 does nothing.
        if (0 == lineNum) {
            return
        }
        val toseek = lineNum > 0

        warnTag(TAG, "moveLine lineNum=$lineNum")

        val inputConnection = getInputConnection(false)

        if (inputConnection != null) {
            val keyCode = if (toseek) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP
            val count = if (toseek) {
                WxElroDex.getLineCountAfter(true)
            } else {
                WxElroDex.getLineCountBefore(true)
            }

            if (count != 0) {
                warnTag(TAG, "moveLine real line:$lineNum")
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            }
        }
    }

    override fun finishComposingText() {
        // Finishes with pending text handling allowed.
        finishComposingText(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // An open hardware keyboard panel is closed when the new configuration reports a hardware
        // keyboard.
        super.onConfigurationChanged(newConfig)

        if (HardwareStateFlags.hardwareKeyboardState().value) {
            if (HardwareKeyboardManager.isHardwareKeyboard(newConfig)) {
                HardwareKeyboardManager.setKeyboardOpen(false)
            }
        }
    }

    override fun commitTextAndSelect(keepParamsLenient: CharSequence?, commitNowForCurrentEditor: Boolean, isModifyState: CharSequence?, isSystemTrigger: Boolean, extraParams: CommitTextExtraParams) {
        // Parameters pass on by position, with forceCommit false.
        commitTextInternal(keepParamsLenient, commitNowForCurrentEditor, isModifyState, isSystemTrigger, extraParams, false)
    }

    open fun commitTextInternal(
        text: CharSequence?,
        commitNow: Boolean,
        extraText: CharSequence?,
        keepComposing: Boolean,
        extraParams: CommitTextExtraParams,
        forceCommit: Boolean,
    ) {
        WxElroDex.logUserClickData(TAG) {
            "commitText length=${text?.length}, commitNow=$commitNow, extraParams=$extraParams, forceCommit=$forceCommit"
        }

        // A null or empty text is dropped. A lone "\n" becomes flush, which may add a completion
        // symbol, and anything else is committed.
        if (text.isNullOrEmpty()) {
            Logger2.info(TAG, "commitText null")
            return
        }
        if (text == "\n") {
            flush()
            return
        }
        commitTextWithParams(text, commitNow, extraText, keepComposing, extraParams, forceCommit)
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onCreate() {
        // Order matters here. instance is set first so onWindowShown2 lets shows through; the root
        // layout exists before onCreateInputView returns it; and the proxy is chosen before
        // updateCursorMonitoring uses it. The switch report is sent once, until onDestroy clears
        // its flag because another keyboard took over.
        Logger2.info(TAG, "wxHldService lifecycle onCreate before, time:" + getTimeSinceServiceStart())
        super.onCreate()
        instance = this
        imeAlive = true
        rootLayout = ConstraintLayout(AppContext2.getContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        inputState = ImeState.onCreate
        clearPendingInput()
        updateCursorMonitoring()

        val processStartTime = SystemClock.elapsedRealtime()

        KeyboardLayoutHelper.initOrientation(AppContext2.getResources().configuration.orientation)

        val windowInstance = getWindow().window

        if (windowInstance != null) {
            windowInstance.navigationBarColor = WxImeUIUtil.getColor(AppContext2.getContext(), AttrIds.ime_keyboard_end_color)
        }
        StartupManager.initAndStart()

        ImeSmsVerificationCode.updateSmsReceiver(false)
        updateSoftInputWindowLayoutParameters()
        bindEvent()
        ImeFeatureMgr.addCallback(this)
        ImePendingInputMgr.isPendingInputToScreenAllSceneMode()

        val processEndTime = SystemClock.elapsedRealtime()

        ProcessStartReport.reportProcessTimes(processStartTime, processEndTime)
        if (!ImeSettingUtil.getBooleanSetting("ime_if_report_ime_switch", false)) {
            ImeSettingUtil.setBooleanSetting("ime_if_report_ime_switch", true)
            ImeLogReporter.reportImeSwitch("")
        }
        Logger2.info(TAG, "wxHldService lifecycle onCreate after, time:" + getTimeSinceServiceStart() + ", diff:" + (processEndTime - processStartTime) + ", " + hashCode())
    }

    override fun sendCommand(url: String, title: String, env: String?, buf: String?) {
        WxElroDex.logUserClickData(TAG) { "openUrlOnPc url=$url, title=$title, $env, $buf" }
        sendPrivateCommand("open_url_on_pc", ImePrivateCommandUtil.getOpenUrlBundle(url, title, env, buf))
    }

    override fun getFullAroundText(): ImeAroundText? {
        // Returns the cached around text trimmed to 2000 characters each way, or a live read when
        // nothing is cached.
        return getAroundTextAt(2000)
    }

    override fun getSelectionStart(): Int {
        // Returns 1 when the config ability is on. Otherwise it returns the editor extra
        // "wechat_scene": 5 when there is no editor or extras, and 0 when only the key is missing.
        return if (ImeConfig.isEnableWechatAbilityOpen()) {
            1
        } else {
            getCurrentInputEditorInfo()?.extras?.getInt("wechat_scene") ?: 5
        }
    }

    override fun applyEditorState(entry: CloudWeReadCandidate?) {
        WxElroDex.logUserClickData(TAG) { "openBizProfile" }

        if (entry != null) {
            sendPrivateCommand("open_biz_profile", ImePrivateCommandUtil.getContactBundle(entry))
        }
    }

    override fun getSelectionEnd(): Int {
        // Returns 4 for a no-enter-action editor with the feature extension on, the editor's
        // imeAction otherwise, and 1 before any editor info is stored.
        return editorInfo?.let { editorInfo ->
            val isNoEnterActionResult = editorInfo.isNoEnterAction

            when {
                isNoEnterActionResult && editorInfo.isImeFeatureEnabled -> 4
                else -> editorInfo.imeAction
            }
        } ?: 1
    }

    override fun getInputText(): String? {
        // The current editor id, null before the first onStartInputView.
        return editorInfoState?.editorInfoId
    }

    override fun setPackageName(message: String?) {
        // Sends message as text to the host; a null message only logs a warning.
        Logger2.info(TAG, "sendMessageToWX ${message?.length}")

        message?.let {message ->
            sendPrivateCommand("send_text", ImePrivateCommandUtil.getTextBundle(message))
        } ?: run {
            Logger2.warn(TAG, "sendMessageToWX message is null")
        }
    }

    override fun getSessionId(): String {
        // Returns lastCommitText, the package name set by resetCurrentPackageName.
        return lastCommitText
    }

    override fun getAroundTextAt(length: Int): ImeAroundText? {
        // Reads from the cache and falls back to a live read only when nothing is cached.
        return queryAroundText(length, false, false)
    }

    override fun getComposingText(): CharSequence? {
        // The before-cursor part of aroundText, or null before the first update and after a hide.
        return aroundText?.getBefore()
    }

    override fun onCreateCandidatesView(): View? {
        // Returns null, so the framework gets no separate candidates view.
        return null
    }

    /** Commits the text cut to limit characters, with its content info, as commitTextAndSelect does. */
    private fun commitTextWithLimit(text: CharSequence?, contentInfo: CharSequence?, limit: Int, isBackgroundDisable: Boolean, logAdvance: Boolean) {
        // Worked example: limit 3 cuts "hello" to "hel". A null text stays null and is dropped
        // later.
        val limited = text?.let { if (it.length > limit) it.subSequence(0, limit) else it }
        commitTextInternal(limited, isBackgroundDisable, contentInfo, logAdvance, CommitTextExtraParams(true), false)
    }

    override fun commitTextWithFlags(leftText: CharSequence?, rightText: CharSequence?, extraParams: Boolean, flags: Boolean) {
        // Int.MAX_VALUE means no cut. The two booleans become commitNow and keepComposing.
        commitTextWithLimit(leftText, rightText, Int.MAX_VALUE, extraParams, flags)
    }

    // Replaces the text segment by segment so that the mention spans between segments stay untouched.
    override fun sendWxData(fromText: String, toText: String, mentionSource: String) {
        // This falls back to replaceTextInInput when the editor is not in one of the two chat
        // hosts, when there are no mentions, when the segments do not match, when there is no
        // connection, or when fromText is not in the field. Otherwise each text segment between
        // mentions is replaced by its counterpart and the mentions stay in place.
        val isWeChat = ThirdPartyAppDetector.isWeChatChat()
        val isWeWork = ThirdPartyAppDetector.isWeWorkChat()

        if (!isWeChat && !isWeWork) {
            warnTag(TAG, "replaceTextWithMentionProtection: not in chat env, fallback to simple replace")
            replaceTextInInput(fromText, toText)
            return
        }

        val mentionRanges = MentionParser.findMentionRanges(mentionSource, isWeWork)

        if (mentionRanges.isEmpty()) {
            warnTag(TAG, "replaceTextWithMentionProtection: no mentions found, fallback to simple replace")
            replaceTextInInput(fromText, toText)
            return
        }

        // Mentions keep the order MentionParser returns them in, and the loop below places mention
        // i right after segment i.
        val mentionSet = mentionRanges.map { range ->
            mentionSource.substring(range.first, range.last + 1)
        }
        val fromSegments = MentionParser.splitByMentions(fromText, mentionSet)
        val toSegments = MentionParser.splitByMentions(toText, mentionSet)

        if (fromSegments == null || toSegments == null || fromSegments.size != toSegments.size) {
            fatalTag(TAG, "replaceTextWithMentionProtection: segment mismatch (fromSegments=${fromSegments?.size}, toSegments=${toSegments?.size}), fallback to simple replace")
            replaceTextInInput(fromText, toText)
            // A segment mismatch also resets the polish index.
            TextPolishMgr.resetPolishIndex()
            return
        }

        val inputConnection = getInputConnection(false)

        if (inputConnection == null) {
            verboseTag(TAG, "replaceTextWithMentionProtection: InputConnection is null, fallback to simple replace")
            replaceTextInInput(fromText, toText)
            return
        }
        val fullText = getAroundText(false).getFullText()
        val fromTextStartInInput = fullText.indexOf(fromText)

        if (fromTextStartInInput == -1) {
            fatalTag(TAG, "replaceTextWithMentionProtection: fromText not found in input, fallback to simple replace")
            replaceTextInInput(fromText, toText)
            return
        }

        data class SegmentPosition(val start: Int, val end: Int, val fromSeg: String, val toSeg: String)

        val replacements = mutableListOf<SegmentPosition>()
        var posInInput = fromTextStartInInput

        // Worked example: fromText found at 10, with segments "aa" and "bb" around the mention
        // "@X", gives positions 10..12 and 14..16.
        for (i in fromSegments.indices) {
            val segmentLength = fromSegments[i].length
            val segmentStart = posInInput
            val segmentEnd = segmentStart + segmentLength

            replacements.add(SegmentPosition(segmentStart, segmentEnd, fromSegments[i], toSegments[i]))
            posInInput = segmentEnd

            if (i < mentionSet.size) {
                posInInput += mentionSet[i].length
            }
        }

        warnTag(TAG, "replaceTextWithMentionProtection: replacing ${replacements.size} segments, ${mentionSet.size} mentions protected")

        inputConnection.beginBatchEdit()

        try {
            // Replace from the end so the offsets of earlier segments stay valid.
            for (i in replacements.size - 1 downTo 0) {
                val rep = replacements[i]

                // Equal segments are left alone.
                if (rep.fromSeg != rep.toSeg) {
                    inputConnection.setSelection(rep.start, rep.end)
                    inputConnection.commitText(rep.toSeg, 1)
                }
            }
        } finally {
            inputConnection.endBatchEdit()
        }
        // With to-segments "ccc" and "dd" and the mention "@X", the cursor ends at 10 + 5 + 2 =
        // 17.
        val newCursorPos = fromTextStartInInput + toSegments.sumOf { it.length } + mentionSet.sumOf { it.length }

        inputConnection.setSelection(newCursorPos, newCursorPos)
        commitState = EditOperation.CommitText
    }

    override fun hideWindow() {
        // A failure in the framework hide is logged, and the floating keyboard is dismissed
        // anyway.
        Logger2.info(TAG, "wxHldService lifecycle hideWindow before, time:" + getTimeSinceServiceStart())

        try {
            super.hideWindow()
        } catch (e: Exception) {
            Logger2.warn(TAG, "hideWindow ${e.javaClass.simpleName}, ${e.message}")
        }
        FloatingKeyboardManager.dismissFloating()

        Logger2.info(TAG, "wxHldService lifecycle hideWindow after, time:" + getTimeSinceServiceStart())
    }

    override fun hasPendingText(): Boolean {
        // True only when the editor's extras set "if_support_new_wxkb" to true.
        val editorInfo = getCurrentInputEditorInfo()

        return editorInfo != null && editorInfo.extras?.getBoolean("if_support_new_wxkb") == true
    }

    override val TAG: String get() {
        return "WxIme.WxHldService"
    }

    /**
     * Same three triggers as InputEventKind, checked through properties. isOther is true only for
     * OnFinishInput.
     */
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

    /**
     * Framework input method binding that logs each showSoftInput after handling it.
     */
    inner class LoggingInputMethod : InputMethodService.InputMethodImpl() {

        override fun showSoftInput(flags: Int, resultReceiver: ResultReceiver?) {
            super.showSoftInput(flags, resultReceiver)
            warnTag(this@WxHldService.TAG, "showSoftInput flags:$flags, ")
        }

    }

    override fun onCreateInputMethodInterface(): AbstractInputMethodService.AbstractInputMethodImpl {
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputMethodInterface before, time:${getTimeSinceServiceStart()}")
        // A new instance on every call.
        val loggingInputMethod = LoggingInputMethod()
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputMethodInterface after, time:${getTimeSinceServiceStart()}")
        return loggingInputMethod
    }

    override fun onCreateInputView(): View? {
        // Returns the same root layout every time, after preparing it and handing it to the proxy.
        // It is null only if onCreate has not built it.
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputView before, ${getTimeSinceServiceStart()}")

        // 获取最外层控件
        rootLayout?.let {
            WxImeUIUtil.prepareView(it)
            coroutineScopeHolder?.onInputViewCreated(it)
        }
        Logger2.info(TAG, "wxHldService lifecycle onCreateInputView after, time:${getTimeSinceServiceStart()}")
        return rootLayout
    }

    override fun onDestroy() {
        // Calls onWindowHidden itself so the per-window state is cleared. If this keyboard is no
        // longer the default input method, the switch is reported and the switch-report flag is
        // cleared, so the next onCreate reports again. instance and imeAlive are cleared last.
        super.onDestroy()
        lastTimestamp.takeIf { it != -1L }?.let {
            EventBus.unsubscribe(SkinChangedEvent::class.java, it)
        }
        onWindowHidden()
        // The keyboards and views belong to this service's window: a service created later in this
        // process builds its own.
        ImeKeyboardSwitch.reset(true)
        inputState = ImeState.Idle
        ImeConfig.setReady(true)
        val context: Context = AppContext2.getContext()
        val curIme = WxElroDex.getCurrentDefaultIme(context)
        if (!WxElroDex.isImeNameActive(curIme)) {
            val editorInfoTime = editorInfoState?.timestamp ?: 0L
            // An editor state stamped 3000 ms ago reports its package; one from 8000 ms ago
            // reports an empty package.
            val elapsed = ServerClock.elapsedSince(editorInfoTime)
            ImeLogReporter.reportKeyboardSwitch(if (elapsed < 5000L) editorInfoState?.packageName ?: "" else "", curIme)
            ImeSettingUtil.setBooleanSetting("ime_if_report_ime_switch", false)
        }
        NetworkTrafficReporter.INSTANCE.report()
        ImeFeatureMgr.removeCallback(this)
        ImeSmsVerificationCode.unregisterSmsReceiver()
        editorInfoState = null
        instance = null
        imeAlive = false
        Logger2.info(TAG, "wxHldService lifecycle onDestroy ${hashCode()}, curIme:$curIme")
    }

    override fun onEvaluateFullscreenMode(): Boolean {
        // The framework is always told not to use full-screen mode.
        WxElroDex.logDebug(TAG) { "onEvaluateFullscreenMode" }
        return false
    }

    override fun onEvaluateInputViewShown(): Boolean {
        // The hardware keyboard input config forces true; otherwise the framework decides.
        if (ImeConfig.isEnableHardwareKeyboardInput()) {
            return true
        }
        return super.onEvaluateInputViewShown()
    }

    override fun onFeatureUpdate() {
        // Refreshes the direct-delete package list on each feature update.
        updateAppListForDeleteNoUseSendKeyEventByFeature()
    }

    override fun onFinishCandidatesView(finishingInput: Boolean) {
        val log = "onFinishCandidatesView finishingInput: $finishingInput"
        warn(log)
        super.onFinishCandidatesView(finishingInput)
    }

    override fun onFinishInput() {
        // The framework runs first, then composing text is dropped. Around text is kept only when
        // the last snapshot is valid and from the current engine session; otherwise both fields
        // are cleared. Listeners are told last.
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

        // With an active handler, no pending search or go input, and the feature on, the composing
        // text is cleaned instead and the framework callback is not called.
        if (hasInputView && !isSearchOrGoAction && FeatureUtil.isFeatureEnableCleanComposingPendingWhenFinishInputView()) {
            cleanComplexComposingText(true)
        } else {
            super.onFinishInputView(finishingInput)

            // When the input continues, composing text is dropped here; a finishing input leaves
            // that to onFinishInput.
            if (!finishingInput) {
                resetComposingText("onFinishInputView")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys are handled only during an active edit, or for a hardware letter key with the
        // config on while the input view shows, which asks to show the keyboard on API 28+. During
        // an active edit, BACK with a hardware keyboard that is on but not connected hides the
        // keyboard and is not consumed. The proxy sees the key first while the view shows. All
        // other keys return false without reaching the framework.
        val inputViewActive = isInputViewShown
        WxElroDex.logDebug(TAG) { "onKeyDown $keyCode, $event, isInputViewActive:$inputViewActive" }
        var result = false
        var isLetterKey = false

        if (ImeConfig.isEnableHardwareKeyboardInput() &&
            inputViewActive && HardwareKeyProcessor.handleLetterKey(keyCode)
            && !hasPendingEdit && keyCode != KeyEvent.KEYCODE_BACK
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requestShowSelf(0)
            }
            isLetterKey = true
        }
        if (hasPendingEdit || isLetterKey) {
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
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // While the input view shows the proxy sees the key first. A framework failure counts as
        // not handled.
        WxElroDex.logDebug(TAG) { "onKeyUp $keyCode, $event" }
        var result = false
        if (isInputViewShown) {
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
        // With engine warm-up on, a fresh start (not restarting) updates the package name and
        // preloads candidates before the framework call. Afterwards the routed editor info is
        // stored, and the active-edit flag is set from whether the editor has an input type and a
        // connection.
        Logger2.info(TAG, "wxHldService lifecycle onStartInput before, time:${getTimeSinceServiceStart()}, restarting:$restarting")
        val startTime = System.currentTimeMillis()
        if (FeatureUtil.isWarmUpEngine() && !restarting) {
            resetCurrentPackageName(editorInfo)
            val scene = editorInfo?.imeAction
            WxEngineMgr.preloadCandidates(true, "PRELOAD_START_INPUT", scene)
        }

        super.onStartInput(editorInfo, restarting)
        val inputEditorInfo = getInputEditorInfo2(false)
        setEditorInfo(inputEditorInfo)
        setKeyboardShowFlag(hasInputTypeAndConnection())

        val endTime = System.currentTimeMillis()
        ProcessStartReport.reportInputTiming(startTime, endTime)
        Logger2.info(TAG, "wxHldService lifecycle onStartInput after, time:${getTimeSinceServiceStart()}, ${endTime - startTime}")
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        // Framework starts always pass restartInput true.
        onStartInputView(editorInfo, restarting, true)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger2.info(TAG, "wxHldService lifecycle onTrimMemory $level")
    }

    override fun onUpdateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo?) {
        // A null anchor is ignored after the framework call.
        super.onUpdateCursorAnchorInfo(cursorAnchorInfo)
        cursorAnchorInfo ?: return
        coroutineScopeHolder?.onCursorAnchorInfoUpdated(
            chooseView(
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
        // The keyboard switch hears of real moves, and of every update while handwriting. An
        // active overlay feature stops processing after that, skipping the handler, the refresh
        // and lastCandidatesEnd. Otherwise the field is re-read as an editor-session update when
        // the selection moved, handwriting is on, candidatesEnd changed, or a handler is active.
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        if (oldSelStart != newSelStart || oldSelEnd != newSelEnd || ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.currentKeyboardValue())) {
            ImeKeyboardSwitch.onUpdateSelection(
                oldSelStart,
                oldSelEnd,
                newSelStart,
                newSelEnd,
                candidatesStart,
                candidatesEnd
            )
        }
        if (isAnyFeatureEnabled()) return
        val log = "onUpdateSelection oldSelStart:$oldSelStart, oldSelEnd:$oldSelEnd, newSelStart:$newSelStart, newSelEnd:$newSelEnd, candidatesStart:$candidatesStart, candidatesEnd:$candidatesEnd"
        warn(log)
        bridge?.onSelectionChanged(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)

        if (oldSelStart != newSelStart || oldSelEnd != newSelEnd || ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.currentKeyboardValue()) || lastCandidatesEnd != candidatesEnd || hasActiveInputView()) {
            updateAroundText(false, false, true)
        }
        ImeKeyboardSwitch.clearKeepKeyboardTask()
        lastCandidatesEnd = candidatesEnd
    }

    override fun onViewClicked(focused: Boolean) {
        // Clicks while the custom phrase editor is shown are ignored. Otherwise an open hardware
        // keyboard panel is closed, or else the proxy gets the click. Listeners are then told, and
        // a running voice input is reset.
        super.onViewClicked(focused)
        WxElroDex.logDebug(TAG) { "onViewClicked focused$focused" }
        if (CustomPhraseSwitch.isEditViewShown()) {
            return
        }

        if (HardwareStateFlags.hardwareKeyboardState().value && HardwareKeyboardManager.isHardwareKeyboard(resources?.configuration)) {
            HardwareKeyboardManager.setKeyboardOpen(false)
        } else {
            coroutineScopeHolder?.onInputViewClicked(
                chooseView(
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
        // Clears per-window state: selection scene, composing data, cached requests, package
        // names, around text, the edit flag and commitState. If restartKbInHide asked for it, a
        // process restart is requested after 1000 ms unless the keyboard shows again or a resource
        // update is pending. Otherwise a share of users, chosen by uin, checks for resource
        // updates.
        Logger2.info(TAG, "wxHldService lifecycle onWindowHidden before, time:${getTimeSinceServiceStart()}")
        super.onWindowHidden()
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

        if (!RecommendManager.disabled) {
            RecommendManager.reset()
        }
        ImeCloudRequestAiMgr.clearRecommends()
        ImeKeyboardResetView.setResetPendingState(true)
        aroundText = null
        afterText = null

        if (!ImeVoiceInputMgr.isNormalOrAnimating() || ImeVoiceInputMgr.getCurrentState().isIdle()) {
            ImeVoiceInputMgr.resetVoiceInput(true)
        }
        RecommendManager.disabled = false
        RfixManager.reset()
        BackgroundKiller.scheduleKill()
        ImeCandidateTipsToastMgr.onWindowHidden()

        commitState = EditOperation.Unknown
        // isSessionActive comes from restartKbInHide. restartNeedReset and restartNeedReload go to
        // the main process as its two flags.
        if (isSessionActive) {
            Logger2.info(TAG, "restartKbInHide execute prepare!!")
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                delay(1000L)
                val keyboardShowing = this@WxHldService.isInputViewShown
                Logger2.info(
                    TAG,
                    "restartKbInHide execute!! keyboardShow:$keyboardShowing, WxImeResFetcher.isUpdateDict():${WxImeResFetcher.isResUpdateNeeded()}"
                )
                // Checked after the 1000 ms wait, so a keyboard shown again in that time cancels
                // the restart.
                if (this@WxHldService.isInputViewShown || WxImeResFetcher.isResUpdateNeeded()) return@launch
                beforeRestartAction?.invoke()

                XIPCInvoker.b(MainProcessIPCService.getProcessName(), Bundle().apply {
                    putBoolean("key_check_main_process_background", restartNeedReset)
                    putBoolean("key_kill_main_process", restartNeedReload)
                }, IPCRestartImeProcess::class.java) { ipcbBoolean: IPCBoolean ->
                    Logger2.info(TAG, "IPCRestartImeProcess result:$ipcbBoolean")
                    // Only a true reply marks the config not ready and runs the after-restart
                    // action.
                    if (ipcbBoolean.a) {
                        ImeConfig.setReady(false)
                        afterRestartAction?.invoke()
                    }
                }
            }
        } else if (ImeBusinessMgr.validUin % 100L < FeatureUtil.getUpdateDictCheckRate()) {
            WxImeResFetcher.isResUpdateNeeded()
        }
        GlideUtils.clear()
        XlogSetup.scheduleCleanup(object : XlogSetup.LogCleanupTask {})
        ImeKeyboardSwitch.secondInitSwitch(resolveAppContext())
        ImeKeyboardSwitch.clearKeepKeyboardTask()
        HandWriteFindWordManager.disableEnter()
        WxElroDex.printKbInfoAsync("onWindowHidden")
        Logger2.info(TAG, "wxHldService lifecycle onWindowHidden after, time:${getTimeSinceServiceStart()}, currentInputView:${rootLayout?.childCount}")
    }

    override fun onWindowShown() {
        // The framework show is handled as coming from the service.
        super.onWindowShown()
        onWindowShown(InputSource.Service)
    }

    override fun getSessionToken(): String {
        // The host editor's package, empty after a hide.
        return inputPackageName
    }

    fun refreshCandidates(
        commitText: CharSequence?,
        composingText: CharSequence?,
        left: Int,
        showPressingBubble: Boolean,
        dropActiveCandidates: Boolean,
    ) {
        // Arguments go on by position through commitComposingText to commitTextByLastPending. left
        // becomes the re-read delay in ms, showPressingBubble picks client or engine as the
        // source, true becomes fromEngine, and dropActiveCandidates becomes forceRealEdit.
        commitComposingText(commitText, composingText, left, showPressingBubble, true, dropActiveCandidates)
    }

    override fun performContextMenuAction(id: Int) {
        // Run immediately when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.imeScope().launch(Dispatchers.Main.immediate, start) {
            val connection = getInputConnection(false)
            if (connection != null) {
                val result = connection.performContextMenuAction(id)
                warnTag(TAG, "performContextMenuAction id:$id, result:$result")
            }
        }
    }

    override fun commitComposingText(
        text: CharSequence?,
        extraText: CharSequence?,
        newCursorPosition: Int,
        fromClient: Boolean,
        resetComposing: Boolean,
        notifyCallbacks: Boolean
    ) {
        // newCursorPosition becomes the delay in ms before the re-read, resetComposing becomes
        // fromEngine, and notifyCallbacks becomes forceRealEdit.
        commitTextByLastPending(
            text, extraText, newCursorPosition,
            if (fromClient) CommitSource.EmitByClient else CommitSource.EmitByEngine,
            resetComposing, notifyCallbacks
        )
    }

    override fun handleBundle(bundle: Bundle?): Int {
        // Returns 2 when keyboard choosing is off. Otherwise it returns switch_tag, where a
        // missing tag or a null bundle (-1) becomes 5 if the S30 choose keyboard is available and
        // stays -1 if not.
        var type: Int
        if (!WxElroDex.isKeyboardChooseEnabled()) {
            type = 2
        } else {
            type = bundle?.getInt("switch_tag", -1) ?: -1
            if (type == -1 && S30KeyboardChooseKeyboard.isAvailable()) {
                type = 5
            }
        }
        return type
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // From API 33 receivers are registered as not exported, so other apps cannot send to them.
        return if (Build.VERSION.SDK_INT >= 33) super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else super.registerReceiver(receiver, filter)
    }

    override fun requestHideSelf(flags: Int) {
        // A failing hide is logged instead of thrown.
        try {
            super.requestHideSelf(flags)
        } catch (e: Exception) {
            Logger2.error(TAG, "requestHideSelf " + e.javaClass.simpleName + ", " + e.message)
        }
        Logger2.info(TAG, "requestHideSelf called")
    }

    override fun reset() {
        // Restores the default navigation bar colour; updateKeyboard calls this on each reload.
        val window: Window? = getWindow().window
        if (window != null) {
            val context = AppContext2.getContext()
            window.navigationBarColor = WxImeUIUtil.getColor(context, R.color.ime_keyboard_end_color)
        }
    }

    override fun openWxAppBrand(candidate: CloudWeReadCandidate?, flag: Boolean) {
        WxElroDex.logLazy(TAG) { "openAppBrand" }
        if (candidate != null) {
            sendPrivateCommand("open_appbrand", ImePrivateCommandUtil.getMiniProgramBundle(candidate, flag))
        }
    }

    fun deleteTextBefore(deleteBeforeText: String, finishComposing: Boolean) {
        // Deletes deleteBeforeText only when the editor's text right before the cursor equals it:
        // "abc" is deleted from "xyzabc", but nothing is deleted from "xyzab". finishComposing
        // ends the composing region first. A failure to launch is logged.
        runCatching {
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.imeScope().launch(Dispatchers.Main.immediate, start) {
                val connection = getInputConnection(false) ?: return@launch
                if (finishComposing) {
                    connection.finishComposingText()
                }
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
        // A null text, or no input connection, leaves composingText unchanged and notifies no
        // listener.
        if (text != null) {
            warn("setComposingText processed text length: " + text.length)
            val connection = getInputConnection(false)
            if (connection != null) {
                // The new cursor position also serves as the auto-space deletion key. With smart
                // space on, text before "hello " and new text ",", the space is deleted first and
                // the last space mode is set to 0.
                val deleteLen = adjustCommitIndex(text, 0, newCursorPosition)
                if (deleteLen >= 1) {
                    ImeInfoMgr.updateLastSpaceToScreenMode(0)
                    warnTag(TAG, "setComposingText deleteLen:$deleteLen")
                    connection.deleteSurroundingTextInCodePoints(deleteLen, 0)
                }
                // The editor always gets cursor position 1; newCursorPosition goes only to the
                // listeners.
                connection.setComposingText(text, 1)
                composingText = text
                val source = CommitSource.ComposingText
                for (callback in listeners) {
                    callback.onCommitText(source, newCursorPosition)
                }
            }
        }
    }

    override fun getInputView(): View? = rootLayout

    fun finishComposingText(needHandleComposingPending: Boolean) {
        // With needHandleComposingPending and an active text source in the handler, the recorded
        // text is committed without whitespace. Otherwise the editor's composing region is
        // finished and the composing text reset.
        val needHandle = needHandleComposingPending && bridge?.hasActiveTextSource() == true
        val sequence = composingText
        Logger2.info(
            TAG,
            "finishComposingText needHandleComposingPending: " + needHandleComposingPending + " composingText:" +
                    sequence?.length + ", needHandle: " + needHandle
        )
        if (needHandle) {
            handleComplexComposingTextTrimForPending()
        } else {
            getInputConnection(false)?.finishComposingText()
            finishComposing()
        }
    }

    override fun setCurrentModel(candidate: CloudWeReadCandidate?) {
        WxElroDex.logLazy(TAG) { "sendFinderCard" }
        if (candidate != null) {
            sendPrivateCommand("send_message_finder_card", ImePrivateCommandUtil.getAuthBundle(candidate))
        }
    }

    override fun setModelWithTag(cloudWeReadCandidate: CloudWeReadCandidate, thumbPath: String) {
        WxElroDex.logLazy(TAG) { "openMusicVideo" }
        sendPrivateCommand(
            "open_music_video",
            ImePrivateCommandUtil.getMusicBundle(cloudWeReadCandidate, thumbPath)
        )
    }

    fun getTextAroundCursor(): CharSequence? {
        // Removes the composing text when before starts with it, so before "nihao world" with
        // composing "nihao" gives " world". Returns null when no around text is cached.
        val text = aroundText ?: return null
        var before = text.getBefore()
        val composingText = text.getComposingText()
        if (composingText != null && before.length >= composingText.length && before.startsWith(composingText)) {
            before = before.removePrefix(composingText)
        }
        return before
    }

    override fun getCursorRange(): IntPair? {
        // Positions are made absolute with startOffset: startOffset 100 and selectionStart 5 give
        // 105. Returns null without a connection or extracted text.
        val ic = getInputConnection(false) ?: return null
        val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return null
        val start = extractedText.selectionStart + extractedText.startOffset
        val end = extractedText.startOffset + extractedText.selectionEnd
        return IntPair(start, end)
    }

    override fun getInputEditorInfo2(useCurrent: Boolean): EditorInfo {
        // Uses the same overlay order as getInputConnection unless useCurrent is set. The result
        // is never null: it falls back to the host's editor info and then to an empty EditorInfo.
        var editorInfo: EditorInfo? = when {
            useCurrent -> currentInputEditorInfo
            CustomPhraseSwitch.isEditViewShown() -> CustomPhraseSwitch.getEditorInfo()
            TranslatingWhileWritingManager.isCandidateViewShowing ->
                TranslatingWhileWritingManager.candidateEditorInfo
            ImeCustomEmojiMgr.isEditing() -> ImeCustomEmojiMgr.getEditorInfo()
            ImeCloudRequestAiMgr.isShowRequestAiView -> ImeCloudRequestAiMgr.getEditorInfo()
            else -> currentInputEditorInfo
        }
        if (editorInfo == null) {
            editorInfo = currentInputEditorInfo
        }
        return editorInfo ?: EditorInfo()
    }

    // Keeps only the line the cursor is on.
    fun trimToCurrentLine(aroundText: ImeAroundText): ImeAroundText {
        // Worked example: before "a\nbc" and after "de\nf" give "bc" and "de". The overflow parts
        // are dropped, and composingText is this service's own.
        var before: CharSequence = aroundText.getBefore()
        val lastBreak = before.lastIndexOf("\n")
        if (lastBreak != -1) {
            before = before.subSequence(lastBreak + 1, before.length).toString()
        }
        val after = aroundText.getAfter()
        val firstBreak = after.indexOf("\n")
        val trimmedAfter: CharSequence = if (firstBreak != -1) after.subSequence(0, firstBreak).toString() else after
        return ImeAroundText(
            before, aroundText.getSelection(), trimmedAfter, aroundText.getSelectionStart(), aroundText.getSelectionEnd(),
            aroundText.getCopy(), aroundText.getSession(), "",
            "", "", aroundText.getEditorInfoId(), true,
            aroundText.getStartOffset(), composingText
        )
    }

    override fun updateExtras(bundle: Bundle?) {
        // onWindowShown passes the editor's extras here. Missing keys give empty strings and
        // false.
        val type = handleBundle(bundle)
        val source = bundle?.getString("source_tag", "") ?: ""
        val value = bundle?.getBoolean("value_tag", false) ?: false
        val extraContext = bundle?.getString("extra_context_tag", "") ?: ""
        handleSwitch(type, source, value, extraContext)
    }

    override fun sendMessageToWX(message: WXMediaMessage?, map: Map<String, Any>?) {
        Logger2.info(TAG, "sendMessageToWX " + message?.mediaObject?.type())
        if (message != null) {
            sendPrivateCommand("send_message", ImePrivateCommandUtil.getMessageToWxBundle(message, map))
        } else {
            Logger2.error(TAG, "sendMessageToWX message is null")
        }
    }

    /**
     * Same three triggers again. isOnFinishInput is true only for OnFinishInput.
     */
    enum class TriggerEvent {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend;

        fun isOnFinishInput(): Boolean = !isOnStartInputView() && !isCallOnSend()

        fun isCallOnSend(): Boolean = this == CallOnSend

        fun isOnStartInputView(): Boolean = this == OnStartInputViewWhenNewStartInputView
    }

    /**
     * Same routes as InputSource.
     */
    enum class InputRoute {
        Service,
        WxEditTextToThirdParty,
        ThirdPartyToWxEditText,
        Internal;

        fun isThirdPartyToWxEditText(): Boolean = this == ThirdPartyToWxEditText

        fun isWxEditTextToThirdParty(): Boolean = this == WxEditTextToThirdParty
    }

    companion object {
        /**
         * Read when the companion is first loaded. The top-level getTimeSinceServiceStart measures
         * from it, while calls inside the class resolve to the private member of that name.
         */
        internal val serviceStartTime = SystemClock.elapsedRealtime()

        /**
         * Shared by every service instance. Being copy-on-write, it can be changed while a
         * callback loop or another thread walks it.
         */
        private val listeners = CopyOnWriteArrayList<EditorListener>()

        /**
         * Set in onCreate and cleared in onDestroy. When it is null, onStartInputView logs a
         * stack, and onWindowShown2 and setComposingEnabled stop.
         */
        private var instance: ImeController? = null

        /**
         * The running service, set in onCreate and cleared in onDestroy: the controller of the
         * current editing session.
         */
        @JvmStatic
        val callbackProxy: WxHldService?
            get() = instance as? WxHldService
        /**
         * Sticky restart flags: once true, later restartKbInHide calls do not lower them.
         */
        private var restartNeedReset = false
        private var restartNeedReload = false

        /** Set by restartKbInHide: the next onWindowHidden asks for a restart of the process. */
        private var isSessionActive = false
        /**
         * Latest callbacks from restartKbInHide; each call replaces both.
         */
        private var beforeRestartAction: (() -> Unit)? = null
        private var afterRestartAction: (() -> Unit)? = null

        /** The view last put in the root layout by measureView. */
        var ignoreView: View? = null
        /**
         * True between onCreate and onDestroy.
         */
        private var imeAlive = false
        /**
         * currentTimeMillis of the last onWindowShown.
         */
        private var lastShowTime = 0L

        fun addActionCallback(actionCallback: EditorListener) {
            // Only the input method process may register; anywhere else the call is logged as
            // fatal and ignored. Duplicates are ignored.
            if (AppContext2.isImeProcess()) {
                if (!listeners.contains(actionCallback)) {
                    listeners.add(actionCallback)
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
            listeners.remove(actionCallback)
        }

        /** The registered listeners, in the order they were added. */
        val editorListeners: List<EditorListener>
            get() = listeners

        /** A listener that only needs onWindowHidden, registered like any other. */
        fun addWindowHiddenHandler(handler: EditorListener) = addActionCallback(handler)

        fun removeWindowHiddenHandler(handler: EditorListener) = removeActionCallback(handler)

        /** Sends a sticker into the host chat: the running service, as its big emoji. */
        val editorListener: StickerSendListener?
            get() = callbackProxy

        fun restartKbInHide(
            needReset: Boolean,
            needReload: Boolean = false,
            beforeRestart: (() -> Unit)? = null,
            afterRestart: (() -> Unit)? = null
        ) {
            // Arms the restart that the next onWindowHidden carries out after its 1000 ms check. A
            // flag that is already true is not lowered by a later call with false.
            Logger2.info("WxIme.WxHldService", "restartKbInHide")
            isSessionActive = true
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
}

/** Milliseconds since the service companion was first touched, for the start-up logs. */
fun getTimeSinceServiceStart(): Long = SystemClock.elapsedRealtime() - WxHldService.serviceStartTime
