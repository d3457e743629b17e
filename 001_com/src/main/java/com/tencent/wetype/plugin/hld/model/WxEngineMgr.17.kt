package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateRefreshListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.candidate.StickerCandidate
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.candidate.isLevelZeroOrTwo
import com.tencent.wetype.plugin.hld.candidate.isNonChineseText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.AbTestExptInfo
import com.tencent.wxhld.info.DictInfo
import com.tencent.wxhld.info.EmoticonSelection
import com.tencent.wxhld.info.HandWritePoint
import com.tencent.wxhld.info.KeyBoardHotArea
import com.tencent.wxhld.info.PrefixTextAndEmojiOfPanelEvent
import com.tencent.wxhld.info.TextCorrectReportV2
import com.tencent.wxhld.info.UserHotWordInfo
import ext.truncate
import service.ServiceStarter
import app.textinput.TouchTrace
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * appContext is a Context kept in a static field, and this lint check is suppressed for it.
 */
@SuppressLint("StaticFieldLeak")
class WxEngineMgr private constructor() : EmptyImeEventListener(), WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI, TagProvider {

    override val TAG get() = "WxIme.WxEngineMgr"

    /** Clears the rewrite cloud recommend candidates on the engine coroutine. */
    fun clearRewriteCloudCandidates() {
        warn(this,"clearRewriteCloudRecommendCandidateList")
        runOnEngine(ClearRewriteCandidateCoroutine())
    }

    /** Cancels an in-flight cloud LLM search session. */
    fun cancelCloudLlmSearch(i5: Int) {
        debug(this,"cancelCloudLlmSearch")
        runOnEngine(CancelCloudLlmSearchAction(i5))
    }

    /** Collects and returns the diff match text list, logging the texts and their lengths. */
    fun getDiffMatchTextList(): List<String> {
        val textList = arrayListOf<String>()
        val f11 = FeatureUtil.getVoiceDiffMatchTextMaxSize()
        visitDiffMatchText { text, length, time ->
            addDiffMatchText(textList, f11, text, length, time)
        }

        // Returns a read-only snapshot, not the working list that was filled.
        val list = textList.toList()
        user(this,"getDiffMatchTextList textList = ${list.joinToString()}")

        if (list.isNotEmpty()) {
            // Text contents are logged at user level, but only their lengths at warn level.
            warn(this,"getDiffMatchTextList textListLength = ${list.map { it.length }.joinToString()}")
        }

        return list
    }

    /** Hands a copy of the new candidate list to the engine coroutine. */
    fun updateCandidates(
        newCandidateList: List<CandidateWithExtra>,
        z: Boolean,
        t_: CandidateListListener?
    ) {
        // The list is copied before it crosses to the engine coroutine, so later changes to the
        // caller's list are not seen there.
        val candidates = ArrayList(newCandidateList)
        runOnEngine(InsertCloudCandidateCoroutine(candidates, z, t_))
    }

    /** Passes a chosen candidate with its around text to the engine coroutine. */
    fun commitCandidate(candidate: CandidateWithExtra, i5: Int, text: ImeAroundText?, l5: Long) {
        runOnEngine(ReportClickProcessLambda(candidate, i5, text, l5))
    }

    /** Cancels the stored job, if any. */
    fun cancelEngineJob() {
        initJob?.cancel()
    }

    /** True when cloud candidates have been enabled. */
    fun isReady() = cloudCandidatesEnabled

    /** Lazily fetches and caches the e2e dictionary version. */
    fun getE2EDictVersion(): Int {
        // -1 marks "not fetched yet". Once a value other than -1 is cached it is never refreshed.
        // If the engine itself returns -1, it is queried again on the next call.
        if (cursorPosition == -1) {
            cursorPosition = EngineFacade.getInitState()
            warn(this,"getE2EDictVersion $cursorPosition")
        }
        return cursorPosition
    }

    /** True if the engine is stopped or there are no current candidates. */
    fun isCandidateEmpty(): Boolean {
        // A stopped engine is treated as having no candidates.
        if (isEngineStopped()) return true
        return currentCandidates.isEmpty()
    }

    /** Reports the user's emoticon selection to the engine. */
    fun reportEmoticonSelection(
        l5: Long, event: EmoticonSelection
    ) {
        EngineFacade.onEmoticonSelected(l5, event)
    }

