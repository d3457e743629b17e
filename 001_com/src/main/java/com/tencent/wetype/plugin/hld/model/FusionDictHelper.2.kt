package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import app.log.AppBuildInfo
import app.log.Logger2
import common.toVersionNumber
import storage.FileUtils
import app.textinput.CommitTextExtraParams
import com.tencent.wetype.pb.DictEngineCompatibleVersionOuterClass.DictEngineCompatibleVersion
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateRefreshListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.PendingInputUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.TraceRecorder
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.DiffMatchText
import com.tencent.wxhld.info.EmojiInfo
import com.tencent.wxhld.info.EnFont
import com.tencent.wxhld.info.KeyBoardHotArea
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.Syllable
import com.tencent.wxhld.info.UserHotWordInfo
import com.tencent.wxhld.info.UserHotWordRecommend
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
class FusionDictHelper private constructor() : EmptyImeEventListener(), WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener, WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI, TagProvider {
    /**
     * All state lives in this companion, so it is shared process-wide by the single instance; the
     * lint suppression on the class covers the Context held statically in appContext.
     */
    companion object {
        private var appContext: Context? = null
        private var hotSpots: KeyBoardHotArea? = null
        @Volatile
        private var activeSession: CloudTextRecommendState? = null
        @Volatile
        private var activeAlternative: TextAroundCursorChangeReason? = null
        /**
         * The constructor is private, so this is the only instance, and it is the one registered
         * with WxHldService in initializeEngine.
         */
        @JvmField
        val instance = FusionDictHelper()
        private var engineConfig = EngineSession.getInstance()
        private var initialized = false
        private val candidateListeners = ArrayList<CandidateListListener>()
        private val cachedSentences = ArrayList<CandidateResultListener>()
        private val cachedEmoji = ArrayList<TextRecommendListener>()
        private val candidateItemListeners = ArrayList<CandidateRefreshListener>()
        private val cachedSymbols = ArrayList<CloudSearchListener>()
        private val pendingCallbacks = ConcurrentHashMap<Function1<Int, Unit>, Boolean>(2)
        private var candidateCallbacks = ArrayList<PendingInputListener>()
        private var alternativeList = ArrayList<SyllableListener>()
        private var alternativeFilters = CopyOnWriteArrayList<AlternativeFilter>()
        private val syncCandidates: MutableList<CandidateWithExtra> =
            Collections.synchronizedList(mutableListOf())

        /**
         * Stays -1 until assigned elsewhere, so getCachedState returns -1 before that.
         */
        @Volatile
        private var cachedState = -1
        private var composingBuffer = ImeInputState()
        /**
         * -1 means not fetched yet; the getters below query the engine only while the cache still
         * holds -1.
         */
        private var cellDictVersionCache = -1
        private var baseDictVersionCache = -1
        private var lastInputText = ""
        private var candidateMode = CandidateSource.Default
        private val syllables = arrayListOf<Syllable>()
        private var lastInputText2 = ""
    }

    /**
     * hotSpots is cleared before any check, so a callback for an older session or while the
     * Chinese keyboard is not allowed leaves it null rather than stale.
     */
    override fun OnKeyBoardHotArea(sessionId: Long, hotArea: KeyBoardHotArea?) {
        cancelPendingJob()
        WxElroDex.logDebug(TAG, OnKeyBoardHotAreaLog(sessionId, hotArea))
        hotSpots = null
        if (sessionId != engineConfig.getSessionId()) {
            return
        }
        if (!isChineseKeyboardAllowed(ImeKeyboardSwitch.getKeyboardStateValue())) {
            return
        }
        // A non-null area is stored and returns early; only a null area reaches the warning below.
        hotArea?.let {
            hotSpots = it
            return
        }
        Logger2.warn(TAG, "OnKeyBoardHotArea hotArea is null")
    }

