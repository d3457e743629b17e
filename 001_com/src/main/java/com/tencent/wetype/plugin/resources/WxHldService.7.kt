package com.tencent.wetype.plugin.resources

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.inputmethodservice.InputMethodService
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import app.startup.StartupManager
import app.textinput.CommitTextExtraParams
import app.textinput.EditOperation
import app.textinput.ImeController
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import insets.ImeProxy
import kotlinx.coroutines.Job
import mention.parse.MentionParser
import mention.parse.TextPolishMgr

open class WxHldService : InputMethodService(), ImeController, TagProvider, FeatureUpdateListener {
    private var candidatesShown = false
    private var editorInfo: EditorInfo? = null
    private var job: Job? = null
    private var coroutineScopeHolder: ImeProxy? = null
    private var rootLayout: ConstraintLayout? = null
    private var lastCursorResult: Pair<String, Long>? = null
    private var editorInfoState: ImeEditState? = null
    private var lastPosition = -1
    private var serviceKind = InputSource.Service
    private var commitState = EditOperation.Unknown
    private var inputState: ImeState = ImeState.Idle
    private var inputPackageName = ""
    private var lastCommitText = ""
    private var extraText = ""
    private var aroundText: ImeAroundText? = null
    private val cachedRecords = hashMapOf<String, PrivateCommandContainer>()

    companion object {
        private var instance: ImeController? = null
        private var initialized = false
    }