    /** Returns the engine's last update time. */
    fun getEngineFlags(): Long {
        return EngineFacade.getLastUpdateTime()
    }

    /** True when the engine config reports it is loaded. */
    fun isEngineLoaded() = engineConfig.isLoaded()

    /** Reports a no-trans engine string unless the engine is stopped or the emoji keyboard is shown. */
    fun reportNoTransEngineText(text: String) {
        Logger2.debug(TAG,"reportNoTransEngineStr")
        // A stopped engine ignores the report entirely.
        if (isEngineStopped()) return

        // With the emoji keyboard shown, the keyboard is closed and the text is dropped, not
        // reported.
        if (ImeCandidateManager.isKeyboardValueOf(KeyboardType.Emoji)) {
            ImeCandidateManager.closeKeyboard()
            return
        }

        // The keyboard state is read on the calling thread, so the engine side gets the state as
        // it was when the call was made.
        val useEnglishKeyboard =
            ImeCandidateManager.getKeyboardStateValue() == KeyboardType.EnglishQwerty.getValue()
        runOnEngine(ReportNoTransEngineStrLambda(text, useEnglishKeyboard))
    }

    /** Passes the app assets and the config file path to the engine. */
    fun loadEngineAssets(): Boolean {
        return EngineFacade.extractAsset(
                AppContext2.getContext().assets,
                KeyboardPaddingManager.ConfigPathProvider.swbdConfigFile
            )
    }

    /** Returns the engine version, computed once from the engine's version name. */
    fun getEngineVersion2(): String {
        if (engineVersion.isEmpty()) {
            val oriVersion = EngineFacade.getVersionName()
            val versionItems = oriVersion.split(".")
            engineVersion = if (versionItems.size >= 3) {
                "${versionItems[0]}.${versionItems[1]}.${versionItems[2]}"
            } else {
                oriVersion
            }
            Logger2.info(
                TAG,
                "getEngineVersion oriVersion:${oriVersion} version:${engineVersion}"
            )
        }
        return engineVersion
    }

    /** True once the engine has been initialized. */
    fun isInitialized(): Boolean {
        return initialized
    }

    /** Forwards the panel prefix/emoji event to the engine. */
    fun reportPanelPrefixEvent(event: PrefixTextAndEmojiOfPanelEvent) {
        EngineFacade.onPanelPrefixEvent(event)
    }

    /** Sends an engine option with the given value. */
    fun setEngineOption(i5: Int, arg: String) {
        EngineFacade.sendCommand(i5, arg)
    }

    /** Requests more candidates when the pending alternatives are too few. */
    fun ensureCandidateCount() {
        val updatedCandidates = applyAlternatives(currentCandidates)
        // When fewer than 25 alternatives remain, asks for enough to reach 25.
        if (updatedCandidates < 25) {
            runOnEngine(CheckFetchMoreCandidateTask(25))
        }
    }

    /** Hands the callback to the engine coroutine to receive a candidate. */
    fun requestCandidate(callback: (CandidateWithExtra) -> Unit) {
        runOnEngine(RequestCandidateCoroutine(callback))
    }

    /** Reports a text correction event to the engine. */
    fun reportTextCorrect(event: TextCorrectReportV2) {
        // A stopped engine ignores the report entirely.
        if (isEngineStopped()) return
        runOnEngine(TextCorrectReportCoroutine(event))
    }

    /** Feeds a test key sequence to the engine for error testing. */
    fun triggerEngineErrorTest() {
        // The input state is reset to defaults before the test keys "pqrs" are sent, and the
        // session state is reset after the send has been queued.
        updateInputDefault()
        transToEngine(TouchEventType.Down, TouchTrace("pqrs"), "testEngineError")
        resetSessionState()
    }

    /** Passes a sticker candidate to the engine coroutine when the feature is enabled. */
    fun addStickerCandidate(addStickerCandidate: StickerCandidate) {
        if (!ImeSettingUtil.isFunctionEnabled()) return
        runOnEngine(CheckNeedClearCandidateCoroutine(addStickerCandidate))
    }

    /** Suspends until the async candidate result is ready. */
    suspend fun awaitCandidateResult(): Pair<Int, CandidateWithExtra?> {
        return runAsync(AwaitCandidateResultCoroutine()).await()
    }