    override fun OnLoginComplete(what: Int) {
        Logger2.info(TAG, "OnLoginComplete $what")
    }

    override fun OnLogouted() {
        Logger2.info(TAG, "OnLogouted")
    }

    override fun OnNotProductionTrace(msg: String) {
        TraceRecorder.traceMessage(msg)
    }

    override fun OnPendingInputUpdate(sessionId: Long, pendingInput: String?) {
        WxElroDex.logDebug(TAG, OnPendingInputUpdateLog(pendingInput))
        cancelPendingJob()
    }

    /**
     * Reaching this callback is reported as fatal; V2 pending-input updates are not handled by
     * this class.
     */
    override fun OnPendingInputUpdateV2(
        sessionId: Long,
        pendingInputArray: Array<out PendingInput?>?,
        revision: Long,
    ) {
        fatal(this, "OnPendingInputUpdateV2 $sessionId, $revision, not here")
    }

    override fun OnReportEngineException(exceptionInfo: String?) {
        Logger2.info(TAG, "OnReportEngineException exception_info:$exceptionInfo")
    }

    /**
     * Mirror text is written only in debug or test builds, and null or empty text is skipped.
     */
    override fun OnReportMirror(mirrorText: String?) {
        if (!AppBuildInfo.isDebug && !AppBuildInfo.isTest) {
            return
        }
        mirrorText ?: return
        if (mirrorText.isEmpty()) return
        // The leading newline puts each mirror report on its own line in the automation log.
        FileUtils.append(WxElroDex.getAutomationLogPath(), ("\n" + mirrorText).toByteArray())
    }

    override fun OnSessionExpired() {
        Logger2.info(TAG, "OnSessionExpired")
    }

    /**
     * Reaching this callback is reported as fatal; syllable updates are not handled by this class.
     */
    override fun OnSyllableListUpdate(sessionId: Long, syllableList: Array<out Syllable?>?, checkSum: Long) {
        fatal(this, "OnSyllableListUpdate $sessionId, $checkSum, not here")
    }

    override fun OnUserHotwordRecommend(userHotWordRecommend: UserHotWordRecommend?) {
        cancelPendingJob()
    }

    fun removeCandidateListener(listener: CandidateListListener) {
        candidateListeners.remove(listener)
    }

    /**
     * A listener already present is ignored, so re-adding it never triggers a second poke.
     */
    fun addCandidateSelectionListener(listener: CloudSearchListener, poke: Boolean) {
        if (!cachedSymbols.contains(listener)) {
            cachedSymbols.add(listener)
            if (poke) {
                runOnEngine(AddCloudLlmSearchListenerLauncher(listener))
            }
        }
    }

    fun removeCandidateSelectionListener(listener: CloudSearchListener) {
        cachedSymbols.remove(listener)
    }

    /**
     * The special Chinese status path commits the committable pending inputs plus suffix directly,
     * without the engine or the stopped check, and ignores notifyEngine. With no committer nothing
     * is committed, but it still returns.
     */
    fun forceEmitPendingInput(suffix: String, fromSpecialChineseStatus: Boolean, notifyEngine: Boolean) {
        if (fromSpecialChineseStatus) {
            Logger2.info(TAG, "forceEmitPendingInput from SpecialChineseStatus")
            val committer = WxHldService.getTextCommitter()
            if (committer != null) {
                committer.commitText(
                    PendingInputUtil.joinInputText(PendingInputUtil.filterCommittable(composingBuffer.pendingInputs)) + suffix,
                    CommitTextExtraParams(true)
                )
            }
            return
        }
        // Every other path needs a running engine; when stopped, nothing is emitted.
        if (isEngineStopped()) return
        runOnEngine(ForceEmitPendingInputCoroutine(suffix, notifyEngine))
    }

    fun recordDiffMatchText(oldString: String, newString: String) {
        warn(this, "recordDiffMatchText oldString.length = ${oldString.length}, newString.length = ${newString.length}")
        val text = DiffMatchText()
        text.oldStr = oldString
        text.newStr = newString
        EngineFacade.instance.recordDiffMatchText(text)
    }

