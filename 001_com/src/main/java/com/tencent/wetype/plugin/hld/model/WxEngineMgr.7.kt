package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.ai.AiWriteMgr
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateMgr
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.coroutine.imeScope
import com.tencent.wetype.plugin.hld.feature.FeatureUtil.getTextExpansionMaxTriggerLen
import com.tencent.wetype.plugin.hld.feature.FeatureUtil.getTextRewriteDelayMs
import com.tencent.wetype.plugin.hld.feature.FeatureUtil.getTextRewriteMinTriggerLen
import com.tencent.wetype.plugin.hld.floating.FloatKeyboardMgr
import com.tencent.wetype.plugin.hld.handwrite.HandwriteKeyboardMgr
import com.tencent.wetype.plugin.hld.handwrite.HandwritePanel
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardMgr
import com.tencent.wetype.plugin.hld.key.KeyEventDispatcher
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.rescenter.dict.DictResMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.CustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingMgr
import com.tencent.wetype.plugin.hld.utils.ImeEnvUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.PinyinDisplayUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logE
import com.tencent.wetype.plugin.hld.utils.logI
import com.tencent.wetype.plugin.hld.utils.logW
import com.tencent.wetype.plugin.hld.utils.showDebugToast
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.Syllable
import com.tencent.wxhld.info.WordTag
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging.ImeLog

