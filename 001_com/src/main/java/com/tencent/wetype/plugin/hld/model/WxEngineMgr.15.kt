package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.os.Looper
import android.os.SystemClock
import com.facebook.react.bridge.UiThreadUtil
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.candidate.isTypeZeroOrTwo
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.engine.EngineScope
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.guide.PlusStickerPendingManager
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.AssociateFlags
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.PendingInputUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.callback.IVisitDiffMatchText
import com.tencent.wxhld.info.CloudLLMSearchParam
import com.tencent.wxhld.info.GetCloudGeneralConfigParam
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.UserHotWordRecommend
import app.log.Logger2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class WxEngineMgr private constructor() : EmptyImeEventListener(), WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener, WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI, TagProvider {

    /**
     * Shared mutable state for the single instance. Candidate callbacks and the main thread both
     * read it.
     */
    companion object {
        @JvmField
        val instance: WxEngineMgr = WxEngineMgr()

        private var isPendingRequest: Boolean = false

        private var pendingReqId = -1

        private var engineCallback2: EngineSession? = null

        private var mService: EngineSession = EngineSession.create()

        private val candidateListeners = ArrayList<CandidateListListener>()

        private var hasFastInput: Boolean = false
        private var hasPlusSticker: Boolean = false
        private var hasKnowledgeSearchCandidate: Boolean = false
        private var hasMemesCandidate: Boolean = false
        private var hasSymbolCandidate: Boolean = false
        private var hasPhraseCandidate = false

        private val cachedEmoji = ArrayList<TextRecommendListener>()

        private var candidateList: List<CandidateWithExtra> = emptyList()

        private val mSpecialSymbolCandidate = ArrayList<CandidateWithExtra>()

        /**
         * Volatile makes a write from one thread visible to reads on another. It does not make
         * read-then-write sequences atomic.
         */
        @Volatile
        private var currentIterator: CandidateIterator? = null

        @Volatile
        private var currentFlag: Int = -1

        /**
         * Holds the composing text. dropPendingInputLastChar reads its pendingInputContent, and
         * null means no pending input.
         */
        private var composingBuffer = ImeInputState()

        private var strokeDictVersionCache = -1

        private var lastInputText2: String = ""

        private var isEmptyComposing: Boolean = true

        private var isAssociating: Boolean = false

        private var isCommitOriginText: Boolean = false

        private var statusFlag: Boolean = false
    }

    private fun applyFontOption() {
        // With the default font no option is sent, so the engine keeps its current font setting.
        val isDefault = EnFontMgr.isDefaultType()
        if (!isDefault) {
            val opt = EnFontMgr.getState()
            setEnFont(opt)
        }
    }

    private fun launchOnMainThread() {
        val currentTid = Thread.currentThread().id
        // On the main thread UNDISPATCHED runs the body at once in the caller's frame, up to its
        // first suspension. From any other thread DEFAULT posts it to Main.
        val startMode = if (currentTid != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startMode
        ) {
            UpdateHandWriteFindWordCoroutine()
        }
    }

    private fun onCandidateListUpdate(
        timeStamp: Long,
        callbackBeginTimestamp: Long,
        beforeNotifyUiThread: Long,
        beforeNotifyEndTime: Long,
        pinyinNode: List<CandidateWithExtra>,
        isRefresh: Boolean,
        symbolListUpdate: ArrayList<CandidateWithExtra>,
        symCandidateType: Int,
        clickType: Int
    ) {
        // Time spent getting to the UI thread is the elapsed time since the callback began, minus
        // the two earlier phases. For example, 1000 - 900 - 30 - 20 = 50 ms.
        ImeClickReporter.updateNotifyUiThreadTime(timeStamp, SystemClock.elapsedRealtime() - callbackBeginTimestamp - beforeNotifyUiThread - beforeNotifyEndTime, SystemClock.elapsedRealtime())
        ImeEventCostReporter.markEventType(CloudInputType.FIRST_INPUT)
        Logger2.info(
            this.TAG, "OnCandidateListUpdate candidate size:" + pinyinNode.size
                    + ", listener size:" + candidateListeners.size + " onPendingInputIsNull:" + isBufferEmpty() + " time_stamp:" + timeStamp + ", isAssociate:" + isAssociating
        )
        if (isRefresh) {
            refreshCandidateListeners(!AssociateFlags.isEnabled())
        }
        if (!isAssociating) {
            if (isInHandwriteMode() && lastInputText2.isNotEmpty()) {
                composeHandWriteCandidate()
            }
        }
        // Symbol association shows while associating. Otherwise it shows only when no symbol
        // update arrived, the type is 0 or 2, and nothing is composing.
        val shouldShowSymbol = if (isAssociating) {
            true
        } else {
            if (symbolListUpdate.isEmpty() && isTypeZeroOrTwo(symCandidateType) && this.isBufferEmpty()) {
                true
            } else {
                false
            }
        }
        if (ImeKeyboardSwitch.shouldShowAssociation(shouldShowSymbol)) {
            val candidateView = ImeKeyboardSwitch.getCandidateView()
            // The view is kept only when it already shows type -2 and none of the tracked candidate states changed
            val listChange = candidateView == null || candidateView.getCurrentType() != -2 || mSpecialSymbolCandidate.isNotEmpty() || hasKnowledgeSearchCandidate != hasSymbolCandidate
                    || hasMemesCandidate != hasPlusSticker || hasFastInput != hasPhraseCandidate || (isTypeZeroOrTwo(symCandidateType) && (symbolListUpdate.isEmpty() && this.isBufferEmpty()))
            invalidateCandidates(true, false, listChange)
            Logger2.info(this.TAG, "fromSymbolAssociation onUpdate ifUpdateView:" + listChange + " firstIterator:" + symbolListUpdate.firstOrNull()?.sourceIterator + " mSpecialCalculateCandidateSize:" + mSpecialSymbolCandidate.size)
            // The click record is skipped only when the view changes and the first symbol
            // candidate has a source iterator and the special list is non-empty. That report is
            // presumably left to the refreshed list.
            if (!listChange) {
                ImeClickReporter.reportProcessClickKeyRecord(timeStamp, clickType)
            } else {
                if (symbolListUpdate.firstOrNull()?.sourceIterator == null || mSpecialSymbolCandidate.isEmpty()) {
                    ImeClickReporter.reportProcessClickKeyRecord(timeStamp, clickType)
                }
            }
        } else {
            updateLocalCandidateList(
                symbolListUpdate,
                currentFlag,
                true,
                isCommitOriginText,
                null,
                true
            )
        }
        // These copies become the "previous" state that the listChange check compares against next
        // time. They must run after that check, or every change would look unchanged.
        hasKnowledgeSearchCandidate = hasSymbolCandidate
        hasMemesCandidate = hasPlusSticker
        hasFastInput = hasPhraseCandidate
        dispatchCloudRecommend(false, true)
        dispatchStateChange(symCandidateType)
    }

    private fun applyAsrPolish(config: SessionConfig) {
        val recommendConfig = config.cloud_engine_config.recommend_config
        val settings = ImeSettingUtil
        val polishOn = settings.isAsrTextPolishOn()
        // Polish needs both the user setting and support. The flag is always written, so an
        // existing true is overwritten when either check fails.
        val polishEnabled = polishOn && settings.isAsrTextPolishSupported()
        recommendConfig.enable_asr_text_polish = polishEnabled
    }

    fun updateLocalCandidateList(
        candidateList: ArrayList<CandidateWithExtra>,
        commitType: Int,
        isAssociate: Boolean,
        ifCommitOriginText: Boolean,
        fromListener: CandidateListListener? = null,
        updateAllListener: Boolean = false
    ) {
        Logger2.debug("candtrace", "updateLocalCandidateList size:" + candidateList.size)
        // These locals are the values the launched coroutine captures.
        val isAssociate2 = isAssociate
        val candidateList2 = candidateList
        val commitType2 = commitType
        val ifCommitOriginText2 = ifCommitOriginText
        // This path runs synchronously and must already be on the UI thread. It skips the listener
        // that started the update and returns without launching a coroutine.
        if (updateAllListener) {
            UiThreadUtil.assertOnUiThread()
            val it: Iterator<CandidateListListener> = candidateListeners.iterator()
            while (it.hasNext()) {
                val it2 = it.next()
                if (it2 != fromListener) {
                    it2.onCandidatesUpdated(candidateList2, commitType2, isAssociate2, ifCommitOriginText2)
                }
            }
            return
        }

        val currentTid = Thread.currentThread().id
        // This uses the same start rule as launchOnMainThread, so a main-thread caller sees the
        // update applied before this call returns, up to the first suspension.
        val startMode = if (currentTid != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startMode
        ) {
            UpdateLocalCandidateListAction(
                fromListener,
                candidateList2,
                commitType2,
                isAssociate2,
                ifCommitOriginText2
            )
        }
    }

    private fun applyCloudBookVideo(config: SessionConfig) {
        // When any gate fails the config is left untouched, and enable_cloud_book_video keeps
        // whatever it held.
        if (ImeSettingUtil.isCloudBookVideoOn() && ThirdPartyAppDetector.isWeChatChat()) {
            val abilityChecker = AbilityChecker
            val loggedIn = abilityChecker.isLoggedIn()
            if (loggedIn && !ImeKeyboardSwitch.isInputRestricted()) {
                // Any one of the four abilities is enough to enable the feature.
                val enable = abilityChecker.supportsAbility(2L) || abilityChecker.supportsAbility(4L) || abilityChecker.supportsAbility(16L) || abilityChecker.supportsAbility(8L)
                val cloudEngineConfig = config.cloud_engine_config
                warn(instance, "setEnableCloudBookVideo enable_cloud_book_video=$enable")
                cloudEngineConfig.enable_cloud_book_video = enable
                config.cloud_engine_config.recommend_config.book_video_search_feature_flag = 249
            }
        }
    }

    val engineIdValue: Long
        get() = mService.sessionId

    fun onEmitInputToScreen(timeStamp: Long, sessionId: Long, commitText: String?, pendingPinyin: String?, mode: Int) {
        // The flag is logged in binary so single bits can be read, e.g. mode 5 logs "101".
        val text2 = mode.toString(2)
        warn(this, "OnEmitInputToScreen session_id:$sessionId, flag:$text2")
        WxElroDex.logUserClickData(this.TAG, EmitInputLogMessage(commitText, pendingPinyin))
        val currentKeyboard = ImeKeyboardSwitch.getKeyboardOfCurrentValue
        (currentKeyboard as? SelfDrawKeyboardView)?.enableChineseSpaceVoice()

        val currentTid = Thread.currentThread().id
        val startMode = if (currentTid != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startMode
        ) {
            EmitInputToScreenCoroutine(timeStamp, commitText, pendingPinyin, mode)
        }
    }

    fun invalidateCandidates(fromSymbolAssociation: Boolean, invalidateDataCache: Boolean, updateView: Boolean) {
        Logger2.debug(
            this.TAG,
            "fromSymbolAssociation:" + fromSymbolAssociation + " invalidateDataCache:" + invalidateDataCache + " updateView:" + updateView
        )
        // The refs hand the coroutine the flag as it was at call time, along with an updateView
        // value it can change.
        val updateViewRef = Ref.BooleanRef()
        updateViewRef.element = updateView

        val flagRef = Ref.IntRef()
        flagRef.element = currentFlag

        val candidateView = ImeKeyboardSwitch.getCandidateView()
        // In phrase mode, invalidation that comes from symbol association is dropped entirely and
        // nothing is queued on the engine.
        if (candidateView != null && candidateView.isPhraseModeEnabled() && fromSymbolAssociation) {
            return
        }

        runOnEngine {
            InvalidateCandidatesCoroutine(
                fromSymbolAssociation,
                invalidateDataCache,
                flagRef,
                updateViewRef,
                updateView
            )
        }
    }

    fun onSelectCandidate(position: Int) {
        WxElroDex.logDebug(this.TAG, DropLastCharLog)
        // Nothing is queued once the engine is stopped.
        if (isEngineStopped()) return
        runOnEngine { DropLastCharCoroutine(position) }
    }

    fun commitCandidate(
        candidate: CandidateWithExtra,
        originalText: String?,
        sourceIterator: Boolean,
        isFirstCandidate: Int,
        commitType: Long,
        isPhraseCandidate: Boolean,
        position: Long,
        appendText: CandidateWithExtra?
    ) {
        WxElroDex.logDebug(this.TAG, LastExposureLogMessage(appendText))

        // Handwriting is cleared after the selection is queued, not after it completes.
        runOnEngine { SelectCandidateAction(candidate, originalText, sourceIterator, commitType, isPhraseCandidate, isFirstCandidate, appendText, position) }

        if (ImeHandWriteLogic.isHandWriting()) {
            ImeHandWriteLogic.clearAll()
        }
    }

    fun visitDiffMatchText(iVisit: IVisitDiffMatchText) {
        warn(this, "visitDiffMatchText")
        EngineFacade.instance.registerVisitDiffMatchCallback(iVisit)
    }

    fun <T> runAsync(block: suspend () -> T): Deferred<T> {
        // The watchdog is scheduled before the launch so that the queued wait is timed too. The
        // immediate dispatcher runs the block inline when the caller is already on the engine
        // dispatcher.
        val req = scheduleWatchDog()
        return EngineScope.scope.async(EngineScope.dispatcher.immediate) {
            EngineAsyncCoroutine(req, block)
        }
    }

    fun runOnEngine(block: (suspend () -> Unit)?) {
        // This uses the same ordering as runAsync. The request from scheduleWatchDog goes to the
        // coroutine along with the block, which may be null.
        val req = scheduleWatchDog()
        EngineScope.scope.launch(EngineScope.dispatcher.immediate) {
            EngineExecuteCoroutine(req, block)
        }
    }

    fun selectPinyin(selectPinyinParam: SelectPinyinParam) {
        Logger2.info(this.TAG, "onSelectPinyin")
        runOnEngine { SelectPinyinCoroutine(selectPinyinParam) }
    }

    fun setMostLikelyCandidateFunction(isEnable: Boolean) {
        // Mode 18 follows isEnable unconditionally. The other modes change only when their feature
        // gate passes, so a mode whose gate fails keeps its previous setting.
        applyInputMode(18, isEnable)
        if (StickerStateManager.isAccountReady() && PlusStickerPendingManager.shouldShowPlusStickerPending()) {
            applyInputMode(203, isEnable)
        }
        if (ImeSettingUtil.isKnowledgeSearchOn()) {
            applyInputMode(201, isEnable)
        }
        if (ImeSettingUtil.isCloudBookVideoOn() && ThirdPartyAppDetector.isWeChatChat() && AbilityChecker.isLoggedIn()) {
            applyInputMode(202, isEnable)
        }

        Logger2.info(this.TAG, "setEnableMostLikelyCandidateFunction isEnable=" + isEnable)
    }

    fun getCandidateFlag(inputMode: Int): Boolean? {
        // Null means the engine is stopped, which is different from false, meaning the session is
        // not ready for this mode.
        if (this.isEngineStopped()) {
            return null
        }
        return EngineFacade.instance.isSessionReady(mService.sessionId, inputMode)
    }

    fun setFuzzyEnabled(isFuzzy: Boolean) {
        runOnEngine { SetEnableNormalEmojiCoroutine(isFuzzy) }
    }

    fun loadDictionary(dataPath: String, encryptKey: String, callback: (Boolean) -> Unit) {
        runOnEngine { ExportUserDataAction(callback, dataPath, encryptKey) }
    }

    val strokeDictVersion: Int
        get() {
            // -1 marks "not fetched". If the engine itself reports -1, it is asked again on every
            // read.
            if (strokeDictVersionCache == -1) {
                strokeDictVersionCache = EngineFacade.instance.getLanguage()
                warn(this, "getStrokeDictVersion $strokeDictVersionCache")
            }
            return strokeDictVersionCache
        }

    fun dropPendingInputLastChar(position: Int) {
        val pendingInputContent = composingBuffer.pendingInputContent
        // The dropped-char text is sent only when pending input exists. The callback itself may be
        // null, in which case nothing is sent.
        pendingInputContent?.let {
            val tag = this.TAG
            Logger2.debug((tag), "onlyDropPendingInputLastChar")
            val callback = createInputCallback(mService.sessionId, PendingInputUtil.dropLastChar(pendingInputContent), ServerClock.now())
            callback?.invoke()

        } ?: run {
                    val tag = this.TAG
                    Logger2.debug((tag), "onlyDropPendingInputLastChar pendingInputContent is null")
            }

    }

    fun setFakeTextAroundCursorOff() {
        runOnEngine { SetEnableNormalEmojiCoroutine2() }
    }

    override fun GetConfig(key: String?): String {
        // A null or empty key returns "" without a lookup. A missing key also yields "".
        if (key == null || key.isEmpty()) return ""
        return ImeFeatureMgr.getString(key, "")
    }

    fun setFakeTextAroundCursor() {
        Logger2.info(this.TAG, "setFakeTextAroundCursor")
        runOnEngine { SetFakeTextAroundCursorCoroutine() }
    }

    fun requestCandidates(limit:Int, callback: suspend (List<CandidateWithExtra>) -> Unit) {
        runOnEngine { TopCandidateCoroutine(limit,callback) }
    }

    fun queryHotWord(word: String, callback: ((UserHotWordRecommend) -> Unit)?) {
        if (isEngineStopped()) return
        runOnEngine { AddUserHotWordDetectionCoroutine(word, callback) }
    }

    fun postCloudGeneralConfig(
        param: GetCloudGeneralConfigParam,
        isImmediate: Boolean,
        callback: ((Int) -> Unit)?
    ) {
        debug(this, "postCloudGeneralConfig immediatelyReqId: $isImmediate")
        runOnEngine { PostCloudGeneralConfigContinuation(callback, param, isImmediate) }
    }

    fun addCandidateListener(listener: CandidateListListener, isRegister: Boolean) {
        // Duplicates are ignored entirely, so a repeat call with isRegister true does not register
        // with the engine again.
        if (!candidateListeners.contains(listener)) {
            candidateListeners.add(listener)
            if (isRegister) {
                // Engine-side registration happens only on the first add, and only when isRegister
                // is set.
                runOnEngine { AddCandidateDataListenerLauncher(listener) }
            }
        }
    }

    val engineVersion: Int
        get() = EngineFacade.instance.getKeyboardType()


    fun postCloudLlmSearch(param: CloudLLMSearchParam, callback: ((Int) -> Unit)?) {
        debug(this, "postCloudLlmSearch")
        // The toast is shown only when the network dialog config is on. It does not affect the
        // request.
        if (ImeConfig.isShowNetworkDialog()){
            val is_warm_up = param.is_warm_up
            val text = param.text
            val accept_text_type = param.accept_text_type
            showTestToast("[Engine_LlmSearch][is_warm_up:${is_warm_up},text:${text},accept_text_type:${accept_text_type},wechat_ability:${param.wechat_ability},accept_text_type:${accept_text_type}]")
        }
        runOnEngine { PostCloudLlmSearchAction(param, callback) }
    }

    fun refreshCandidates(fromUser: Boolean) {
        val keyboardSwitch = ImeKeyboardSwitch
        val notTypeEleven = keyboardSwitch.getCandidateTypeIndex() != 11
        if (notTypeEleven) {
            // Association is checked while associating or when the cached list is empty. More
            // candidates are fetched only when association is not shown and the type index is not
            // 11.
            val showAssociation = keyboardSwitch.shouldShowAssociation(isAssociating || candidateList.isEmpty())
            if (!showAssociation) {
                runOnEngine { FetchMoreCandidateListCoroutine(fromUser) }
            }
        }
    }
}
