package com.tencent.wetype.plugin.resources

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
import com.tencent.wetype.plugin.hld.utils.CandidateSettingsHolder
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import dl.ImeProxy
import app.beltalio.ExceptionType
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener {

    // 取光标前文本中最后一个换行符之前的那一行
    private fun lastLineBefore(text: ImeAroundText): CharSequence {
        // Returns the complete line that ends at the last newline, which is the line above the
        // cursor's line. With no newline the result is empty. For example, "ab\ncd\nef" gives "cd"
        // and "ab\ncd" gives "ab".
        val lastIndexOf = text.before.lastIndexOf("\n")
        if (lastIndexOf == -1) {
            return ""
        }
        // When the last newline is at index 0, the search starts at -1 and finds nothing, so start
        // is 0 and the result is empty.
        val secondLastIndexOf = text.before.lastIndexOf("\n", lastIndexOf - 1)
        val start = if (secondLastIndexOf == -1) 0 else secondLastIndexOf + 1
        return text.before.subSequence(start, lastIndexOf)
    }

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

        fun isFinishInput(): Boolean {
            // True for every constant that is neither OnStartInputViewWhenNewStartInputView nor
            // CallOnSend, so any new constant also counts as a finish.
            return !(isOnStartInputView() || isCallOnSend())
        }

        fun isCallOnSend(): Boolean {
            return when (this) {
                CallOnSend -> true
                else -> false
            }
        }
    }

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

    private var helper: AutoSpaceContent? = null
    private var composingText: CharSequence? = null
    private var bridge: ComplexComposingTextHandler? = null
    private var cachedAroundText: ImeAroundText? = null
    private var aroundText: ImeAroundText? = null
    private var afterText: ImeAroundText? = null
    private var hasPendingEdit: Boolean = false
    private var editorInfo: EditorInfo? = null
    private var candidatesShown: Boolean = false
    private var editorInfoState: ImeEditState? = null
    private var lastCursorResult: Pair<String, Long>? = null
    private var job: Job? = null
    private var coroutineScopeHolder: ImeProxy? = null
    private var deleteNoUseSendEvent: Boolean = false
    private var newStartInputViewFlag: Boolean = false
    private var rootLayout: ConstraintLayout? = null
    private var inputViewTimestamp: Long = 0
    /**
     * Stays -1 until handleSwitch has run, then holds the last switchScene it received.
     */
    private var selectionIndex: Int = -1
    private var inputState: ImeState = ImeState.Idle
    private var serviceKind: InputSource = InputSource.Service
    private var commitState: EditOperation = EditOperation.Unknown

    private var composingText2: String = ""
    private var lastCommitText: String = ""
    private var inputPackageName: String = ""

    private var defaultKeyboardType: Int = CandidateSettingsHolder.getOrientation()
    private var autoShowEnabled: Boolean = true

    private val appResources: Resources
        get() = AppContext2.getResources()

    private val cachedRecords = HashMap<String, LocalGeneraCandidate>()
    private var lastTimestamp: Long = -1L
    private var candidateKeys: List<String> = emptyList()
    private var lastCandidatesEnd: Int = -1

    private fun chooseView(isHardware: Boolean, isFloating: Boolean): View? {
        val hardwareView = HardwareKeyboardManager.getKeyboardView()
        // The hardware view is used only if hardware is requested and the view exists. Otherwise
        // floating is tried, then the default container.
        return if (isHardware && hardwareView != null) {
            hardwareView
        } else if (isFloating) {
            FloatingKeyboardManager.getFloatingKeyboardController()
        } else {
            ImeKeyboardSwitch.getInputContainerOrDefault()
        }
    }

    private fun splitByRange(
        text: CharSequence?,
        start: Int,
        end: Int
    ): Triple<CharSequence, CharSequence, Boolean> {
        if (text.isNullOrEmpty()) return Triple("", "", false)
        var s = start
        // The end is clamped to the text length and the bounds are swapped when reversed. An empty
        // or negative range yields two empty parts and false.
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
        // Ranges over 2000 characters are cut at s + 2000. For s = 0 and e = 2500, the first part
        // is [0, 2000), the second is [2000, 2500) and the flag is true.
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

    private fun textAfterCursor(
        text: CharSequence?,
        selectLeft: Int,
        selectRight: Int,
        splitText: Boolean
    ): Pair<CharSequence, CharSequence> {
        if (text.isNullOrEmpty()) return "" to ""
        val start = minOf(selectLeft, selectRight)
        // Reading starts after the larger selection end, so selected text is excluded, and
        // negative offsets are treated as 0.
        val safeStart = maxOf(selectLeft, selectRight, 0)
        val length = text.length

        try {
            // With splitText the whole tail goes into the second item and the first stays empty.
            // Otherwise 2500 characters after the cursor give the first 2000 in the first item and
            // the last 500 in the second.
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
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_custom, content = errorMsg)
            Logger2.error(TAG, "getTextAfterCursor error:$errorMsg")
        }

        // Reached only after an IndexOutOfBoundsException, in which case the whole text is
        // returned as the first item.
        return text to ""
    }

    private fun textBeforeCursor(
        text: CharSequence?,
        selectLeft: Int,
        selectRight: Int,
    ): Pair<CharSequence, CharSequence> {
        if (text.isNullOrEmpty()) return "" to ""

        // The smaller selection end is used, so selected text is excluded. A cursor at 0 or a
        // negative offset gives nothing before it.
        val end = if (selectRight > selectLeft) selectLeft else selectRight
        if (end <= 0) return "" to ""

        val length = text.length
        try {
            // For a cursor at 2500, the first item is characters 500..2500, nearest the cursor,
            // and the second is characters 0..500.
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
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_custom, content = errorMsg)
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
        Logger2.info(
            TAG,
            "handleClearText triggerCursorMode: $triggerCursorMode, forceRealEdit:$forceRealEdit" +
                    ", stopCleanIndex:$stopCleanIndex, onlyBeforeIncludeSelection:$onlyBeforeIncludeSelection"
        )
        ImeCursorMgr.setCursorSourceState(triggerCursorMode)
        // The selection is deleted first, so the surrounding text fetched below no longer contains
        // it and the lengths computed from it cover only the text around the cursor.
        if (!StringUtils.isEmpty(aroundText?.getSelection())) {
            // 有选中文本时先上屏空串将其删除
            ic.commitText("", 1)
            aroundText?.setSelection("")
        }
        //优先判断是否在白名单中
        val isWhiteList = FeatureUtil.getServiceClearTextWhiteListByFeature().any {
            // Blank entries are skipped because contains with an empty string is always true, so
            // an empty entry would put every text on the whitelist.
            it.isNotBlank() && lastCommitText.contains(it)
        }
        warnTag(TAG, "handleClearText isWhiteList  = $isWhiteList")

        if (isWhiteList) {
            // The whitelist path selects everything and then commits one space over it, so the
            // field ends up holding a single space rather than being empty. These steps run on the
            // main thread. From any other thread the same steps are launched on
            // Dispatchers.Main.immediate.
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
            val surroundingText = getSurroundingText(2000, true, forceRealEdit)
            if (surroundingText != null) {
                val currentBefore = surroundingText.beforeWithTake.toString()
                // When only the text before the cursor is cleared, afterLength is 0 and nothing
                // after the cursor is removed.
                val currentAfter = if (onlyBeforeIncludeSelection) "" else surroundingText.afterWithTake.toString()
                val isUseDeleteSurroundingTextWhiteList =
                    FeatureUtil.getUseDeleteSurroundingTextWhiteListByFeature().any {
                        it.isNotBlank() && lastCommitText.contains(it)
                    }

                // 光标前文本为空时不删除光标前内容；给定停止位置时只删除到该位置
                val afterLength = currentAfter.length
                val beforeLength = if (currentBefore.isNotEmpty())
                    // Keeps the first stopCleanIndex characters of the fetched text before the
                    // cursor and deletes the rest up to the cursor. For example, "hello world"
                    // with stopCleanIndex 5 deletes 6 characters and keeps "hello". An index of 0,
                    // or one at or past the text length, falls back to Int.MAX_VALUE, which
                    // deletes everything before the cursor and not only the fetched part.
                    if (stopCleanIndex in 1..<currentBefore.length) currentBefore.length - stopCleanIndex else Int.MAX_VALUE
                else
                    0

                if (isUseDeleteSurroundingTextWhiteList) {
                    val result =
                        ic.deleteSurroundingText(beforeLength, afterLength)
                    warnTag(
                        TAG,
                        "handleClearText deleteSurroundingText result = $result, afterLength = $afterLength" +
                                ", beforeLength = $beforeLength, stopCleanIndex:$stopCleanIndex"
                    )
                } else {
                    // Counts in code points, so a surrogate pair is removed whole rather than
                    // split.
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
                applyComposingEdit("", Int.MAX_VALUE, beforeLength, afterLength)
            } else {
                // Without surrounding text, only the text before the cursor is removed, whatever
                // onlyBeforeIncludeSelection says.
                ic.deleteSurroundingText(Int.MAX_VALUE, 0)
            }
        }
    }

    private fun handleComplexComposingTextTrimForPending() {
        warn(this@WxHldService, "handleComplexComposingTextTrimForPending")
        val r: Unit? = bridge?.let { currentComplexComposingTextHandler ->
            val lastText = currentComplexComposingTextHandler.lastRecordedText
            // Removes every character matched by \s, so "ni hao" becomes "nihao".
            setComplexComposingText(lastText.replace("\\s".toRegex(), ""), true)
        }
        // The let block returns Unit whenever bridge is set, so r is null only when bridge is
        // null.
        if (r == null) {
            verbose(
                this@WxHldService,
                "handleComplexComposingTextTrimForPending currentComplexComposingTextHandler is null"
            )
        }
    }

    private fun handleFinishComplexComposingText(from: WxHldService.InputEventKind) {
        warn(this@WxHldService, "handleFinishComplexComposingText from: $from")
        // Nothing happens without an active input view. isFinishInput tells finishComposingText2
        // whether the call came from a finish-input event.
        if (hasActiveInputView())
        {
            val isFinishInput = from.isFinishInput()
            finishComposingText2(isFinishInput)
            WxEngineMgr.setInputEnabled()
        }
    }

    private fun handleCurrentInputExtras() {
        updateExtras(currentInputEditorInfo?.extras)
    }

    private fun handleSwitch(switchScene: Int, source: String, value: Boolean, extraContext: String) {
        warnTag(TAG, "handleSwitch switchScene:$switchScene, source:$source, value:$value, extraContext:$extraContext")
        if (switchScene != 2) {
            // The setting is written before reporting, so this log is sent at most once while the
            // setting persists. Scene 2 never sends it.
            val ifReportAppKeyboardInstall = ImeSettingUtil.getBooleanSetting("ime_if_report_app_android_keyboard_install", false)
            if (!ifReportAppKeyboardInstall) {
                ImeSettingUtil.setBooleanSetting("ime_if_report_app_android_keyboard_install", true)
                ImeLogReporter.reportImeLog(4L)
            }
        }
        //硬件键盘面板打开时，切换到其他键盘统一关闭硬件键盘面板状态
        val hardwareKeyboardOpen = HardwareStateFlags.getStateFlow().value
        // Any scene except -1 closes an open hardware keyboard panel, including values not handled
        // below.
        if (hardwareKeyboardOpen && switchScene != -1) {
            HardwareKeyboardManager.setKeyboardOpen(false)
        }
        when (switchScene) {
            0, 4 -> {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.Setting,
                    Bundle().apply {
                        // Scenes 0 and 4 open the same settings page and differ only in key_from:
                        // 1 for scene 0 and 2 for scene 4.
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
                ImeKeyboardSwitch.switchKeyboard(KeyboardType.PrivacySetting)
            }

            3 -> {
                val keyboardState = ImeKeyboardSwitch.getKeyboardState()
                // The find-word panel opens only from QWERTY or Chinese typing keyboards. On other
                // keyboards, scene 3 does nothing beyond the shared steps.
                if (ImeKeyboardSwitch.isQwertyKeyboard(keyboardState) || ImeKeyboardSwitch.isChineseTypingKeyboard(keyboardState)) {
                    HandWriteFindWordManager.loadHistory()
                    HandWriteFindWordUtil.switchToHandWriteFindWord(
                        show = true,
                        extra = Bundle().apply {
                            putInt("key_hand_write_find_word_scene", 1)
                        },
                        isUseAnim = false
                    )
                }
            }

            5 -> {
                ImeKeyboardSwitch.switchKeyboard(KeyboardType.KeyboardChoose)
                ImeLogReporter.reportActionPanelExposure(KeyboardAction.keyboard_action_panel_exposure, SceneType.scene_keyboard_manage_pane)
                GuideManager.updateNewKeyboardState(GuideManager.GuideStateType.AFTER_EXPOSURE_KEYBOARD_STATE, true)
                ImeSettingUtil.setExposureFlag(true)
            }

            6 -> {
                // Posted to the container so the adjust view is shown on a later main-loop pass.
                // The container is looked up again at that time.
                ImeKeyboardSwitch.getInputContainerOrDefault().post {
                    ImeAdjustViewMgr.showAdjustView(ImeKeyboardSwitch.getInputContainerOrDefault(), 1)
                }
            }

            7 -> {
                // selectionIndex holds the previous scene, so asking for the same symbols keyboard
                // twice in a row switches only once.
                if (selectionIndex != switchScene) {
                    ImeKeyboardSwitch.switchKeyboard(KeyboardType.ChineseNumberSymbols)
                }
            }

            8 -> {
                if (selectionIndex != switchScene) {
                    ImeKeyboardSwitch.switchKeyboard(KeyboardType.Symbols)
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
        // Updated for every scene, including unhandled ones. This is the value the checks for
        // scenes 7 and 8 compare against.
        selectionIndex = switchScene
    }

    companion object {

        /**
         * Taken once when the companion is initialized. elapsedRealtime is monotonic and
         * unaffected by wall-clock changes.
         */
        private val startTimeMillis = SystemClock.elapsedRealtime()

        /**
         * Copy-on-write lets listeners be added or removed while another thread iterates over a
         * snapshot.
         */
        private val listeners = CopyOnWriteArrayList<ImeServiceListener>()

        private var instance: ImeController? = null

        private var initialized = false

        private var isInitialized = false

        private var isSessionActive = false

        private var onCommitCallback: (() -> Unit)? = null

        private var onFinishCallback: (() -> Unit)? = null

        private var ignoreView: View? = null
    }
}