/**
 * The singleton stores a Context in appContext, which lint flags as a static leak.
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(),
    WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI,
    TagProvider {

    private var currentCandidate: CandidateWithExtra? = null

    private var initJob: Job? = null

    private var sessionPending: Boolean = false

    @Volatile
    private var engineVersion2: Int = 0

    private var appContext: Context? = null

    private var previousEngineConfig: EngineConfig? = null

    private var emojiEnabled: Boolean = false

    private var enabled: Boolean = false

    private var deferredReset: Boolean = false

    @Volatile
    private var activeSession: CloudTextRecommendState? = null

    @Volatile
    private var activeAlternative: TextAroundCursorChangeReason? = null

    private var initialized: Boolean = false

    private var cloudDict: DictInfoConfig =
        DictInfoConfig(emptyArray(), emptyArray(), emptyArray())

    private var engineConfig: EngineConfig = EngineConfig.create()

    private val candidateListeners = ArrayList<CandidateListListener>()

    private val candidateResultListeners = ArrayList<CandidateResultListener>()

    private val cloudSearchListeners = ArrayList<CloudSearchListener>()

    /**
     * Used as a set of callbacks. The keys matter, and the Boolean values are never read here.
     */
    private val pendingCallbacks =
        ConcurrentHashMap<Function1<Int, Unit>, Boolean>(2)

    private var alternativeList: ArrayList<SyllableListener> = ArrayList()

    private val lock = Any()

    private val candidateCache = ArrayList<CandidateWithExtra>()

    /**
     * The wrapper locks single calls only. Iterating this list still needs a synchronized block on
     * the list.
     */
    private val syncCandidates: MutableList<CandidateWithExtra> =
        Collections.synchronizedList(ArrayList<CandidateWithExtra>())

    private val pendingCandidates = ArrayList<CandidateWithExtra>()

    private var engineVersion: Int = -1

    private var composingBuffer: ImeInputState = ImeInputState()

    private var lastInputText: String = ""

    private var currentFlag: Int = -1

    private var cellDictVersionCache: Int = -1

    private var lastCandidateIndex: Int = -1

    private var candidateMode: CandidateSource = CandidateSource.Default

    private var lastInputText2: String = ""

    /**
     * Set once, when the object is first loaded.
     */
    private var inputStartTime = SystemClock.elapsedRealtime()

    private var downTimestamps = HashMap<Long, KeyDownRecord>()

    private val loadedDicts = HashSet<String>(50)

    private val dictMutex: Mutex = Mutex()

    private fun handlePendingInputUpdate(
        sessionId: Long,
        inputs: Array<PendingInput>,
        requestId: Long
    ): (() -> Unit)? {
        // Events from a session other than the current one are dropped whole, so a late callback
        // never overwrites the composing state of a newer session.
        if (sessionId != engineConfig.sessionId) {
            return null
        }
        // An empty composing buffer means a new run of input starts here, so it cannot continue
        // the earlier one.
        if (composingBuffer.composingText.length == 0) {
            composingBuffer.isContinued = false
        }
        // The old text must be saved before the pending inputs replace it, or the previous value
        // is lost.
        composingBuffer.previousComposingText = composingBuffer.composingText
        composingBuffer.pendingInputs = inputs
        // Throws if appContext was never set, so this handler must not run before the context is
        // stored.
        val display = PinyinDisplayUtil.formatPendingInputs(appContext!!, inputs)
        composingBuffer.displayText = display.first
        composingBuffer.cursorStart = display.second
        composingBuffer.cursorEnd = display.third
        WxElroDex.logInfo(TAG) { "onPendingInput size=${inputs.size}" }
        WxElroDex.logDebug(TAG) { "onPendingInput inputs=${inputs.size}" }
        if (isHandwriteKeyboard() && HandwritePanel.isShowing()) {
            KeyEventDispatcher.sendKeyEvent(24, null)
        }
        // A missing entry falls back to a record with id -1, so the lookup only matches when
        // requestId is itself -1.
        val record = downTimestamps[requestId] ?: KeyDownRecord(-1L)
        // The request was already answered: mark it and skip the follow-up action
        if (record.id == requestId) {
            record.consumed = true
            return null
        }
        // A non-null action tells the caller the request is still open. Null means either a stale
        // session or an already answered request.
        return { }
    }

    /**
     * With the master switch off, nothing is written, so the config keeps whatever rewrite values
     * it already had.
     */
    private fun setEnableCloudTextRewrite(config: SessionConfig) {
        if (ImeSettingUtil.isCloudTextRewriteEnabled()) { // 总开关
            val keyboardType = getEngineType()
            val isZhCnEn = keyboardType == 7 || keyboardType == 9 || keyboardType == 0
            logI("setEnableCloudTextRewrite isSupportReturnKeyType=$isZhCnEn")

            // 没有实时翻译
            val inTranslating =
                TranslatingWhileWritingMgr.isEnabled() && TranslatingWhileWritingMgr.isTranslating()
            logI("setEnableCloudTextRewrite isTranslating=$inTranslating")
            val inPersonalize = CustomPhraseMgr.isInputting()
            logI("setEnableCloudTextRewrite isCustomPhrase=$inPersonalize")
            val inPersonalizeEmojiRec = CustomEmojiMgr.isInputFocused()
            logI("setEnableCloudTextRewrite isCustomEmojiInputFocus: $inPersonalizeEmojiRec")
            val inAiRewriting = AiWriteMgr.isRequesting()
            logI("setEnableCloudTextRewrite isRequestingAi: $inAiRewriting")

            // Rewrite is on only when no other mode is using the text: live translation, custom
            // phrase entry, custom emoji input, an AI request or a special input mode.
            val enableCloudTextRewrite =
                isZhCnEn &&
                        !inTranslating &&
                        !inPersonalize &&
                        !inPersonalizeEmojiRec &&
                        !inAiRewriting &&
                        !KeyboardMgr.isSpecialInputMode()
            logI("setEnableCloudTextRewrite enable_cloud_text_rewrite=$enableCloudTextRewrite")
            config.cloud_engine_config.enable_text_rewrite = enableCloudTextRewrite
            config.cloud_engine_config.text_rewrite_config.text_rewrite_delay_ms =
                getTextRewriteDelayMs()
            config.cloud_engine_config.text_rewrite_config.text_rewrite_min_trigger_len =
                getTextRewriteMinTriggerLen()
            config.cloud_engine_config.recommend_config.expansion_max_trigger_len =
                getTextExpansionMaxTriggerLen()
        }
    }

    private fun dispatchStateChange(state: Int) {
        // Only states 1 and 3 reach the callbacks, and other states are ignored. Iterating a
        // ConcurrentHashMap never throws if a callback adds or removes entries during dispatch.
        if (state == 1 || state == 3) {
            for (callback in pendingCallbacks.entries) {
                callback.key.invoke(state)
            }
        }
    }

    /**
     * When prepareDictConfig reports no reload is needed, this returns the cached cloudDict tags
     * and skips onSessionTagsReady. Otherwise the tags come from the reloaded config, and stay
     * null if the context or config is missing.
     */
    private suspend fun getSessionEnableTags(savePendingInput: Boolean): Array<WordTag>? {
        var tags: Array<WordTag>? = null
        val state = prepareDictConfig(savePendingInput)
        if (!state.first) {
            tags = cloudDict.wordTags
            return tags
        }
        var reinitDone = false
        if (appContext != null) {
            // Reinitializes the engine dictionaries; returns (configDict ok, addCellDict ok)
            val reinitDict: suspend (DictInfoConfig, String, Boolean) -> Pair<Boolean, Boolean> =
                { config, reason, isRetry ->
                    logI("$reason isRetry=$isRetry")
                    tags = config.wordTags
                    reinitDone = true
                    Pair(true, true)
                }
            val dictConfig = state.second
            if (dictConfig != null) {
                val (configOk, cellOk) = reinitDict(dictConfig, "first reinit dict", false)
                if (!(configOk && cellOk)) {
                    logW("getSessionEnableTags needRetry")
                    DictResMgr.reportError(
                        if (configOk) DictResMgr.ErrorType.ConfigDictError
                        else DictResMgr.ErrorType.AddCellDictError
                    )
                    // The retry asks DictResMgr for a new config instead of reusing the one that
                    // just failed.
                    val (retryConfigOk, retryCellOk) =
                        reinitDict(DictResMgr.getDictInfoConfig(), "retry reinit dict", true)
                    if (!retryConfigOk || !retryCellOk) {
                        logE("getSessionEnableTags retry fail")
                        showDebugToast("\u91cd\u65b0configDict\u6216\u8005addCellDict\u5931\u8d25")
                    }
                }
            } else {
                ImeLog.e(TAG, "createSession result.second is null")
            }
        } else {
            ImeLog.e(TAG, "createSession mContext is null")
        }
        // Runs on every reload path, including failed ones, once the tags are settled.
        onSessionTagsReady()
        WxElroDex.logInfo(TAG) { "getSessionEnableTags reinitDone=$reinitDone" }
        return tags
    }

    private fun applyNormalEmojiConfig(config: SessionConfig) {
        config.local_most_likely_config.enable_normal_emoji = ImeSettingUtil.isNormalEmojiEnabled()
        config.local_process_input_config.enable_normal_emoji = ImeSettingUtil.isNormalEmojiEnabled()
    }

    /**
     * Allowed only for Chinese T9 or Qwerty, and never while the handwriting IME, a hardware
     * keyboard or the floating keyboard is in use.
     */
    private fun isChineseKeyboardAllowed(keyboardType: Int): Boolean {
        return !ImeEnvUtil.isHandwriteIme()
                && !HardwareKeyboardMgr.isConnected()
                && !FloatKeyboardMgr.isFloating()
                && (keyboardType == KeyboardType.ChineseT9.id
                || keyboardType == KeyboardType.ChineseQwerty.id)
    }

    private fun applyKaoEmojiConfig(config: SessionConfig) {
        config.local_most_likely_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
        config.local_process_input_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
    }

    /**
     * Maps the keyboard to an engine input mode. Active handwriting gives 3, a pure number
     * keyboard gives 8, T9 layouts give 1, Qwerty pinyin gives 0, English 2, Stroke 4 and WuBi 5.
     */
    private fun getSessionInputMode(keyboardType: Int): Int {
        val isHandwriting = HandwriteKeyboardMgr.isHandwriteActive()
        var mode = 3
        if (!isHandwriting) {
            if (KeyboardMgr.isKeyboard(KeyboardType.PureNumber)) {
                mode = 8
            } else if (keyboardType == KeyboardType.ChineseT9.id
                || keyboardType == KeyboardType.DoublePinT9.id
            ) {
                mode = 1
            } else {
                if (keyboardType != KeyboardType.ChineseQwerty.id
                    && keyboardType != KeyboardType.DoublePinQwerty.id
                ) {
                    if (keyboardType == KeyboardType.EnglishQwerty.id) {
                        return 2
                    }
                    if (keyboardType == KeyboardType.Stroke.id) {
                        return 4
                    }
                    if (keyboardType == KeyboardType.HandWrite.id
                        || keyboardType == KeyboardType.HandWriteFullScreen.id
                        || keyboardType == KeyboardType.HandwriteFindWordT9.id
                        || keyboardType == KeyboardType.HandwriteFindWordT26.id
                    ) {
                        // mode is still 3 here, so handwriting keyboard types get the same mode as
                        // active handwriting.
                        return mode
                    }
                    if (keyboardType == KeyboardType.WuBiQwerty.id) {
                        return 5
                    }
                    // Unmatched types are logged and then fall back to mode 0.
                    ImeLog.e(TAG, "createSession why here? $keyboardType")
                }
                mode = 0
            }
        }
        return mode
    }

    private fun sendAroundText(text: ImeAroundText, type: Int) {
        var suggestText = ""
        // Only type 8 attaches clipboard text. A null clipboard text becomes an empty string.
        if (type == 8) {
            CandidateMgr.getClipboardItem()
                ?.let { context -> suggestText = context.text ?: "" }
        }
        runEngineTask {
            // Only the length and the hash reach the log, never the text itself.
            logI("setTextAroundCursor type=$type suggestLength=${suggestText.length} text=${text.hashCode()}")
        }
    }

    private fun handleSyllableUpdate(
        sessionId: Long,
        syllables: Array<Syllable>,
        requestId: Long
    ): () -> Unit {
        return { logI("onSyllables size=${syllables.size}") }
    }

    private fun resetTrigger(origin: KeyEventType, text: String) {
        // Only key-up events reset the trigger, and the work runs on Dispatchers.Default rather
        // than the caller's thread.
        if (origin == KeyEventType.Up) {
            imeScope().launch(Dispatchers.Default) {
                logI("resetTrigger textLength=${text.length}")
            }
        }
    }
}
