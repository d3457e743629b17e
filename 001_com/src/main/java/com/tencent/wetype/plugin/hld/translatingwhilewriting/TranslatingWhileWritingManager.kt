/*
 * Runs translate-while-typing for the keyboard as one shared event listener, driven by four state
 * flows that are collected from init. The top candidate view holds the source text.
 * updateSourceText and doTranslating request a translation. updateTranslationResult posts each
 * result to the main thread. updateComposingText swaps the translation already committed in the
 * host editor for the new one. Window, send and click callbacks from the input service start
 * handler blocks on the main thread, and those blocks read and write the shared fields through the
 * accessor functions at the end. Per-round source and translation lists, along with report ids,
 * feed the open, typing, close and send reports.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.log.AppBuildInfo
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.Translation
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.DpUtil.removeFromParent
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.info.CloudTranslationCandidate
import app.beltalio.TranslateInputAction
import app.beltalio.TranslateInputScene
import ime.storage.ImeKvStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * A singleton registered with WxHldService in init, so the overridden IME callbacks below reach
 * it; all fields are shared by every caller and handler block.
 */
@Suppress("SameParameterValue")
object TranslatingWhileWritingManager : EmptyImeEventListener(), TagProvider {
    override val TAG: String
        get() = "WxIme.TranslatingWhileWritingManager"

    /**
     * Holds the wall-clock milliseconds at which the candidate icon was last turned on, or -1 once
     * it is turned off.
     */
    private const val MMKV_SHOW_TRANSLATING_ICON_ON_CANDIDATE = "MMKV_SHOW_TRANSLATING_ICON_ON_CANDIDATE"
    /**
     * Holds the serialized Translation.TranslateSupportLang bytes that loadSupportLang and
     * saveSupportLang use.
     */
    private const val SUPPORT_TRANSLATE_LANG_KEY = "ime_translate_support_lang"
    /**
     * Server-clock time of the last support-language request; checkTranslateUpdate compares it
     * against its interval.
     */
    private const val IME_TRANSLATE_LAST_GET_TIME = "ime_translate_last_get_time"

    /**
     * Computed once when the object loads; refreshTranslatingEnableState recomputes it, and
     * TranslatingStateChangeHandler collects it in init.
     */
    internal val translatingEnableState = MutableStateFlow(
        ImeSettingUtil.isTranslationSupported() && ImeSettingUtil.isTranslatingWhileWritingEnabled()
    )
    /**
     * Set true by judgeCandidateViewEntrance, false by resetEntranceState;
     * CandidateTranslatingStateCollector collects it on managerScope.
     */
    internal val entranceVisibleState = MutableStateFlow(false) //控制翻译入口
    /**
     * Backs isTranslating; resetTranslatingState sets it false, and other code reaches it through
     * getTranslatingActiveState.
     */
    private val translatingActiveState = MutableStateFlow(false) //是否正在翻译中
    /**
     * Set by updateAroundText when an empty field fills with text that isEnglishText accepts; it
     * is a plain field, not volatile.
     */
    val isClipboardEnglishEntrance: Boolean
        get() = showEntranceForClipboardEnglish

    fun setClipboardEnglishEntrance(show: Boolean) {
        showEntranceForClipboardEnglish = show
    }

    private var showEntranceForClipboardEnglish: Boolean = false

    // 入口可见且当前未在翻译中，才会有翻译icon
    val isTranslatingEntranceVisible: Boolean
        get() {
            // So the icon disappears while a session is active, even if entranceVisibleState is
            // still true.
            return entranceVisibleState.value && !isTranslating
        }

    /**
     * 1 minute times 10, so 600000 ms.
     */
    private val recentTranslatedThreshold = TimeUnit.MINUTES.toMillis(1) * 10 //默认10min

    /**
     * Example: icon set at time t, read at t+5 min gives t-5 min <= t, so true; at t+11 min it
     * gives false. A stored or default -1 makes it false for any real clock.
     */
    val isShowIconOnCandidateRecent get() = System.currentTimeMillis() - recentTranslatedThreshold <= ImeKvStore.getLong(MMKV_SHOW_TRANSLATING_ICON_ON_CANDIDATE, -1)

    /**
     * 当前是否开启了翻译模式
     */
    val isTranslating: Boolean
        get() = translatingActiveState.value

    /**
     * 确定是否展示候选翻译结果
     */
    val isCandidateViewShowing: Boolean
        get() {
            // False when the view is null or lacks focus, so the input routes below then return
            // null.
            return isTranslating && translatingCandidateView?.hasInputFocus() == true
        }

    /**
     * Non-null only while the candidate view has focus during a session, which lets callers send
     * editing to it and not to the host editor.
     */
    val candidateEditorInfo: EditorInfo?
        get() = if (!isCandidateViewShowing) {
            null
        } else {
            translatingCandidateView?.editorInfo
        }

    /**
     * Same gating as candidateEditorInfo, applied to the view's own InputConnection.
     */
    val candidateInputConnection: InputConnection?
        get() = if (!isCandidateViewShowing) {
            null
        } else {
            translatingCandidateView?.inputConnection
        }