    /** True when input is currently enabled. */
    fun isInputActive(): Boolean {
        return enabled
    }

    /** Clears the registered listeners and callbacks. */
    fun clearAllCaches() {
        // Only the listed collections are cleared; cachedSymbols, the candidate lists and the
        // cached versions keep their contents.
        candidateListeners.clear()
        cachedSentences.clear()
        cachedEmoji.clear()
        candidateItemListeners.clear()
        pendingCallbacks.clear()
        candidateCallbacks.clear()
        alternativeList.clear()
        alternativeFilters.clear()
        ImeHotWordRecommendMgr.clearListeners()
    }

    /** Clears the first dictionary's path and hands the dict infos to the engine coroutine. */
    fun resetDictInfo() {
        val defaultDicts: Array<DictInfo> = WxImeDictUtil.getDictBundle().getDictInfoJson()
        // This throws if the bundle has no entries. The first entry is changed in place, so the
        // array handed on carries the cleared path.
        val swupDict = defaultDicts[0]

        swupDict.path = ""
        instance.runOnEngine(TestFailDictAction(defaultDicts))
    }

    /** Clears the candidate content. */
    fun clearCandidates(tag: String) {
        clearCandidateContent(tag, null)
    }

    /** Lazily fetches and caches the handwriting dictionary version. */
    fun getHandWritingDictVersion(): Int {
        // Same -1 "not fetched" rule as the other cached versions.
        if (handWritingDictVersion == -1) {
            handWritingDictVersion = EngineFacade.getNetworkState()
            warn(this,"getHandWritingDictVersion $handWritingDictVersion")
        }
        return handWritingDictVersion
    }

    /** True when the engine handle is zero (engine stopped). */
    fun isEngineStopped() = engineConfig.getEngineHandle() == 0L

    /** Applies new A/B-test info to the engine once it is initialized. */
    fun applyAbTestInfo(abTestExptInfo: AbTestExptInfo?) {
        warn(this,
            "resetCliAbTestInfo: called " + arrayOf<Any>().joinToString().truncate(
                50
            )
        )
        val i_ = ElapsedTimer()
        try {
            // The null and not-initialized branches only log. The method still returns normally
            // and logs the success timing.
            if (abTestExptInfo == null) {
                fatal(instance,"resetCliAbTestInfo abTestExptInfo is null")
            } else if (!instance.isInitialized()) {
                fatal(instance,"resetCliAbTestInfo isInitializeSuccess is not")
            } else {
                instance.runOnEngine(ResetAbTestInfoCoroutine(abTestExptInfo))
            }
            info(this,"resetCliAbTestInfo: run succ, cost ${ElapsedTimer().elapsedSince(i_)}")
        } catch (e: Throwable) {
            verbose(this,"resetCliAbTestInfo: run failed, cost ${ElapsedTimer().elapsedSince(i_)}, error=$e")
            throw e
        }
    }


    /** Refreshes the around text from the current input text. */
    fun requestAroundText() {
        WxElroDex.logDebug(TAG, ToggleFakeSendActionLog)
        refreshAroundText(ImeAroundText(WxHldService.getImeController()?.getInputText(), true), 6)
    }

    /** Clears candidate content (with optional sticker), unless a guard applies. */
    fun clearCandidateContent(
        tag: String,
        str: CandidateWithExtra?
    ) {
        // The sticker candidate is only passed on when the function setting is enabled; otherwise
        // the clear runs without one.
        val newCandidate = if (ImeSettingUtil.isFunctionEnabled()) str else null
        // Nothing is cleared when there are no candidates or when the candidate type index is 11.
        if (currentCandidates.isEmpty() || ImeCandidateManager.getCandidateTypeIndex() == 11) return
        // Candidates are kept while composing text is still pending in the buffer.
        if (!instance.isBufferEmpty()) return
        Logger2.info(TAG,"clearCandidateContent from:${tag}")
        runOnEngine(ClearCandidateCoroutine(newCandidate))
    }

    /** True once the dictionaries finished loading. */
    fun isDictLoaded(): Boolean {
        return dictLoaded
    }