    /**
     * With poke, a newly added listener gets the current candidates at once; the position is null
     * when there is no active session.
     */
    fun addCandidateViewListener(listener: TextRecommendListener, poke: Boolean) {
        if (!cachedEmoji.contains(listener)) {
            cachedEmoji.add(listener)
            if (poke) {
                listener.onTextRecommend(
                    syncCandidates,
                    candidateMode,
                    false,
                    activeSession?.position
                )
            }
        }
    }

    fun removeCandidateViewListener(listener: TextRecommendListener) {
        cachedEmoji.remove(listener)
    }

    /**
     * With poke, a newly added listener gets the current pending inputs, display text and
     * selection start at once.
     */
    fun addCandidateCallback(listener: PendingInputListener, poke: Boolean) {
        if (candidateCallbacks.contains(listener).not()) {
            candidateCallbacks.add(listener)
            if (poke) {
                val inputs = composingBuffer.pendingInputs
                val displayComposing = composingBuffer.text
                val selectionStart = composingBuffer.selectionStart
                listener.onPendingInput(inputs, displayComposing, selectionStart, false, false)
            }
        }
    }

    fun removeCandidateCallback(listener: PendingInputListener) {
        candidateCallbacks.remove(listener)
    }

    fun getCachedState(): Int = cachedState

    fun removeCandidateUpdateListener(listener: CandidateResultListener) {
        cachedSentences.remove(listener)
    }

    /**
     * The context and service registration are set before the init coroutine is queued.
     */
    fun initializeEngine(context: Context) {
        Logger2.info(TAG, "initializeEngine")
        appContext = context
        WxHldService.register(this)
        ImeSettingUtil.registerIntObserver("kv_key_standalone_mode_state", standaloneModeObserver)
        runOnEngine(InitializeEngineCoroutine())
    }

    /**
     * Runs only when initialized, both network switches are on and standalone mode is off; the
     * debug-network observer is registered only once all checks pass.
     */
    fun initializeEngineWithNullNetwork(needUpdateData: Boolean) {
        WxElroDex.logDebug(TAG, InitNullNetworkLogMessage.instance)
        if (!isInitialized()) {
            Logger2.warn(TAG, "initializeEngineNullNetWorkImp error mInitializeSuccess:${initialized} ")
            return
        }
        if (!ImeConfig.isEnableAppNetwork() || !ImeConfig.isEnableEngineNetwork()) {
            Logger2.error(TAG, "initializeEngineNullNetWorkImp engine network switch close!!")
            return
        }
        if (ImeSettingUtil.isStandaloneMode()) {
            fatal(this, "initializeEngineNullNetWorkImp isStandaloneMode")
            return
        }
        ImeSettingUtil.registerBooleanObserver("ime_is_using_debug_net", abTestObserver)
        runOnEngine(InitNullNetworkCoroutine(needUpdateData))
    }

    fun addCandidateItemListener(listener: CandidateRefreshListener, poke: Boolean) {
        if (!candidateItemListeners.contains(listener)) {
            candidateItemListeners.add(listener)
            if (poke) {
                listener.refresh()
            }
        }
    }

    fun removeCandidateItemListener(listener: CandidateRefreshListener) {
        candidateItemListeners.remove(listener)
    }

    fun getEnFonts(): Array<EnFont> {
        val enFontList = EngineFacade.instance.getFonts()
        userLazy(instance, EnFontListLog(enFontList))
        return enFontList
    }

    // Type 3 with sub type 5 marks text that came from voice input
    fun getInputSourceType(): String {
        val reason = activeAlternative
        return if (reason != null && reason.type == 3 && reason.subType == 5) "voice" else "word"
    }