    /**
     * Exposed by getTopViewHeight as the top view's height and collected on Main by
     * TopViewHeightChangeCollector.
     */
    val languageModeState = MutableStateFlow(0)

    /**
     * Held in a static object; removeTranslatingCandidateView detaches the view and nulls this
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    var translatingCandidateView: TranslatingCandidateTopView? = null
    /**
     * Returns 0 outside a session or when no view exists, so layout code can add it
     * unconditionally.
     */
    val candidateCurrentHeight: Int
        get() {
            return if (isTranslating) {
                translatingCandidateView?.currentHeight ?: 0
            } else {
                0
            }
        }

    /**
     * The latest WindowShownHandler run; onWindowShown cancels the previous one before storing a
     * new one, so at most one is live from here.
     */
    @Volatile
    var windowShownJob: Deferred<*>? = null
        private set

    // 保证写入动作不会错乱
    @Volatile
    private var windowShownFromHidden = false
    /**
     * Text typed into the translating input; commitTranslation and resetTranslatingState clear it
     * after recordSourceContent has stored it.
     */
    @Volatile
    internal var sourceText: CharSequence = "" //输入源

    /** Whether the translating input holds text to translate. */
    fun hasInputContent(): Boolean = sourceText.isNotEmpty()
    /**
     * The latest translation placed in the host editor; recordTranslation appends it to
     * translationList when it is non-empty.
     */
    @Volatile
    internal var translationText: CharSequence = "" //翻译结果
    /**
     * Request id of the translation in flight; -1 means none, and commitTranslation and
     * resetTranslatingState restore -1.
     */
    @Volatile
    internal var translationReqId = -1 //翻译hld req id
    @Volatile
    private var currentReceiveId = -1 //当前最新 result 的 hld req id
    /**
     * Cleared only by a forced commit or a full reset, so a normal commit keeps it.
     */
    internal var lastComposingText: CharSequence = ""
    /**
     * translationList and sourceContentList collect one report round and are joined by
     * reportSendAction; rotateReportData clears them when the report id changes.
     */
    private val translationList = mutableListOf<CharSequence>() //本轮翻译的结果列表
    private val sourceContentList = mutableListOf<CharSequence>() //本轮翻译的输入源列表
    /**
     * Raw text of the host editor around the cursor, refreshed by updateAroundText and
     * updateComposingText; reportSendAction compares it with the joined translations.
     */
    internal var sendContent: String = ""
    /**
     * reportId and reportSessionKey are refreshed by refreshReportIds; lastReportId and
     * lastSessionKey hold the pair seen at the previous rotation.
     */
    private var reportId: String = ImeLogReportMgr.getReportId() //翻译模式开启后获取的输入 reportId
    private var reportSessionKey: String = ImeLogReportMgr.getLastReportId() // 翻译模式开启后获取的 sessionKey
    private var lastReportId: String = ImeLogReportMgr.getReportId() // 上次上报的 reportId
    private var lastSessionKey: String= ImeLogReportMgr.getLastReportId()
    /**
     * Session key whose open was reported; reportCloseAction only reports when it is non-null and
     * then resets it, so close follows open at most once.
     */
    @Volatile
    private var lastOpenedReportId: String? = null
    /**
     * Last sent text with its elapsedRealtime time; lastSendOutLanguage ignores sends more than 1
     * s after it, and judgeCandidateViewEntrance checks its length.
     */
    internal var lastSendPair: Pair<CharSequence, Long> = Pair("", -1L)
    /**
     * Pair of engine session id and count of sends whose language is in 2..4; a first value of 0
     * means no count is running.
     */
    private var sendCountInfo: Pair<Long, Int> = Pair(0L, 0)
    /**
     * Entries are not removed per result; only resetTranslatingState clears the map.
     */
    internal val requestStartTimes = mutableMapOf<Int, Long>() // hld req id -> 请求开始时间
    /**
     * Reads sourceText for hasLastSourceContent, so it must run before sourceText is cleared.
     */
    private fun reportCloseAction() {
        if (lastOpenedReportId != null) {
            ImeLogReporter.reportModuleScene(
                action = TranslateInputAction.translate_input_action_close,
                scene = currentEntrySource.toInputScene(),
                sessionKey = reportSessionKey,
                hasLastSourceContent = sourceText.isNotEmpty()
            )
            lastOpenedReportId = null
        }
    }
    /**
     * An unknown reqId yields 0 and skips the report; otherwise the duration is elapsedRealtime
     * minus the stored start, e.g. 1200 ms after a start of 1000 ms gives 200.
     */
    private fun reportTypingResult(reqId: Int, result: CloudTranslationCandidate) {
        val requestStartTime = requestStartTimes.getOrDefault(reqId, 0)
        if (requestStartTime > 0) {
            val inputContentState = if (result.text.isNotEmpty()) InputContentState.HAS_CONTENT else InputContentState.EMPTY
            ImeLogReporter.reportModuleScene(
                action = TranslateInputAction.translate_input_action_typing,
                scene = currentEntrySource.toInputScene(),
                hasLastSourceContent = sourceText.isNotEmpty(),
                inputTextState = inputContentState.value,
                sessionKey = reportSessionKey,
                duration = SystemClock.elapsedRealtime() - requestStartTime
            )
        }
    }
    /**
     * Example: ids go from A to B, so both lists and sendContent are emptied; a repeated call with
     * B keeps them, so a round spans all sends under one report id.
     */
    private fun rotateReportData() {
        refreshReportIds()
        if (lastReportId != reportId) {
            translationList.clear()
            sourceContentList.clear()
            sendContent = ""
            warn(this, "resetLogReportData, sendReportId = $reportId, lastSendReportId = $lastReportId")
        }
        lastReportId = reportId
        lastSessionKey = reportSessionKey
    }