    override fun flush() {
        val selectionEnd = getSelectionEnd()
        val aroundText = getCurrentAroundText(false)
        var before = trimAroundText(aroundText).before
        val text = getTextOrEmpty(aroundText)
        var autoText = ""
        val editorInfo = editorInfo
        val isNewLine = editorInfo != null && isImeFeatureEnabled(editorInfo) && editorInfo.let {
            isNoEnterAction(it)
        }

        // Auto-completion symbols are only computed in whitelisted apps while the candidate bar is
        // hidden. Otherwise autoText stays empty.
        if (ImeSettingUtil.isWhitelistedApp() && !ImeKeyboardSwitch.isKeyboardCandidateVisible() ) {
            WxElroDex.logUserClickData(TAG) { "flush check auto completion symbol" }
            autoText = ImeSymbolUtil.getAutoCompletionSymbol(before.toString(), text.toString())
        }
        WxElroDex.logUserClickData(TAG) { "flush autoText:$autoText" }

        // 4 is the value getSelectionEnd yields for a no-enter-action editor with the feature
        // enabled. Either check routes WeChat newlines through the direct connection, unless the
        // phrase editor or custom emoji panel is open.
        if ((isNewLine || selectionEnd == 4) && ThirdPartyAppDetector.isWeChat() && !CustomPhraseSwitch.isEditViewShown() && !ImeCustomEmojiMgr.isPanelActive()) {
            val inputConnection = getInputConnection()

            if (inputConnection != null) {
                inputConnection.beginBatchEdit()

                if (autoText.length > 0) {
                    inputConnection.commitText("\n" + autoText, 1)
                    WxElroDex.logUserClickData(TAG) { "flush commit newline with symbol" }
                } else {
                    // With cursor position 1, the cursor ends after "\n\r", so deleting one char
                    // before it removes the "\r". The net insert is a single "\n", sent in one
                    // batch.
                    inputConnection.commitText("\n\r", 1)
                    inputConnection.deleteSurroundingText(1, 0)
                    WxElroDex.logUserClickData(TAG) { "flush commit newline" }
                }
                inputConnection.endBatchEdit()
            }
            // The state is marked as a commit even when no connection was available and nothing
            // was written.
            commitState = EditOperation.CommitText
        } else {
            // Calls commitTextWithParams directly. Going through commitTextInternal would send
            // "\n" back into flush.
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
        // super fills the insets first; the touchable region is then narrowed to the view used by
        // the current hardware or floating mode.
        super.onComputeInsets(outInsets)

        val instance = coroutineScopeHolder

        instance?.updateTouchableRegion(
            outInsets,
            getInputViewForInsets(HardwareKeyboardManager.isHardwareKeyboardOn(), FloatingKeyboardManager.isFloatingShowing())
        )
    }

    override fun onConfigureWindow(win: Window?, isFullscreen: Boolean, isCandidatesOnly: Boolean) {
        super.onConfigureWindow(win, isFullscreen, isCandidatesOnly)
        refreshInputViewFlags()
    }

    override fun updateAroundText(isSend: Boolean, forceRefresh: Boolean, fromInputMethodSession: Boolean) {
        debugTag(TAG, "updateAroundText forceRefresh = $forceRefresh")

        val time = SystemClock.elapsedRealtime()
        // The timestamp and block flag are taken on the calling thread, before the work is posted
        // to main.
        val shouldBlockUpdatingCandidates = ImeKeyboardSwitch.isKeyboardKeepingVisible()

        runOnMain {
            // The connection is checked on main, because it may be gone by the time the posted
            // work runs.
            if (getInputConnection() != null) {
                dispatchNewText(
                    this,
                    time,
                    shouldBlockUpdatingCandidates,
                    getAroundTextOf(this, false),
                    isSend,
                    forceRefresh,
                    fromInputMethodSession
                )
            }
        }
    }

    override fun sendMiniProgramRequest(action: String, data: Bundle, commandId: String, listener: SearchEventListener?) {
        Logger2.info(TAG, "performPrivateCommand action:$action, commandId:$commandId")

        // The listener is stored before the command is sent, so the reply can find it. Reusing a
        // commandId replaces the earlier listener.
        cachedRecords[commandId] = PrivateCommandContainer(action, data, listener)

        performPrivateCommandInternal(action, data)
    }

    override fun onAppPrivateCommand(action: String?, bundle: Bundle?) {
        super.onAppPrivateCommand(action, bundle)
        var errorCode: Long? = null

        if (bundle != null) {
            // Bundle.getLong yields 0 for a missing key, so with a bundle present errorCode is
            // never null.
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
            // -1 marks a missing timestamp. The sender must stamp it with elapsedRealtime for the
            // difference to mean anything.
            val getLongResult: Long = getLong("perform_timestamp", -1L)

            if (getLongResult != -1L) {
                allTimeDiff = SystemClock.elapsedRealtime() - getLongResult
            }
        }
        Logger2.info(TAG, "onAppPrivateCommand commandId:$cid, action:$action, result:$errorCode, errorMsg:$errorMsg, allTimeDiff:$allTimeDiff, timeConsume:$timeConsume")

        // Removing the record makes each callback fire at most once per commandId. A null or
        // unknown id only gets the reports below.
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

        ThirdPartyMgr.appPrivateCommand(lastCommitText, action, errorCode, cid, errorMsg, timeConsume, allTimeDiff, bundle)

        var actionWithAbility = action

        if (action == "verify_file" && bundle != null) {
            val verifyAbility = bundle.getInt("verify_ability", 0)

            // The verify ability is folded into the reported action, e.g. "verify_file_2". A
            // missing value gives "verify_file_0".
            actionWithAbility = "${action}_$verifyAbility"
        }

        ImeLogReporter.reportPackageInstall(lastCommitText, actionWithAbility, errorCode, cid, errorMsg, timeConsume, allTimeDiff, bundle)
    }

    override fun setCandidateIndex(lineNum: Int) {
        if (0 == lineNum) {
            return
        }
        // Only the sign of lineNum matters: one arrow key press is sent whatever the magnitude.
        val toseek = lineNum > 0

        warnTag(TAG, "moveLine lineNum=$lineNum")

        val inputConnection = getInputConnection()

        if (inputConnection != null) {
            val keyCode = if (toseek) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP
            val count = if (toseek) {
                WxElroDex.getLineCountAfter(true)
            } else {
                WxElroDex.getLineCountBefore(true)
            }

            // A count of 0 means there is no line in that direction, so no key is sent.
            if (count != 0) {
                warnTag(TAG, "moveLine real line:$lineNum")
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            }
        }
    }

    override fun finishComposingText() {
        finishComposingText2(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reading keyboardState.value needs a Boolean value; anything else throws here.
        if (HardwareStateFlags.keyboardState.value as Boolean) {
            if (HardwareKeyboardManager.isHardwareKeyboard(newConfig)) {
                HardwareKeyboardManager.setKeyboardOpen(false)
            }
        }
    }

    override fun commitTextAndSelect(keepParamsLenient: CharSequence?, commitNowForCurrentEditor: Boolean, isModifyState: CharSequence?, isSystemTrigger: Boolean, extraParams: CommitTextExtraParams) {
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

        if (StringUtils.isEmpty(text)) {
            Logger2.info(TAG, "commitText null")
            return
        }
        // A bare newline is diverted to flush, so it gets newline handling and symbol
        // auto-completion instead of a plain commit.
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
        Logger2.info(TAG, "wxHldService lifecycle onCreate before, time:" + getTimeSinceServiceStart())
        super.onCreate()
        // The static instance is set only after super.onCreate has finished.
        instance = this
        rootLayout = ConstraintLayout(AppContext2.getContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        inputState = ImeState.onCreate
        clearPendingInput()
        updateCursorMonitoring()

        // The reported startup time covers only the steps between this mark and processEndTime.
        val processStartTime = SystemClock.elapsedRealtime()

        KeyboardLayoutHelper.initOrientation(AppContext2.getResources().configuration.orientation)

        val windowInstance = getWindow().window

        if (windowInstance != null) {
            windowInstance.navigationBarColor = WxImeUIUtil.getColor(AppContext2.getContext(), AttrIds.ime_keyboard_end_color)
        }
        StartupManager.initAndStart()

        ImeSmsVerificationCode.updateSmsReceiver(false)
        refreshInputViewFlags()
        bindEvent()
        ImeFeatureMgr.addCallback(this)
        initPendingState()

        val processEndTime = SystemClock.elapsedRealtime()

        ProcessStartReport.reportProcessTimes(processStartTime, processEndTime)
        // The first-launch switch report is sent once; the flag is persisted before reporting.
        if (!ImeSettingUtil.isFirstLaunchDone()) {
            ImeSettingUtil.markFirstLaunchDone(true)
            ImeLogReporter.reportImeSwitch("")
        }
        Logger2.info(TAG, "wxHldService lifecycle onCreate after, time:" + getTimeSinceServiceStart() + ", diff:" + (processEndTime - processStartTime) + ", " + hashCode())
    }

    enum class InputEventKind {
        OnStartInputViewWhenNewStartInputView,
        OnFinishInput,
        CallOnSend,
        ;

        /**
         * Anything that is not a start-input or send event counts as finish input, so a new
         * constant would fall into this group.
         */
        val isFinishInput: Boolean
            get() = !isOnStartInputView && !isCallOnSend

        val isCallOnSend: Boolean
            get() = this == CallOnSend

        val isOnStartInputView: Boolean
            get() = this == OnStartInputViewWhenNewStartInputView
    }

    override fun sendCommand(url: String, title: String, env: String?, buf: String?) {
        WxElroDex.logUserClickData(TAG) { "openUrlOnPc url=$url, title=$title, $env, $buf" }
        performPrivateCommandInternal("open_url_on_pc", ImePrivateCommandUtil.buildOpenUrlBundle(url, title, env, buf))
    }

    override fun getFullAroundText(): ImeAroundText {
        // The full around text is read as 2000 chars of context.
        return getAroundTextAt(2000)
    }

    override fun getSelectionStart(): Int {
        return if (ImeConfig.isEnableWechatAbilityOpen()) {
            1
        } else {
            // 5 applies only when there is no editor info or no extras. Bundle.getInt returns 0
            // when extras exist but lack the key.
            getCurrentInputEditorInfo()?.extras?.getInt("wechat_scene") ?: 5
        }
    }

    override fun applyEditorState(entry: CloudWeReadCandidate?) {
        WxElroDex.logUserClickData(TAG) { "openBizProfile" }

        if (entry != null) {
            performPrivateCommandInternal("open_biz_profile", ImePrivateCommandUtil.buildContactBundle(entry))
        }
    }

    override fun getSelectionEnd(): Int {
        return editorInfo?.let { editorInfo ->
            val isNoEnterActionResult = isNoEnterAction(editorInfo)

            when {
                // 4 marks an editor without an enter action while the feature is on. Otherwise the
                // editor's own IME action is returned, and 1 is returned when no editor is known.
                isNoEnterActionResult && isImeFeatureEnabled(editorInfo) -> 4
                else -> getImeAction(editorInfo)
            }
        } ?: 1
    }

    override fun getInputText(): String? {
        return editorInfoState?.editorInfoId
    }

    override fun setPackageName(message: String?) {
        Logger2.info(TAG, "sendMessageToWX ${message?.length}")

        message?.let {message ->
            performPrivateCommandInternal("send_text", ImePrivateCommandUtil.buildTextBundle(message))
        } ?: run {
            Logger2.warn(TAG, "sendMessageToWX message is null")
        }
    }

    override fun getSessionId(): String {
        return lastCommitText
    }

    override fun getAroundTextAt(length: Int): ImeAroundText {
        return getSurroundingText(length, false, false)
    }

    override fun getComposingText(): CharSequence? {
        return aroundText?.before
    }

    override fun onCreateCandidatesView(): View? {
        return null
    }

    override fun commitTextWithFlags(leftText: CharSequence?, rightText: CharSequence?, extraParams: Boolean, flags: Boolean) {
        // Int.MAX_VALUE is passed as the limit to commitTextWithLimit.
        commitTextWithLimit(leftText, rightText, Int.MAX_VALUE, extraParams, flags)
    }

    // Replaces the text segment by segment so that the mention spans between segments stay untouched.
    override fun sendWxData(fromText: String, toText: String, mentionSource: String) {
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

        // Range ends are inclusive, hence the +1. The mention order follows the ranges and must
        // match the order of the segment gaps.
        val mentionSet = mentionRanges.map { range ->
            mentionSource.substring(range.first, range.last + 1)
        }
        val fromSegments = MentionParser.splitByMentions(fromText, mentionSet)
        val toSegments = MentionParser.splitByMentions(toText, mentionSet)

        // Segments pair up by index, so any size mismatch makes positional replacement unusable.
        // This path also resets the polish index, which the other fallbacks do not.
        if (fromSegments == null || toSegments == null || fromSegments.size != toSegments.size) {
            fatalTag(TAG, "replaceTextWithMentionProtection: segment mismatch (fromSegments=${fromSegments?.size}, toSegments=${toSegments?.size}), fallback to simple replace")
            replaceTextInInput(fromText, toText)
            TextPolishMgr.setPolishIndex(TextPolishMgr.source)
            return
        }

        val inputConnection = getInputConnection()

        if (inputConnection == null) {
            verboseTag(TAG, "replaceTextWithMentionProtection: InputConnection is null, fallback to simple replace")
            replaceTextInInput(fromText, toText)
            return
        }
        val fullText = getCurrentAroundText(false).fullText
        // Only the first occurrence of fromText is used. If the same text appears earlier in the
        // field, that copy is the one edited.
        val fromTextStartInInput = fullText.indexOf(fromText)

        if (fromTextStartInInput == -1) {
            fatalTag(TAG, "replaceTextWithMentionProtection: fromText not found in input, fallback to simple replace")
            replaceTextInInput(fromText, toText)
            return
        }

        data class SegmentPosition(val start: Int, val end: Int, val fromSeg: String, val toSeg: String)

        val replacements = mutableListOf<SegmentPosition>()
        var posInInput = fromTextStartInInput

        for (i in fromSegments.indices) {
            val segmentLength = fromSegments[i].length
            val segmentStart = posInInput
            val segmentEnd = segmentStart + segmentLength

            replacements.add(SegmentPosition(segmentStart, segmentEnd, fromSegments[i], toSegments[i]))
            posInInput = segmentEnd

            // Each segment but the last is followed by one mention, so its length is skipped. With
            // the match at 10, segments "ab" and "cd" and a mention of length 5, the segments sit
            // at [10,12) and [17,19).
            if (i < mentionSet.size) {
                posInInput += mentionSet[i].length
            }
        }

        warnTag(TAG, "replaceTextWithMentionProtection: replacing ${replacements.size} segments, ${mentionSet.size} mentions protected")

        // The batch is closed in finally, so a failing commit cannot leave the editor stuck in a
        // batch edit.
        inputConnection.beginBatchEdit()

        try {
            // Replace from the end so the offsets of earlier segments stay valid.
            for (i in replacements.size - 1 downTo 0) {
                val rep = replacements[i]

                // Unchanged segments are skipped, so the editor gets no edit for text that stays
                // the same.
                if (rep.fromSeg != rep.toSeg) {
                    inputConnection.setSelection(rep.start, rep.end)
                    inputConnection.commitText(rep.toSeg, 1)
                }
            }
        } finally {
            inputConnection.endBatchEdit()
        }
        // The cursor lands after the rewritten text: start plus the new segment lengths plus the
        // untouched mentions. For start 10, new segments of lengths 3 and 1 and one mention of 5,
        // this is 19.
        val newCursorPos = fromTextStartInInput + toSegments.sumOf { it.length } + mentionSet.sumOf { it.length }

        inputConnection.setSelection(newCursorPos, newCursorPos)
        commitState = EditOperation.CommitText
    }

    override fun hideWindow() {
        Logger2.info(TAG, "wxHldService lifecycle hideWindow before, time:" + getTimeSinceServiceStart())

        // Exceptions from the framework are swallowed so the floating keyboard is still dismissed.
        try {
            super.hideWindow()
        } catch (e: Exception) {
            Logger2.warn(TAG, "hideWindow ${e.javaClass.simpleName}, ${e.message}")
        }
        FloatingKeyboardManager.dismissFloating()

        Logger2.info(TAG, "wxHldService lifecycle hideWindow after, time:" + getTimeSinceServiceStart())
    }

    override fun hasPendingText(): Boolean {
        val editorInfo = getCurrentInputEditorInfo()

        // Comparing with true treats missing extras as unsupported.
        return editorInfo != null && editorInfo.extras?.getBoolean("if_support_new_wxkb") == true
    }

    override val TAG: String get() {
        return "WxIme.WxHldService"
    }
}