    /** Adds a user hotword with the hotword flag set to 1. */
    fun addUserHotWord2(userHotWordInfo: UserHotWordInfo): Boolean {
        // This sets the flag on the caller's own object before it is added.
        userHotWordInfo.flag = 1
        return addUserHotWord(userHotWordInfo)
    }

    /** Resolves the hotspot probability for the first key; optionally forces a default. */
    fun getHotSpotsProb(targets: String, isDefault: Boolean): Float? = run {
        if (targets.isNotEmpty()) {
            val function = targets.toCharArray()
                .let {
                    // A first character at or above code 97 is read as lowercase and offset from
                    // 'a', anything else from 'A'. For example 'c' gives 99 - 97 = 2 and 'C' gives
                    // 67 - 65 = 2, so both cases share one slot in probs.
                    if (it[0].code >= 97) {
                        runCatching {
                            hotSpots?.probs?.get(it[0].code - 97)
                        }
                    } else {
                        runCatching {
                            hotSpots?.probs?.get(it[0].code - 65)
                        }
                    }
                }
            // If the lookup throws, for instance for a digit whose offset would be negative, the
            // failure is only logged and the result is treated as null.
            function.exceptionOrNull()?.run {
                verbose(instance, "getHotSpotsProb ${targets[0]}, $this")
            }

            function.getOrNull().let {
                // With isDefault, a missing value (no hotSpots, no probs, or a failed lookup)
                // falls back to a uniform 1/26 across the letters. Without it, null is returned to
                // the caller.
                if (isDefault && it == null) {
                    (1f / 26f)
                } else {
                    Logger2.debug(TAG, "getHotSpotsProb:$it")
                    it
                }
            }
        } else {
            (1f / 26f)
        }
    }

    /** Calls the engine's reset unless the engine is stopped. */
    fun flushEngine() {
        if (isEngineStopped()) return
        EngineFacade.reset()
    }

    /** Sends a key touch event to the engine coroutine. */
    fun transToEngine(
        processType: TouchEventType,
        keyParam: TouchTrace,
        sourceForDebug: String
    ) {
        Logger2.info(TAG,"transToEngine sourceForDebug:$sourceForDebug")
        if (isEngineStopped()) return
        runOnEngine(
            TransToEngineCoroutine(
                processType,
                keyParam
            )
        )
    }

    /** Lazily fetches and caches the jianpin dictionary version. */
    fun getJianPinDictVersion(): Int {
        // Same -1 "not fetched" rule as the other cached versions.
        if (jianPinDictVersion == -1) {
            jianPinDictVersion = EngineFacade.getRunState()
            warn(this,"getJianPinDictVersion $jianPinDictVersion")
        }
        return jianPinDictVersion
    }

    /** Drops the cached hotspot data. */
    fun clearHotSpots() {
        hotSpots = null
    }

    /** Forwards hand-write points to the engine coroutine. */
    fun sendHandWritePoints(points: Array<HandWritePoint>) {
        WxElroDex.logDebug(TAG, TransToEngineHandWriteLog)
        // Empty point arrays are never sent.
        if (isEngineStopped() || points.isEmpty()) return

        runOnEngine(TransToEngineHandWriteLambda(points))
    }

    /** Requests the candidate list and delivers it to the callback. */
    fun requestCandidates(
        isLongTap: Boolean,
        isTapKeyboard: Boolean,
        isAutoAssociate: Boolean,
        isSwipeInput: Boolean,
        l5: (List<CandidateWithExtra>) -> Unit
    ) {
        runOnEngine(
            ClearCloudRecommendTask(isLongTap, isTapKeyboard, l5, isAutoAssociate, isSwipeInput)
        )
    }

    /** Lazily fetches and caches the large dictionary version. */
    fun getLargeDictVersion(): Int {
        // Same -1 "not fetched" rule as the other cached versions.
        if (largeDictVersion == -1) {
            largeDictVersion = (EngineFacade.getInputMode())
            warn(this,"getLargeDictVersion $largeDictVersion")
        }
        return largeDictVersion
    }

    /** True when there is exactly one candidate and it is an English one. */
    fun isOnlyEnglishCandidate(): Boolean {
        // A stopped engine answers false here, while isCandidateEmpty answers true for the same
        // state.
        if (isEngineStopped()) return false
        return try {
            // The size check runs first with short-circuit &&, so index 0 is only read when
            // exactly one candidate exists.
            currentCandidates.size == 1 && isLevelZeroOrTwo(currentCandidates[0]) && currentCandidates[0].isNonChineseText()
        } catch (e: Exception) {
            Logger2.error(TAG,"isOnlyCandidateByEnglish ${e.message}")
            false
        }
    }