    fun getEmojiInfos(symbolsVersion: Int, emjiVersion: Int): Array<EmojiInfo>? {
        WxElroDex.logDebug(TAG, CommonSymbolsMessage.instance)
        if (!isInitialized()) {
            return null
        }
        return EngineFacade.instance.getEmojiList(symbolsVersion, emjiVersion)
    }

    /**
     * If the engine itself returns -1, nothing is cached and the engine is queried on every call.
     */
    fun getCellDictVersion(): Int {
        if (cellDictVersionCache == -1) {
            cellDictVersionCache = EngineFacade.instance.getErrorCode()
            warn(this, "getCellDictVersion $cellDictVersionCache")
        }
        return cellDictVersionCache
    }

    fun getBaseDictVersion(): Int {
        if (baseDictVersionCache == -1) {
            baseDictVersionCache = EngineFacade.instance.getEngineVersion()
            warn(this, "getBaseDictVersion $baseDictVersionCache")
        }
        return baseDictVersionCache
    }

    /**
     * combined is passed as 1 or 0; null means the engine is stopped, not that there are no words.
     */
    fun getSuggestions(combined: Boolean, maxCount: Int): Array<String>? {
        WxElroDex.logDebug(TAG, CommonSymbolsLog.INSTANCE)
        if (isEngineStopped()) {
            return null
        }
        return EngineFacade.instance.queryWords(if (combined) 1 else 0, maxCount, 50)
    }

    fun hasPendingInput(): Boolean = when {
        isEngineStopped() -> false
        else -> composingBuffer.isReady
    }

    /**
     * True only when some pending input has type 0; null pending inputs count as false.
     */
    fun hasPendingInputType(): Boolean = when {
        isEngineStopped() -> false
        else -> composingBuffer.pendingInputs?.any { it.type() == 0 } ?: false
    }

    /**
     * Pending text can show only in handwrite mode with a non-empty lastInputText2; every other
     * mode gives false.
     */
    fun canShowPendingText(): Boolean = when {
        isEngineStopped() -> false
        isInHandwriteMode() -> lastInputText2.isNotEmpty()
        else -> false
    }

    fun removeCloudRecommendCandidates() {
        warn(this, "removeCloudRecommendCandidateListAfterSend")
        runOnEngine(RemoveCloudRecommendCandidateCoroutine())
    }

    fun getLastSuggestedText(): String {
        return lastInputText
    }

    /**
     * The map is used as a set, so adding the same function again keeps one entry; with trigger it
     * is also called once at once with 1.
     */
    fun addInputProcessor(trigger: Boolean, processor: Function1<Int, Unit>) {
        pendingCallbacks[processor] = true
        if (trigger) {
            processor(1)
        }
    }

    /**
     * Mode 10 can be switched on only when mode switching is enabled in settings; switching it off
     * is always forwarded.
     */
    fun applyInputMode(mode: Int, on: Boolean) {
        if (isEngineStopped()) return
        when (mode) {
            10 -> {
                if (on && !ImeSettingUtil.isModeSwitchEnabled()) {
                    return
                }
            }
            else -> {}
        }
        runOnEngine(SetSessionOptionCoroutine(mode, on))
    }

    fun refreshCandidates2(busy: Boolean) {
        runOnEngine(SetNeedReInitDictAction(busy))
    }

    /**
     * A null keyLayoutType falls back to getKeyLayoutType(); nothing is sent while the engine is
     * stopped or input is paused.
     */
    fun refreshAroundText(aroundText: ImeAroundText, keyLayoutType: Int?) {
        when {
            isEngineStopped() -> return
            isInputPaused() -> return
            else -> sendAroundText(aroundText, keyLayoutType ?: getKeyLayoutType())
        }
    }

    /**
     * A newly added listener always gets the current syllables at once; there is no poke flag
     * here.
     */
    fun addAlternativeListener(listener: SyllableListener) {
        if (!alternativeList.contains(listener)) {
            alternativeList.add(listener)
            listener.onSyllables(syllables)
        }
    }