    private fun refreshReportIds() {
        reportId = ImeLogReportMgr.getReportId()
        reportSessionKey = ImeLogReportMgr.getLastReportId()
    }

    private fun resetSendCounters() {
        sendCountInfo = Pair(0L, 0)
        lastSendPair = Pair("", -1L)
    }

    /**
     * Records the last texts and reports close before clearing, because both steps read sourceText
     * and translationText.
     */
    private fun resetTranslatingState() {
        Logger2.info(TAG, "resetTranslatingState")
        recordTranslation()
        recordSourceContent()
        reportCloseAction()
        sourceText = ""
        lastComposingText = ""
        translationText = ""
        translationReqId = -1
        currentReceiveId = -1
        translatingActiveState.value = false
        windowShownFromHidden = false
        requestStartTimes.clear()
        // On the main thread, UNDISPATCHED runs the view reset immediately inside this call; from
        // other threads, DEFAULT posts it to Main, since the view must be touched there.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
        else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            translatingCandidateView?.resetState()
        }
    }

    /**
     * A missing key gives an empty default instance; stored bytes are parsed as they are, and a
     * parse failure is not caught here.
     */
    private fun loadSupportLang(): Translation.TranslateSupportLang {
        return ImeKvStore.getBytes(SUPPORT_TRANSLATE_LANG_KEY)?.let {
            Translation.TranslateSupportLang.parseFrom(it)
        } ?: Translation.TranslateSupportLang.newBuilder().build()
    }

    private fun saveSupportLang(lang: Translation.TranslateSupportLang) {
        ImeSettingUtil.putBytes(SUPPORT_TRANSLATE_LANG_KEY, lang.toByteArray())
    }

    /**
     * Stores an empty language set and, on the main thread, resets the view's saved language index
     * to LANGUAGE_CHINESE_MODE.
     */
    fun resetSupportLang() {
        saveSupportLang(Translation.TranslateSupportLang.newBuilder().build())
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
        else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            translatingCandidateView?.saveCurrentLanguageIndex(TranslationLanguage.LANGUAGE_CHINESE_MODE)
        }
    }

    /**
     * Only acts during a session; the candidate view is null-safe here.
     */
    fun stopTranslatingCandidate() {
        if (isTranslating) {
            translatingCandidateView?.adjustViewSize()
        }
    }

    /**
     * SupervisorJob keeps one failing collector or task from cancelling the others;
     * ViewScopes.exceptionHandler receives the failures.
     */
    val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + ViewScopes.exceptionHandler)

    /**
     * Each collectLatest cancels its running handler block when a newer value arrives, so a
     * handler only ever sees the latest state.
     */
    init {
        WxHldService.addActionCallback(this)
        ViewScopes.appScope.launch {
            translatingEnableState.collectLatest(TranslatingStateChangeHandler())
        }

        managerScope.launch {
            entranceVisibleState.collectLatest(CandidateTranslatingStateCollector())
        }

        managerScope.launch(Dispatchers.Main) {
            languageModeState.collectLatest(TopViewHeightChangeCollector())
        }

        managerScope.launch(Dispatchers.Main) {
            CandidateSettings.widthFlow.collectLatest(OrientationChangeHandler())
        }
    }

    /**
     * Runs CanShowEntranceCheck on the Default dispatcher.
     */
    private suspend fun isTranslatingAvailable(): Boolean = withContext(Dispatchers.Default, CanShowEntranceCheck())

    /**
     * Reads on Main.immediate, so a caller already on the main thread avoids a dispatch.
     */
    private suspend fun getCurrentInputConnectionAroundText(): CharSequence =
        withContext(Dispatchers.Main.immediate, CurrentAroundTextReader())

    /**
     * 文本是否只由英文字母、数字和常用标点组成，且至少含一个英文字母
     */
    private fun isEnglishText(text: String): Boolean {
        // Example: "Hi 2" is accepted, because H sets the letter flag and i, space and 2 are all
        // allowed. "你好a" is rejected at its first character. An empty string returns false,
        // because no letter is found.
        var isAllValidChar = true
        var hasEnglishLetter = false
        for (ch in text) {
            // Once a letter is found this branch is skipped, and every later character goes
            // through the allow check below.
            if (!hasEnglishLetter && isEnglishLetter(ch)) {
                hasEnglishLetter = true
            } else if (!isEnglishLetter(ch) && !isDigitChar(ch) && !isEnglishPunctuation(ch)) {
                isAllValidChar = false
                break
            }
        }
        debugLazyTag(TAG) { "isEnglishText, hasEnglishLetter:$hasEnglishLetter, isAllValidChar:$isAllValidChar" }
        return hasEnglishLetter && isAllValidChar
    }

    private fun isEnglishPunctuation(c: Char): Boolean {
        // The set is built on each call; space, the middle dot and the ellipsis count as
        // punctuation here.
        return setOf('-', '%', '&', '~', ':', ';', '(', ')', '$', '"', '"', '\u00b7', '.', ',', '?', '!', '\u2026', '\'', ' ').contains(c)
    }

    private fun isEnglishLetter(c: Char): Boolean {
        // Only ASCII letters count, so accented Latin letters make the text non-English.
        return c in 'a'..'z' || c in 'A'..'Z'
    }

    private fun isDigitChar(c: Char): Boolean {
        return c in '0'..'9'
    }

    /**
     * The when is exhaustive, so a new TranslationEntryPoint value has to be mapped here before
     * this compiles.
     */
    private fun TranslationEntryPoint.toInputScene(): TranslateInputScene = when (this) {
        TranslationEntryPoint.SELECT -> TranslateInputScene.translate_input_scene_select
        TranslationEntryPoint.TOOLBAR -> TranslateInputScene.translate_input_scene_toolbar
        TranslationEntryPoint.ASSOCIATION -> TranslateInputScene.translate_input_scene_association
        TranslationEntryPoint.LOGO -> TranslateInputScene.translate_input_scene_logo
        TranslationEntryPoint.UNKNOWN -> TranslateInputScene.translate_input_scene_invalid
        TranslationEntryPoint.LANGUAGE_OPTIONS -> TranslateInputScene.translate_input_scene_language_choosing_panel
    }

    /**
     * Returns at once in offline mode; otherwise the store read, the decision and the request all
     * run on the default executor, off the caller's thread.
     */
    fun checkTranslateUpdate(force: Boolean = false, fromKeyboardShow: Boolean = false) {
        if (ImeSettingUtil.isOfflineMode()) {
            return
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            // A missing store or key gives 0, so the first check always triggers.
            val lastTime = ImeKvStore.getWxkbStore()?.getLong(IME_TRANSLATE_LAST_GET_TIME, 0) ?: 0
            val interTime = if (AppBuildInfo.IS_AUTO_TEST) TimeUnit.MINUTES.toMillis(1)
            else TimeUnit.MINUTES.toMillis(30)
            // 键盘弹出时，距上次请求超过1min即请求
            val trigger = when {
                force -> true
                fromKeyboardShow && ServerClock.now() - lastTime > TimeUnit.MINUTES.toMillis(1) -> true
                else -> ServerClock.now() - lastTime > interTime
            }
            Logger2.info(
                TAG,
                "checkTranslateUpdate execute, trigger:$trigger, forceFetch:$force, fromKeyboardShow:$fromKeyboardShow, lastTime:$lastTime, interTime:$interTime, curTime:${ServerClock.now()}"
            )
            if (trigger) {
                // The time is saved before the request goes out, so a request that fails still
                // starts a new interval.
                ImeKvStore.getWxkbStore()?.putLong(IME_TRANSLATE_LAST_GET_TIME, ServerClock.now())
                ImeBusinessMgr.sendBytesRequest(4814, 72, ByteArray(0),
                    callback = TranslateSupportLangCallback())
            }
        }
    }

    /**
     * The session key is read before updateEntrySource runs; open is reported once per key, and
     * lastOpenedReportId then lets reportCloseAction pair a close with it.
     */
    fun openTranslating(isSwitchSearchEngine: Boolean, source: TranslationEntryPoint = currentEntrySource) {
        val sessionKey = reportSessionKey
        updateEntrySource(source)
        warn(this, "currentEntrySource = $currentEntrySource")
        if (lastOpenedReportId != sessionKey) {
            lastOpenedReportId = sessionKey
            ImeLogReporter.reportModuleScene(
                action = TranslateInputAction.translate_input_action_open,
                scene = source.toInputScene(),
                hasLastSourceContent = isSwitchSearchEngine,
                sessionKey = sessionKey
            )
        }
    }

    fun reportVoiceInputClick() {
        ImeLogReporter.reportModuleScene(
            action = TranslateInputAction.translate_input_action_voice_input_click,
            scene = currentEntrySource.toInputScene(), sessionKey = reportSessionKey,
            hasLastSourceContent = false,
        )
    }

    fun reportVoiceInputExposure() {
        ImeLogReporter.reportModuleScene(
            action = TranslateInputAction.translate_input_action_voice_input_exposure,
            scene = currentEntrySource.toInputScene(), sessionKey = reportSessionKey,
            hasLastSourceContent = false,
        )
    }

    /**
     * The switch runs in SwitchTranslatingState on Main, at once when the caller is already on the
     * main thread.
     */
    fun startTranslatingWithSource(isSwitchEngine: Boolean, fromIconClick: Boolean = true, entrySource: TranslationEntryPoint = currentEntrySource) {
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
        else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start, SwitchTranslatingState(entrySource, isSwitchEngine, fromIconClick))
    }

    /**
     * Reported under the language-choosing scene, whatever the current entry source is.
     */
    fun reportLanguageClick(languageInfo: LanguageInfo) {
        ImeLogReporter.reportModuleScene(
            action = TranslateInputAction.translate_input_action_click,
            scene = TranslationEntryPoint.LANGUAGE_OPTIONS.toInputScene(), sessionKey = reportSessionKey,
            hasLastSourceContent = false,
            optionalId = languageInfo.id,
        )
    }

    fun reportLanguageExposure() {
        ImeLogReporter.reportModuleScene(
            action = TranslateInputAction.translate_input_action_exposure,
            scene = TranslationEntryPoint.LANGUAGE_OPTIONS.toInputScene(), sessionKey = reportSessionKey,
            hasLastSourceContent = false,
        )
    }

    /**
     * 禁用翻译时清除相关状态
     */
    fun resetEntranceState() {
        entranceVisibleState.value = false
        showEntranceForClipboardEnglish = false
    }

    /**
     * Example: old "hello world", new "hello there". The common prefix "hello " leaves "world", so
     * 5 characters before the cursor are deleted and "there" is committed. This assumes the cursor
     * sits right after the old text.
     */
    private fun updateComposingText(oldComposingText: CharSequence, newComposingText: CharSequence) {
        if (oldComposingText != newComposingText) {

            Logger2.info(
                TAG,
                "updateCurrentComposingText, oldComposingText:$oldComposingText, oldComposingText length: ${oldComposingText.length}, newComposingText:$newComposingText"
            )

            val curPrefixString = oldComposingText.commonPrefixWith(newComposingText).toString()
            val deletedText = oldComposingText.subSequence(curPrefixString.length, oldComposingText.length).toString()
            // One is added per line break in the deleted part, e.g. "a\nb" has 2 lines and so adds
            // 1.
            val lineBreakNum = maxOf(deletedText.lines().size - 1, 0)

            // On API 24 and later the count is passed as code points; earlier versions use
            // deleteSurroundingText.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (WxHldService.callbackProxy as? WxHldService)?.getInputConnection(true)
                    ?.deleteSurroundingTextInCodePoints(deletedText.length + lineBreakNum, 0)
            } else {
                (WxHldService.callbackProxy as? WxHldService)?.getInputConnection(true)
                    ?.deleteSurroundingText(deletedText.length + lineBreakNum, 0)
            }
            (WxHldService.callbackProxy as? WxHldService)?.getInputConnection(true)?.commitText(
                newComposingText.substring(curPrefixString.length),
                1
            )

            // Re-reads the host text after the commit so sendContent matches what the editor now
            // holds.
            val cursorAroundInfo = WxHldService.callbackProxy?.queryAroundText(-1, true, true)
            sendContent = cursorAroundInfo?.getRawText() ?: ""

            translationText = newComposingText

            // 触发候选变化
            ImeKeyboardSwitch.notifyCandidateChanged()
        }
    }

    /**
     * The top view is removed from the candidate bar first, then detached from its parent when
     * still attached; the field is nulled either way.
     */
    private fun removeTranslatingCandidateView() {
        Logger2.info(TAG, "switchTranslatingState remove TranslatingCandidateTopView")
        ImeKeyboardSwitch.candidateView?.removeTopView()
        val view = translatingCandidateView
        if (view != null && view.isAttachedToWindow) {
            removeFromParent(view)
        }
        translatingCandidateView = null
    }

    /**
     * 更新 source text
     */
    fun updateSourceText(text: CharSequence?) {
        sourceText = text ?: ""
        managerScope.launch(block = UpdateCurrentTranslatingSourceContent(text))
    }

    /**
     * Does nothing when the window was shown from hidden unless forced. The texts are recorded
     * before clearing so the send report keeps them. Only a forced commit also clears
     * lastComposingText and refreshes the candidates.
     */
    fun commitTranslation(forceCommit: Boolean = false) {
        Logger2.info(TAG, "commitTranslation, isWindowShownFromWindowHidden:$windowShownFromHidden forceCommit:$forceCommit")
        if (forceCommit || !windowShownFromHidden) {
            recordTranslation()
            recordSourceContent()
            sourceText = ""
            translationText = ""
            translatingCandidateView?.clearInputText()
            WxEngineMgr.hideCandidates()
            translationReqId = -1
            currentReceiveId = -1
            if (forceCommit) {
                lastComposingText = ""
                ImeKeyboardSwitch.notifyCandidateChanged()
            }

            reportCloseAction()
        }
    }

    private fun recordSourceContent() {
        if (sourceText.isNotEmpty()) {
            sourceContentList.add(sourceText)
            warn(this, "sourceContentList = $sourceContentList")
        }
    }

    // 空的翻译结果
    private val emptyTranslationCandidate = CloudTranslationCandidate().apply { text = "" }

    /**
     * Always placed first by getSupportLanguageList.
     */
    val currentLanguage =
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_CHINESE_ENGLISH_MODE)

    /**
     * Filled through getFetchedLanguages; while it is empty, getSupportLanguageList uses
     * defaultLanguages.
     */
    internal val fetchedLanguages = mutableListOf<LanguageInfo>()

    private val defaultLanguages: List<LanguageInfo> = listOf(
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_CHINESE_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_ENGLISH_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_JAPANESE_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_KOREAN_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_THAI_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_MALAY_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_VIETNAMESE_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_INDONESIAN_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_ITALIAN_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_SPANISH_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_FRENCH_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_GERMAN_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_PORTUGUESE_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_RUSSIAN_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_ARABIC_MODE),
        LanguageModeStore.toLanguageInfo(TranslationLanguage.LANGUAGE_TURKISH_MODE),
    )

    /**
     * Example: with no fetched list the result holds 1 + 16 = 17 entries; with 5 fetched, 6.
     */
    fun getSupportLanguageList(): List<LanguageInfo> {
        val currentLanguage = listOf(currentLanguage)
        val languagesToUse = if (fetchedLanguages.isEmpty()) {
            Logger2.info(TAG, "fetchSupportLanguageInfoList is Empty, use default")
            defaultLanguages
        } else {
            Logger2.info(TAG, "use fetchSupportLanguageInfoList size:${fetchedLanguages.size}")
            fetchedLanguages
        }
        return currentLanguage + languagesToUse
    }

    /**
     * Defaults are read at call time; cancelPreviousThenRun under one key cancels a translation
     * still running, so only the latest input finishes.
     */
    suspend fun doTranslating(input: CharSequence = sourceText, langMode: Int = LanguageModeStore.newLanguageMode) {
        ConcurrencyShare.getInstance().cancelPreviousThenRun(
            TAG + "doTranslating", DoTranslatingCoroutine(langMode, input)
        )
    }

    private fun recordTranslation() {
        if (translationText.isNotEmpty()) {
            translationList.add(translationText)
            warn(this, "translationList = $translationList")
        }
    }

    /**
     * Nothing is reported unless a source text was recorded this round. diffState shows whether
     * the host text differs from the joined translations, e.g. translations "Hi" and " there"
     * against sent "Hi there" give NO_DIFF.
     */
    private fun reportSendAction() {
        if (sourceContentList.isEmpty()) return
        val hasInputText = sourceText.isNotEmpty()
        val generatedTranslationText = translationList.joinToString("")
        val isDiff = (sendContent != generatedTranslationText)
        val diffState = if (isDiff) DiffState.HAS_DIFF else DiffState.NO_DIFF
        val questionContent = sourceContentList.joinToString("&")
        val answerContent = translationList.joinToString("&")
        debug(this,
            "isDiff = $isDiff, " +
                "questionContent = $questionContent, answerContent = $answerContent, sendContent = $sendContent, translationResult = $generatedTranslationText")
        val scene = currentEntrySource.toInputScene()
        // Two reports go out: the module report under reportSessionKey, and the input report under
        // reportId with the "&"-joined texts.
        ImeLogReporter.reportModuleScene(
            action = TranslateInputAction.translate_input_action_send,
            scene = scene,
            sessionKey = reportSessionKey,
            hasLastSourceContent = hasInputText,
            diffState = diffState.value
        )
        ImeLogReporter.reportInputWithDefaults(
            action = TranslateInputAction.translate_input_action_send,
            scene = scene,
            sessionKey = reportId,
            hasLastSourceContent = hasInputText,
            diffState = diffState.value,
            lastSourceContent = questionContent,
            lastContent = answerContent,
            currentContent = sendContent,
            abTestParam = ImeLogReportMgr.getAbTestParam(),
        )

    }

    /**
     * 更新翻译结果
     */
    fun updateTranslationResult(reqId: Int, result: CloudTranslationCandidate) {
        reportTypingResult(reqId, result)

        // Log text is capped at 50 characters; a 60-character result logs its first 50 plus "……",
        // and so does one of exactly 50.
        val resultLogText = result.text.substring(0, minOf(result.text.length, 50)) + if (
            result.text.length >= 50
        ) {
            "……"
        } else ""
        Logger2.info(TAG, "updateTranslationResult, reqId:$reqId,currentReceiveId: $currentReceiveId, currentTranslationReqId:$translationReqId, result:${resultLogText}")

        val currentThreadId = Thread.currentThread().id
        val mainThreadId = Looper.getMainLooper().thread.id
        val strategy = if (currentThreadId != mainThreadId) CoroutineStart.DEFAULT
        else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, strategy, UpdateTranslationResult(reqId, result))
    }

    /**
     * 刷新开启状态
     */
    fun refreshTranslatingEnableState() {
        setTranslatingEnableState(isEnabled = ImeSettingUtil.isTranslationSupported() && ImeSettingUtil.isTranslatingWhileWritingEnabled())
    }

    /**
     * Assigns only on a change, so collectors run once per real transition.
     */
    fun setTranslatingEnableState(isEnabled: Boolean) {
        if (translatingEnableState.value != isEnabled) {
            translatingEnableState.value = isEnabled
        }
    }

    /**
     * Set by updateEntrySource and by openTranslating; every report maps it to a scene.
     */
    private var currentEntrySource = TranslationEntryPoint.UNKNOWN

    fun updateEntrySource(source: TranslationEntryPoint) {
        currentEntrySource = source
    }

    /**
     * The report is sent only when turning the icon on and it was not already on within 10 min;
     * turning it off stores -1.
     */
    fun setShowIconOnCandidate(show: Boolean) {
        if (show && !isShowIconOnCandidateRecent) ImeLogReporter.reportCustomToolbarSmartInAndOut(32, true, true)
        ImeKvStore.putLong(MMKV_SHOW_TRANSLATING_ICON_ON_CANDIDATE, if (show) System.currentTimeMillis() else -1)
        ImeKeyboardSwitch.refreshCandidateBar(true)
    }

    /**
     * Skipped while the window was shown from hidden; the retranslation runs on managerScope.
     */
    fun retranslateIfNeeded() {
        if (!windowShownFromHidden) {
            managerScope.launch(block = RetranslateCoroutine())
        }
    }

    /**
     * runBlocking blocks the calling thread until EntranceAvailableCheck completes.
     */
    fun isTranslatingEntranceAvailable(): Boolean {
        return runBlocking(block = EntranceAvailableCheck())
    }

    /**
     * The frequency check runs only while a count is active and the last send is non-empty and
     * either 20+ characters long or the third same-session send. Example: count 3 with "ok" runs
     * the check; count 1 with "ok" does not.
     */
    private suspend fun judgeCandidateViewEntrance() {
        if (sendCountInfo.first != 0L && lastSendPair.first.isNotEmpty()
            && (lastSendPair.first.length >= 20 || sendCountInfo.second >= 3)
        ) {
            managerScope.async(block = SendFrequencyEntranceCheck()).await()
        }
        // Clipboard English can show the entrance on its own, but never hides it.
        if (!entranceVisibleState.value && showEntranceForClipboardEnglish) {
            entranceVisibleState.value = true
            warnTag(TAG, "judgeCandidateViewEntrance showTranslatingEntranceForClipboardEnglish")
        }
    }

    /**
     * Acts only when translation is enabled and no session is active. A send whose cursor state is
     * 4 updates the count and checks the entrance; any other send checks only when clipboard
     * English is flagged.
     */
    suspend fun lastSendOutLanguage(language: Int) {
        val sessionId = WxEngineMgr.getEngineId()
        val isCursorSourceSend = ImeCursorMgr.cursorSourceState == 4
        Logger2.info(
            TAG,
            "lastSendOutLanguage, isCursorSourceSend:$isCursorSourceSend, language:$language, translatingWhileWritingEnableState:${translatingEnableState.value}"
        )
        if (translatingEnableState.value && !isTranslating) {
            if (isCursorSourceSend) {
                // A send more than 1 s after lastSendPair's timestamp is ignored entirely.
                if (SystemClock.elapsedRealtime() - lastSendPair.second > TimeUnit.SECONDS.toMillis(1)) {
                    return
                }
                // Example: a third send in the same engine session gives count 3, while a new
                // session restarts at 1; language 0 leaves the count unchanged, and other values
                // clear it.
                if (language in 2..4) {
                    sendCountInfo = if (sessionId == sendCountInfo.first) {
                        Pair(sessionId, sendCountInfo.second + 1)
                    } else {
                        Pair(sessionId, 1)
                    }
                } else if (language != 0) {
                    sendCountInfo = Pair(0L, 0)
                }
                judgeCandidateViewEntrance()
                return
            }
            if (showEntranceForClipboardEnglish) {
                judgeCandidateViewEntrance()
            }
        }
    }

    /**
     * Forwarded only during a session, with the candidate view focused and the window not shown
     * from hidden.
     */
    override fun onEditorViewClicked() {
        Logger2.info(TAG, "onEditorViewClicked")
        if (isTranslating) {
            if (translatingCandidateView?.hasInputFocus() == true && !windowShownFromHidden) {
                translatingCandidateView?.handleEditorClick()
            }
        }
    }

    /**
     * SendHandler handles the send on Main, at once when called from the main thread.
     */
    override fun onSend(text: ImeAroundText?) {
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
        else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start, SendHandler(text))
    }

    /**
     * WindowHiddenHandler is posted to Main, or run at once from the main thread.
     */
    override fun onWindowHidden() {
        Logger2.info(TAG, "onWindowHidden")
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
        else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start, WindowHiddenHandler())
    }

    /**
     * Refreshes the language list with the keyboard-show rule, then replaces any unfinished
     * WindowShownHandler with a new one.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        Logger2.info(TAG, "onWindowShown, isTranslating:$isTranslating, isWindowShownFromWindowHidden:$windowShownFromHidden")
        checkTranslateUpdate(false, true)
        windowShownJob?.cancel()
        windowShownJob = managerScope.async(Dispatchers.Main.immediate, block = WindowShownHandler())
    }

    /**
     * sendContent is refreshed on every change. The clipboard-English flag is set only when the
     * cursor state is 15 and the field goes from empty to English text. Other states reset the
     * entrance unless the text changed and the field is now empty.
     */
    override fun updateAroundText(
        aroundText: ImeAroundText,
        text: ImeAroundText?,
        selectionChanged: Boolean,
        textChanged: Boolean,
        fromCommit: Boolean
    ) {
        userLazy(this) { "updateAroundText, aroundText:$aroundText, oldAroundText:$text, textChanged:$textChanged" }
        sendContent = WxHldService.callbackProxy?.queryAroundText(-1, true, true)?.getRawText() ?: ""
        userLazy(this) { "sendContent = $sendContent" }
        if (ImeSettingUtil.isClipboardTranslateHintEnabled()) {
            if (ImeCursorMgr.cursorSourceState == 15) {
                // 输入框由空变为有内容时，检查是否为英文
                if (!showEntranceForClipboardEnglish && text?.isEmptyAround() == true && !aroundText.isEmptyAround()) {
                    showEntranceForClipboardEnglish = isEnglishText(aroundText.getRawText())
                }
            } else if (!textChanged || !aroundText.isEmptyAround()) {
                resetEntranceState()
            }
        } else {
            resetEntranceState()
        }
    }

    // The state the launch and collect blocks of this manager (SwitchTranslatingState,
    // UpdateTranslationResult, ...) read and write.
    fun resetTranslatingStateStatic() = resetTranslatingState()
    fun updateComposingTextStatic(oldComposingText: CharSequence, newComposingText: CharSequence) =
        updateComposingText(oldComposingText, newComposingText)
    fun getTranslatingEnableState(): MutableStateFlow<Boolean> = translatingEnableState
    fun getTranslatingActiveState(): MutableStateFlow<Boolean> = translatingActiveState
    /**
     * This flag gates commitTranslation, retranslateIfNeeded and onEditorViewClicked.
     */
    fun setWindowShownFromHidden(value: Boolean) { windowShownFromHidden = value }
    fun getSourceText(): CharSequence = sourceText
    fun getTranslationText(): CharSequence = translationText
    fun getTranslationReqId(): Int = translationReqId
    fun setTranslationReqId(value: Int) { translationReqId = value }
    fun getCurrentReceiveId(): Int = currentReceiveId
    fun setCurrentReceiveId(value: Int) { currentReceiveId = value }
    fun getEmptyCandidate(): CloudTranslationCandidate = emptyTranslationCandidate
    suspend fun isTranslatingAvailableStatic(): Boolean = isTranslatingAvailable()
    suspend fun getCurrentInputConnectionAroundTextStatic(): CharSequence = getCurrentInputConnectionAroundText()
    fun reportSendActionStatic() = reportSendAction()
    fun reportCloseActionStatic() = reportCloseAction()
    fun rotateReportDataStatic() = rotateReportData()
    fun loadSupportLangStatic(): Translation.TranslateSupportLang = loadSupportLang()
    fun saveSupportLangStatic(lang: Translation.TranslateSupportLang) = saveSupportLang(lang)
    fun removeCandidateTopViewStatic() = removeTranslatingCandidateView()
    fun isWindowShownFromHidden(): Boolean = windowShownFromHidden
    fun getLastComposingText(): CharSequence = lastComposingText
    fun setLastComposingText(text: CharSequence) { lastComposingText = text }
    /**
     * Returns the live list, so callers that fill it change what getSupportLanguageList returns.
     */
    fun getFetchedLanguages(): MutableList<LanguageInfo> = fetchedLanguages
    /** The translating top view's height, for the floating keyboard to follow. */
    fun getTopViewHeight(): MutableStateFlow<Int> = languageModeState

    /** Opens (true) or closes the translating panel, from the current entry source. */
    fun showTranslatingPanel(show: Boolean) {
        startTranslatingWithSource(show)
    }

    /** Leaves translating mode (see SwitchTranslatingState). */
    fun exitTranslatingMode(hideCandidateEntrance: Boolean) {
        // The flag is passed as the fromIconClick argument, with isSwitchEngine false.
        startTranslatingWithSource(false, hideCandidateEntrance)
    }

    /** The translating view is up: its open is reported once per session. */
    fun ensureTranslatingStarted() {
        openTranslating(false)
    }

    /** The source input got the focus again; a text it still holds is translated anew. */
    fun onSourceInputFocused(hasText: Boolean) {
        // Without text in the input, nothing is retranslated.
        if (hasText) {
            retranslateIfNeeded()
        }
    }

    /** Shows or hides the translating view the candidate bar keeps. */
    fun setTranslatingCandidateVisible(visible: Boolean) {
        // GONE also frees the view's layout space; a null view is ignored.
        translatingCandidateView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