    /** Resets the input on the engine coroutine. */
    fun resetInput(isFromUserClearSwitch: Boolean) {
        Logger2.debug(TAG,"resetInput")
        runOnEngine(ResetInputCoroutine2(isFromUserClearSwitch))
    }

    /** Input buffer text, or empty when the engine is stopped. */
    fun getInputBufferText(): CharSequence {
        if (isEngineStopped()) return ""
        return composingBuffer.getInputText()
    }

    /** Returns the stored last text. */
    fun getLastText(): String {
        return lastText
    }

    /** True when no engine composing buffer text remains. */
    fun isBufferEmpty(): Boolean {
        if (isEngineStopped()) return true
        return StringUtils.isEmpty(composingBuffer.getComposingText())
    }

    /** Runs the text transfer on the main dispatcher, undispatched when already on the main thread. */
    fun transToText(processType: TouchEventType, keyParam: TouchTrace) {
        Logger2.debug(TAG,"transToText")
        val coroutine = TransToTextCoroutine(processType, keyParam)
        // Off the main thread the coroutine is dispatched to Main as usual. On the main thread
        // UNDISPATCHED runs it at once up to its first suspension, so it keeps its order with the
        // caller's following work.
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start, coroutine)
    }

    /** Asks WxImeInterService to clear the user data. */
    fun clearUserDictPath() {
        Logger2.info(TAG, "clearUserDictPath")
        AppContext2.getContext().let {
            // The service reads this boolean extra to know it should clear user data.
            val intent = Intent(it, WxImeInterService::class.java).apply {
                putExtra("ime_clear_user_data", true)
            }
            ServiceStarter.startService2(intent)
        }
    }

    companion object {
        /**
         * All state lives in the companion, so it is shared process-wide. The private constructor
         * leaves instance as the only manager.
         */
        private var initJob: Job? = null
        private var cloudCandidatesEnabled = false
        private var appContext: Context? = null
        private var initialized = false
        private var enabled = false
        private var hotSpots: KeyBoardHotArea? = null
        private var dictLoaded = false
        private var engineRunning = false

        /** Current cloud text recommend state. */
        @Volatile
        private var activeSession: CloudTextRecommendState? = null

        /** Singleton instance of the engine manager. */
        val instance = WxEngineMgr()
        private var engineConfig = EngineConfig.createDefault()

        /** Cached listeners and state lists. */
        private val candidateListeners = ArrayList<CandidateListListener>()
        private val cachedSentences = ArrayList<CandidateResultListener>()

        private val cachedEmoji = ArrayList<TextRecommendListener>()
        private val candidateItemListeners = ArrayList<CandidateRefreshListener>()
        private val cachedSymbols = ArrayList<CloudSearchListener>()
        /**
         * Used as a concurrent set of callbacks; only the keys matter.
         */
        private val pendingCallbacks =
            ConcurrentHashMap<(Int) -> Unit, Boolean>(2)
        private var candidateCallbacks = arrayListOf<PendingInputListener>()

        private var alternativeList = arrayListOf<SyllableListener>()
        private var alternativeFilters = CopyOnWriteArrayList<AlternativeFilter>()

        private var currentCandidates: List<CandidateWithExtra> = emptyList()
        private val pendingCandidates = arrayListOf<CandidateWithExtra>()
        /**
         * The only candidate list here whose single operations are synchronized.
         */
        private val syncCandidates: MutableList<CandidateWithExtra> =
            Collections.synchronizedList(ArrayList<CandidateWithExtra>())
        private val pendingCandidates2 = arrayListOf<CandidateWithExtra>()

        /** Input buffer state. */
        private var composingBuffer = ImeInputState()

        /** Cached engine version string. */
        private var engineVersion = ""

        /** Cached dictionary versions. */
        private var largeDictVersion = -1
        private var cursorPosition = -1
        private var jianPinDictVersion = -1
        private var handWritingDictVersion = -1
        private var baseDictVersionCache = -1
        private var lastText = ""
    }
}