    fun removeAlternativeListener(listener: SyllableListener) {
        alternativeList.remove(listener)
    }

    fun removeAlternativeFilter(filter: AlternativeFilter) {
        alternativeFilters.remove(filter)
    }

    fun loadDictionary2(dataPath: String, encryptKey: String, block: Function1<Boolean, Unit>) {
        runOnEngine(ImportUserDataCoroutine(block, dataPath, encryptKey))
    }

    /**
     * The session is closed directly on the calling thread, not through runOnEngine.
     */
    fun clearEngineCache() {
        if (isEngineStopped()) return
        EngineFacade.instance.closeSession(engineConfig.getSessionId())
    }

    /**
     * The first two dot-separated parts of the engine version name become the first and second
     * version, e.g. "3.7.1" gives 3 and 7. With fewer than two parts both keep their builder
     * defaults.
     */
    fun getDictEngineCompatibleVersion(): DictEngineCompatibleVersion = run {
        val engineVersion = EngineFacade.instance.getVersionName()
        val versionInfo = engineVersion.split(".")
        val compatibleVersion = DictEngineCompatibleVersion.newBuilder().apply {
            if (versionInfo.size >= 2) {
                firstVersion = versionInfo[0].toVersionNumber()
                secondVersion = versionInfo[1].toVersionNumber()
            }
            cellDictVersion = getCellDictVersion()
            wuBiDictVersion = getWuBiDictVersion()
            stokeDictVersion = getStrokeDictVersion()
            largeDictVersion = getLargeDictVersion()
            e2EDictVersion = getE2EDictVersion()
            secondLevelDictVersion = getSecondLevelDictVersion()
            nnlmDictVersion = getNnlmDictVersion()
            jianPinDictVersion = getJianPinDictVersion()
            handWritingDictVersion = getHandWritingDictVersion()
            baseDictVersion = getBaseDictVersion()
        }.build().also {
            Logger2.info(TAG, "getDictEngineCompatibleVersion oriVersion:${engineVersion} " +
                "version:${it.firstVersion},${it.secondVersion}, " +
                "cellDictVerison:${it.cellDictVersion}, " +
                "wuBiDictVersion:${it.wuBiDictVersion}, " +
                "stokeDictVersion:${it.stokeDictVersion}, " +
                "largeDictVersion:${it.largeDictVersion}, " +
                "e2EDictVersion:${it.e2EDictVersion}, " +
                "secondLevelDictVersion:${it.secondLevelDictVersion}, " +
                "nnlmDictVersion:${it.nnlmDictVersion}, " +
                "jianPinDictVersion:${it.jianPinDictVersion}, " +
                "handWritingDictVersion:${it.handWritingDictVersion}, " +
                "baseDictVersion:${it.baseDictVersion}"
            )
        }
        compatibleVersion
    }

    fun addUserHotWord(hotword: UserHotWordInfo): Boolean {
        return EngineFacade.instance.addUserHotWord(hotword)
    }

    /**
     * A null id or words leaves that field at the UserHotWordInfo default; key and flag are always
     * set.
     */
    fun addUserHotWordEntry(id: String?, key: String, words: String?, flag: Int): Boolean {
        val hotword = UserHotWordInfo()
        if (id != null) {
            hotword.id = id
        }
        hotword.key = key
        hotword.flag = flag
        if (words != null) {
            hotword.words = words
        }
        return addUserHotWord(hotword)
    }

    fun addUserHistory(word: String) {
        // Only the word length is logged, never the word itself.
        Logger2.info(TAG, "addUserHistory: word=${word.length}")
        runOnEngine(AddUserHistoryCoroutine(word))
    }

    fun cancelCloudSearch() {
        debug(this, "cancelCloudLlmSearch")
        runOnEngine(CancelAllCloudLlmSearchAction())
    }
}
