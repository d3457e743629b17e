/*
 * Connects the keyboard to the native input engine behind EngineFacade, and turns the engine's
 * callbacks into candidate, pending-input and syllable updates for the views. Key touches, text
 * around the cursor, dictionary loads and session options go out through runOnEngine, which queues
 * suspend blocks on the engine dispatcher. Engine callbacks (mainly OnBatchEmitEventUpdate) are
 * parsed on that dispatcher into plain lambdas, and those lambdas run on the main thread to feed
 * the listener lists. Every step is gated by engineConfig.sessionId: a result for another session
 * is dropped, and an id of 0 means no session (isEngineStopped). The required order is
 * initializeEngine, then initializeEngineImp (dictionaries, callbacks), then createSessionImpl,
 * with resetInputImpl and destroySessionImpl replacing or tearing down the session later.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.hld.key.KeyModeManager
import android.os.Looper
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.Range
import com.tencent.wxhld.info.TextAroundCursor
import app.log.Logger2
import app.log.StringUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Build
import app.log.AppBuildInfo
import app.log.DeviceInfo
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CandidateList
import com.tencent.wxhld.info.CloudTextCorrectDetail
import com.tencent.wxhld.info.InitInfo
import com.tencent.wxhld.info.PendingExactlyMatch
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.PendingInternalCursor
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.correct.CorrectSession
import com.tencent.wetype.plugin.hld.utils.CharClassifier
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import com.tencent.wxhld.info.DictInfo
import java.util.ArrayList
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref
import com.tencent.wetype.plugin.hld.candidate.StickerCandidate
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wxhld.info.CloudTextRecommendTypeAndPosition
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wxhld.info.AbTestHitInfo
import com.tencent.wxhld.info.EnFont
import com.tencent.wxhld.info.KeyBoardItem
import com.tencent.wxhld.info.NetworkInfo
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.GroupSyncInfo
import com.tencent.wxhld.info.KeyBoardHotArea
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.Syllable
import com.tencent.wxhld.info.WordTag
import com.tencent.wxhld.info.WevisDeviceScoreInfo
import com.tencent.wetype.plugin.inspiration.keyboard.ImeKeyboard
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import common.TextUtil
import app.network.NetworkUtil
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.feature.FeatureUtil.getTextExpansionMaxTriggerLen
import com.tencent.wetype.plugin.hld.feature.FeatureUtil.getTextRewriteDelayMs
import com.tencent.wetype.plugin.hld.feature.FeatureUtil.getTextRewriteMinTriggerLen
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.candidate.CandidateRefreshListener
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.group.isValidGroup
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wxhld.info.CloudGeneralConfigResult
import com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt
import product.ProductActivityUtil
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wxhld.info.Candidate
import base.ImeLog
import com.tencent.mm.model.AccountManager
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.plugin.hld.sticker.StickerManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import app.beltalio.KeyType
import app.textinput.TouchTrace
import com.facebook.react.bridge.UiThreadUtil
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.keyboard.model.report.CloudCandidateReporter
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.utils.PairCache
import com.tencent.wetype.plugin.hld.utils.debugLazy
import kotlinx.coroutines.runBlocking
import com.tencent.wetype.plugin.hld.candidate.isTypeZeroOrTwo
import com.tencent.wetype.plugin.hld.engine.dispatcher as engineDispatcher
import com.tencent.wetype.plugin.hld.engine.scope as engineScope
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.guide.PlusStickerPendingManager
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wxhld.callback.IVisitDiffMatchText
import com.tencent.wxhld.info.CloudLLMSearchParam
import com.tencent.wxhld.info.GetCloudGeneralConfigParam
import com.tencent.wxhld.info.UserHotWordRecommend
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import android.graphics.Paint
import androidx.core.graphics.PaintCompat
import com.tencent.wetype.plugin.hld.engine.describeSearchResult
import com.tencent.wetype.plugin.hld.utils.CloudResultManager
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.keyboard.model.report.CloudProfileParser
import com.tencent.wxhld.info.BatchEmitEvent
import com.tencent.wxhld.info.CloudEngineResult
import com.tencent.wxhld.info.CloudGeneralCandidateList
import com.tencent.wxhld.info.CloudGeneralSearchParam
import com.tencent.wxhld.info.CloudLLMSearchResult
import com.tencent.wxhld.info.CloudTextRecommendCandidate
import com.tencent.wxhld.info.CloudTextRewriteCandidate
import com.tencent.wxhld.info.UserHotWordInfo
import android.content.Intent
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.candidate.CandidateRequestReason
import kotlin.random.Random
import com.tencent.wetype.plugin.hld.candidate.isLevelZeroOrTwo
import com.tencent.wetype.plugin.hld.candidate.isNonChineseText
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wxhld.info.AbTestExptInfo
import com.tencent.wxhld.info.EmoticonSelection
import com.tencent.wxhld.info.HandWritePoint
import com.tencent.wxhld.info.PrefixTextAndEmojiOfPanelEvent
import com.tencent.wxhld.info.TextCorrectReportV2
import service.ServiceStarter
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.isBlockedPackage
import com.tencent.wetype.plugin.hld.utils.ByteArrayCallback
import app.beltalio.ExceptionType
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wxhld.info.ClientCosAPIParam
import com.tencent.wxhld.info.EnFontOpt
import com.tencent.wxhld.info.TextAroundCursorSnapShot
import java.io.File
import app.audio.AudioRecordingMonitor
import com.tencent.wxhld.info.EmitInput
import com.tencent.wxhld.info.PendingInputV2
import com.tencent.wxhld.info.SyllableV2
import storage.FileUtils
import app.textinput.CommitTextExtraParams
import com.tencent.wetype.pb.DictEngineCompatibleVersionOuterClass.DictEngineCompatibleVersion
import com.tencent.wetype.plugin.hld.utils.TraceRecorder
import com.tencent.wxhld.info.DiffMatchText
import com.tencent.wxhld.info.EmojiInfo

/**
 * The singleton is registered with EngineFacade as the event, login, user-callback, COS and config
 * listener in initializeEngineImp, so the engine calls the overrides below on its own threads.
 * WxHldService.addActionCallback(this) in initializeEngine also routes the IME window events
 * (onWindowShown, onWindowHidden, onFinishInput, updateAroundText) here.
 */
object WxEngineMgr : EmptyImeEventListener(), WxhldApi.WxhldEventListener, WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI, WxhldApi.WxhldClientConfigAPI, TagProvider {

    /**
     * Launched on the main thread by resetInputImpl with a copy of candidateList taken before the
     * hop. The copy keeps the listeners' view fixed even if the engine coroutine replaces
     * candidateList in the meantime.
     */
    private class ResetInputLambda(
        private val updateCandidateList: Boolean,
        private val copyCandidateList: ArrayList<CandidateWithExtra>
    ) {
        operator fun invoke() {
            // When needResetActivity is false, only the item, pending-input and syllable listeners
            // are cleared, and the candidate-list listeners keep their old list.
            if (updateCandidateList) {
                updateCandidates(
                    copyCandidateList,
                    cachedState,
                    true,
                    isSessionActive
                )
            }
            // Refreshes the candidate item views first, so they redraw against the state the reset
            // just cleared.
            for (listener in candidateItemListeners) {
                listener.refresh()
            }

            for (listener in pendingInputListeners) {
                // An empty pending list with cursor 0 is reported as a pending symbol input with no
                // raw text.
                listener.onPendingInput(arrayOf(), null, 0, false, true)
            }

            // Each syllable listener gets its own fresh empty list rather than the shared
            // syllables field.
            for (listener in syllableListeners) {
                listener.onSyllables(ArrayList())
            }

            // Passing true for the second argument dispatches synchronously and asserts the UI
            // thread, which holds because this lambda is only launched on Dispatchers.Main.
            dispatchCloudRecommend(false, true)
        }
    }

    /**
     * Replays the cloud part of the last candidate update (pendingCandidates, candidateMode,
     * cachedCandidateItems, plus a token built from lastTimeMillis) to each
     * CandidateResultListener. Callers launch it on the main thread, because the listener list is
     * a plain ArrayList that is only iterated there.
     */
    class UpdateCloudResultLambda() {
        operator fun invoke() {
            for (listener in candidateResultListeners) {
                listener.onCandidateResult(pendingCandidates, candidateMode, cachedCandidateItems, CandidateToken(lastTimeMillis))
            }
        }
    }

    /**
     * A lazily evaluated log message: the string is built only if the logger invokes it, so the
     * result formatting costs nothing when that log level is off.
     */
    internal class KaomojiDisplayLogMessage(private val text: String, private val result: Result<Any?>) :
        Function0<String> {
        override fun invoke(): String {
            return "OnCheckKaomojiDisplayAble $text $result"
        }
    }

    /**
     * Queued by addUserHistory on the engine dispatcher; it hands the word to
     * EngineFacade.verifyDict.
     */
    internal class AddUserHistoryCoroutine(private val word: String) {
        suspend operator fun invoke() {
            EngineFacade.verifyDict(word)
        }
    }

    /**
     * Sends the editor's text around the cursor to the engine. The reason code comes from
     * refreshAroundText or setCompleteTextAroundCursor (0), and clipboardText is filled only for
     * type 8 in sendAroundText.
     */
    internal class EngineSetTextAroundCursorCoroutine(
        private val aroundText: ImeAroundText,
        private val clipboardText: String,
        private val reason: Int
    ) {

        suspend operator fun invoke() {
            var beforeText = aroundText.getBefore().toString()
            var afterText = aroundText.getAfter().toString()
            var selectText = aroundText.getSelection().toString()

            // 与上次同步给引擎的光标上下文完全相同时，不再重复同步
            engineSession?.apply {
                // The session id is part of the match, so a newly created session always receives
                // the context once, even when the text has not changed since the previous session.
                if (sessionId == engineConfig.sessionId
                        && StringUtils.isEqual(beforeText, textAroundCursor.before)
                        && StringUtils.isEqual(afterText, textAroundCursor.after)
                        && StringUtils.isEqual(selectText, textAroundCursor.on)
                        && StringUtils.isEqual(clipboardText, textAroundCursor.clipboard)
                        && this@EngineSetTextAroundCursorCoroutine.reason == this.reason
                ) {
                    WxEngineMgr.warn("engineSetTextAroundCursor ignore equal around cursor")
                    return
                }
            }
            // The info log records only lengths. The full texts go to the lazily built user-level
            // log on the next line.
            Logger2.info(TAG, "engineSetTextAroundCursor ${beforeText.length}, ${afterText.length}, ${selectText.length}, ${clipboardText.length}, $reason, ${ImeCursorMgr.cursorSourceState}")
            WxEngineMgr.userLazy { "engineSetTextAroundCursor beforeText[$beforeText] afterText[$afterText] selectText[$selectText], clipboardText[$clipboardText], reason[$reason]" }
            setTextAroundCursor(beforeText, afterText, selectText, clipboardText, reason)
        }

        /**
         * Builds the TextAroundCursor, syncs it for the current session and then stores the
         * snapshot. The snapshot is written only after syncCursorContext returns, and it is what
         * the equality check above compares against on the next call.
         */
        private suspend fun setTextAroundCursor(beforeText: String?, afterText: String?, selectText: String?, clipboardText: String?, reason: Int) {
            val textAroundCursor = TextAroundCursor()
            textAroundCursor.before = beforeText
            textAroundCursor.after = afterText
            textAroundCursor.on = selectText
            textAroundCursor.clipboard = clipboardText
            val queryInputTextSession = engineConfig.sessionId
            EngineFacade.syncCursorContext(queryInputTextSession, textAroundCursor, reason)
            // The snapshot also keeps the reason, so the same text sent for a different reason
            // still reaches the engine.
            engineSession = AroundCursorSnapshot(engineConfig.sessionId, textAroundCursor, reason)
        }
    }

    /**
     * Registered in initializeEngineImp only when ImeBusinessMgr.isUinMissing is true. It lets the
     * engine learn the user id once it becomes available.
     */
    class ImeUinChangeListener : DualValueListener<Long> {
        fun onUinChanged(uin: Long, validUin: Long) {
            Logger2.info(TAG, "IME_UIN onChange, old:$uin, new:$validUin")
            // The id sent is read again from ImeBusinessMgr.validUin, not taken from the callback
            // arguments, which are used only for the log line.
            val uinStr = ImeBusinessMgr.validUin.toString()
            if (!StringUtils.isEmpty(uinStr)) {
                // Sets the user id and then prepares the engine, in that order, inside a single
                // queued engine block.
                runOnEngine {
                    EngineFacade.setUserVid(uinStr)
                    EngineFacade.prepareEngine()
                }
            }
        }

        override fun onValuesChanged(oldVal: Long, newVal: Long) {
            onUinChanged(oldVal, newVal)
        }

    }

    /**
     * Turns a candidate into its candidateType for the log join in CloudRecommendLogMessage.
     */
    internal object CandidateToStringMapper : Function1<CandidateWithExtra, CharSequence> {
        override fun invoke(candidate: CandidateWithExtra): CharSequence = candidate.candidateType.toString()
    }

    /**
     * A lazy log message listing the session, the recommend count, cachedState and each
     * recommend's type.
     */
    private class CloudRecommendLogMessage(
        private val sessionId: Long,
        private val recommends: Array<CandidateWithExtra>
    ) : Function0<String> {
        override fun invoke(): String {
            return "onCloudRecommendResult session_id:$sessionId, candidates.size:${recommends.size}, mCandidateType:$cachedState, recommends:${recommends.joinToString { CandidateToStringMapper(it) }}"
        }
    }

    /**
     * Clears the composing state and stops the engine session without discarding its id. That is
     * the difference from destroySessionImpl, which replaces engineConfig. type is null when
     * clearSessionState calls it and a DeleteTrigger when resetSession does.
     */
    internal class ResetSessionCoroutine(private val type: DeleteTrigger?) {
        suspend operator fun invoke() {
            val eng = WxEngineMgr
            Logger2.info(eng.TAG, "resetSessionImp")
            WxEngineMgr.composingBuffer.reset()
            // finishComposingText is posted only when getSessionTag, the composing text, is not
            // empty, so the editor is told to finish only when there is something to finish.
            if (!StringUtils.isEmpty(WxEngineMgr.getSessionTag())) {
                // 非主线程时调度到主线程执行，已在主线程时立即执行
                val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                    CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
                    WxHldService.callbackProxy?.finishComposingText()
                }
            }
            eng.lastInputText = ""
            WxEngineMgr.pageIndex = -1
            // Dropping the held key's TouchTrace lifts the 60-character input limit check in
            // transToEngineImpl until the next Down.
            WxEngineMgr.engineCallback = null

            WxEngineMgr.cachedCandidateItems.clear()
            clearCandidateList()
            // A left-delete reset keeps the cached cell dictionary version. Any other reset sets
            // it to -1, so getCellDictVersion asks the engine again, and configCellDict, which
            // needs a value above 0, turns cell dictionaries off for a session built before that
            // refetch.
            if (type != DeleteTrigger.TRIGGLE_LEFT_DELETE) {
                WxEngineMgr.cellDictVersionCache = -1
            }
            WxEngineMgr.mSpecialSymbolCandidate.clear()
            eng.clearHotSpots()

            // stopSession uses the unchanged session id, so isEngineStopped stays false and the
            // next keys go to the same session.
            EngineFacade.stopSession(WxEngineMgr.engineConfig.sessionId)

        }
    }

    /**
     * Refreshes every candidate item view; the listener list is expected to be touched only on the
     * main thread.
     */
    internal class UpdateHandWriteFindWordCoroutine() {
        operator fun invoke() {
            for (listener in candidateItemListeners) {
                listener.refresh()
            }
        }
    }

    /**
     * A lazy debug message for one kaomoji range. It checks the glyph again with a new Paint, only
     * when the message is built.
     */
    internal class KaomojiSupportLogMessage(
        private val text: String,
        private val singleRange: Range,
        private val curEmoji: String
    ) : Function0<String> {
        override fun invoke(): String {
            return "OnCheckKaomojiDisplayAble $text begin:" + singleRange.begin + " end:" + singleRange.end +
                    " " + curEmoji + " isSupport:" + PaintCompat.hasGlyph(Paint(), curEmoji)
        }
    }

    /**
     * Fills the InitInfo that EngineFacade.initialize passes as its receiver, so every field is
     * set before the engine reads it.
     */
    private object InitInfoInitializer {
        fun initialize(initInfo: InitInfo) {
            initInfo.uin = ImeBusinessMgr.validUin.toString()
            initInfo.workDir = WxElroDex.getEngineDir(false)
            initInfo.safeMode = false
            initInfo.devicePerformance = DevicePerformance.getDevicePerformance()
            initInfo.platform = 1
            initInfo.appVer = AppBuildInfo.appVersion
            initInfo.systemVersion = "${Build.VERSION.SDK_INT}"
            initInfo.deviceName = DeviceInfo.getDeviceName()
            // The engine log level is written only when engine log printing is allowed. Otherwise
            // the InitInfo default stays.
            if (ImeConfig.isCanPrintEngineLog()) {
                initInfo.logLevel = 0
            }

            initInfo.exptInfo = ImeAbTestManager.getAbTestExptInfo()

            // The CPU and GPU scores come from ImeSettingUtil as they stand at initialisation.
            initInfo.wevisDeviceScoreInfo = WevisDeviceScoreInfo().apply {
                cpu_score = ImeSettingUtil.getCpuScore()
                gpu_score = ImeSettingUtil.getGpuScore()
            }

            initInfo.packageType = WxElroDex.getEngineVersionType()

            // Mirror reporting is asked for in automated or test builds. OnReportMirror then
            // appends the mirrored text to the automation log.
            initInfo.enableReportMirrorCallback = AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.isTestBuild
            // Every event is reported (probability 100%) only in those builds and only when
            // performance reporting is also enabled.
            initInfo.reportProbability100Percent =
                (AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.isTestBuild) && ImeConfig.isEnablePerformanceReport()

        }
    }

    /**
     * A lazy log message for a cloud correction result; the details count is null-safe.
     */
    private class CloudCorrectResultMessage(
        private val originText: String,
        private val correctText: String,
        private val cursorPosition: Int,
        private val details: Array<CloudTextCorrectDetail>?,
        private val randomId: Long,
        private val correctType: Int,
        private val flag: Int
    ) : () -> String {
        override fun invoke(): String {
            return "OnCloudCorrectResult originText:$originText, correctText:$correctText, " +
                    "cursor_pos:$cursorPosition, size:${details?.size}，" +
                    "random_id:$randomId, correct_type:$correctType, flag:$flag"
        }
    }

    /**
     * Sends a candidate list to every CandidateListListener except the one that produced it. The
     * comparison uses equals, so a listener equal to exceptListener is skipped too.
     */
    private object UpdateLocalCandidateListAction {
        fun update(
            exceptListener: CandidateListListener?,
            candidateList: ArrayList<CandidateWithExtra>,
            type: Int,
            newList: Boolean,
            hasMoreCandidate: Boolean
        ) {
            // The callers run this on the main thread: updateLocalCandidateList launches it there,
            // and the internal updateCandidates is called from main-thread blocks.
            candidateListeners.forEach { listener ->
                if (listener != exceptListener) {
                    listener.onCandidatesUpdated(candidateList, type, newList, hasMoreCandidate)
                }
            }
        }
    }

    /**
     * Cancels every LLM search whose chat id is stored as a value in wordCountMap. Each cancel is
     * queued separately through cancelCloudLlmSearch.
     */
    private object CancelAllCloudLlmSearchAction {
        fun cancelAll() {
            if (isEngineStopped()) return
            // wordCountMap is not changed here, so the same chat ids are cancelled again on the
            // next call unless something else removes them.
            wordCountMap.forEach { (_, chatId) ->
                cancelCloudLlmSearch(chatId)
            }
        }
    }

    /**
     * Runs on the engine dispatcher. It returns early without a session, because sendAck needs the
     * current session id.
     */
    private object CancelCloudLlmSearchAction {

        suspend fun cancel(chatId: Int) {
            if (isEngineStopped()) return
            val ret = EngineFacade.sendAck(engineConfig.sessionId, chatId)
            WxEngineMgr.warn("cancelCloudLlmSearch chatId:${chatId}, result:$ret")
        }
    }

    /**
     * Replaces the cloud recommends shown above the candidates with the given array.
     */
    private object CloudRecommendResultUpdater {
        fun update(recommends: Array<CandidateWithExtra>) {

            // The old recommends are cleared even when the new array is empty. In that case
            // nothing else changes and no listener is told.
            mCloudRecommendCandidateList.clear()

            if (recommends.isNotEmpty()) {
                candidateMode = CandidateSource.MostLikely
                mCloudRecommendCandidateList.addAll(recommends)
                // The current candidate list is sent again with cachedState, so the bar redraws
                // together with the new recommends.
                updateCandidates(ArrayList(candidateList), cachedState, false, isSessionActive)
                dispatchCloudRecommend(false)

                // Example: cachedState 1 with cursor source state 4 gives isBlock true, so the
                // state callbacks receive 3. Any other combination sends 1.
                val isBlock =
                    (cachedState == 1 || cachedState == -1) &&
                            ImeCursorMgr.cursorSourceState == 4
                // notifySessionState only logs the 5000 ms timeout and dispatches the state; no
                // timer is started here.
                notifySessionState(isBlock, 5000)
            }
        }
    }

    private object ResetUserDictAction {
        suspend fun resetUserDict() {
            EngineFacade.syncUserData()
        }
    }

    /**
     * Runs on the engine dispatcher, so the block receives unlockData's result on that dispatcher,
     * not on the main thread.
     */
    private object ExportUserDataAction {
        fun exportUserData(dataPath: String, encryptKey: String, block: (Boolean) -> Unit) {
            val ret = EngineFacade.unlockData(dataPath, encryptKey)
            block.invoke(ret)
        }
    }

    /**
     * Imitates the engine in pure client mode. The tapped text is appended to the pending input as
     * an exact match, and then an empty candidate-list update is reported.
     */
    private object FakeProcessForPureClientAction {
        fun process(text: String) {
            val inputs = ArrayList<PendingInput>()
            // The existing pending inputs are kept, so each tap extends the composing text; a null
            // pending array counts as empty.
            inputs.addAll(composingBuffer.pendingInputs ?: emptyArray())
            inputs.add(PendingExactlyMatch().apply {
                match = text
            })
            // The trailing PendingInternalCursor puts the cursor at the end, after the new text.
            inputs.add(PendingInternalCursor())

            // The session id is the current one, so the update is never dropped as stale. The
            // returned UI action is invoked right away on the calling thread instead of being
            // posted to the main thread.
            handlePendingInputUpdate(
                engineConfig.sessionId, inputs.toTypedArray(), ServerClock.getServerTimeMs()
            )?.invoke()

            // The update has zero iterators and type 0 and is timestamped with server time. It is
            // passed to OnCandidateListUpdate on Dispatchers.Default.
            ViewScopes.appScope.launch(Dispatchers.Default) {
                OnCandidateListUpdate(
                    engineConfig.sessionId,
                    CandidateList().also {
                        it.newIterator = 0
                        it.type = 0
                        it.cloudIterator = 0
                        it.version = 0
                        it.userLatestActionTimeStamp = ServerClock.getServerTimeMs()
                        it.lastSentOutLanguage = 1
                    }
                )
            }
        }
    }

    /**
     * After the engine syncs the user data, CharClassifier is asked to force-refresh its cached
     * symbol data.
     */
    private suspend fun resetUserDictInternal() {
        ResetUserDictAction.resetUserDict()
        CharClassifier.requestForceRefresh()
    }

    /**
     * Rebuilds either the symbol-association list or the normal association list and, when the
     * view must change, pushes it to the candidate listeners on the main thread.
     */
    private suspend fun updateSymbolCandidateResult(fromSymbolAssociation: Boolean, invalidateDataCache: Boolean, candidateType: Int, updateView: Boolean) {
        var type = candidateType
        var updateCurrentView = updateView
        val currentList = if (fromSymbolAssociation) {
            //更新符号的候选逻辑
            val isCandidateListEmpty = candidateList.isEmpty()
            ImeLogReportMgr.reportSceneIds(false, isCandidateListEmpty)
            //1、先加载常用标点符号
            val commonCandidates = CharClassifier.getCommonCandidates(invalidateDataCache, AppContext2.getContext())
            // The symbol list is rebuilt from scratch on each call: special symbols first, then
            // the common punctuation, so special symbols come before the common ones.
            cachedSymbolCandidates.clear()
            if (mSpecialSymbolCandidate.isNotEmpty()) cachedSymbolCandidates.addAll(mSpecialSymbolCandidate)
            //3、添加常用标点符号
            cachedSymbolCandidates.addAll(commonCandidates)
            // Type -2 marks the symbol-association bar; onCandidateListUpdate checks
            // candidateType() against -2 to decide whether the view must change. pageIndex is set
            // to 1 here.
            type = -2
            pageIndex = 1
            Logger2.d(TAG,"fromSymbolAssociation update symbol association updateCandidateView:$invalidateDataCache")
            cachedSymbolCandidates
        } else {
            //更新联想的候选逻辑
            Logger2.d(TAG,"fromSymbolAssociation update normal association")
            // Here invalidateDataCache is ignored. The view refreshes only if updateView is set.
            updateCurrentView = updateView
            candidateList
        }
        // 无需刷新候选视图时直接返回
        if (!updateCurrentView) {
            return
        }
        //5、更新候选UI逻辑
        val copyCandidateList = ArrayList(currentList)
        // Dispatchers.Main.immediate with UNDISPATCHED runs the block at once when already on the
        // main thread; from any other thread DEFAULT posts it there. The same choice recurs
        // wherever this file hops to the main thread.
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, if ((Thread.currentThread().id != Looper.getMainLooper().thread.id)) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED) {
            Logger2.i(TAG,"updateSymbolCandidateResult ${copyCandidateList.size} $type")
            //先更新候选数据
            updateCandidates(copyCandidateList, type, true, false)
            // Leaving symbol association clears the special and cached symbol lists and redraws
            // the cloud recommends, so they do not linger over the normal list.
            if (!fromSymbolAssociation) {
                mSpecialSymbolCandidate.clear()
                cachedSymbolCandidates.clear()
                dispatchCloudRecommend(false)
            }
            ImeKeyboardSwitch.updateKeyboardStatus(true)
        }
    }

    /**
     * Validates a cloud correction and hands it to RecommendCorrectManager. A null origin or
     * corrected text, null or empty details, more than 10000 details, or a cursor outside the text
     * ends the handling with nothing done.
     */
    private suspend fun OnCloudCorrectResult(originText: String?, details: Array<CloudTextCorrectDetail>?, correctText: String?, cloudTextCorrectCandidate: CloudTextCorrectCandidate?, cursorPosition: Int, randomId: Long, flag: Int) {
        if (originText == null) {
            return
        }
        val bytes = originText.toByteArray(Charsets.UTF_8)
        if (details == null || details.size > 10000) {
            return
        } else if (correctText == null) {
            return
        } else if (details.isEmpty()) {
            return
        }
        // cloudTextCorrectCandidate is the object the public callback unpacked the other arguments
        // from, so it is present when this runs.
        ImeLogReportMgr.updateAbTestHitInfo(abTestHitInfo = cloudTextCorrectCandidate!!.abTestHitInfo, position = "OnCloudCorrectResult")
        // 光标前的文本（按 UTF-8 字节截取）
        if (cursorPosition < 0 || cursorPosition > bytes.size) {
            return
        }
        val cursorBytes = ByteArray(cursorPosition)
        bytes.copyInto(cursorBytes, startIndex = 0, endIndex = cursorPosition)
        val cloudCorrectText = String(cursorBytes, Charsets.UTF_8)
        // CorrectSession is given the character count of the text before the cursor, not the byte
        // offset the engine sent.
        val correctSession = CorrectSession.create(
            randomId,
            originText,
            correctText,
            cloudCorrectText.length,
            details,
            flag
        )
        RecommendCorrectManager.handleCorrectResponse(
            correctSession,
            originText
        )
    }

    /**
     * Builds the DictInfo array from whatever config the shared ref holds at call time. The same
     * loader object therefore serves the first load and the retry after the ref is replaced.
     */
    class DictFdCheckFn(private val dictInfoConfig: Ref.ObjectRef<DictInfoConfig>) : (String) -> Array<DictInfo> {
        override fun invoke(from: String): Array<DictInfo> {
            val dictInfo = dictInfoConfig.element.toDictInfos()
            dictInfo.forEach {
                // Only dictionaries backed by an AssetManager are extracted; path-based entries
                // pass through unchanged. The from label only tags the log line.
                it.assetManager?.let { asset ->
                    val file = EngineFacade.extractAsset(asset, it.path)
                    Logger2.i(TAG, "initializeEngineImp-check_fd:${file}, ${it.path}, from = $from")
                }
            }
            return dictInfo
        }
    }

    /**
     * Appends a fetched page to the shown candidates, unless a newer candidate update replaced the
     * active local request in the meantime.
     */
    internal class FetchMoreCandidateListEmitTask(private val it: CloudTextRecommendState, private val copyCandidateList: ArrayList<CandidateWithExtra>) {
        suspend operator fun invoke() {
            val listener = activeSession ?: return
            // The iterator handle (startTime) identifies the request. Once
            // delete_candidate_iterator zeroes it or a new update installs another request, the
            // fetched page is discarded.
            if (it.startTime != listener.startTime) {
                Logger2.w(TAG,"fetchMoreCandidateList-engineExecute mCandidateIterator:${it.startTime} is invalid!")
                return
            }
            // The fetched page is merged into the current list and stored as FETCH_MORE, so the
            // report matrix that NORMAL updates clear is kept.
            val filterAddList = AlternativeUtil.mergeCandidateLists(candidateList, copyCandidateList)
            updateCandidateList(filterAddList, CandidateUpdateType.FETCH_MORE)
        }
    }

    internal class FetchMoreCandidateListFilterLog(private val filteredCandidates: List<CandidateWithExtra>, private val session: CloudTextRecommendState) : () -> String {
        override fun invoke(): String {
            return "fetchMoreCandidateList-engineExecute size:" + candidateList.size + ", filterAddList:" + filteredCandidates.size + ", mCandidateIterator:" + session.startTime
        }
    }

    private object EmitInputLog {
        fun message(text: String, replace: String): String {
            return "OnEmitInputToScreen text[$text] replace[$replace]"
        }
    }

    private object FetchMoreCandidateListLogMessage {
        fun message(): String {
            return "fetchMoreCandidateList"
        }
    }

    /**
     * Joins a recommend type and position for logs, for example type 1 at position 0 gives "1_0".
     */
    private val cloudTextRecommendFormatter: (CloudTextRecommendTypeAndPosition) -> CharSequence =
        {
            "${it.type}_${it.position}"
        }

    /**
     * 检查是否需要拉取额外候选词
     */
    private fun fetchMoreCandidateCheck(limit: Int): Boolean {
        WxElroDex.logDebug(TAG) { "checkIfFetchMoreCandidate fetchMore ${candidateList.size}" }

        refreshCandidates()
        val candidateCount = applyAlternatives(candidateList)
        return candidateCount > limit
    }

    /**
     * 启动检查额外候选词的协程任务
     * @param limit 候选词数量限制
     */
    private suspend fun checkFetchMoreCandidateTask(limit: Int) {
        // The boolean from fetchMoreCandidateCheck is the block's result, which
        // WxElroDex.withMaxRetries receives with a maximum of 3.
        WxElroDex.withMaxRetries(3) {
            val moreExist =
                fetchMoreCandidateCheck(limit)

            moreExist
        }
    }

    /**
     * Runs on the main thread after finalizeEngine: the listeners get the list copied before the
     * hop, and the pending-input and syllable views are emptied.
     */
    private suspend fun finalizeLaunchedTask(copyCandidateList: ArrayList<CandidateWithExtra>) {
        updateCandidates(copyCandidateList,
            cachedState, true, isSessionActive)

        // update pending input
        for (listener in pendingInputListeners) {
            // The last argument is false here, whereas ResetInputLambda passes true for the same
            // empty pending input.
            listener.onPendingInput(emptyArray<PendingInput>(), null, 0, false, false)
        }

        for (listener in syllableListeners) {
            listener.onSyllables(ArrayList())
        }
    }

    /**
     * 最终化引擎会话，清理所有状态和资源
     * @param userCallback 用户回调
     * @param initializeEngine 是否重新初始化引擎
     */
    private suspend fun finalizeEngine(userCallback: (() -> Unit)?, initializeEngine: Boolean) {
        // 停止引擎会话
        if (!isEngineStopped()) {
            // destroySession is skipped when no session id is held. engineConfig itself is not
            // replaced here, so isEngineStopped keeps the answer it had before.
            EngineFacade.destroySession(engineConfig.sessionId)
        }

        // 清除所有引擎引用和状态
        engineCallback = null
        lastEngineConfig = null
        lastInputText = ""
        clearCandidateList()
        mCloudRecommendCandidateList.clear()
        candidateMode = CandidateSource.Default

        // 清除本地会话和候选内容
        delete_candidate_iterator(activeSession, false)
        activeSession = null
        engineSession = null

        autoCommitEnabled = false

        // 重置偏移表
        offsetMap.clear()
        
        // Correction state is reset with true and inspiration state with false; what each flag
        // selects is up to those managers.
        ImeCloudCorrectMgr.reset(true)
        ImeCloudInspirationMgr.reset(false)

        // 切换到主线程更新UI
        val copyCandidateList = ArrayList(candidateList)
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }

        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            finalizeLaunchedTask(copyCandidateList)
        }
        
        // 暂停引擎
        EngineFacade.pauseEngine()

        isPendingRequest = false

        // The caller's callback runs after the pause and before any re-initialisation.
        userCallback?.invoke()

        // 如果需要，重新初始化引擎
        if (initializeEngine) {
            // Re-initialisation needs the Context stored by initializeEngine. Without one, only a
            // log line is written and the engine stays finalized.
            appContext?.let { context ->
                this.initializeEngine(context)
            } ?: Logger2.log(TAG, "finalize1 mContext is null")
        }
    }

    /** The candidate type (low byte) of the candidate bar's type flags; 2: the bar shows candidates for pending input. */
    object ActionResolver {
        fun resolve(flags: Int): Int = KeyboardPaddingManager.ModifierFlags.getLowByte(flags)
    }

    object InitNullNetworkLogMessage : () -> String {
        override fun invoke(): String {
            return "initializeEngineNullNetWorkImp"
        }
    }

    /**
     * Thrown inside a runOnEngine block, so the engine callback that received a null result
     * returns normally.
     */
    private suspend fun onCloudEngineResultAction() {
        throw RuntimeException("OnCloudEngineResult called, but cloudEngineResult is null!!!")
    }

    private suspend fun onGetCloudGeneralConfigAction() {
        throw RuntimeException("onGetCloudGeneralConfig call, but param results is null!!!")
    }

    /**
     * Options 301 and 402 follow the small-emoji setting alone; option 502 also needs plus mode.
     * Each call is skipped when there is no session.
     */
    private suspend fun setEnableNormalEmojiByConfig() {
        setSessionOption(301, ImeSettingUtil.isPlusDetailSmallEmoji())
        setSessionOption(402, ImeSettingUtil.isPlusDetailSmallEmoji())
        setSessionOption(502, ImeSettingUtil.isPlusDetailSmallEmoji() && ImeSettingUtil.isEnablePlusMode())
    }

    /**
     * Places a sticker candidate on the bar in one of three ways, chosen by what the cloud
     * recommend list and the candidate list hold.
     */
    private fun checkNeedClearCandidateContentAndKeepSticker(addStickerCandidate: StickerCandidate) {
        // With both lists empty, the sticker becomes the only recommend and is shown at once.
        if (mCloudRecommendCandidateList.isEmpty() && candidateList.isEmpty()) {
            mCloudRecommendCandidateList.add(addStickerCandidate)
            dispatchCloudRecommend(false)
            return
        }
        // all() is true for an empty list. So when both lists hold only type-two candidates (or
        // the cloud list is empty and every local candidate is type two), the local list is
        // redrawn and the sticker is not added.
        val cloudListIsAllTwoSymbol = mCloudRecommendCandidateList.all { candidateWithExtra: CandidateWithExtra ->
                candidateWithExtra.isTypeTwo()
            }
        if (cloudListIsAllTwoSymbol && candidateList.all {   candidate: CandidateWithExtra ->
                candidate.isTypeTwo()
            }) {
            if (candidateList.isNotEmpty()) {
                autoCommitEnabled = false
                ImeCandidateLogReportHelper.clearReportMatrix()
                updateCandidates(ArrayList(candidateList),
                    cachedState, true, isSessionActive)
            }
            return
        }
        // Otherwise the cloud recommends are cleared with the keep, force, refresh and
        // keep-sticker flags all true. Inside the callback, candidateList is the list
        // clearCloudRecommendResult hands over, not the field: the sticker is added to it and that
        // list is sent to the listeners.
        clearCloudRecommendResult(false, true, true, true) { candidateList ->

            candidateList.add(addStickerCandidate)
            if (candidateList.isNotEmpty()) {
                clearCandidateList()
                autoCommitEnabled = false
                updateCandidates(ArrayList(candidateList),
                    cachedState, true, isSessionActive)
            }
        }
    }

    /**
     * A lazy log message with the composing text length, the arriving pending inputs and the
     * current pending inputs.
     */
    internal class PendingInputUpdateLog(
        private val pendingInputs: Array<PendingInput>?,
    ) : Function0<String> {
        override fun invoke(): String {
            val pendingInputText = composingBuffer.text
            return "OnPendingInputUpdateV2: ${pendingInputText.length}, ${pendingInputs == null}, ${pendingInputs?.size ?: 0}, ${composingBuffer.pendingInputs?.size ?: 0}"
        }
    }

    internal class DebugPendingInputTextLog(
        private val pendingInputs: Array<PendingInput>?,
    ) : Function0<String> {
        override fun invoke(): String {
            val context = appContext!!
            return "DebugPendingInputText: ${pendingInputs.pendingText()}"
        }
    }

    /**
     * Fills the NetworkInfo that EngineFacade.observeNetwork hands over. It is used both at
     * network initialisation and when the debug-network setting flips.
     */
    private class NetworkLoginConfigurer(
        private val useDebugNet: Boolean,
    ) : Function1<NetworkInfo, Unit> {
        override fun invoke(networkInfo: NetworkInfo) {
            return networkInfo.populateNetworkInfo()
        }

        private fun NetworkInfo.populateNetworkInfo() {
            Logger2.log(
                WxEngineMgr.TAG,
                "initializeEngineNullNetWorkImp, useDebugIp:${ImeDebugConfig.isUsingDebugNet()}, useDebugNet=$useDebugNet"
            )
            this.useDebugNet = useDebugNet

            // Example: printing disabled gives 2, printing enabled with debug level gives 0, and
            // printing enabled without debug level gives 1.
            logLevel = if (!ImeDebugConfig.isCanPrintEngineLog()) {
                2
            } else if (ImeDebugConfig.isEnableLogLevelDebug()) {
                0
            } else {
                1
            }
            appVer = AppBuildInfo.appVersion
            deviceName = DeviceInfo.deviceName()
            deviceCode = ImeSettingUtil.getDeviceCode(true)
            channelId = ""
        }
    }

    internal class CloudEngineResultLog(
        private val newIterator: Long,
        private val abTestHitInfoDuringSearch: AbTestHitInfo,
    ) : Function0<String> {
        override fun invoke(): String {
            return "OnCloudEngineResult new_iterator:$newIterator, abTestHitInfoDuringSearch:${ImeLogReporter.abTestInfoToJson(abTestHitInfoDuringSearch)}"
        }
    }

    /**
     * The message embeds the current stack trace, which is captured only when the debug log builds
     * the string.
     */
    internal object ForceEmitPendingInputLogMessage : Function0<String> {
        override fun invoke(): String {
            return """
    dictCore.forceEmitPendingInput，${Logger2.getStackTrace(Thread.currentThread().stackTrace)}
""".trimIndent()
        }
    }

    internal class EnFontListLog(
        private val fonts: Array<EnFont>,
    ) : Function0<String> {
        override fun invoke(): String {
            return "getAllEnFont list:" + fonts.joinToString("; ") { "${it.type_id},${it.sample_text}" }
        }
    }

    internal class ClearCloudRecommendLog(
        private val ifKeepSticker: Boolean,
    ) : Function0<String> {
        override fun invoke(): String {
            return "clearCloudRecommendResult $ifKeepSticker"
        }
    }

    /**
     * onlySelection is the notifyEngine flag of forceEmitPendingInput, passed through unchanged.
     */
    private suspend fun WxEngineMgr.forceEmitPendingInputCoroutine(suffix: String, onlySelection: Boolean) {
        WxElroDex.logDebug(TAG, ForceEmitPendingInputLogMessage)
        EngineFacade.forceEmitPendingInput(engineConfig.sessionId, suffix, onlySelection)
    }

    private suspend fun WxEngineMgr.initNullNetworkCoroutine(
        useDebugNet: Boolean,
    ) {
        EngineFacade.observeNetwork(NetworkLoginConfigurer(useDebugNet))
    }

    /**
     * Sends empty before, after, selection and clipboard texts with reason 0. No
     * AroundCursorSnapshot is recorded, so the duplicate check in
     * EngineSetTextAroundCursorCoroutine still compares against the last real sync.
     */
    private suspend fun WxEngineMgr.setFakeTextAroundCursorCoroutine() {
        EngineFacade.syncCursorContext(engineConfig.sessionId, TextAroundCursor().also {
            it.before = ""
            it.after = ""
            it.on = ""
            it.clipboard = ""
        }, 0)
    }

    /**
     * Empties the candidate list and the cloud recommends, keeping at most the one candidate given
     * (a sticker when the setting allows). The recommends are redrawn only if that candidate was
     * present.
     */
    private fun WxEngineMgr.clearCandidateCoroutine(effectiveCloudCandidate: CandidateWithExtra?) {
        Logger2.log(WxEngineMgr.TAG, "clearCandidateContent")
        mCloudRecommendCandidateList.clear()
        if (effectiveCloudCandidate != null) {
            mCloudRecommendCandidateList.add(effectiveCloudCandidate)
        }
        clearCandidateList()
        autoCommitEnabled = false
        // The listeners get an empty list here, because clearCandidateList ran just before.
        updateCandidates(
            ArrayList(candidateList), cachedState, true, isSessionActive
        )
        if (mCloudRecommendCandidateList.isNotEmpty()) {
            dispatchCloudRecommend(false, false)
        }
    }

    /**
     * Replaces candidateList with the given copy as a NORMAL update. When notifyOtherListener is
     * set, every listener except the sender is told; otherwise only the field changes.
     */
    private fun WxEngineMgr.insertCloudCandidateCoroutine(
        copyCandidateList: java.util.ArrayList<CandidateWithExtra>,
        notifyOtherListener: Boolean,
        exceptListener: CandidateListListener?,
    ) {
        updateCandidateList(copyCandidateList, CandidateUpdateType.NORMAL)
        if (notifyOtherListener) {
            updateCandidates(
                ArrayList(candidateList),
                cachedState,
                true,
                isSessionActive,
                exceptListener
            )
        }
    }

    /**
     * Sends the on-screen key layout to the engine. This is skipped without a session, with a
     * hardware keyboard, or while the floating keyboard shows, and also when the current keyboard
     * is not an ImeKeyboard or has no layout info.
     */
    private suspend fun WxEngineMgr.setKeyboardLayoutCoroutine() {
        if (isEngineStopped()) {
            return
        }
        if (HardwareKeyboardManager.isHardwareKeyboardOn() || FloatingKeyboardManager.isFloatingShowing()) {
            return
        }
        (ImeKeyboardSwitch.currentKeyboard() as? ImeKeyboard)?.keysLayoutInfo?.let {
            // Example: a floating layout with dynamic hot spots on gives 1 or 2 = 3; a docked
            // layout with only dynamic correction on gives 4.
            var option = if (KeyboardLayoutHelper.isFloating()) { 1 } else { 0 }

            // Bits 2 and 4 are mutually exclusive; bit 2 wins when both settings are on
            if (FeatureUtil.isDynamicHotSpotsDefaultSwitch()) {
                option = option or 2
            } else if (FeatureUtil.isDynamicCorrectDefaultSwitch()) {
                option = option or 4
            }

            Logger2.log(
                WxEngineMgr.TAG, "setKeyboardLayout mSessionExtraInfo.session:" + engineConfig.sessionId + " option:" + option
            )

            // A null half of the layout pair is sent as an empty array.
            EngineFacade.updateKeyboardLayout(
                engineConfig.sessionId, it.first ?: emptyArray(), it.second ?: emptyArray(), option
            )
        }
    }

    /**
     * Passes the last sent-out language to TranslatingWhileWritingManager; both candidate
     * callbacks call this before handling the list.
     */
    private suspend fun WxEngineMgr.onCloudEngineResultCoroutine(lastSentOutLanguage: Int) {
        TranslatingWhileWritingManager.lastSendOutLanguage(lastSentOutLanguage)
    }

    private var isEngineInitializing = false

    internal var selectedCandidate: CandidateWithExtra? = null

    private var initJob: Job? = null

    private var isDictLoading = false

    @Volatile
    private var engineStatus = 0

    private var isComposing = false

    private var isPredicting = false

    private var appContext: Context? = null

    /** 上一次会话的引擎配置 */

    private var isSessionRecreated = false

    private var isHotAreaDirty = false

    private var keyboardType = 0

    private var hotSpots: KeyBoardHotArea? = null

    private var isInputViewShown = false

    private var engineWatchDogJob: Job? = null

    private var inputCount = 0

    private var hasCloudCandidate = false

    private var hasPhraseCandidate = false

    private var hasSymbolCandidate = false

    private var hasEmojiCandidate = false

    private var hasAskAiCandidate = false

    private var hasCorrectionCandidate = false

    private var devicePerformanceLevel: Int? = null

    private var hasPendingCommit = false

    /** 当前会话的引擎配置 */
    internal var engineConfig: EngineSession = EngineSession.empty()
        private set

    /** Id of the engine session the current input runs in; 0 while there is none. */
    fun getEngineId(): Long = engineConfig.sessionId

    /**
     * A plain ArrayList; it is added to from any caller but iterated by the main-thread update
     * paths.
     */
    internal val candidateListeners = ArrayList<CandidateListListener>()







    /**
     * Copy-on-write, so applyAlternatives can iterate while filters are added or removed from
     * another thread.
     */
    private var alternativeFilters = CopyOnWriteArrayList<AlternativeFilter>()

    private var displayedCandidates: List<CandidateWithExtra> = emptyList()

    /**
     * Guards only the replacement of the candidateList reference. Readers copy the list they get
     * rather than locking.
     */
    private val candidateLock = Any()

    private val candidates = ArrayList<CandidateWithExtra>()

    /** The cloud recommends shown above the candidates; guarded by its own lock. */
    internal val mCloudRecommendCandidateList: MutableList<CandidateWithExtra> = Collections.synchronizedList(ArrayList<CandidateWithExtra>())

    private val candidateSet = HashSet<CandidateWithExtra>()

    /**
     * The cloud candidates of the latest local-plus-cloud update. They are cleared at the start of
     * each candidate update and replayed to new CandidateResultListeners.
     */
    internal val pendingCandidates = ArrayList<CandidateWithExtra>()

    private val extraCandidates = ArrayList<CandidateWithExtra>()

    private var highlightIndex = -1

    @Volatile
    private var requestId = -1

    private var lastTimeMillis = -1L

    private var lastCommitText = ""

    private var cursorStart = -1

    private var cursorEnd = -1

    private var selectionStart = -1

    private var selectionEnd = -1

    private var composingStart = -1

    private var composingEnd = -1

    private var candidateIndex = -1

    private var candidatePage = -1

    private var lastKeyCode = -1

    private var lastKeyType = -1

    private var lastUpdateTime: Long = -1L

    private var composingText = ""

    private var rawInput = ""

    private var lastSelectedText = ""

    internal var candidateMode: CandidateSource = CandidateSource.Default

    /**
     * The last syllables the engine sent; new SyllableListeners receive this live list on
     * registration.
     */
    internal val syllables = ArrayList<Syllable>()

    /**
     * Maps a cloud search request id to the search type it was sent with.
     * OnCloudGeneralSearchResult reads the entry when a result comes back with type 0, and removes
     * it in every case.
     */
    internal val offsetMap = HashMap<Int, Int>()

    /**
     * Only the values are used here: they are chat ids that cancelCloudSearch cancels one by one.
     */
    internal val wordCountMap = HashMap<String, Int>()

    /**
     * Maps a cloud config job id to its config type. onGetCloudGeneralConfig consumes the entry
     * and falls back to deriving the type from the result.
     */
    internal val engineIntParams = HashMap<Int, Int>()

    /** 会话销毁时若不为空，需要在主线程处理 */
    private var pendingCommitText = ""

    /**
     * Jobs tied to the session, cancelled and dropped together by cancelPendingJobs under
     * jobIdLock.
     */
    private val jobMap = HashMap<Int, Job>()

    /**
     * Set on window show and zeroed on window hide or finish. transToEngineImpl reports the time
     * since it, or 0 when it is 0.
     */
    private var inputStartTime = SystemClock.elapsedRealtime()

    /** 设备性能等级变化时销毁当前会话 */
    private val performanceLevelObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            val level = ImeSettingUtil.getDevicePerformanceLevel()
            ImeLog.info(
                TAG,
                "IME_DEVICE_PERFORMANCE_LEVEL old:$devicePerformanceLevel, new:$level, isInitializeSuccess:$initialized"
            )

            val currentLevel = devicePerformanceLevel
            if (currentLevel == null || currentLevel != level) {
                devicePerformanceLevel = level
                runOnEngine { destroySessionImpl() }
            }
        }
    }

    /**
     * Any flip of plus mode builds a new session, because the cloud options in getSessionConfig
     * depend on it.
     */
    private val plusModeObserver = object : DualValueListener<Boolean> {
        override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
            warn("IME_ENABLE_PLUS_MODE old:$oldValue, new:$newValue")
            // The cloud options of the session follow plus mode, so the session is built again.
            runOnEngine { createSessionImpl() }
        }
    }

    /**
     * Entering standalone mode finalizes the engine without re-initialising it; leaving it
     * initialises again with the stored Context, if any.
     */
    private val standaloneModeObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            warn("standaloneModeObserver onChange, old:$oldValue, new:$newValue, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}")
            if (ImeSettingUtil.isStandaloneMode()) {
                finalizeEngine(false, null)
            } else {
                appContext?.let { initializeEngine(it) }
            }
        }
    }

    /**
     * Set true at initialisation only when the uin was not missing, and false on every reset,
     * finalize or candidate clear. commitCandidate(text, selectTime) commits the first candidate
     * only while it is true.
     */
    internal var autoCommitEnabled: Boolean = false

    private val debugNetObserver = object : DualValueListener<Boolean> {
        override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
            // The engine network logs in again, on the debug network or off it.
            runOnEngine { initNullNetworkCoroutine(newValue) }
        }
    }

    /**
     * Keyed by the key-down startTime. transToEngineImpl adds an entry on Down, and the
     * pending-input and candidate-list handlers match the engine's request timestamp against it.
     */
    private var downTimestamps = HashMap<Long, EngineProcessState>()

    private val loadedDicts = HashSet<String>(50)

    private val dictMutex = Mutex()

    /**
     * Guards jobMap and the COS job counter, both touched from several threads.
     */
    private val jobIdLock = Any()

    /**
     * Tears the session down completely: jobs, the local iterator, the engine session and every
     * candidate cache. The empty session that takes its place makes isEngineStopped true until a
     * new one is created.
     */
    private suspend fun destroySessionImpl() {
        if (isReleased) {
            return
        }
        ImeLog.info(TAG, "destroySessionImp")
        // Pending jobs are cancelled before the iterator and session go, so none of them runs
        // against a destroyed session.
        cancelPendingJobs()
        val handle = activeSession
        if (handle != null) {
            delete_candidate_iterator(handle, false)
        }
        activeSession = null
        composingBuffer.reset()
        EngineFacade.destroySession(engineConfig.sessionId)
        currentCandidateSession = null
        // The replaced config is kept for isNeedReInitDict, which compares the next editor against
        // it.
        lastEngineConfig = engineConfig
        engineConfig = EngineSession.empty()
        composingBuffer.text = ""
        composingBuffer.selectionStart = 0
        // The main-thread cleanup is posted only when a commit text is pending; the field is
        // cleared right after, whichever thread the cleanup runs on.
        if (!TextUtil.isBlank(pendingCommitText)) {
            // 已在主线程时立即执行，否则切到主线程
            val clearStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, clearStart) {
                destroySessionImplCoroutine()
            }
        }
        pendingCommitText = ""
        highlightIndex = -1
        requestId = -1
        activeAlternative = null
        hasCloudCandidate = false
        hasPhraseCandidate = false
        hasSymbolCandidate = false
        hasEmojiCandidate = false
        hasAskAiCandidate = false
        hasCorrectionCandidate = false
        hasPendingCommit = false
        composingBuffer.reset()
        candidateCache.clear()
        mCloudRecommendCandidateList.clear()
        uniqueCandidates.clear()
        cachedCandidateItems.clear()
        pendingCandidates.clear()
        syllables.clear()
        clearCandidateList()
        ImeCloudCorrectMgr.reset(true)
        ImeCloudInspirationMgr.reset(false)
        // Snapshot taken now, because the listener coroutine may run later on the main thread,
        // after candidateList has changed.
        val list = ArrayList(candidateList)
        val releaseStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, releaseStart) {
            destroySessionClearCoroutine(list)
        }
    }

    /** Cancels the session's jobs still held in jobMap, under the lock that guards their ids. */
    private fun cancelPendingJobs() {
        synchronized(jobIdLock) {
            jobMap.values.forEach { it.cancel() }
            jobMap.clear()
        }
    }

    /** 特殊键盘输入时不启用云端秒选 */
    private fun configCloudMostLikely(config: SessionConfig) {
        val cloudAllowed = !isSpecialKeyboardInput()
        config.cloud_engine_config.enable_cloud_most_likely = cloudAllowed &&
            (ImeSettingUtil.isPlusDetailStickerRecommend() || ImeSettingUtil.isKaoEmojiEnabled() || ImeSettingUtil.isPlusDetailSmallEmoji())
        config.cloud_engine_config.enable_cloud_search_by_input = ImeSettingUtil.isPlusDetailStickerRecommend() && cloudAllowed
        config.cloud_engine_config.most_likely_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled() && cloudAllowed
        config.cloud_engine_config.most_likely_config.enable_normal_emoji = ImeSettingUtil.isPlusDetailSmallEmoji() && cloudAllowed
    }

    /**
     * Builds a SessionConfig from the current keyboard, editor and settings. forceRefresh is
     * passed to getSessionEnableTags, where it decides whether the dictionary config is judged
     * again for this editor.
     */
    private suspend fun getSessionConfig(forceRefresh: Boolean): SessionConfig {
        val sessionConfig = SessionConfig()
        val groupSyncInfo: GroupSyncInfo = sessionConfig.group_sync_info
        fillGroupSyncInfo(groupSyncInfo)
        val keyboardLayout = ImeKeyboardSwitch.currentMainKeyboard()
        // With the debug mock on, a fixed package name replaces the editor's package, so the
        // chat-app features can be tested in any editor.
        val appName = if (ImeDebugConfig.isMockWeChat()) {
            "com.tencent.mm"
        } else {
            WxHldService.callbackProxy?.currentInputEditorInfo?.packageName ?: ""
        }
        sessionConfig.app_name = appName
        warn("getSessionConfig app_name:$appName")
        // app_scene is set to 2 only in a supported chat app; otherwise the SessionConfig default
        // stays.
        if (ImeSettingUtil.isInSupportedChatApp()) {
            sessionConfig.app_scene = 2
        }
        sessionConfig.enable_auto_most_likely = ImeSettingUtil.isPlusDetailSmartSpelling()
        sessionConfig.enable_hw_syllable_mark = ImePendingInputMgr.isPendingInputToScreenHandWrite()
        sessionConfig.enable_hw_rare_words = FeatureUtil.isEnableHwRareWords()
        sessionConfig.enable_pre_input = ImeDebugConfig.isEnablePreInput()
        // safe_mode is the inverse of reporting: the engine runs in safe mode whenever log
        // reporting is disabled.
        sessionConfig.safe_mode = !ImeLogReporter.isReportEnabled()
        sessionConfig.report_not_production_log = ImeDebugConfig.isReportNotProductionLog()
        sessionConfig.experimental_mode = ImeDebugConfig.isEnableExperimentalMode()
        sessionConfig.keyboard_type = getSessionInputMode(keyboardLayout)
        sessionConfig.enable_user_hot_area_record = FeatureUtil.isDynamicHotSpotsDefaultSwitch()
        // The keyboard_type chosen by getSessionInputMode is also kept in keyboardType.
        keyboardType = sessionConfig.keyboard_type
        setInputAugmenterConfig(sessionConfig)
        setWubiConfig(sessionConfig)
        sessionConfig.enable_english_assisted_spelling_correction = ImeSettingUtil.isEnableEnglishAutoCorrection()
        configUserDict(sessionConfig)
        configAssociation(sessionConfig)
        configCandidateMode(sessionConfig)
        configCellDict(sessionConfig)
        // Cloud features are configured only with plus mode and cloud input both on. Otherwise the
        // local branch turns on local correction and local kaomoji instead.
        if (ImeSettingUtil.isEnablePlusMode() && FeatureUtil.isOpenCloudInput()) {
            configCloudMostLikely(sessionConfig)
            setEnableCloudTextRewrite(sessionConfig)
            setGameAbility(sessionConfig)
            setResourceDisplayConfig(sessionConfig)
            setWxImeWechatAbility(sessionConfig)
            applyAsrPolish(sessionConfig)
            applyCloudBookVideo(sessionConfig)
            sessionConfig.cloud_engine_config.enable_cloud_correction =
                ImeSettingUtil.isPlusDetailSpellingCorrect() && !isSpecialKeyboardInput()
            sessionConfig.cloud_engine_config.enable_text_recommend =
                ImeSettingUtil.isPlusDetailSmartSpelling() && !isSpecialKeyboardInput()
        } else {
            // Local correction is written only when the setting is on, so it stays at the config
            // default otherwise.
            if (ImeSettingUtil.isPlusDetailSpellingCorrect()) {
                sessionConfig.enable_local_correction = true
            }
            sessionConfig.local_most_likely_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
            sessionConfig.local_process_input_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
        }
        // Ask-AI is set on both the cloud and the local config, and it is off during special
        // Chinese input.
        val askAiEnabled = ImeSettingUtil.isPlusDetailRequestAi() && !isSpecialKeyboardInput()
        val cloudEngineConfig = sessionConfig.cloud_engine_config
        cloudEngineConfig.enable_ask_ai = askAiEnabled
        cloudEngineConfig.enable_text_poster = ImeSettingUtil.isPlusDetailTextPoster()
        sessionConfig.cloud_engine_config.enable_copy_writing = ImeSettingUtil.isPlusDetailInspiration()
        sessionConfig.local_process_input_config.enable_ask_ai = askAiEnabled
        applyEmojiConfig(sessionConfig)
        applyNormalEmojiConfig(sessionConfig)
        // The cloud search interval comes from the feature config, converted to an Int.
        sessionConfig.cloud_engine_config.process_input_config.search_min_interval = FeatureUtil.getCloudInputDelayReqTime().toInt()
        // The engine predicts one next word from the cloud only with the debug switch; otherwise
        // 0.
        sessionConfig.cloud_engine_config.process_input_config.predict_next_n = if (ImeDebugConfig.isCloudInputPredictNext()) 1 else 0
        sessionConfig.cloud_engine_config.process_input_config.return_cnt = 3
        // The editor's hint text goes to the engine as the placeholder, or an empty string without
        // an editor.
        sessionConfig.text_place_holder = WxHldService.callbackProxy?.currentInputEditorInfo?.hintText?.toString() ?: ""
        sessionConfig.is_wifi = NetworkUtil.isWifiConnected()
        sessionConfig.simplified_to_traditional = if (ImeSettingUtil.isTraditionalOn()) 1 else 0
        ImeLog.info(
            TAG,
            "createSession $isSessionRecreated $keyboardLayout\uff0c isEnablePlusMode:${ImeSettingUtil.isEnablePlusMode()}, key_board_type:" +
                "${sessionConfig.keyboard_type}, isCurrentSpecialKeyboardInput:${isSpecialKeyboardInput()}\uff0c text_place_holder:" +
                "${sessionConfig.text_place_holder.length}"
        )
        // Tags are set only when a dictionary reload supplied them or the current config's tags
        // are used; with null, the config default stays.
        val tags = getSessionEnableTags(forceRefresh)
        if (tags != null) {
            sessionConfig.enable_tags = tags
        }
        return sessionConfig
    }

    private var currentCandidate: CandidateWithExtra? = null

    private var sessionPending: Boolean = false

    @Volatile
    private var engineVersion2: Int = 0

    private var emojiEnabled: Boolean = false

    private var enabled: Boolean = false

    private var deferredReset: Boolean = false

    @Volatile
    internal var activeSession: CloudTextRecommendState? = null

    @Volatile
    internal var activeAlternative: TextAroundCursorChangeReason? = null

    private var initialized: Boolean = false

    /**
     * The dictionary config last handed to the engine. isNeedReInitDict and checkDictUpdateStatic
     * compare it with WxImeDictUtil.getDictBundle() to decide on a reload.
     */
    internal var cloudDict = DictInfoConfig(
        emptyArray(),
        emptyArray(),
        emptyArray()
    )

    private val candidateResultListeners = ArrayList<CandidateResultListener>()

    internal val cloudSearchListeners = ArrayList<CloudSearchListener>()

    /**
     * Used as a concurrent set of state callbacks (the value is always true). dispatchStateChange
     * calls each with 1 or 3.
     */
    internal val pendingCallbacks = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)


    private val lock = Any()

    /**
     * Holds the emoji, punctuation and sentence-end candidates found in a prediction list, rebuilt
     * on each candidate update.
     */
    private val candidateCache = ArrayList<CandidateWithExtra>()

    private var wuBiDictVersionCache: Int = -1

    private var engineVersionName = ""

    /**
     * The engine's pending input as text plus selection, filled by handlePendingInputUpdate and
     * read by the composing-text getters.
     */
    internal val composingBuffer: ImeInputState = ImeInputState()

    internal var lastInputText = ""

    private var currentFlag: Int = -1

    internal var cellDictVersionCache: Int = -1

    internal var lastCandidateIndex: Int = -1

    private var lastInputText2: String = ""

    /**
     * Stores the engine's pending input in composingBuffer and returns the main-thread action that
     * shows it. Null is returned for another session, or when the request matches a recorded
     * key-down that has now been marked.
     */
    private fun handlePendingInputUpdate(
        sessionId: Long,
        inputs: Array<PendingInput>,
        requestId: Long
    ): (() -> Unit)? {
        if (sessionId != engineConfig.sessionId) {
            return null
        }
        // A pending input that starts from an empty composing text is not a continuation of the
        // previous one.
        if (composingBuffer.composingText.length == 0) {
            composingBuffer.isContinued = false
        }
        composingBuffer.previousComposingText = composingBuffer.composingText
        composingBuffer.pendingInputs = inputs
        // Ready while the engine holds pending input.
        composingBuffer.ready = inputs.isNotEmpty()
        // pendingTextWithCursor gives the display text with the selection start and end; text and
        // composingText both receive the same display string.
        val display = inputs.pendingTextWithCursor()
        composingBuffer.composingText = display.first
        composingBuffer.text = display.first
        composingBuffer.selectionStart = display.second
        composingBuffer.selectionEnd = display.third
        WxElroDex.logInfo(TAG) { "onPendingInput size=${inputs.size}" }
        WxElroDex.logDebug(TAG) { "onPendingInput inputs=${inputs.size}" }
        // An unrecorded timestamp gets a record with processTs -1, which matches no real request,
        // so the UI action is returned.
        val record = downTimestamps[requestId] ?: EngineProcessState(-1L)
        // The request was already answered: mark it and skip the follow-up action
        if (record.processTs == requestId) {
            record.receivePendingTs = true
            return null
        }
        // A non-null action tells the caller the request is still open; it shows the new pending
        // input. Null means either a stale session or an already answered request.
        return { refreshCandidateListeners(false) }
    }

    /**
     * Turns the cloud text rewrite on or off under the inspiration master switch. With the switch
     * off, the config is left untouched.
     */
    private fun setEnableCloudTextRewrite(config: SessionConfig) {
        if (ImeSettingUtil.isPlusDetailInspiration()) { // 总开关
            val keyboardType = config.keyboard_type
            // Only keyboard types 7, 9 and 0 allow the rewrite; the variable name marks them as
            // the Chinese and English layouts.
            val isZhCnEn = keyboardType == 7 || keyboardType == 9 || keyboardType == 0
            info("setEnableCloudTextRewrite isSupportReturnKeyType=$isZhCnEn")

            // 没有实时翻译
            val inTranslating =
                ImeSettingUtil.isEnableTranslatingWhileWriting() && TranslatingWhileWritingManager.isTranslating
            info("setEnableCloudTextRewrite isTranslating=$inTranslating")
            val inPersonalize = CustomPhraseSwitch.isEditViewShown()
            info("setEnableCloudTextRewrite isCustomPhrase=$inPersonalize")
            val inPersonalizeEmojiRec = ImeCustomEmojiMgr.isInputFocused()
            info("setEnableCloudTextRewrite isCustomEmojiInputFocus: $inPersonalizeEmojiRec")
            val inAiRewriting = ImeKeyboardSwitch.isKeepingRequestAi()
            info("setEnableCloudTextRewrite isRequestingAi: $inAiRewriting")

            // Every listed condition must hold. For example, translating while writing alone turns
            // the rewrite off even on an allowed keyboard.
            val enableCloudTextRewrite =
                isZhCnEn &&
                        !inTranslating &&
                        !inPersonalize &&
                        !inPersonalizeEmojiRec &&
                        !inAiRewriting &&
                        !isSpecialKeyboardInput()
            info("setEnableCloudTextRewrite enable_cloud_text_rewrite=$enableCloudTextRewrite")
            config.cloud_engine_config.enable_text_rewrite = enableCloudTextRewrite
            // The delay, minimum length and expansion limit are written even when the rewrite
            // itself ends up off.
            config.cloud_engine_config.text_rewrite_config.text_rewrite_delay_ms =
                getTextRewriteDelayMs()
            config.cloud_engine_config.text_rewrite_config.text_rewrite_min_trigger_len =
                getTextRewriteMinTriggerLen()
            config.cloud_engine_config.recommend_config.expansion_max_trigger_len =
                getTextExpansionMaxTriggerLen()
        }
    }

    /**
     * Only states 1 and 3 reach the callbacks; any other candidate type passed from
     * onCandidateListUpdate is ignored.
     */
    internal fun dispatchStateChange(state: Int) {
        if (state == 1 || state == 3) {
            for (callback in pendingCallbacks.entries) {
                callback.key.invoke(state)
            }
        }
    }

    /**
     * Returns the word tags for the new session, reloading the dictionaries first when
     * isNeedReInitDict says so. Without a reload the tags of the loaded config are returned.
     */
    private suspend fun getSessionEnableTags(savePendingInput: Boolean): Array<WordTag>? {
        var tags: Array<WordTag>? = null
        val state = isNeedReInitDict(savePendingInput)
        if (!state.first) {
            tags = cloudDict.tags
            return tags
        }
        var reinitDone = false
        // Without a stored Context nothing is reloaded and null is returned, so createSession
        // keeps its default tags.
        if (appContext != null) {
            // Reinitializes the engine dictionaries; returns (configDict ok, addCellDict ok)
            val reinitDict: suspend (DictInfoConfig, String, Boolean) -> Pair<Boolean, Boolean> =
                { config, reason, isRetry ->
                    info("$reason isRetry=$isRetry")
                    val dictRef = Ref.ObjectRef<DictInfoConfig>()
                    dictRef.element = config
                    val configOk = EngineFacade.loadDictionaries(DictFdCheckFn(dictRef)(reason), WxImeDictUtil.getUserDictPath())
                    val cellOk = Ref.BooleanRef()
                    cellOk.element = true
                    if (configOk) {
                        addCellDictCoroutine(dictRef, Ref.LongRef(), cellOk)
                    }
                    cloudDict = config
                    tags = config.tags
                    reinitDone = true
                    Pair(configOk, cellOk.element)
                }
            val dictConfig = state.second
            if (dictConfig != null) {
                // A failed first load (either part) is reported with code 1 or 2 and retried once
                // with a freshly built dictionary bundle; a second failure only logs and shows a
                // test toast.
                val (configOk, cellOk) = reinitDict(dictConfig, "first reinit dict", false)
                if (!(configOk && cellOk)) {
                    warn("getSessionEnableTags needRetry")
                    // 1: configDict failed, 2: addCellDict failed.
                    ImeLogReporter.reportTypeEvent(ExceptionType.exception_ios_dict_error, if (configOk) 2L else 1L, "getSessionEnableTags")
                    val (retryConfigOk, retryCellOk) =
                        reinitDict(WxImeDictUtil.getDictBundle(), "retry reinit dict", true)
                    if (!retryConfigOk || !retryCellOk) {
                        Logger2.e(TAG, "getSessionEnableTags retry fail")
                        showTestToast("\u91cd\u65b0configDict\u6216\u8005addCellDict\u5931\u8d25")
                    }
                }
            } else {
                ImeLog.e(TAG, "createSession result.second is null")
            }
        } else {
            ImeLog.e(TAG, "createSession mContext is null")
        }
        // Runs on every reload path, including failed ones, once the tags are settled.
        // The pending reinit request is served.
        isNeedReInitDict = false
        WxElroDex.logInfo(TAG) { "getSessionEnableTags reinitDone=$reinitDone" }
        return tags
    }

    private fun applyNormalEmojiConfig(config: SessionConfig) {
        config.local_most_likely_config.enable_normal_emoji = ImeSettingUtil.isPlusDetailSmallEmoji()
        config.local_process_input_config.enable_normal_emoji = ImeSettingUtil.isPlusDetailSmallEmoji()
    }

    /**
     * Hot areas are kept only for the on-screen Chinese T9 or Qwerty layouts, and not while
     * handwriting, with a hardware keyboard or on the floating keyboard.
     */
    private fun isChineseKeyboardAllowed(keyboardType: Int): Boolean {
        return !isInHandwriteMode()
                && !HardwareKeyboardManager.isHardwareKeyboardOn()
                && !KeyboardLayoutHelper.isFloating()
                && (keyboardType == KeyboardType.ChineseT9.value
                || keyboardType == KeyboardType.ChineseQwerty.value)
    }

    /** Incognito input is not learnt into the user dictionary. */
    private fun configUserDict(config: SessionConfig) {
        config.enable_user_dict = !WxElroDex.isIncognito()
    }

    private fun configAssociation(config: SessionConfig) {
        config.enable_association = ImeSettingUtil.isEnableAssociating()
    }

    /** The candidate bar type the keyboard shows when the session starts. */
    private fun configCandidateMode(config: SessionConfig) {
        config.candidate_mode = ImeKeyboardSwitch.candidateType()
    }

    /** Cell dictionaries are used once one has been loaded. */
    private fun configCellDict(config: SessionConfig) {
        // With the cache at -1 (unknown or just reset) cell dictionaries are off for this session.
        config.enable_cell_dict = cellDictVersionCache > 0
    }

    private fun applyKaoEmojiConfig(config: SessionConfig) {
        config.local_most_likely_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
        config.local_process_input_config.enable_kao_emoji = ImeSettingUtil.isKaoEmojiEnabled()
    }

    /**
     * Maps the keyboard to the engine's keyboard_type. Example: handwriting active gives 3, the
     * pure number keyboard 8, T9 or double-pin T9 gives 1, Qwerty or double-pin Qwerty 0, English
     * 2, stroke 4, any handwriting layout 3 and Wubi 5. Any other layout is logged and gets 0.
     */
    private fun getSessionInputMode(keyboardType: Int): Int {
        val isHandwriting = ImeHandWriteLogic.isHandWriting()
        var mode = 3
        if (!isHandwriting) {
            // The pure number keyboard is checked on the current keyboard, while the other cases
            // use the main keyboard passed in.
            if (ImeKeyboardSwitch.currentKeyboardValue() == KeyboardType.PureNumber.value) {
                mode = 8
            } else if (keyboardType == KeyboardType.ChineseT9.value
                || keyboardType == KeyboardType.DoublePinT9.value
            ) {
                mode = 1
            } else {
                if (keyboardType != KeyboardType.ChineseQwerty.value
                    && keyboardType != KeyboardType.DoublePinQwerty.value
                ) {
                    if (keyboardType == KeyboardType.EnglishQwerty.value) {
                        return 2
                    }
                    if (keyboardType == KeyboardType.Stroke.value) {
                        return 4
                    }
                    if (keyboardType == KeyboardType.HandWrite.value
                        || keyboardType == KeyboardType.HandWriteFullScreen.value
                        || keyboardType == KeyboardType.HandwriteFindWordT9.value
                        || keyboardType == KeyboardType.HandwriteFindWordT26.value
                    ) {
                        return mode
                    }
                    if (keyboardType == KeyboardType.WuBiQwerty.value) {
                        return 5
                    }
                    ImeLog.e(TAG, "createSession why here? $keyboardType")
                }
                mode = 0
            }
        }
        return mode
    }

    /**
     * Only type 8 attaches the clipboard text. The sync itself runs on the engine dispatcher,
     * where duplicates are skipped.
     */
    private fun sendAroundText(text: ImeAroundText, type: Int) {
        var suggestText = ""
        if (type == 8) {
            suggestText = ImeClipBoardManager.getClipboardContentText()
        }
        runOnEngine {
            info("setTextAroundCursor type=$type suggestLength=${suggestText.length} text=${text.hashCode()}")
            EngineSetTextAroundCursorCoroutine(text, suggestText, type)()
        }
    }

    /**
     * Stores the syllables for the current session and returns the main-thread action that sends
     * them. Each listener gets a separate copy of the snapshot taken here.
     */
    private fun handleSyllableUpdate(
        sessionId: Long,
        syllables: Array<Syllable>,
        requestId: Long
    ): (() -> Unit)? {
        // Syllables of an older session are dropped.
        if (sessionId != engineConfig.sessionId) {
            return null
        }
        this.syllables.clear()
        this.syllables.addAll(syllables)
        val copy = ArrayList(this.syllables)
        // The listeners get their own copy, run by the caller on the main thread.
        return {
            info("onSyllables size=${copy.size}")
            for (listener in syllableListeners) {
                listener.onSyllables(ArrayList(copy))
            }
        }
    }

    override val TAG: String
        get() = "WetypeIME_hld_WxEngineMgr"

    private var saveBooleanTooFast = false

    var isAutoAssociateEnable = false
        private set

    private var currentInputType = 0
    /**
     * Views that redraw candidate items; refreshed on reset, handwriting find-word updates and
     * user dictionary resets.
     */
    internal val candidateItemListeners = ArrayList<CandidateRefreshListener>()
    internal val pendingInputListeners = ArrayList<PendingInputListener>()
    /**
     * The filter results of the last local-and-cloud merge, passed to CandidateResultListeners
     * with the cloud candidates.
     */
    internal val cachedCandidateItems = ArrayList<CandidateFilter>()
    private var largeDictVersion = -1
    private var cursorPosition = -1
    private var lastKeyTypeC = -1
    private var lastKeyTypeD = -1
    private var jianPinDictVersion = -1
    private var handWritingDictVersion = -1
    private var baseDictVersionCache = -1

    var cachedInputText = ""

    /**
     * Holds the reason of the last createSessionImpl call; a second preload with the same reason
     * inside the warm-up interval creates no session.
     */
    var cachedDataDir = ""

    // Maps the cursor source state to the engine's key type code
    private fun getKeyLayoutType(): Int {
        // Example: cursor source state 14 gives 1, state 10 gives 9, and any unlisted state such
        // as 3 gives 0.
        return when (ImeCursorMgr.cursorSourceState) {
            2, 5, 12, 14 -> 1
            4 -> 3
            6 -> 2
            7 -> 7
            8 -> 4
            9, 10 -> 9
            13 -> 8
            16 -> 5
            else -> 0
        }
    }

    /**
     * Example: kind 0 with base 3 gives 7; any other kind with base 3 gives 23.
     */
    internal fun computeIndex(
        kind: Int,
        baseValue: Int
    ): Int {
        return if (kind == 0) {
            baseValue + 4
        } else baseValue + 20
    }

    /**
     * Sends the current pending input, text and cursor to every pending-input listener, then marks
     * the pending update and pending-delete events for the cost report.
     */
    private fun refreshCandidateListeners(force: Boolean) {
        for (listener in pendingInputListeners) {
            listener.onPendingInput(
                composingBuffer.pendingInputs,
                composingBuffer.text,
                composingBuffer.selectionStart,
                force,
                false
            )
        }
        ImeEventCostReporter.markEventType(CloudInputType.PENDING_UPDATE)
        ImeEventCostReporter.markEventType(CloudInputType.PENDING_DELETE_UPDATE)
    }

    /**
     * Keeps session option 15 in line with shouldRequireCandidate. Without a session
     * getCandidateFlag gives null, which differs from either boolean, and applyInputMode then
     * returns early.
     */
    private fun syncForceRequireCandidate() {
        val oldValue = getCandidateFlag(15)
        val newValue = shouldRequireCandidate()
        Logger2.info(
            TAG,
            "setForceRequireCandidate ori:$oldValue, new:$newValue"
        )
        if (oldValue != newValue) {
            applyInputMode(
                15,
                shouldRequireCandidate()
            )
        }
    }

    /**
     * Example: a hardware keyboard, or the alternative-words or symbol-association view, gives 36.
     * Otherwise preferCompact gives 36 - 10 = 26 docked or 36 - 16 = 20 floating, and without it
     * the floating keyboard gives 16 and the docked one 10.
     */
    internal fun computeCandidateLimit(preferCompact: Boolean = false): Int {
        val isHardwareKeyboardOn = HardwareKeyboardManager.isHardwareKeyboardOn()
        var limit = 16
        if (!isHardwareKeyboardOn) {
            if (!(ImeKeyboardSwitch.currentKeyboardValue() == KeyboardType.AlternativeWords.value) &&
                !ImeKeyboardSwitch.isSymbolAssociationActive()
            ) {
                if (preferCompact) {
                    if (!KeyboardLayoutHelper.isFloating()) {
                        limit = 10
                    }
                    return 36 - limit
                }
                if (KeyboardLayoutHelper.isFloating()) {
                    return limit
                }
                return 10
            }
        }
        return 36
    }

    /**
     * Type 1 is the only config type this object handles, derived when the result carries
     * synthetic expression prompts. Anything else is reported through fatal and returns 0.
     */
    private fun getTypeFromCloudConfig(result: CloudGeneralConfigResult): Int {
        val promptList = result.synthetic_expression_prompt_list
        if (promptList != null && promptList.size != 0) {
            return 1
        }
        fatal("getTypeWithCloudGeneralConfigResult invalid type")
        return 0
    }

    /**
     * 设置游戏能力
     */
    private fun setGameAbility(config: SessionConfig) {
        config.cloud_engine_config.enable_game_teaming = !ImeKeyboardSwitch.isSymbolKeyboard()
        var userInfoFlag = 0
        if (AppBuildInfo.isDebug || WxElroDex.getFirstInstallTime("com.tencent.tmgp.sgame", true) != 0L) {
            userInfoFlag = 1
        }
        if (AppBuildInfo.isDebug || WxElroDex.getFirstInstallTime("com.tencent.tmgp.pubgmhd", true) != 0L) {
            userInfoFlag = userInfoFlag or 2
        }
        // Fall back to a default flag when no game is detected
        if (userInfoFlag == 0) {
            userInfoFlag = 32768
        }
        config.cloud_engine_config.recommend_config.user_game_info_flag = userInfoFlag
        val flagsBinary = userInfoFlag.toString(2)
        warn("setGameAbility user_game_info_flag:" + flagsBinary + ", enable_game_teaming:" + config.cloud_engine_config.enable_game_teaming)
    }

    /**
     * Writes the current group into info and returns the same object, so syncGroupInfo can compare
     * a freshly filled copy with the session's one.
     */
    private fun fillGroupSyncInfo(info: GroupSyncInfo): GroupSyncInfo {
        info.info_unknown = false
        val settings = ImeSettingUtil
        val groupInfo = settings.getGroupInfo()
        warn("setGroupSyncInfo groupId:" + groupInfo.groupId + ", funcSwitch:" + groupInfo.funcSwitch + ", userHotWords.version:" + groupInfo.userHotWords.version + ", isEnablePlusMode:" + settings.isEnablePlusMode())
        info.group_id = groupInfo.groupId
        info.fast_sync_for_debug = ImeConfig.isEnableGroupDebug()
        // For an invalid group, the function switch and hot word version keep their defaults. For
        // a valid one, the switch is 0 unless plus mode is on.
        if (groupInfo.isValidGroup) {
            info.func_switch = if (settings.isEnablePlusMode()) groupInfo.funcSwitch else 0L
            info.hot_word_current_ver = groupInfo.userHotWords.version
        }
        return info
    }

    /**
     * Routes a cloud config result by type. Type 1 gives the emoji prompts (an empty array when
     * none) to ImeCustomEmojiMgr with the request id and error code; other types go to fatal.
     */
    private fun handleGetCloudGeneralConfig(
        reqId: Int,
        type: Int,
        errCode: Int,
        result: CloudGeneralConfigResult
    ) {
        warn("handleGetCloudGeneralConfigCall reqId: $reqId, type: $type, errCode: $errCode")
        if (type == 1) {
            val promptList: Array<CloudGeneralConfigSyntheticExpressionPrompt>? =
                result.synthetic_expression_prompt_list
            val nonNullList =
                if (promptList != null) promptList else emptyArray<CloudGeneralConfigSyntheticExpressionPrompt>()
            ImeCustomEmojiMgr.callRecommendList(reqId, errCode, nonNullList)
        } else {
            fatal("handleGetCloudGeneralConfigCall invalid type")
        }
    }

    /**
     * Any text in the editor hides the candidates when a session is created; an empty editor or no
     * editor leaves them alone.
     */
    private fun refreshAroundTextIfNeeded() {
        val content = WxHldService.callbackProxy?.getFullAroundText()?.getRawText() ?: return
        if (content.length > 0) {
            hideCandidates()
        }
    }

    /**
     * Resource display is enabled only when the product activity is on, the symbol keyboard is not
     * shown and at least one card id exists.
     */
    private fun setResourceDisplayConfig(config: SessionConfig) {
        if (ImeProductActivityMgr.isProductActivityEnabled() && !ImeKeyboardSwitch.isSymbolKeyboard()) {
            val resources = ProductActivityUtil.getBlessingCardUniqueIds()
            if (resources.isNotEmpty()) {
                val engineConfig = config.cloud_engine_config
                engineConfig.enable_resource_display = true
                engineConfig.resource_display_config.available_resources = resources.toTypedArray()
            }
        }
    }

    private fun setReturnKeyType(config: SessionConfig) {
        warn("setReturnKeyType")
        config.return_key_type = getReturnKeyType(0)
    }

    /**
     * Shift-key correction is always off. The three fault options are copied only when isFaultOpen
     * is false; the double-pin scheme only for double-pin layouts; the fuzzy-pinyin pairs always.
     */
    private fun setInputAugmenterConfig(config: SessionConfig) {
        config.input_augmenter.enable_shift_key_correction = false
        val settting = ImeConfig
        if (!settting.isFaultOpen()) {
            config.input_augmenter.enable_exchange = settting.isFaultExchangeOpen()
            config.input_augmenter.enable_insert_at_middle = settting.isFaultInsertAtMiddleOpen()
            config.input_augmenter.enable_skip = settting.isFaultSkipOpen()
        }

        if (ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.DoublePinT9.value || ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.DoublePinQwerty.value) {
            config.input_augmenter.double_pin_solution = ImeSettingUtil.getDoublePinSolution()
        }
        config.input_augmenter.enable_z_zh = ImeSettingUtil.isZZhEnabled();
        config.input_augmenter.enable_c_ch = ImeSettingUtil.isCChEnabled();
        config.input_augmenter.enable_s_sh = ImeSettingUtil.isSShEnabled();
        config.input_augmenter.enable_gk = ImeSettingUtil.isGkEnabled();
        config.input_augmenter.enable_hf = ImeSettingUtil.isHfEnabled();
        config.input_augmenter.enable_nl = ImeSettingUtil.isNlEnabled();
        config.input_augmenter.enable_rl = ImeSettingUtil.isRlEnabled();

        config.input_augmenter.enable_ang = ImeSettingUtil.isAngEnabled()
        config.input_augmenter.enable_eng = ImeSettingUtil.isEngEnabled()
        config.input_augmenter.enable_ing = ImeSettingUtil.isIngEnabled()
        config.input_augmenter.enable_an_ai = ImeSettingUtil.isAnAiEnabled()
        config.input_augmenter.enable_eng_ong = ImeSettingUtil.isEngOngEnabled()
        config.input_augmenter.enable_iang = ImeSettingUtil.isIangEnabled()
        config.input_augmenter.enable_ong = ImeSettingUtil.isOngEnabled()
        config.input_augmenter.enable_uang = ImeSettingUtil.isUangEnabled()
        config.input_augmenter.enable_un_ong = ImeSettingUtil.isUnOngEnabled()
        config.input_augmenter.enable_un_iong = ImeSettingUtil.isUnIongEnabled()
        config.input_augmenter.enable_hui_fei = ImeSettingUtil.isHuiFeiEnabled()
        config.input_augmenter.enable_huang_wang = ImeSettingUtil.isHuangWangEnabled()
    }

    /**
     * True only on the floating keyboard with T9, double-pin T9 or stroke as the main keyboard.
     */
    private fun shouldRequireCandidate(): Boolean {
        if (!KeyboardLayoutHelper.isFloating()) {
            return false
        }
        val keyboardValue = ImeKeyboardSwitch.currentMainKeyboard()
        return (keyboardValue == KeyboardType.ChineseT9.value
                || keyboardValue == KeyboardType.DoublePinT9.value)
                || keyboardValue == KeyboardType.Stroke.value
    }

    /**
     * Four of the five Wubi options default to true when unset; the five-code option uses
     * getBooleanSetting's own default.
     */
    private fun setWubiConfig(config: SessionConfig) {
        config.input_augmenter.wubi_config.enable_pinyin =
            ImeSettingUtil.getBooleanSetting("ime_wubi_mix_pinyin", true)
        config.input_augmenter.wubi_config.emit_unique_candidate =
            ImeSettingUtil.getBooleanSetting("ime_wubi_four_code_only_emit", true)
        config.input_augmenter.wubi_config.emit_when_input_next_rune =
            ImeSettingUtil.getBooleanSetting("ime_wubi_five_code_select_first_candidate")
        config.input_augmenter.wubi_config.wildcard_comment =
            ImeSettingUtil.getBooleanSetting("ime_wubi_encode_tips", true)
        config.input_augmenter.wubi_config.enable_comment =
            ImeSettingUtil.getBooleanSetting("ime_wubi_encode_tips", true)
    }

    private fun isAlternativeWordsAvailable(): Boolean {
        return !(ImeKeyboardSwitch.currentKeyboardValue() == KeyboardType.AlternativeWords.value) &&
                !ImeKeyboardSwitch.isSymbolAssociationActive()
    }

    /** Tells the candidate-result listeners, on the main thread, the cloud candidates and mode. */
    internal fun notifyCandidateResult() {
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) { UpdateCloudResultLambda()() }
    }

    /**
     * Merges the cloud candidates into the local list (keeping the merge's moves) and hands the
     * result to the candidate-list listeners on the main thread.
     */
    internal fun mergeCloudCandidates() {
        // Merges with empty extra filters and index -1. The result replaces candidateList as a
        // NORMAL update and its filters replace cachedCandidateItems, before the copy goes to the
        // listeners on the main thread.
        val mergeResult = AlternativeUtil.mergeCloudAndLocal(
            candidateList, pendingCandidates, ArrayList(), isSessionActive,
            false, false, candidateMode, -1, null
        )
        updateCandidateList(mergeResult.candidates, CandidateUpdateType.NORMAL)
        cachedCandidateItems.clear()
        cachedCandidateItems.addAll(mergeResult.filters)
        val merged = ArrayList(candidateList)
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            updateCandidates(merged, cachedState, true, isSessionActive)
        }
    }

    /** Cloud features stay off while the special Chinese input status is on. */
    private fun isSpecialKeyboardInput(): Boolean = ImeKeyboardSwitch.isSpecialChineseStatus()

    /** A handwriting keyboard (or its find-word variant) is current. */
    internal fun isInHandwriteMode(): Boolean =
        ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.currentKeyboardValue())

    /** Symbol association shows only when it is wanted and the symbol keyboard allows it now. */
    private fun shouldShowSymbolAssociation(wanted: Boolean): Boolean =
        wanted && ImeKeyboardSwitch.isSymbolAssociationActive()

    /**
     * Around-text syncs stop while the symbol keyboard or a hardware keyboard is in use.
     */
    private fun isInputPaused(): Boolean {
        return ImeKeyboardSwitch.isSymbolKeyboard() || HardwareKeyboardManager.isHardwareKeyboardOn()
    }

    /**
     * Sets one session option on the engine; it returns early without a session, since the option
     * belongs to the session id.
     */
    internal suspend fun setSessionOption(option: Int, isOpen: Boolean) {
        if(isEngineStopped()) {
            return
        }
        Logger2.info(TAG, "setSessionOption option=$option, open=$isOpen")
        EngineFacade.setSessionOption(engineConfig.sessionId, option, isOpen)

    }

  /**
   * Pulls candidates from the engine iterator in state until a batch yields at least one kept
   * candidate or the iterator runs dry. It returns the kept list and whether the end was reached;
   * a request for an older session gives an empty list marked as ended.
   */
  internal suspend fun getCandidatesToMatchFilter(
    state: CloudTextRecommendState,
    fetchCount: Int,
    type: Int,
    reason: TextAroundCursorChangeReason
  ): Pair<List<CandidateWithExtra>, Boolean> {

    if (state.sessionId != engineConfig.sessionId) {
        return Pair(emptyList(), true)
    }

    // Pure client mode: placeholder candidates built from the composing text
    if (ImeConfig.isEnablePureClientMode())
    {

        val list = mutableListOf<CandidateWithExtra>()

        // enabled2 starts true and is cleared by the first type-0 request. Until then pure client
        // mode returns no placeholders. After that each request gets 11, for example "ni0" to
        // "ni10" for the composing text "ni".
        if (enabled2)
        {
            if (type == 0)
            {
                enabled2 = false
            }
        }

        if (!enabled2)
        {
            for (i in 0..10)
            {
                val candidate = Candidate(0)
                candidate.text = "${composingBuffer.composingText}$i"

                val copy = CandidateWithExtra.copyCandidate(candidate, type, state)
                list.add(copy)
            }
        }

        return Pair(list, true)

    }

    // The repeat-text set is cleared per call, so text duplicates are removed within one fetch
    // only.
    repeatTextlist.clear()

    val start = System.nanoTime()

    var reachedEnd = false

    var matchIndex = 0

    var finalList = ArrayList<CandidateWithExtra>()

    var alternativesFilled = alternativeFilters.any { it.isEnabled() }

    // Fetch twice as many candidates when an alternative filter is enabled
    val getCount = fetchCount * (if (alternativesFilled) 2 else 1)

    while (matchIndex == 0 && !reachedEnd) {
        Logger2.info(TAG, "getCandidatesToMatchFilter iterator.iterator\uff1a" + state.startTime)

        // The iterator is read inside the lambda, so a session change between batches hands the
        // engine null instead of a stale iterator.
        val cans = EngineFacade.candidateGetN({
            if (state.sessionId != engineConfig.sessionId) null else state.startTime
        }, getCount)

        val itemlist = ArrayList<CandidateWithExtra>(cans.size)

        for (item in cans) {
            val newcan2 = CandidateWithExtra.newCandidate(
                item,
                type,
                state,
                reason
            )
            itemlist.add(newcan2)
        }

        Logger2.info(
            TAG,
            "getCandidatesToMatchFilter newCandidates.size:" + itemlist.size + ", getCount:" + getCount
        )

        debugLazy {
            "newCandidates: $itemlist"
        }

        // A short batch means the engine has no more. For example, 15 returned for 20 asked ends
        // the loop even if all 15 were filtered out.
        if (itemlist.size < getCount)
        {
            reachedEnd = true
        }

        val matched = ArrayList<CandidateWithExtra>()

        for (c in itemlist)
        {

            // Flag-19 candidates are hidden when already shown as unique candidates, while custom
            // phrase editing or an AI request is active, or (unless top or pinned) while the
            // custom emoji panel is active.
            val hiddenByFlag19 = c.hasFlag19() &&
                    (
                            uniqueCandidates.contains(c) ||
                                    CustomPhraseSwitch.isEditViewShown() ||
                                    ImeCloudRequestAiMgr.isSessionActive() ||
                                    (!c.isTopWord() &&
                                            !c.isPinned() &&
                                            ImeCustomEmojiMgr.isPanelActive())
                            )

            // On the number keyboard only candidates whose emit text is all digits are kept.
            var cannadrop = hiddenByFlag19 ||
                    (ImeKeyboardSwitch.isNumberKeyboard(ImeKeyboardSwitch.currentKeyboardValue()) &&
                            !c.getEmitText().all { it.isDigit() })

            cannadrop = cannadrop || (c.kind == 70)

            // For candidate types 0 and 2, a flag-16 candidate whose emit text was already kept in
            // this call is dropped; the first one with that text is recorded below.
            val drop = (isTypeZeroOrTwo(type) &&
                    c.hasFlag16() &&
                    repeatTextlist.contains(c.getEmitText()))

            cannadrop = cannadrop || drop

            val keepCand = !cannadrop

            if (!keepCand)
            {
               WxElroDex.logDebug(TAG)
               { "filtered: $c" }
            }
            else
            {
                if (isTypeZeroOrTwo(type) && c.hasFlag16())
                {
                    val emitText = c.getEmitText()
                    repeatTextlist.add(emitText)

                }
            }

            if (keepCand)
            {
                matched.add(c)
            }
        }

        finalList.addAll(matched)

        // The loop runs again only when an entire batch was dropped and the iterator has more.
        matchIndex = matched.size
    }

    val end = System.nanoTime()

    WxElroDex.logDebug(TAG) {
        "timing count:" + fetchCount + ", match:" + matchIndex + ", end:" + reachedEnd + ", cost:" + (end - start)
    }

    return Pair(finalList, reachedEnd)
}

private var enabled2 = true
private val repeatTextlist: HashSet<String> = HashSet(50)

    private var isReleased = false
    private var context: Context? = null
    private var initRetryCount = 0
    private var isPreloaded = false

    private var isEngineBusy = false
    private var currentIndex = -1
    private var currentText = ""
    private var lastText = ""
    private var isFirstStart = true

    /**
     * Initialises the engine: registers observers, passes InitInfo, sends the network config,
     * loads the dictionaries with one retry, registers the callbacks and creates the first
     * session. initialized becomes true even if the retry also fails.
     */
    internal suspend fun initializeEngineImp(bean: DictInfoConfig) {
        // The dict is held in a ref, so the loader below always reads the dict actually being
        // loaded, also after the retry replaces it; cloudDict tracks it too.
        val dict = Ref.ObjectRef<DictInfoConfig>()
        dict.element = bean
        cloudDict = bean
        ImeEventCostReporter.markEventTypes(CloudInputType.STATIC_LIB_INIT)
        val timeBeginTotal = System.currentTimeMillis()
        devicePerformanceLevel = ImeSettingUtil.getDevicePerformanceLevel()
        ImeLog.i(TAG, "wxIme start initialize, engine_version:${getEngineVersion3()}, engine_time:${EngineFacade.getLastUpdateTime()}, curDevicePerformance:${devicePerformanceLevel}")
        // The performance observer compares against the level stored just above, so a later change
        // destroys the session.
        ImeSettingUtil.registerIntObserver("ime_device_performance_level_new", performanceLevelObserver)
        val initInfoCost = SystemClock.elapsedRealtime()
        val needGetUin = ImeBusinessMgr.isUinMissing
        if (needGetUin) {
            ImeLog.i(TAG, "initializeEngineImp ifNeedGetUin")
            // The uin listener is registered only while the uin is missing, and the same condition
            // keeps autoCommitEnabled off below.
            ImeSettingUtil.registerLongObserver("ime_uin_new", ImeUinChangeListener())
        }
        EngineFacade.initialize { InitInfoInitializer.initialize(this) }
        val initInfoCostRes = SystemClock.elapsedRealtime() - initInfoCost
        val netCost = SystemClock.elapsedRealtime()
        EngineFacade.sendText(WxElroDex.getNet())
        val netCostRes = SystemClock.elapsedRealtime() - netCost
        val userDictPath = WxImeDictUtil.getUserDictPath()
        ImeLog.i(TAG, "initializeEngineImp $userDictPath")
        val addCellDictBegin = System.currentTimeMillis()
        // Builds the dict infos of the current dict for the given scene
        val dictInfoLoader = DictFdCheckFn(dict)
        val dictInfos = dictInfoLoader("firstConfigDict")
        val isConfigDict = EngineFacade.loadDictionaries(dictInfos, userDictPath)
        debug("initializeEngineImp isConfigDict = $isConfigDict")
        var addcellDictCost = System.currentTimeMillis() - addCellDictBegin
        val isAddCellDict = Ref.BooleanRef()
        isAddCellDict.element = true
        val addCellTime = Ref.LongRef()
        // Cell dictionaries are added only after the main dictionaries loaded, because they extend
        // that configuration.
        if (isConfigDict) {
            addCellDictCoroutine(dict, addCellTime, isAddCellDict)
        } else {
            Logger2.printErrStackTrace(TAG, Throwable(), "initializeEngineImp is not config dict, no need add cell dict, retry now")
        }
        // On either failure the bundle is built again, stored in the shared ref and cloudDict, and
        // loaded once more. The cell dictionaries are added again whatever the retry returned.
        if (!isConfigDict || !isAddCellDict.element) {
            Logger2.printErrStackTrace(TAG, Throwable(),
                "initializeEngineImp is not config dict or add cell dict, isConfigDict = $isConfigDict, isAddCellDict = ${isAddCellDict.element}"
            )
            // 1: configDict failed, 2: addCellDict failed.
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_ios_dict_error, if (isConfigDict) 2L else 1L, "initializeEngineImp")
            // Retry with the dict bundle built again
            dict.element = WxImeDictUtil.getDictBundle()
            cloudDict = dict.element
            val secondDictInfos = dictInfoLoader("retryConfigDict")
            val ret = EngineFacade.loadDictionaries(secondDictInfos, userDictPath)
            if (!ret) {
                Logger2.e(TAG, "initializeEngineImp retry config dict fail")
                showTestToast("重新configDict，返回失败")
            }
            addcellDictCost = System.currentTimeMillis() - addCellDictBegin
            isAddCellDict.element = true
            // Runs even when the retry configDict returned false. It overwrites the cell time, so
            // only the last add's duration is reported.
            addCellDictCoroutine(dict, addCellTime, isAddCellDict)
            if (!isAddCellDict.element) {
                Logger2.e(TAG, "initializeEngineImp retry add cell dict fail")
                showTestToast("重新AddCellDict，返回失败")
            }
        }
        // The engine callbacks are registered after the dictionaries, so the first results arrive
        // with the dictionaries in place.
        EngineFacade.registerEventListener(this)
        EngineFacade.registerLoginListener(this)
        EngineFacade.registerUserCallback(this)
        EngineFacade.setCosListener(this)
        EngineFacade.registerConfigApi(this)
        initialized = true
        if (!needGetUin) {
            autoCommitEnabled = true
        }
        val timeCost = (System.currentTimeMillis() - timeBeginTotal)
        ImeLog.i(TAG, "wxIme initialize successfully!，${timeCost} ")
        ImeEventCostReporter.markEventFinish(CloudInputType.STATIC_LIB_INIT)
        // The first session uses the PRELOAD_START_INPUT reason, which createSessionImpl uses to
        // skip an identical preload shortly afterwards.
        createSessionImpl(false, "PRELOAD_START_INPUT")

        // A new group or plus-mode switch reaches the engine session.
        ImeSettingUtil.registerByteArraySettingObserver("kv_key_group_info", groupInfoObserver)
        ImeSettingUtil.registerBooleanObserver("ime_enable_plus_mode", plusModeObserver)
        ImeLog.i(
            TAG,
            "initializeEngineImp cost initInfo:$initInfoCostRes, addCellDict:$addcellDictCost, " +
                "cellDict:${addCellTime.element}, net:$netCostRes"
        )

        // The reset flag is cleared after the reset runs, so it runs once per set flag.
        if (ImeSettingUtil.isShouldResetUserDict()) {
            // resetUserDict queues the sync on the engine dispatcher. The flag is cleared at once,
            // before that sync has run.
            resetUserDict()
            ImeSettingUtil.setShouldResetUserDict(false)
        }
        return
    }

    /**
     * A change to the stored group info pushes the new group to the engine when it differs from
     * the session's.
     */
    private val groupInfoObserver = ByteArrayCallback { _, _ -> syncGroupInfo() }

    /**
     * Passed to the candidate listeners as the hasMoreCandidate flag and into cloud merges.
     */
    internal var isSessionActive = false

    /**
     * Set by refreshCandidates2 or checkDictUpdateStatic, and cleared once getSessionEnableTags
     * has served the reload.
     */
    internal var isNeedReInitDict = false

    private var keyboardMode = 0

    private var isWatchDogEnabled = false

    private var accountSyncJob: Job? = null

    private var watchDogId = 0

    @Volatile
    private var textAroundCursorChangeReason: TextAroundCursorChangeReason? = null

    private var isEngineStarted = false




    /**
     * Replaced as a whole under candidateLock and never changed in place. Readers that hand it to
     * another thread copy it first with ArrayList(candidateList).
     */
    internal var candidateList: List<CandidateWithExtra> = emptyList()
        private set

    /** What was last sent to the engine as the text around the cursor. */
    private var engineSession: AroundCursorSnapshot? = null

    private var lastEditorKey = ""

    private var lastSelectedIndex = -1

    private val indexMap = HashMap<Int, Int>()

    private var lastAccountKey = ""

    /**
     * Worker watchdog jobs by id, filled by startEngineWorkerWatchDog and removed by the stop and
     * cancel functions.
     */
    private val watchDogJobs = HashMap<Int, Job>()

    private var lastActiveTime = SystemClock.elapsedRealtime()

    private val engineMutex = Mutex()

    /**
     * Emoji options are set only when ThirdPartyAppDetector.isWeChat() holds. Plus stickers and
     * dynamic emoji also need sticker support, and the app emoji needs a package that is not
     * blocked, no incognito mode and the small-emoji setting.
     */
    private fun applyEmojiConfig(config: SessionConfig) {
        if (ThirdPartyAppDetector.isWeChat()) {
            if (StickerStateManager.isStickerSupported()) {
                val localProcessInputConfig = config.local_process_input_config
                localProcessInputConfig.enable_emoji_plus = PlusStickerPendingManager.INSTANCE.canShowPlusSticker()
                config.cloud_engine_config.enable_dynamic_emoji = ImeSettingUtil.isPlusDetailStickerRecommend()
                config.cloud_engine_config.recommend_config.with_synthetic_expressions = ImeSettingUtil.isPlusDetailStickerRecommend()
                // The emotion retrieval limit is fixed at 40 whenever sticker support is on.
                config.cloud_engine_config.recommend_config.emotion_retrieval_cnt_limit = 40
            }
            val editorPackage = WxHldService.callbackProxy?.currentInputEditorInfo?.packageName ?: ""
            val isEmojiDisabled = isBlockedPackage(editorPackage)
            val isEmojiLimited = WxElroDex.isIncognito()
            val isEmojiAllowed = !isEmojiDisabled && !isEmojiLimited
            val isSettingEnabled = ImeSettingUtil.isPlusDetailSmallEmoji()
            config.cloud_engine_config.most_likely_config.enable_wechat_emoji = isEmojiAllowed && isSettingEnabled
            config.local_most_likely_config.enable_wechat_emoji = isEmojiAllowed && isSettingEnabled
            config.local_process_input_config.enable_wechat_emoji = isEmojiAllowed && isSettingEnabled
        }
    }

    // Collects texts for getDiffMatchTextList; returns whether more texts are wanted
    private fun collectDiffMatchText(textList: MutableList<String>, maxCount: Int, text: String?, freq: Long, latestTimeStamp: Long): Boolean {
        debug("getDiffMatchTextList text = $text, freq = $freq, latestTimeStamp = $latestTimeStamp")
        if (!(text == null || text.isBlank())) {
            if (text.trim().length >= 2 && !CharClassifier.isAllDigits(text.trim())) {
                textList.add(text)
            }
        }
        return textList.size <= maxCount
    }

    /**
     * The chat ability bits are sent only in that app, with the ability switch on and outside
     * incognito mode; the log shows them in binary.
     */
    private fun setWxImeWechatAbility(config: SessionConfig) {
        if (ThirdPartyAppDetector.isWeChat() && ImeConfig.isEnableWechatAbilityOpen() && !WxElroDex.isIncognito()) {
            val ability = WxElroDex.getWechatAbility()
            info("setWxImeWechatAbility ability = " + java.lang.Long.toBinaryString(ability.toLong()))
            config.cloud_engine_config.recommend_config.wechat_ability = ability
        }
    }

    private fun cancelAccountSync() {
        accountSyncJob?.cancel()
    }

    /**
     * Cancels any running sync and starts one on the engine scope that logs whether a uin exists
     * and stores the key; the uin is read before the launch.
     */
    private fun startAccountSync(key: String) {
        val uin = AccountManager.getUin()
        accountSyncJob?.cancel()
        accountSyncJob = engineScope.launch(Dispatchers.Default) {
            info("startAccountSync hasUin = ${uin != 0L}")
            lastAccountKey = key
        }
    }

    /**
     * Removes and cancels the watchdog on the IO dispatcher; a null id, given when watchdogs are
     * off, does nothing.
     */
    internal fun stopEngineWorkerWatchDog(id: Int?) {
        if (id != null) {
            engineScope.launch(Dispatchers.IO) {
                watchDogJobs.remove(id)?.cancel()
            }
        }
    }

	/**
	 * Under engineMutex it cancels and removes the given id's job, then drops every entry with a
	 * smaller id from the map; only the given job is cancelled. Errors are logged, not thrown.
	 */
	private suspend fun cancelEngineWorkerWatchDog(key: Int) {
		engineMutex.withLock {
			try {
				var job = watchDogJobs[key]
				if (job != null) {
					job.cancel()
				}
				watchDogJobs.remove(key)
				val oldEngineTask: MutableList<Int> = ArrayList<Int>()
				for (i in watchDogJobs.keys) {
					if (i < key) {
						oldEngineTask.add(i)
					}
				}
				for (i2 in oldEngineTask) {
					watchDogJobs.remove(i2)
				}
			} catch (e: Throwable) {
				Logger2.e(TAG,"cancelEngineWorkerWatchDog error : " + e.stackTraceToString())
			}
		}
	}

    /**
     * Returns a new increasing id with a watchdog job timed from now, or null when watchdogs are
     * disabled or starting failed. A job already stored under the same id is cancelled first.
     */
    private fun startEngineWorkerWatchDog(): Int? {
        var id: Int? = null
        return try {
            if (isWatchDogEnabled) {
                watchDogId++
                val startTime = SystemClock.elapsedRealtime()
                val job = engineScope.launch(Dispatchers.Default) {
                    runEngineWorkerWatchDog(startTime)
                }
                val jobs = watchDogJobs
                jobs[watchDogId]?.cancel()
                jobs[watchDogId] = job
                id = watchDogId
            }
            id
        } catch (e: Exception) {
            ImeLog.e(TAG, "startEngineWorkerWatchDog " + e.javaClass.simpleName + ", " + e.message)
            null
        }
    }

    /**
     * Decides whether the next session must reload the dictionaries, and with which config. A
     * pending request wins. Without re-deciding the answer is no. Otherwise the answer is yes only
     * when the package or input type differs from the last session and the dictionary config has
     * changed.
     */
    private fun isNeedReInitDict(ifReDecideDictConfig: Boolean): Pair<Boolean, DictInfoConfig?> {
        if (isNeedReInitDict) {
            ImeLog.i(TAG, "isNeedReInitDict isNeedReInitDict:$isNeedReInitDict")
            return Pair(true, WxImeDictUtil.getDictBundle())
        }
        if (!ifReDecideDictConfig) {
            ImeLog.i(TAG, "isNeedReInitDict ifReDecideDictConfig:$ifReDecideDictConfig")
            return Pair(false, null)
        }
        // The session being replaced, or the one just torn down.
        val lastInfo = if (engineConfig.sessionId != 0L) engineConfig else lastEngineConfig
        if (lastInfo == null) {
            ImeLog.i(TAG, "isNeedReInitDict mLastSessionExtraInfo is null")
            return Pair(false, null)
        }
        return if (lastInfo != null) {
            val lastPackageName = lastInfo.packageName
            val editorInfo = WxHldService.callbackProxy?.currentInputEditorInfo
            val isSamePackage = lastPackageName == (editorInfo?.packageName ?: "")
            var compare = true
            val isPackageChanged = !isSamePackage
            val lastInputType = lastInfo.state
            // Example: same input type and same package leaves compare false and returns no
            // reload; a different input type keeps compare true even within the same package.
            if (lastInputType == (editorInfo?.inputType ?: 1)) {
                compare = isPackageChanged
            }
            if (!compare) {
                ImeLog.i(TAG, "isNeedReInitDict compare:$compare")
                return Pair(false, null)
            }
            val newDictInfoConfig = WxImeDictUtil.getDictBundle()
            if (cloudDict == newDictInfoConfig) {
                ImeLog.i(TAG, "isNeedReInitDict newDictInfoConfig equal")
                Pair(false, null)
            } else {
                ImeLog.i(TAG, "isNeedReInitDict newDictInfoConfig no equal")
                Pair(true, newDictInfoConfig)
            }
        } else {
            ImeLog.i(TAG, "isNeedReInitDict mLastSessionExtraInfo is null")
            Pair(true, WxImeDictUtil.getDictBundle())
        }
    }

    /**
     * Keyboard mode 3 with no handwriting in progress.
     */
    private fun isHandwriteEngineMissing(): Boolean {
        return keyboardMode == 3 && !ImeHandWriteLogic.isHandWriting()
    }

    internal fun clearCandidateList() {
        synchronized(candidateLock) {
            candidateList = emptyList()
        }
    }

    // Compares public fields recursively, giving up below a depth of 4
    @Throws(IllegalAccessException::class)
    private fun isDeepEqual(obj1: Any?, obj2: Any?, depth: Int = 0): Boolean {
        if (depth > 4) {
            return false
        }
        if (obj1 == null && obj2 == null) {
            return true
        }
        if (obj1 != null && obj2 != null) {
            if (obj1.javaClass != obj2.javaClass) {
                return false
            }
            if (obj1.javaClass.isPrimitive) {
                return obj1 == obj2
            }
            if (obj1.javaClass.isArray) {
                // Arrays are cast to Array<*>; createSessionImpl catches any exception from the
                // comparison and then builds the session.
                val array1 = obj1 as Array<*>
                val array2 = obj2 as Array<*>
                if (array1.size != array2.size) {
                    return false
                }
                for ((index, item) in array1.withIndex()) {
                    if (!isDeepEqual(item, array2[index], depth + 1)) {
                        return false
                    }
                }
                return true
            }
            if (obj1 !is Int && obj1 !is Long && obj1 !is Float && obj1 !is Double
                && obj1 !is Char && obj1 !is String && obj1 !is Boolean
                && obj1 !is Byte
            ) {
                if (obj1 is CharSequence) {
                    return obj1.toString() == obj2.toString()
                }
                val fields = obj1::class.java.fields
                for (field in fields) {
                    field.isAccessible = true
                    if (!isDeepEqual(field.get(obj1), field.get(obj2), depth + 1)) {
                        return false
                    }
                }
                return true
            }
            return obj1 == obj2
        }
        return false
    }

    /**
     * Stores a copy of list as candidateList. A NORMAL update also clears the candidate report
     * matrix; FETCH_MORE keeps it because the page extends the same list.
     */
    private fun updateCandidateList(list: List<CandidateWithExtra>, type: CandidateUpdateType) {
        synchronized(candidateLock) {
            if (type == CandidateUpdateType.NORMAL) {
                ImeCandidateLogReportHelper.clearReportMatrix()
            }
            val newList = ArrayList<CandidateWithExtra>()
            newList.addAll(list)
            candidateList = newList
        }
    }

    /**
     * The TouchTrace of the key being held: set on Down and cleared on Up, Cancel and session
     * resets. While it is set, the 60-character limit in transToEngineImpl is not checked.
     */
    internal var engineCallback: TouchTrace? = null
    private var lastSelectedCandidate: CandidateWithExtra? = null
    private var candidateUpdatePending: Boolean = false
    private var lastEngineConfig: EngineSession? = null
    private var isBusy: Boolean = false
    private var currentCandidateSession: AroundCursorSnapshot? = null
    private var isFirstInput: Boolean = false
    private var isCloudRequesting: Boolean = false
    private var isUserLoggedIn: Boolean = false
    private var isConfigLoaded: Boolean = false
    private var isDictUpdating: Boolean = false
    private var pendingCandidateIndex: Int? = null

    internal val textRecommendListeners = ArrayList<TextRecommendListener>()


    internal val syllableListeners = ArrayList<SyllableListener>()

    @Volatile
    private var selectedIndex: Int = -1

    private val candidateIndexMap = HashMap<Int, Int>()
    private val wordIndexMap = HashMap<String, Int>()
    private val pageIndexMap = HashMap<Int, Int>()
    private val pendingJobs = HashMap<Int, Job>()
    private val reportedKeys = HashSet<String>(50)

    enum class TriggerType {
        DEFAULT,
        TRIGGLE_LEFT_DELETE
    }

    /**
     * Sends one touch event to the engine on the engine dispatcher and keeps the key-down
     * bookkeeping that later callbacks match. Events without a label or without a session are
     * dropped.
     */
    internal suspend fun transToEngineImpl(processType: TouchEventType, param: TouchTrace) {
        WxElroDex.debugLog(TAG, { "transToEngine processType:$processType," + " param:$param" })
        val text = param.label ?: run {
            Logger2.error(TAG, "transToEngine text is null")
            return
        }
        if (isEngineStopped()) {
            if (processType == TouchEventType.Up) {
                Logger2.warn(WxEngineMgr.TAG, "transToEngine engine no init finish!")
            }
            return
        }

        if (engineCallback == null) {
            // Example: 58 composing characters plus a 3-character label make 61, so a new key is
            // refused while no key is held.
            if (getComposingText(false).length + text.length > 60) {
                Logger2.warn(TAG, "transToEngine exceed limit num")
                return
            }
        }
        run {
            // With debug enabled, only Up events continue; the return leaves the whole function
            // because run is inline.
            if (ImeDebugConfig.isDebugEnabled() && processType != TouchEventType.Up) {
                return
            }
            when(processType) {
                TouchEventType.Down -> {
                    engineCallback = param
                }
                TouchEventType.Up -> {
                    lastKeyInputTime = SystemClock.elapsedRealtime()
                    engineCallback = null
                    // On the English keyboard while translating with an empty buffer, releasing a
                    // key first resets the input and creates a new session.
                    if(ImeKeyboardSwitch.isEnglishQwertyActive() && WxElroDex.isTranslatingText() && isBufferEmpty()){
                        resetInputImpl(needResetActivity = true)
                    }
                    // Key events are only reported when the key is released
                    val startTime = inputStartTime
                    // The key report uses getEngineId() read now, which may be the new session
                    // after the reset above.
                    ImeClickReporter.recordKeyEvent(param.startTime, param.elapsedMs, KeyType.key_type_normal, param.flags,
                            param.sampleCount, param.minTime, param.eventTime, param.maxTime,
                            getEngineId(),
                            if (startTime != 0L) SystemClock.elapsedRealtime() - startTime else 0L
                    )
                    ImeEventCostReporter.markEventTypes(
                        CloudInputType.FIRST_INPUT,
                        CloudInputType.PENDING_UPDATE
                    )
                }
                TouchEventType.Cancel -> {
                    engineCallback = null
                }
                else -> {}
            }

            val keyParams = WxElroDex.describeProcess(processType, param);
            val bytes = WxElroDex.buildKeyParamBytes(param)
            Logger2.info(
                TAG,
                "transToEngine processType:$processType," +
                        " timestampMs:${param.startTime}"
            )

            // Pure client mode turns each Up into typed text locally. Otherwise every event,
            // including Down and Cancel, is uploaded with its encoded bytes (empty when none).
            if (ImeDebugConfig.isEnablePureClientMode()) {
                // Pure client mode: a finished tap is taken as typed text, with no engine behind it.
                if (processType == TouchEventType.Up) {
                    FakeProcessForPureClientAction.process(text)
                }
            } else {
                // RPC到引擎进程处理点击事件
                EngineFacade.uploadSample(engineConfig.sessionId, keyParams, bytes ?: ByteArray(0))
            }

            // A Down whose startTime is already recorded removes the record instead of adding one,
            // so a repeated Down leaves no entry.
            if (processType == TouchEventType.Down) {
                if (downTimestamps.containsKey(param.startTime)) {
                    downTimestamps.remove(param.startTime)
                } else {
                    downTimestamps[param.startTime] = EngineProcessState(param.startTime)
                }
            }
        }
    }

    /**
     * Discards the current input and starts a new session: the iterator is deleted, engineConfig
     * is emptied, composing and cloud state are cleared, the views are reset on the main thread
     * and createSessionImpl runs last.
     */
    private suspend fun resetInputImpl(needResetActivity: Boolean = true) {
        if(isEngineStopped()){
            return
        }
        Logger2.info(TAG, "resetInputImpl")

        // 清理掉下发的EngineSession信息
        delete_candidate_iterator(activeSession, false)
        // The previous session is kept in lastEngineConfig, and a fresh session replaces
        // engineConfig for the next input.
        lastEngineConfig = engineConfig
        engineConfig = EngineSession.empty()

        lastEngineConfig?.let {
            EngineFacade.isSessionActive(it.sessionId)
        }
        currentCandidateSession = null
        composingBuffer.reset()
        // finishComposingText is posted only when handwriting text was composed; the field is
        // cleared right after.
        if(!StringUtils.isEmpty(lastInputText2)){
            // Run right away when already on the main thread
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
                WxHldService.callbackProxy?.finishComposingText()
            }
        }
        lastInputText2 = ""
        composingBuffer.reset()
        pendingCandidates.clear()
        candidateCache.clear()
        mCloudRecommendCandidateList.clear()
        cachedCandidateItems.clear()
        activeSession = null
        activeAlternative = null
        autoCommitEnabled = false
        syllables.clear()
        RecommendCorrectManager.resetRequests()
        // Listeners get a copy of the candidates as they were at reset time, so a later
        // replacement of candidateList does not change what they see.
        val candidatesSnapshot = ArrayList(candidateList)
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            ResetInputLambda(needResetActivity, candidatesSnapshot)()
        }
        // createSessionImpl runs on the same engine coroutine, so the next key sees the new
        // session.
        createSessionImpl()
    }

    /**
     * Runs source through each enabled filter in order and returns only the final count; the
     * filtered list itself is not kept.
     */
    private fun applyAlternatives(source: List<CandidateWithExtra>): Int {
        val start = System.nanoTime()
        val candidateCount = source.size
        var currentList = source
        val filters = alternativeFilters
        for (item in filters) {
            if (item.isEnabled()) {
                currentList = item.filterCandidates(currentList)
            }
        }
        val afterCount = currentList.size
        val end = System.nanoTime()
        WxElroDex.perfLog(TAG, {
            "transform candidate cost: ${(end - start) / 1000000.0} ms,  total before:${candidateCount},total after:$afterCount"
        })
        return afterCount
    }

    private fun clearBusyFlag() {
        isBusy = false
    }

    /** Whether a cloud recommend request is under way; ResetCloudRecommendAction clears it. */
    fun setInputFlag(requesting: Boolean) {
        isCloudRequesting = requesting
    }

    /** The next session reloads the dictionaries when their config changed since they were loaded. */
    fun checkDictUpdateStatic() {
        if (cloudDict != WxImeDictUtil.getDictBundle()) {
            isNeedReInitDict = true
        }
    }

    private var englishResetPending: Boolean = false
    private var flagZ: Boolean = false
    internal val uniqueCandidates = HashSet<CandidateWithExtra>()
    var previousInputText: String = ""

    private val pendingCandidates2: ArrayList<CandidateWithExtra> = arrayListOf()

    /**
     * Sends the cloud recommends, candidateMode and the active position to the text-recommend
     * listeners. With fro false it hops to the main thread and calls itself with fro true, which
     * asserts the UI thread.
     */
    internal fun dispatchCloudRecommend(
        z: Boolean,
        fro: Boolean = false
    ) {
        if (fro) {
            UiThreadUtil.assertOnUiThread()
            for (listener in textRecommendListeners) {
                listener.onTextRecommend(
                    mCloudRecommendCandidateList,
                    candidateMode,
                    z,
                    activeSession?.position
                )
            }
        } else {
            val coroutineStart =
                if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
                    CoroutineStart.UNDISPATCHED
                } else {
                    CoroutineStart.DEFAULT
                }
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, coroutineStart) {
                dispatchCloudRecommend(z, true)
            }
        }
    }

    /**
     * Creates an engine session from the current state, unless not initialised or a recent session
     * already matches. After creation it syncs the around text, option 15, the font, the keyboard
     * layout and the debug mode.
     */
    internal suspend fun createSessionImpl(
        z: Boolean = false,
        createSessionReason: String = "",
        returnKeyType: Int? = null
    ) {
        if (!isInitialized()) {
            Logger2.warn(
                TAG,
                "createSession: isInitializeSuccess=false"
            )
            return
        }
        previousInputText = lastInputText
        lastInputText = WxHldService.callbackProxy?.sessionId ?: ""
        val sinceLastKey = SystemClock.elapsedRealtime() - KeyManager.lastInputTime()
        var createSessionConfig: SessionConfig? = null
        // A recently created session may be reused when the new config equals the current one
        if (flagZ && createSessionReason.isNotEmpty() && sinceLastKey < FeatureUtil.getEngineForceWarmUpInterval()) {
            // Only the preload reason is skipped by name: two PRELOAD_START_INPUT calls in a row
            // inside the interval create one session.
            if (cachedDataDir == createSessionReason && createSessionReason == "PRELOAD_START_INPUT") {
                Logger2.info(
                    TAG,
                    "session not need create from same preload source"
                )
                return
            }
            val buildSessionConfig = getSessionConfig(z)
            buildSessionConfig.return_key_type =
                if (returnKeyType != null) getReturnKeyType(returnKeyType) else getReturnKeyType(
                    0
                )
            try {
                // When the comparison throws, the exception is only logged and the new config is
                // used.
                if (isDeepEqual(buildSessionConfig, engineConfig.sessionConfig)) {
                    Logger2.info(
                        TAG,
                        "session created not need preload same config"
                    )
                    return
                }
            } catch (e: Exception) {
                Logger2.info(
                    TAG,
                    "compare sessionConfig exception:" + e.message
                )
            }
            createSessionConfig = buildSessionConfig
        }
        cachedDataDir = createSessionReason
        val sessionConfig = createSessionConfig ?: getSessionConfig(z)
        // The return key type is written again here, so a config reused from above gets the same
        // value.
        sessionConfig.return_key_type = getReturnKeyType(returnKeyType ?: 0)
        val nowMs = System.currentTimeMillis()

        // The session state stores the editor's input type at creation (1 without an editor),
        // which isNeedReInitDict and isInputStateIdle read later.
        val updatedSession = EngineFacade.createSession(sessionConfig)
        // A new session is active while Plus mode is on (S10 rebuilds it when that changes); its state is the editor's input type at creation.
        engineConfig = EngineSession(
            sessionConfig, updatedSession, WxHldService.callbackProxy?.currentInputEditorInfo?.packageName
                ?: "", sessionConfig.keyboard_type,
            WxHldService.callbackProxy?.currentInputEditorInfo?.inputType ?: 1, sessionConfig.enable_tags?.isNotEmpty() == true,
            ImeSettingUtil.isSessionOptionEnabled(),
            sessionConfig.text_place_holder ?: "")
        flagZ = true
        CloudCandidateReporter.reset()
        ImeEventCostReporter.setReportDisabled(
            ImeLogReporter.isTimestampRecent()
        )
        lastUpdateTime = SystemClock.elapsedRealtime()
        Logger2.info(
            TAG,
            "createSession mSession $engineConfig"
        )
        ProcessStartReport.reportClickTime(
            System.currentTimeMillis() - nowMs,
            sessionConfig.keyboard_type
        )
        refreshAroundTextIfNeeded()
        syncForceRequireCandidate()
        applyFontOption()
        // Non-English keyboards always refresh the around text after creation; the English
        // keyboard only when setCompleteTextAroundCursor was called without a session.
        if (ImeKeyboardSwitch.currentMainKeyboard() != KeyboardType.EnglishQwerty.value) {
            WxHldService.callbackProxy?.updateAroundText(
                false,
                true,
                false
            )
        } else if (englishResetPending) {
            WxHldService.callbackProxy?.updateAroundText(
                false,
                true,
                false
            )
        }
        PairCache.INSTANCE.reset()
        resetState()
        val isEnableLogLevelDebug = ImeConfig.isEnableLogLevelDebug()
        EngineFacade.setDebugMode(isEnableLogLevelDebug)
    }

    /**
     * Cancels initJob and, when z is set outside symbol association, starts a job that clears the
     * candidates after the given delay.
     */
    private fun handleEngineState(
        z: Boolean,
        currentKeyboardValue: Long
    ) {
        WxElroDex.runWithTag(TAG) { "handleEngineState z:$z, delay:$currentKeyboardValue" }
        cancelEngineJob()
        if (z && !ImeKeyboardSwitch.isSymbolAssociationActive()) {
            initJob = ViewScopes.appScope.launch(Dispatchers.Default) {
                delayClearImeCandidate(currentKeyboardValue)
            }
        }
    }

    private fun isHandwriteAvailable(): Boolean {
        return engineConfig.sessionConfig.keyboard_type != 3 && !HandWriteFindWordManager.isFindWordActive()
    }

    /**
     * Replays the cloud candidates to the result listeners on the main thread, unless there are
     * none.
     */
    private fun loadPendingCandidates() {
        if (CandidateWithExtra.isEmptyList(pendingCandidates)) {
            return
        }
        val coroutineStart =
            if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
                CoroutineStart.UNDISPATCHED
            } else {
                CoroutineStart.DEFAULT
            }
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            coroutineStart
        ) { UpdateCloudResultLambda()() }
    }

    /**
     * Releases an engine candidate iterator once. It does nothing for null, for a state of another
     * session, or when startTime is already 0; zeroing startTime and disabling the state make a
     * second call a no-op.
     */
    private suspend fun delete_candidate_iterator(
        aroundCursorSnapshot: CloudTextRecommendState?,
        flag: Boolean
    ) {
        if (aroundCursorSnapshot == null || engineConfig.sessionId != aroundCursorSnapshot.sessionId) {
            return
        }
        val j = aroundCursorSnapshot.startTime
        if (j == 0L) {
            info("iterator delete_candidate_iterator skipped, already deleted, iterator:0"
            )
            return
        }
        aroundCursorSnapshot.startTime = 0L
        aroundCursorSnapshot.enabled = false
        EngineFacade.deleteCandidateIterator(j)
        // With flag set the active request is also forgotten; the callers here pass false and null
        // activeSession themselves.
        if (flag) {
            activeSession = null
        }
        info("iterator delete_candidate_iterator, iterator:$j"
        )
    }

    /**
     * The cloud iterator the engine answers next: unless keepPrevious, the one it replaces is
     * released first.
     */
    internal suspend fun handleCloudRequest(state: CloudTextRecommendState?, keepPrevious: Boolean) {
        val previous = currentIterator
        // The previous iterator is released only when it is a different object; passing the
        // current one again keeps it alive.
        if (!keepPrevious && previous != null && previous !== state) {
            delete_candidate_iterator(previous, false)
        }
        currentIterator = state
    }

    /**
     * Example: editor return key 4 maps to 7 and 7 maps to -1; anything unlisted gives 0, or -1 on
     * the pure number keyboard.
     */
    private fun getReturnKeyType(returnKeyType: Int): Int {
        val typeSwitch = when (returnKeyType) {
            2 -> 1
            3 -> 6
            4 -> 7
            5 -> 4
            6 -> 9
            7 -> -1
            else -> if (ImeKeyboardSwitch.currentKeyboardValue() != KeyboardType.PureNumber.value) 0 else -1
        }
        info("getReturnKeyType type=$typeSwitch"
        )
        return typeSwitch
    }

    private var isPredictionList = false
    private var isLocalIncomplete = false
    private var hasSentenceCandidate = false
    private var inputSessionActive = false
    private var cloudCandidatesEnabled = false
    private var dictLoaded = false

    @Volatile
    internal var cachedState = -1

    /**
     * Turns one CandidateList from the engine into local and cloud candidates on the engine
     * dispatcher and returns the main-thread action that shows them. Null is returned when the
     * update belongs to another session.
     */
    @Suppress("CascadeIf")
    private suspend fun onCandidateListUpdateImpForEngineExecute(
        sessionId: Long,
        update: CandidateList,
        startTime: Long
    ): (() -> Unit)? {
        val newIterator = update.newIterator
        val type = update.type
        val cloudIterator = update.cloudIterator
        val version = update.version
        val userLatestActionTimeStamp = update.userLatestActionTimeStamp
        val lastSentOutLanguage = update.lastSentOutLanguage
        val abTestHitInfo = update.abTestHitInfo
        val processTotalTimeMs = update.processTotalTimeMs
        val prevTextAroundCursorChangeReason = update.textAroundCursorInfo.prevChangeReason
        val currentTextAroundCursorChangeReason =
            update.textAroundCursorInfo.currentChangeReason
        val lastSentOutVec = update.textAroundCursorInfo.lastSentOutVec

        val editor = WxHldService.callbackProxy
        // The live editor text is read only for its editor info id; the texts themselves come from
        // what the engine saw.
        val imeAroundText = editor?.getAroundText(2000, false)
        // The text the engine saw around the cursor; the selection offsets count from the start
        // of the text before it, so 3 characters before and 2 on the cursor give 3 and 5.
        val textAroundCursorInfo = update.textAroundCursorInfo
        val textContext = ImeAroundText(
            before = WxElroDex.normalizeText(textAroundCursorInfo.textBeforeCursor),
            selection = WxElroDex.normalizeText(textAroundCursorInfo.textOnCursor),
            after = WxElroDex.normalizeText(textAroundCursorInfo.textAfterCursor),
            selectionStart = textAroundCursorInfo.textBeforeCursor.length,
            selectionEnd = textAroundCursorInfo.textBeforeCursor.length + textAroundCursorInfo.textOnCursor.length,
            copy = WxElroDex.normalizeText(textAroundCursorInfo.clipboard),
            session = sessionId,
            beforeTake = "",
            afterTake = "",
            selectionTake = "",
            editorInfoId = imeAroundText?.getEditorInfoId(),
            isValid = true
        )
        val abTestHitInfoDuringSearch = update.abTestHitInfoDuringSearch
        val changeReason = TextAroundCursorChangeReason(
            prevTextAroundCursorChangeReason,
            currentTextAroundCursorChangeReason
        )
        val dropLastEmitType = textAroundCursorInfo.dropLastEmitType
        val dropLastEmitRuneSize = textAroundCursorInfo.dropLastEmitRuneSize
        val cloudTextRecommendPosition = update.cloudTextRecommendPosition

        ImeLog.debug(
            TAG,
            "OnCandidateListUpdate session_id:$sessionId, new_iterator:$newIterator, " +
                    "type:$type, cloud_iterator:$cloudIterator, version:$version, " +
                    "time_stamp:$userLatestActionTimeStamp, lat_sent_out_language:$lastSentOutLanguage," +
                    " processTotalTimeMs:$processTotalTimeMs," +
                    " prevTextAroundCursorChangeReason:$prevTextAroundCursorChangeReason, " +
                    "currentTextAroundCursorChangeReason:$currentTextAroundCursorChangeReason," +
                    " dropLastEmitType:$dropLastEmitType, " +
                    "dropLastEmitRuneSize:$dropLastEmitRuneSize, cloudTextRecommendPosition[" +
                    "${cloudTextRecommendPosition.version}; ${
                        cloudTextRecommendPosition.typeAndPositions.joinToString(
                            ","
                        ) { "${it.type}:${it.position}" }
                    }]"
        )
        debugLazy {
            "OnCandidateListUpdate new_iterator:$newIterator, abTestHitInfoDuringSearch:$abTestHitInfoDuringSearch"
        }
        var term = false
        val processState = downTimestamps[userLatestActionTimeStamp] ?: EngineProcessState(-1L)
        // A matching key-down record is removed. If that key had already produced a candidate
        // update, the pending-input listeners are refreshed again later (term).
        if (processState.processTs == userLatestActionTimeStamp) {
            downTimestamps.remove(userLatestActionTimeStamp)
            if (processState.updateCandidateTs) {
                term = true
                debugLazy { "OnCandidateListUpdate matched action, term" }
            } else {
                debugLazy { "OnCandidateListUpdate matched action" }
            }
        } else {
            debugLazy { "OnCandidateListUpdate no matched action" }
        }
        // The key-down record is removed before this check, so an update for an old session still
        // clears its own record.
        if (sessionId != this.engineConfig.sessionId) {
            return null
        }
        ImeClickReporter.updateProcessClickKeyRecord(userLatestActionTimeStamp, version, startTime)
        ProcessStartReport.onCandidateUpdate(
            userLatestActionTimeStamp,
            startTime
        )
        runBlocking {
            onCloudEngineResultCoroutine(lastSentOutLanguage)
        }
        ImeLogReportMgr.updateAbTestHitInfo(
            sessionId,
            abTestHitInfo,
            "OnCandidateListUpdate==>$type"
        )
        // The previous local iterator is released before the new one becomes active.
        delete_candidate_iterator(activeSession, false)

        val localRequest = CloudTextRecommendState(
            sessionId = sessionId,
            startTime = newIterator,
            sceneType = type,
            recommendTime = userLatestActionTimeStamp,
            abTestInfo = abTestHitInfoDuringSearch
        )
        localRequest.version = version
        localRequest.processTotalTimeMs = processTotalTimeMs.toLong()
        localRequest.source = ResourceSource.LOCAL
        localRequest.position = cloudTextRecommendPosition
        // The drop-last details are kept only when the current change reason is 1.
        if (currentTextAroundCursorChangeReason == 1) {
            localRequest.dropLastEmitType = dropLastEmitType
            localRequest.dropLastEmitRuneSize = dropLastEmitRuneSize
        }
        localRequest.currentChangeReason = currentTextAroundCursorChangeReason
        localRequest.lastSentOuts = lastSentOutVec
        localRequest.aroundText = textContext
        activeSession = localRequest
        activeAlternative = changeReason
        lastCandidateIndex = version
        cachedState = type
        lastTimeMillis = System.currentTimeMillis()
        candidateMode = CandidateSource.Default

        // Local candidates are fetched up to computeCandidateLimit() using cachedState as type. A
        // list that stops before the end marks the request incomplete.
        val localResult = getCandidatesToMatchFilter(localRequest, computeCandidateLimit(), cachedState, changeReason)
        val localList = localResult.first
        isLocalIncomplete = !localResult.second
        if (!isLocalIncomplete) {
            activeSession?.isIncomplete = false
        }
        val localCost = SystemClock.elapsedRealtime() - startTime
        updateCandidateList(localList, CandidateUpdateType.NORMAL)
        debugLazy { "OnCandidateListUpdate normal candidates: $localList" }
        pendingCandidates.clear()
        cachedCandidateItems.clear()
        WxElroDex.logLazy(TAG) { "OnCandidateListUpdate local candidates updated" }
        // For types 0 and 1 the cloud iterator is only registered, to be answered later through
        // the cloud result path.
        if (cloudIterator != 0L && (type == 1 || type == 0)) {
            WxElroDex.logLazy(TAG) { "OnCandidateListUpdate request cloud" }
            val cloudRequest = CloudTextRecommendState(
                sessionId = sessionId,
                startTime = cloudIterator,
                sceneType = type,
                recommendTime = 0L,
                abTestInfo = abTestHitInfoDuringSearch
            )
            cloudRequest.version = version
            cloudRequest.source = ResourceSource.CLOUD
            handleCloudRequest(cloudRequest, false)
        } else if (cloudIterator == 0L) {
            if (type == 0) {
                ImeEventCostReporter.markEventType(CloudInputType.LOCAL_CLOUD_INPUT_DIFF)
            }
        } else {
            val cloudRequest = CloudTextRecommendState(
                sessionId = sessionId,
                startTime = cloudIterator,
                sceneType = type,
                recommendTime = userLatestActionTimeStamp,
                abTestInfo = abTestHitInfoDuringSearch
            )
            cloudRequest.version = version
            cloudRequest.processTotalTimeMs = processTotalTimeMs.toLong()
            cloudRequest.source = ResourceSource.CLOUD
            cloudRequest.currentChangeReason = currentTextAroundCursorChangeReason
            cloudRequest.lastSentOuts = lastSentOutVec
            cloudRequest.aroundText = textContext
            val cloudResult = getCandidatesToMatchFilter(
                cloudRequest,
                computeCandidateLimit(),
                if (type == 0) 2 else 3,
                changeReason
            )
            handleCloudRequest(cloudRequest, false)
            if (cloudResult.first.isNotEmpty()) {
                val session = activeSession
                if (session != null) {
                    val candidate = cloudResult.first.getOrNull(0)
                    // The cloud service version of the first cloud candidate is stored on the
                    // local request, or 0.
                    session.cloudServiceVersion = candidate?.cloud_service_version ?: 0L
                }
                for (candidate in cloudResult.first) {
                    candidate.setCloud(true)
                    pendingCandidates.add(candidate)
                }
                candidateMode = if (type == 0) CandidateSource.ProcessInput else CandidateSource.MostLikely
                WxElroDex.logLazy(TAG) { "OnCandidateListUpdate cloud candidates arrived, type:$type" }
                // candidateList already holds the local list at this point, so the merge
                // combines it with the cloud candidates.
                val mergeResult = AlternativeUtil.mergeCloudAndLocal(
                    candidateList,
                    pendingCandidates,
                    ArrayList(),
                    isLocalIncomplete,
                    false,
                    false,
                    candidateMode,
                    -1,
                    null
                )
                ImeLog.info(TAG, "OnCandidateListUpdate preMerge: size:" + mergeResult.candidates.size)
                updateCandidateList(mergeResult.candidates, CandidateUpdateType.NORMAL)
                cachedCandidateItems.addAll(mergeResult.filters)
                CloudCandidateReporter.scheduleGapInit(cloudRequest)
                if (type == 0) {
                    ImeEventCostReporter.markEventType(CloudInputType.LOCAL_CLOUD_INPUT_DIFF)
                    ImeEventCostReporter.markEventFinish(CloudInputType.LOCAL_CLOUD_INPUT_DIFF)
                }
            }
            WxElroDex.logLazy(TAG) { "OnCandidateListUpdate cloud result size:${cloudResult.first.size}" }
        }

        val wasPredictionList = isPredictionList
        // Types 1 and 3 are prediction lists. Only for those, the emoji, punctuation and
        // sentence-end candidates are collected and the three has-flags set.
        isPredictionList = type == 1 || type == 3
        val predictionChanged = wasPredictionList != isPredictionList
        ImeLogReportMgr.onPredictionStateChanged(isPredictionList, predictionChanged) {
            changeReason
        }
        hasEmojiCandidate = false
        hasSymbolCandidate = false
        hasSentenceCandidate = false
        candidateCache.clear()
        if (isPredictionList) {
            for (candidate in candidateList) {
                val isEmoji = candidate.hasEmojiFlag()
                val isSymbol = CharClassifier.isCommonPunctuation(candidate.getEmitText())
                val isSentence = CharClassifier.isSentenceEnd(candidate.getEmitText())
                if (!isEmoji && !isSymbol && !isSentence) {
                    continue
                }
                candidateCache.add(candidate)
                if (!hasEmojiCandidate) {
                    hasEmojiCandidate = isEmoji
                }
                if (!hasSymbolCandidate) {
                    hasSymbolCandidate = isSymbol
                }
                if (!hasSentenceCandidate) {
                    hasSentenceCandidate = isSentence
                }
            }
        }
        // The copy fixes the list that listeners see at this point, even if candidateList is
        // replaced before the block runs.
        val candidatesSnapshot = ArrayList(candidateList)
        // Cloud cost is the time since startTime minus the local cost, so both halves together
        // give the total engine-side time.
        val cloudCost = SystemClock.elapsedRealtime() - startTime - localCost
        ImeClickReporter.updateEngineTimings(userLatestActionTimeStamp, newIterator, startTime, localCost, cloudCost)
        // The action runs on the main thread after the syllable and pending-input actions of the
        // same batch.
        return {
            onCandidateListUpdate(
                userLatestActionTimeStamp,
                startTime,
                localCost,
                cloudCost,
                localList,
                term,
                candidatesSnapshot,
                type,
                version
            )
        }
    }

    /**
     * The font option is sent only for a non-default English font.
     */
    private fun applyFontOption() {
        val isDefault = EnFontMgr.isDefaultType()
        if (!isDefault) {
            val opt = EnFontMgr.buildEnFontOpt()
            setEnFont(opt)
        }
    }

    private fun launchOnMainThread() {
        val currentTid = Thread.currentThread().id
        val startMode = if (currentTid != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startMode
        ) {
            UpdateHandWriteFindWordCoroutine()
        }
    }

    /**
     * Shows a candidate update on the main thread. As called from the engine update: timeStamp is
     * the key's timestamp, the two cost arguments are the local and cloud costs, pinyinNode is the
     * local list, isRefresh is the term flag, symbolListUpdate is the list snapshot,
     * symCandidateType the update type and clickType its version.
     */
    internal fun onCandidateListUpdate(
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
        // The UI delay is the time since the callback began minus the local and cloud costs. For
        // example, 40 ms elapsed with 10 local and 12 cloud gives 18.
        ImeClickReporter.updateNotifyUiThreadTime(timeStamp, SystemClock.elapsedRealtime() - callbackBeginTimestamp - beforeNotifyUiThread - beforeNotifyEndTime, SystemClock.elapsedRealtime())
        ImeEventCostReporter.markEventType(CloudInputType.FIRST_INPUT)
        Logger2.info(
            this.TAG, "OnCandidateListUpdate candidate size:" + pinyinNode.size
                    + ", listener size:" + candidateListeners.size + " onPendingInputIsNull:" + isBufferEmpty() + " time_stamp:" + timeStamp + ", isAssociate:" + isAssociating
        )
        // A key whose update had already been seen refreshes the pending input again, forced when
        // association is off.
        if (isRefresh) {
            refreshCandidateListeners(!ImeSettingUtil.isEnableAssociating())
        }
        if (!isAssociating) {
            if (isInHandwriteMode() && lastInputText2.isNotEmpty()) {
                composeHandWriteCandidate()
            }
        }
        val shouldShowSymbol = if (isAssociating) {
            true
        } else {
            // Outside association, the symbol list is shown when the update is empty, of type 0 or
            // 2 and nothing is composed.
            if (symbolListUpdate.isEmpty() && isTypeZeroOrTwo(symCandidateType) && this.isBufferEmpty()) {
                true
            } else {
                false
            }
        }
        if (shouldShowSymbolAssociation(shouldShowSymbol)) {
            // The view is kept only when it already shows type -2 and none of the tracked candidate states changed
            val listChange = ImeKeyboardSwitch.getCandidateView() == null || ImeKeyboardSwitch.candidateType() != -2 || mSpecialSymbolCandidate.isNotEmpty() || hasKnowledgeSearchCandidate != hasSymbolCandidate
                    || hasMemesCandidate != hasPlusSticker || hasFastInput != hasPhraseCandidate || (isTypeZeroOrTwo(symCandidateType) && (symbolListUpdate.isEmpty() && this.isBufferEmpty()))
            invalidateCandidates(true, false, listChange)
            Logger2.info(this.TAG, "fromSymbolAssociation onUpdate ifUpdateView:" + listChange + " firstIterator:" + symbolListUpdate.firstOrNull()?.sourceIterator + " mSpecialCalculateCandidateSize:" + mSpecialSymbolCandidate.size)
            if (!listChange) {
                ImeClickReporter.reportProcessClickKeyRecord(timeStamp, clickType)
            } else {
                // The click record is reported when the view is kept, and when rebuilt only if the
                // first item has no source iterator or there are no special symbols.
                if (symbolListUpdate.firstOrNull()?.sourceIterator == null || mSpecialSymbolCandidate.isEmpty()) {
                    ImeClickReporter.reportProcessClickKeyRecord(timeStamp, clickType)
                }
            }
        } else {
            // updateAllListener is true, so the listeners are told synchronously on this
            // main-thread path.
            updateLocalCandidateList(
                symbolListUpdate,
                currentFlag,
                true,
                isCommitOriginText,
                null,
                true
            )
        }
        // The states are stored for the comparison of the next update.
        hasKnowledgeSearchCandidate = hasSymbolCandidate
        hasMemesCandidate = hasPlusSticker
        hasFastInput = hasPhraseCandidate
        dispatchCloudRecommend(false, true)
        dispatchStateChange(symCandidateType)
    }

    /**
     * Sets the ASR polish flag from the setting and plus mode together.
     */
    private fun applyAsrPolish(config: SessionConfig) {
        val recommendConfig = config.cloud_engine_config.recommend_config
        val settings = ImeSettingUtil
        val polishOn = settings.isPlusDetailTextPolish()
        // Polish needs both the user setting and plus mode. The flag is always written, so an
        // existing true is overwritten when either check fails.
        val polishEnabled = polishOn && settings.isEnablePlusMode()
        recommendConfig.enable_asr_text_polish = polishEnabled
    }

    /**
     * Tells every candidate listener except fromListener. With updateAllListener it must already
     * be on the UI thread and runs at once; otherwise the update is posted to the main thread.
     */
    fun updateLocalCandidateList(
        candidateList: ArrayList<CandidateWithExtra>,
        commitType: Int,
        isAssociate: Boolean,
        ifCommitOriginText: Boolean,
        fromListener: CandidateListListener? = null,
        updateAllListener: Boolean = false
    ) {
        Logger2.debug("candtrace", "updateLocalCandidateList size:" + candidateList.size)
        val isAssociate2 = isAssociate
        val candidateList2 = candidateList
        val commitType2 = commitType
        val ifCommitOriginText2 = ifCommitOriginText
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
        val startMode = if (currentTid != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startMode
        ) {
            UpdateLocalCandidateListAction.update(
                fromListener,
                candidateList2,
                commitType2,
                isAssociate2,
                ifCommitOriginText2
            )
        }
    }

    /**
     * Book and video search is enabled only with the recommend feature in the chat scene, logged
     * in and not incognito, and only when the user has at least one of the four abilities; the
     * feature flag is fixed at 249 on that path.
     */
    private fun applyCloudBookVideo(config: SessionConfig) {
        if (FeatureUtil.isRecommendFeatureOn() && ThirdPartyAppDetector.isWeChatChat()) {
            val abilityChecker = AbilityChecker.instance
            val loggedIn = abilityChecker.isLoggedIn()
            if (loggedIn && !WxElroDex.isIncognito()) {
                val enable = abilityChecker.supportsAbility(2L) || abilityChecker.supportsAbility(4L) || abilityChecker.supportsAbility(16L) || abilityChecker.supportsAbility(8L)
                val cloudEngineConfig = config.cloud_engine_config
                warn("setEnableCloudBookVideo enable_cloud_book_video=$enable")
                cloudEngineConfig.enable_cloud_book_video = enable
                config.cloud_engine_config.recommend_config.book_video_search_feature_flag = 249
            }
        }
    }

    val engineIdValue: Long
        get() = engineConfig.sessionId

    /**
     * Logs the flag in binary, for example 5 as "101", then hands the text and pending pinyin to
     * the emit coroutine on the main thread.
     */
    fun onEmitInputToScreen(timeStamp: Long, sessionId: Long, commitText: String?, pendingPinyin: String?, mode: Int) {
        val text2 = mode.toString(2)
        warn("OnEmitInputToScreen session_id:$sessionId, flag:$text2")
        WxElroDex.logUserClickData(this.TAG) { EmitInputLog.message(commitText ?: "", pendingPinyin ?: "") }

        val currentTid = Thread.currentThread().id
        val startMode = if (currentTid != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            startMode
        ) {
            emitInputToScreenCoroutine(timeStamp, commitText, pendingPinyin, mode)
        }
    }

    /**
     * Rebuilds the symbol or association list on the engine dispatcher. A symbol request is
     * ignored while the candidate view shows phrase mode; currentFlag is read before queuing.
     */
    fun invalidateCandidates(fromSymbolAssociation: Boolean, invalidateDataCache: Boolean, updateView: Boolean) {
        Logger2.debug(
            this.TAG,
            "fromSymbolAssociation:" + fromSymbolAssociation + " invalidateDataCache:" + invalidateDataCache + " updateView:" + updateView
        )
        val updateViewRef = Ref.BooleanRef()
        updateViewRef.element = updateView

        val flagRef = Ref.IntRef()
        flagRef.element = currentFlag

        val candidateView = ImeKeyboardSwitch.getCandidateView()
        if (candidateView != null && candidateView.isPhraseModeEnabled() && fromSymbolAssociation) {
            return
        }

        runOnEngine {
            updateSymbolCandidateResult(
                fromSymbolAssociation,
                invalidateDataCache,
                flagRef.element,
                updateViewRef.element
            )
        }
    }

    fun onSelectCandidate(position: Int) {
        WxElroDex.logDebug(this.TAG, DropLastCharLog)
        if (isEngineStopped()) return
        runOnEngine { DropLastCharCoroutine(position) }
    }

    /**
     * Queues the selection on the engine dispatcher and clears handwriting at once on the caller's
     * thread, before the selection is processed.
     */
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

        runOnEngine { selectCandidateAction(candidate, originalText, sourceIterator, commitType, isPhraseCandidate, isFirstCandidate, appendText, position) }

        if (ImeHandWriteLogic.isHandWriting()) {
            ImeHandWriteLogic.clearAll()
        }
    }

    fun visitDiffMatchText(iVisit: IVisitDiffMatchText) {
        warn("visitDiffMatchText")
        EngineFacade.registerVisitDiffMatchCallback(iVisit)
    }

    /**
     * Like runOnEngine but returns a Deferred with the block's result; the watchdog id is taken on
     * the caller's thread.
     */
    fun <T> runAsync(block: suspend () -> T): Deferred<T> {
        val req = startEngineWorkerWatchDog()
        return engineScope.async(engineDispatcher.immediate) {
            @Suppress("UNCHECKED_CAST")
            EngineAsyncCoroutine(req, block).run() as T
        }
    }

    /**
     * The watchdog id is taken on the calling thread before queuing. The immediate dispatcher runs
     * the block at once when already on the engine dispatcher, otherwise it is queued.
     */
    fun runOnEngine(block: (suspend () -> Unit)?) {
        // This uses the same ordering as runAsync. The worker watchdog id goes to the coroutine
        // along with the block, which may be null.
        val req = startEngineWorkerWatchDog()
        engineScope.launch(engineDispatcher.immediate) {
            EngineExecuteCoroutine(req, block).run()
        }
    }

    /** Gives an engine call that waits for a callback 2 s; any engine callback cancels the watch. */
    fun startEngineWatchDog(extra: String) {
        engineWatchDogJob?.cancel()
        val startTime = ServerClock.now()
        engineWatchDogJob = ViewScopes.appScope.launch(Dispatchers.Default) {
            runEngineWatchDog(startTime, extra)
        }
    }

    private fun cancelEngineWatchDog() {
        engineWatchDogJob?.cancel()
        engineWatchDogJob = null
    }

    /**
     * Sent after a batch of candidates or cloud recommends: the engine-state callbacks get 3 while
     * the input is held for the cloud (for at most timeoutMs), else 1.
     */
    internal fun notifySessionState(isBlock: Boolean, timeoutMs: Long) {
        info("notifySessionState isBlock:$isBlock, timeoutMs:$timeoutMs")
        dispatchStateChange(if (isBlock) 3 else 1)
    }

    fun selectPinyin(selectPinyinParam: SelectPinyinParam) {
        Logger2.info(this.TAG, "onSelectPinyin")
        runOnEngine { com.tencent.wetype.plugin.hld.model.selectPinyin(selectPinyinParam) }
    }

    /**
     * Option 18 always follows isEnable; 203, 201 and 202 are set only when their sticker,
     * recommend or chat-login conditions hold, so the others keep their previous value.
     */
    fun setMostLikelyCandidateFunction(isEnable: Boolean) {
        applyInputMode(18, isEnable)
        if (StickerStateManager.isAccountReady() && PlusStickerPendingManager.INSTANCE.shouldShowPlusStickerPending()) {
            applyInputMode(203, isEnable)
        }
        if (FeatureUtil.isRecommendFeatureOn()) {
            applyInputMode(201, isEnable)
        }
        if (FeatureUtil.isRecommendFeatureOn() && ThirdPartyAppDetector.isWeChatChat() && AbilityChecker.instance.isLoggedIn()) {
            applyInputMode(202, isEnable)
        }

        Logger2.info(this.TAG, "setEnableMostLikelyCandidateFunction isEnable=" + isEnable)
    }

    /**
     * Null without a session; otherwise the engine's answer for that option.
     */
    fun getCandidateFlag(inputMode: Int): Boolean? {
        if (this.isEngineStopped()) {
            return null
        }
        return EngineFacade.checkSession(engineConfig.sessionId, inputMode)
    }

    fun setFuzzyEnabled(isFuzzy: Boolean) {
        runOnEngine {
            // The three normal-emoji session options always follow one value.
            for (option in intArrayOf(301, 402, 502)) {
                setSessionOption(option, isFuzzy)
            }
        }
    }

    fun loadDictionary(dataPath: String, encryptKey: String, callback: (Boolean) -> Unit) {
        runOnEngine { ExportUserDataAction.exportUserData(dataPath, encryptKey, callback) }
    }

    val strokeDictVersion: Int
        get() {
            // -1 means not fetched; an engine answer of -1 is therefore asked for again on the
            // next read.
            if (strokeDictVersionCache == -1) {
                strokeDictVersionCache = EngineFacade.getLanguage()
                warn("getStrokeDictVersion $strokeDictVersionCache")
            }
            return strokeDictVersionCache
        }

    /**
     * Recomputes the pending input with the last character dropped at position and shows it at
     * once on the calling thread; nothing happens without pending input.
     */
    fun dropPendingInputLastChar(position: Int) {
        val pendingInputContent = composingBuffer.pendingInputs
        pendingInputContent?.let {
            val tag = this.TAG
            Logger2.debug((tag), "onlyDropPendingInputLastChar")
            val callback = handlePendingInputUpdate(engineConfig.sessionId, pendingInputContent.dropLastChar(position), ServerClock.now())
            callback?.invoke()

        } ?: run {
                    val tag = this.TAG
                    Logger2.debug((tag), "onlyDropPendingInputLastChar pendingInputContent is null")
            }

    }

    fun setFakeTextAroundCursorOff() {
        // The real text around the cursor replaces the fake one.
        setCompleteTextAroundCursor()
    }

    /**
     * Empty or null keys return an empty string without looking anything up.
     */
    override fun GetConfig(key: String?): String {
        if (key == null || key.isEmpty()) return ""
        return ImeFeatureMgr.getString(key, "")
    }

    fun setFakeTextAroundCursor() {
        Logger2.info(this.TAG, "setFakeTextAroundCursor")
        runOnEngine { setFakeTextAroundCursorCoroutine() }
    }

    fun requestCandidates(limit:Int, callback: suspend (List<CandidateWithExtra>) -> Unit) {
        runOnEngine { topCandidateCoroutine(limit, callback) }
    }

    /**
     * The callback is called on the engine dispatcher, and only when the engine returns a
     * recommendation.
     */
    fun queryHotWord(word: String, callback: ((UserHotWordRecommend) -> Unit)?) {
        if (isEngineStopped()) return
        runOnEngine { AddUserHotWordDetectionCoroutine(word, callback) }
    }

    fun postCloudGeneralConfig(
        param: GetCloudGeneralConfigParam,
        isImmediate: Boolean,
        callback: ((Int) -> Unit)?
    ) {
        debug("postCloudGeneralConfig immediatelyReqId: $isImmediate")
        runOnEngine { postCloudGeneralConfig(callback, param, isImmediate) }
    }

    /**
     * A listener is added once. With isRegister, a launcher is also queued on the engine
     * dispatcher for it.
     */
    fun addCandidateListener(listener: CandidateListListener, isRegister: Boolean) {
        if (!candidateListeners.contains(listener)) {
            candidateListeners.add(listener)
            if (isRegister) {
                runOnEngine { AddCandidateDataListenerLauncher(listener)() }
            }
        }
    }

    val engineVersion: Int
        get() = EngineFacade.getKeyboardType()

    fun postCloudLlmSearch(param: CloudLLMSearchParam, callback: ((Int) -> Unit)?) {
        debug("postCloudLlmSearch")
        // The debug toast shows the request fields before the search is queued.
        if (ImeConfig.isShowNetworkDialog()){
            val is_warm_up = param.is_warm_up
            val text = param.text
            val accept_text_type = param.accept_text_type
            showTestToast("[Engine_LlmSearch][is_warm_up:${is_warm_up},text:${text},accept_text_type:${accept_text_type},wechat_ability:${param.wechat_ability},accept_text_type:${accept_text_type}]")
        }
        runOnEngine { com.tencent.wetype.plugin.hld.model.postCloudLlmSearch(param, callback) }
    }

    /**
     * Fetches more candidates unless the bar shows type 11 or symbol association would be shown
     * (association on or no candidates).
     */
    fun refreshCandidates(fromUser: Boolean) {
        val keyboardSwitch = ImeKeyboardSwitch
        val notTypeEleven = keyboardSwitch.candidateType() != 11
        if (notTypeEleven) {
            val showAssociation = shouldShowSymbolAssociation(isAssociating || candidateList.isEmpty())
            if (!showAssociation) {
                runOnEngine { fetchMoreCandidateListCoroutine(fromUser) }
            }
        }
    }

    /**
     * Without initialisation only the callback runs, immediately; otherwise the finalize runs on
     * the engine dispatcher and calls the callback there.
     */
    fun finalizeEngine(needInitialize: Boolean, callback: (() -> Unit)?) {
        Logger2.info(TAG, "finalize1 $initialized, initializeEngine:$needInitialize")
        val impl = callback
        if (!initialized) {
            impl?.invoke()
            return
        }
        runOnEngine { finalizeEngine(callback, needInitialize) }
    }

    /**
     * Pushes the group to the engine and triggers a long connection only when the id, switch or
     * hot word version differ from those in the session's config.
     */
    fun syncGroupInfo() {
        if (!isInitialized()) {
            return
        }
        val oldInfo = engineConfig.sessionConfig.group_sync_info
        val newInfo = fillGroupSyncInfo(GroupSyncInfo())
        if (oldInfo.group_id != newInfo.group_id || oldInfo.func_switch != newInfo.func_switch || oldInfo.hot_word_current_ver != newInfo.hot_word_current_ver) {
            EngineFacade.syncGroupInfo(newInfo)

            ImeBusinessMgr.triggerLongConnectByFunctionChange()
        }
    }

    /**
     * A new listener gets the current cloud result at once on the caller's thread when replay is
     * set.
     */
    fun addCandidateListener(listener: CandidateResultListener, replay: Boolean = false) {
        if (!candidateResultListeners.contains(listener)) {
            candidateResultListeners.add(listener)
            if (replay) {
                listener.onCandidateResult(
                    pendingCandidates,
                    candidateMode,
                    cachedCandidateItems,
                    CandidateToken(lastTimeMillis)
                )
            }
        }
    }

    fun addAlternativeFilter(filter: AlternativeFilter) {
        if (!alternativeFilters.contains(filter)) {
            alternativeFilters.add(filter)
        }
    }

    /**
     * Without a session, the hide is only remembered in deferredReset. Otherwise, outside the
     * symbol keyboard, the pending candidate view update is cleared and option 9 is set.
     */
    fun hideCandidates() {
        if (isEngineStopped()) {
            deferredReset = true
            return
        }
        val cm = ImeKeyboardSwitch
        if (!cm.isSymbolKeyboard()) {
            cm.getCandidateView()?.clearPendingUpdate()
            applyInputMode(9, true)
            deferredReset = false
        }
    }

    fun getWuBiDictVersion(): Int {
        if(wuBiDictVersionCache == -1) {
            wuBiDictVersionCache = EngineFacade.getStatus()
            warn("getWuBiDictVersion $wuBiDictVersionCache")
        }
        return wuBiDictVersionCache
    }

    /**
     * Before initialisation it reports through fatal and returns an empty array; a null from the
     * engine also becomes empty.
     */
    fun getUserHotWord(): Array<UserHotWordInfo> {
        if (!isInitialized()) {
            fatal("getUserHotWord is not Initialize Success"
            )
            return emptyArray()
        }
        val user_hot_words = EngineFacade.getUserHotWords() ?: emptyArray()
        warn("getUserHotWord array size = ${user_hot_words.size}")
        return user_hot_words
    }

    /** WxHldEventListener */
    override fun OnBatchEmitEventUpdate(sessionId: Long, events: Array<out BatchEmitEvent>?) {
        warnTag(
            WxEngineMgr.TAG,
            "OnBatchEmitEventUpdate session_id:$sessionId, events:${events?.size}, [${events?.joinToString(
                separator = "; ", transform = batchEmitEventToText
            )}]"
        )
        cancelEngineWatchDog()
        if (events != null) {
            val receiveResultTime = SystemClock.elapsedRealtime()
            runOnEngine { OnBatchEmitEventCoroutine(events, receiveResultTime, sessionId) }
        }
    }

    /**
     * Candidate lists arrive inside OnBatchEmitEventUpdate; this direct callback only reports
     * through fatal. FakeProcessForPureClientAction and DropLastCharCoroutine still call it in
     * pure client mode.
     */
    override fun OnCandidateListUpdate(session: Long, update: CandidateList?) {
        fatal("OnCandidateListUpdate $session, not here")
    }

    override fun OnCandidateSelected(session: Long) {
        WxElroDex.logDebug(WxEngineMgr.TAG,OnCandidateSelectedLogMessage(session))
        cancelEngineWatchDog()
    }

    // 逐字检查当前字体能否显示
    override fun OnCheckDisplayAble(text: String?): Boolean {
        // Null text cannot be shown and empty text can. Each character is checked with a new
        // Paint, and the first missing glyph returns false.
        if (text == null) {return false}
        for (c in text) {
            if (!PaintCompat.hasGlyph(Paint(), c.toString())) {
                return false
            }
        }
        return true
    }

    /**
     * Each range is a byte span of the UTF-8 text, end inclusive: begin 0 and end 2 read three
     * bytes. Null input or any exception, such as a range past the end, answers true.
     */
    override fun OnCheckKaomojiDisplayAble(kaomoji: String?, ranges: Array<Range>?): Boolean {
        if (kaomoji == null) return true
        if (ranges == null) return true

        return runCatching {
            val utf8Bytes = kaomoji.toByteArray(Charsets.UTF_8)

            ranges.all { range ->
                val bytes = utf8Bytes.copyOfRange(range.begin, range.end + 1)
                val char = bytes.toString(Charsets.UTF_8)
                WxElroDex.logDebug(WxEngineMgr.TAG,KaomojiSupportLogMessage(kaomoji,range,char))
                PaintCompat.hasGlyph(Paint(), char)
            }
        }.onFailure {
            Logger2.error(WxEngineMgr.TAG,"OnCheckKaomojiDisplayAble error ${it.message}")
        }.also {
            WxElroDex.logUserClickData(WxEngineMgr.TAG,KaomojiDisplayLogMessage(kaomoji,it))
        }.getOrDefault(true)
    }

    /**
     * The request id is random, seeded with the elapsed time; the correction itself is handled on
     * the main thread.
     */
    override fun OnCloudCorrectResult(cloudTextCorrectCandidate: CloudTextCorrectCandidate) {
        cancelEngineWatchDog()
        val text = cloudTextCorrectCandidate.originText
        val correctText = cloudTextCorrectCandidate.correctText
        val cursor = cloudTextCorrectCandidate.cursorPosition
        val details = cloudTextCorrectCandidate.details
        val correct_type = cloudTextCorrectCandidate.correctType
        val response_flag = cloudTextCorrectCandidate.responseFlag
        val requestId = Random(SystemClock.elapsedRealtime()).nextLong()
        WxElroDex.logUserClickData(WxEngineMgr.TAG,CloudCorrectResultMessage(text,correctText,cursor,details,requestId,correct_type,response_flag))
        // 已在主线程时立即执行，否则切到主线程
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            OnCloudCorrectResult(text, details, correctText, cloudTextCorrectCandidate, cursor, requestId, response_flag)
        }
    }

    @Throws(InterruptedException::class)
    override fun OnCloudEngineResult(session: Long, r: CloudEngineResult?) {
        if (r == null) {
            runOnEngine { onCloudEngineResultAction() }
            return
        }
        val new_iterator = r.newIterator
        val type = r.type
        val version = r.version
        val last_send_out_language = r.lastSentOutLanguage
        val text_around_cursor_info = r.textAroundCursorInfo
        val prev_click_reason = text_around_cursor_info.prevChangeReason
        val curr_click_reason = text_around_cursor_info.currentChangeReason
        val ab_test_hit_info = r.abTestHitInfoDuringSearch
        val cursorReason = TextAroundCursorChangeReason(prev_click_reason, curr_click_reason)
        val cloud_text_recommend_position = r.cloudTextRecommendPosition
        Logger2.info(
            WxEngineMgr.TAG,
            "OnCloudEngineResult session_id:$session, new_iterator:$new_iterator, type:$type, version:$version, last_sent_out_language:$last_send_out_language, cloudTextRecommendPosition[${cloud_text_recommend_position.version}; ${cloud_text_recommend_position.typeAndPositions.joinToString(
                ","
            ){
                "(${it.type.run { if (this==0) "(有歧义结果）" else "" }},${it.position.run { if (this==0) "（前）" else "（后）" }})"
            }}]"
        )
        debugLazy(CloudEngineResultLog(new_iterator,ab_test_hit_info))
        cancelEngineWatchDog()
        if (session != engineConfig.sessionId) {
            return
        }
        // The last sent-out language is applied synchronously on the callback thread before the
        // result task is queued.
        runBlocking { onCloudEngineResultCoroutine(last_send_out_language) }
        runOnEngine {
            onCloudEngineResultTask(
                type,
                version,
                session,
                r,
                new_iterator,
                ab_test_hit_info,
                cursorReason,
                cloud_text_recommend_position,
                curr_click_reason,
            )
        }
    }

    /**
     * A null result is handled on the engine dispatcher. Otherwise type 0 takes the search type
     * recorded for the request id, and the entry is removed either way before CloudResultManager
     * gets the result.
     */
    override fun OnCloudGeneralSearchResult(
        session_id: Long,
        result: CloudGeneralCandidateList?
    ) {
        if (result == null) {
            runOnEngine { onCloudGeneralSearchResultAction() }
            return
        }
        val request_id = result.reqID.toInt()
        var search_type = result.type
        val err_code = result.errCode
        val cloudCandidate = result.items
        val abTestHitInfo = result.abTestHitInfo
        val emotion_bubble = result.emotion_bubble_text
        cancelEngineWatchDog()
        // 类型为0时取发起请求时记录的搜索类型
        val realSearchType = when (search_type) {
            0 -> offsetMap[request_id] ?: search_type
            else -> search_type
        }
        offsetMap.remove(request_id)
        Logger2.info(
            WxEngineMgr.TAG,
            "OnCloudGeneralSearchResult session_id:$session_id reqId:$request_id searchType:$search_type, errCode:$err_code cloudCandidate:${cloudCandidate?.size}, realSearchType:$realSearchType"
        )
        userLazy(CloudGeneralResultMessage(cloudCandidate, emotion_bubble)
        )
        ImeLogReportMgr.updateAbTestHitInfo(
            sessionId = session_id,
            abTestHitInfo = abTestHitInfo,
            position = "OnCloudGeneralSearchResult"
        )
        CloudResultManager.onCloudResult(
            sessionId = session_id,
            reqId = request_id,
            searchType = realSearchType,
            candidates = cloudCandidate,
            errCode = err_code,
            cloudResultList = result
        )
    }

    /**
     * Non-null results go to every cloud search listener on the main thread with the default
     * request reason.
     */
    override fun OnCloudLLMSearchResult(session: Long, results: CloudLLMSearchResult?) {
        warn("OnCloudLLMSearchResult session_id:$session, results:${results?.describeSearchResult()}"
        )
        userLazy(CloudLLMSearchResultMessage(session, results)
        )
        // A null result reaches no listener.
        results ?: return
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            for (listener in cloudSearchListeners) {
                listener.onCloudLLMSearchResult(results, false, CandidateRequestReason.Default)
            }
        }
    }

    override fun OnCloudLLMSearchResultWithoutSession(result: CloudLLMSearchResult) {

    }

    /**
     * Null traces are skipped; others are parsed and reported.
     */
    override fun OnCloudProfileTrace(json: String?) {
        json ?: return
        WxElroDex.logDebug(WxEngineMgr.TAG,CloudProfileTraceLog(json))
        CloudProfileParser.INSTANCE.parseAndReport(json)
    }

    /**
     * The watchdog is cancelled and the recommend is handled on the main thread, session check
     * included.
     */
    override fun OnCloudTextRecommend(session: Long, candidate: CloudTextRecommendCandidate?) {
        cancelEngineWatchDog()
        WxElroDex.logUserClickData(WxEngineMgr.TAG,CloudTextRecommendLog(session,candidate))
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) { onCloudTextRecommend(candidate, session) }
    }

    override fun OnCloudTextRewrite(session: Long, candidate: CloudTextRewriteCandidate?) {
        cancelEngineWatchDog()
        WxElroDex.logUserClickData(WxEngineMgr.TAG) { "OnCloudTextRewrite ${candidate?.origin_text?.length}" }
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) { onCloudTextRewriteCoroutine(candidate, session) }
    }

    override fun OnDebugToolTrace(user_id: String, msg: String) {
    }

    /**
     * Emitted text arrives in batches as EmitInput; this direct callback only reports through
     * fatal.
     */
    override fun OnEmitInputToScreen(
        session: Long,
        emit_string: String?,
        labels: String?,
        cmd: Int
    ) {
        fatal("OnEmitInputToScreen $session, not here"
        )
    }

    override fun OnIndependentCloudGeneralSearch(param: CloudGeneralCandidateList?) {
        warn("OnIndependentCloudGeneralSearch"
        )
    }

    fun resetState() {
        runOnEngine { setKeyboardLayoutCoroutine() }
    }

    /// 重新创建引擎会话
    fun reCreateSessionIfNeeded(needReCreate: (EngineSession) -> Boolean) {
        val isKeyboardShow = WxHldService.callbackProxy?.isInputViewShown
        Logger2.info(TAG, "setNeedReCreateSession mInitializeSuccess:$initialized, isKeyboardShow:$isKeyboardShow")
        if (!initialized || isKeyboardShow != true) {
            return
        }
        runOnEngine { needReCreateSessionAction(needReCreate) }
    }

    /**
     * 云搜索
     *
     * @param param 请求参数
     */
    fun postCloudSearch(
        param: CloudGeneralSearchParam,
        callback: Function1<Int, Unit>?
    ) {
        debug("postCloudSearch")
        runOnEngine { postCloudSearchCoroutine(callback, param) }
    }

    /**
     * 云文本推荐
     *
     * param 请求参数
     */
    fun postCloudSearchWithTextRecommend(
        text: String,
        cursorPosition: Int,
        onTextLen: Int,
        enableBookVideo: Boolean,
        enableTextExpansion: Boolean,
        callback: ((Int) -> Unit)?
    ) {
        warn("postCloudSearchWithTextRecommend cursorPosition=$cursorPosition, onTextLen=$onTextLen"
        )
        val param = CloudGeneralSearchParam().apply {
            this.text = text
            this.cursorPosition = cursorPosition
            this.onTextLen = onTextLen
            this.cloudGeneralSearchType = 6
            this.textRecommendParam.let {
                it.bookVideoSearchFeatureFlag = 249

                it.enableBookVideo = enableBookVideo

                //文本展开开关
                it.enableTextExpansion = enableTextExpansion
            }
        }
        postCloudSearch(param, callback)
    }

    /** Clears the rewrite cloud recommend candidates on the engine coroutine. */
    fun clearRewriteCloudCandidates() {
        warn("clearRewriteCloudRecommendCandidateList")
        runOnEngine { clearRewriteCandidateCoroutine() }
    }

    /** Cancels an in-flight cloud LLM search session. */
    fun cancelCloudLlmSearch(i5: Int) {
        debug("cancelCloudLlmSearch")
        runOnEngine { CancelCloudLlmSearchAction.cancel(i5) }
    }

    /** Collects and returns the diff match text list, logging the texts and their lengths. */
    fun getDiffMatchTextList(): List<String> {
        val textList = arrayListOf<String>()
        val f11 = FeatureUtil.getVoiceDiffMatchTextMaxSize()
        visitDiffMatchText { text, freq, time ->
            collectDiffMatchText(textList, f11, text, freq, time)
        }

        val list = textList.toList()
        user("getDiffMatchTextList textList = ${list.joinToString()}")

        if (list.isNotEmpty()) {
            warn("getDiffMatchTextList textListLength = ${list.map { it.length }.joinToString()}")
        }

        return list
    }

    /**
     * Gives the candidate-list listeners the new list (its type, whether it is new, whether the
     * engine has more), all but exceptListener.
     */
    internal fun updateCandidates(
        candidateList: ArrayList<CandidateWithExtra>,
        type: Int,
        newList: Boolean,
        hasMoreCandidate: Boolean,
        exceptListener: CandidateListListener? = null
    ) {
        UpdateLocalCandidateListAction.update(exceptListener, candidateList, type, newList, hasMoreCandidate)
    }

    /** Hands a copy of the new candidate list to the engine coroutine. */
    fun updateCandidates(
        newCandidateList: List<CandidateWithExtra>,
        z: Boolean,
        t_: CandidateListListener?
    ) {
        val candidates = ArrayList(newCandidateList)
        runOnEngine { insertCloudCandidateCoroutine(candidates, z, t_) }
    }

    /** Passes a chosen candidate with its around text to the engine coroutine. */
    fun commitCandidate(candidate: CandidateWithExtra, i5: Int, text: ImeAroundText?, l5: Long) {
        runOnEngine { ReportClickProcessLambda(candidate, i5, text, l5)() }
    }

    /** Cancels the stored job, if any. */
    fun cancelEngineJob() {
        initJob?.cancel()
    }

    /** True when cloud candidates have been enabled. */
    fun isReady() = cloudCandidatesEnabled

    /** Lazily fetches and caches the e2e dictionary version. */
    fun getE2EDictVersion(): Int {
        // The e2e dictionary version is cached in cursorPosition, with -1 meaning not fetched.
        if (cursorPosition == -1) {
            cursorPosition = EngineFacade.getInitState()
            warn("getE2EDictVersion $cursorPosition")
        }
        return cursorPosition
    }

    /** True if the engine is stopped or there are no current candidates. */
    fun isCandidateEmpty(): Boolean {
        if (isEngineStopped()) return true
        return candidateList.isEmpty()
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
    fun isEngineLoaded() = !isEngineStopped()

    /** Reports a no-trans engine string unless the engine is stopped or the emoji keyboard is shown. */
    fun reportNoTransEngineText(text: String) {
        Logger2.debug(TAG,"reportNoTransEngineStr")
        if (isEngineStopped()) return

        if ((ImeKeyboardSwitch.currentKeyboardValue() == KeyboardType.Emoji.value)) {
            ImeKeyboardSwitch.backToMainKeyboard()
            return
        }

        val useEnglishKeyboard =
            ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.EnglishQwerty.value
        runOnEngine { ReportNoTransEngineStrLambda(text, useEnglishKeyboard)() }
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
        if (engineVersionName.isEmpty()) {
            val oriVersion = EngineFacade.getVersionName()
            val versionItems = oriVersion.split(".")
            engineVersionName = if (versionItems.size >= 3) {
                "${versionItems[0]}.${versionItems[1]}.${versionItems[2]}"
            } else {
                oriVersion
            }
            Logger2.info(
                TAG,
                "getEngineVersion oriVersion:${oriVersion} version:${engineVersionName}"
            )
        }
        return engineVersionName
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
        val updatedCandidates = applyAlternatives(candidateList)
        if (updatedCandidates < 25) {
            runOnEngine { checkFetchMoreCandidateTask(25) }
        }
    }

    /** Hands the callback to the engine coroutine to receive a candidate. */
    fun requestCandidate(callback: (CandidateWithExtra) -> Unit) {
        runOnEngine { getFirstCandidate(callback) }
    }

    /** Reports a text correction event to the engine. */
    fun reportTextCorrect(event: TextCorrectReportV2) {
        if (isEngineStopped()) return
        runOnEngine { textCorrectReportCoroutine(event) }
    }

    /** Feeds a test key sequence to the engine for error testing. */
    fun triggerEngineErrorTest() {
        runOnEngine { createSessionImpl() }
        transToEngine(TouchEventType.Down, TouchTrace("pqrs"), "testEngineError")
        resetSessionState()
    }

    /** Passes a sticker candidate to the engine coroutine when the feature is enabled. */
    fun addStickerCandidate(addStickerCandidate: StickerCandidate) {
        // Stickers are dropped when sticker recommendation is off.
        if (!ImeSettingUtil.isEnableStickerRecommend()) return
        runOnEngine { checkNeedClearCandidateContentAndKeepSticker(addStickerCandidate) }
    }

    /** The sticker panel's entry for the bar (a CandidateWithExtra sticker candidate), added like any sticker. */
    fun showStickerCandidate(candidate: CandidateWithExtra) {
        (candidate as? StickerCandidate)?.let { addStickerCandidate(it) }
    }

    /** Suspends until the async candidate result is ready. */
    suspend fun awaitCandidateResult(): Pair<Int, CandidateWithExtra?> {
        return runAsync { firstFocusCandidate() }.await()
    }

    /** True when input is currently enabled. */
    fun isInputActive(): Boolean {
        return enabled
    }

    /** Clears the registered listeners and callbacks. */
    fun clearAllCaches() {
        // Only the listed collections are cleared; cloudSearchListeners, the candidate lists and the
        // cached versions keep their contents.
        candidateListeners.clear()
        candidateResultListeners.clear()
        textRecommendListeners.clear()
        candidateItemListeners.clear()
        pendingCallbacks.clear()
        pendingInputListeners.clear()
        syllableListeners.clear()
        alternativeFilters.clear()
        ImeHotWordRecommendMgr.clearListeners()
    }

    /** Clears the first dictionary's path and hands the dict infos to the engine coroutine. */
    fun resetDictInfo() {
        // The first dictionary's path is emptied before the array goes to testFailDict on the
        // engine dispatcher; an empty bundle would have no first entry.
        val defaultDicts: Array<DictInfo> = WxImeDictUtil.getDictBundle().toDictInfos()
        val swupDict = defaultDicts[0]

        swupDict.path = ""
        WxEngineMgr.runOnEngine { testFailDict(defaultDicts) }
    }

    /** Clears the candidate content. */
    fun clearCandidates(tag: String) {
        clearCandidateContent(tag, null)
    }

    /** Lazily fetches and caches the handwriting dictionary version. */
    fun getHandWritingDictVersion(): Int {
        if (handWritingDictVersion == -1) {
            handWritingDictVersion = EngineFacade.getNetworkState()
            warn("getHandWritingDictVersion $handWritingDictVersion")
        }
        return handWritingDictVersion
    }

    /** True when the engine handle is zero (engine stopped). */
    fun isEngineStopped() = engineConfig.sessionId == 0L

    /** Applies new A/B-test info to the engine once it is initialized. */
    fun applyAbTestInfo(abTestExptInfo: AbTestExptInfo?) {
        // A null info or an engine that is not initialised is reported through fatal and not
        // queued. Any exception is logged with the elapsed time and thrown again.
        warn("resetCliAbTestInfo: called " + abTestExptInfo.toString().take(50))
        val i_ = ElapsedTimer()
        try {
            if (abTestExptInfo == null) {
                fatal("resetCliAbTestInfo abTestExptInfo is null")
            } else if (!WxEngineMgr.isInitialized()) {
                fatal("resetCliAbTestInfo isInitializeSuccess is not")
            } else {
                WxEngineMgr.runOnEngine { resetAbTestInfoCoroutine(abTestExptInfo) }
            }
            info("resetCliAbTestInfo: run succ, cost ${ElapsedTimer().elapsedSince(i_)}")
        } catch (e: Throwable) {
            verbose("resetCliAbTestInfo: run failed, cost ${ElapsedTimer().elapsedSince(i_)}, error=$e")
            throw e
        }
    }

    /** Refreshes the around text from the current input text. */
    fun requestAroundText() {
        WxElroDex.logDebug(TAG, ToggleFakeSendActionLog)
        // Sends the editor's input text as the around text with type 6.
        refreshAroundText(ImeAroundText(WxHldService.callbackProxy?.getInputText(), true), 6)
    }

    /** Clears candidate content (with optional sticker), unless a guard applies. */
    fun clearCandidateContent(
        tag: String,
        str: CandidateWithExtra?
    ) {
        // The sticker is kept only when sticker recommendation is on. Nothing is cleared with no
        // candidates, on bar type 11, or while text is composed.
        val newCandidate = if (ImeSettingUtil.isEnableStickerRecommend()) str else null
        if (candidateList.isEmpty() || ImeKeyboardSwitch.candidateType() == 11) return
        if (!WxEngineMgr.isBufferEmpty()) return
        Logger2.info(TAG,"clearCandidateContent from:${tag}")
        runOnEngine { clearCandidateCoroutine(newCandidate) }
    }

    /** True once the dictionaries finished loading. */
    fun isDictLoaded(): Boolean {
        return dictLoaded
    }

    /** Adds a user hotword with the hotword flag set to 1. */
    fun addUserHotWord2(userHotWordInfo: UserHotWordInfo): Boolean {
        userHotWordInfo.flag = 1
        return addUserHotWord(userHotWordInfo)
    }

    /** Resolves the hotspot probability for the first key; optionally forces a default. */
    fun getHotSpotsProb(targets: String, isDefault: Boolean): Float? = run {
        if (targets.isNotEmpty()) {
            val function = targets.toCharArray()
                .let {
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
            function.exceptionOrNull()?.run {
                verbose("getHotSpotsProb ${targets[0]}, $this")
            }

            function.getOrNull().let {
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
        if (isEngineStopped()) {
            // The session was destroyed (destroySessionImpl): the key creates it again, then goes to it.
            runOnEngine { createHandWriteSessionIfNot(); transToEngineImpl(processType, keyParam) }
            return
        }
        runOnEngine { transToEngineImpl(processType, keyParam) }
    }

    /** Lazily fetches and caches the jianpin dictionary version. */
    fun getJianPinDictVersion(): Int {
        if (jianPinDictVersion == -1) {
            jianPinDictVersion = EngineFacade.getRunState()
            warn("getJianPinDictVersion $jianPinDictVersion")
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
        if (isEngineStopped() || points.isEmpty()) return

        runOnEngine { TransToEngineHandWriteLambda(points)() }
    }

    /**
     * Clears (or, with ifKeep and no forceClear, only re-sorts) the cloud recommends on the engine
     * coroutine, then hands the list to afterClear.
     */
    fun clearCloudRecommendResult(
        ifKeep: Boolean,
        forceClear: Boolean,
        refresh: Boolean,
        ifKeepSticker: Boolean = false,
        afterClear: ((MutableList<CandidateWithExtra>) -> Unit)? = null
    ) {
        runOnEngine { clearCloudRecommendTask(ifKeep, forceClear, afterClear, refresh, ifKeepSticker) }
    }

    /** Lazily fetches and caches the large dictionary version. */
    fun getLargeDictVersion(): Int {
        if (largeDictVersion == -1) {
            largeDictVersion = (EngineFacade.getInputMode())
            warn("getLargeDictVersion $largeDictVersion")
        }
        return largeDictVersion
    }

    /** True when there is exactly one candidate and it is an English one. */
    fun isOnlyEnglishCandidate(): Boolean {
        if (isEngineStopped()) return false
        return try {
            // Any exception while reading the list is logged and answered with false.
            candidateList.size == 1 && candidateList[0].isLevelZeroOrTwo() && candidateList[0].isNonChineseText()
        } catch (e: Exception) {
            Logger2.error(TAG,"isOnlyCandidateByEnglish ${e.message}")
            false
        }
    }

    /** Resets the input on the engine coroutine. */
    fun resetInput(isFromUserClearSwitch: Boolean) {
        Logger2.debug(TAG,"resetInput")
        runOnEngine { resetInputImpl(isFromUserClearSwitch) }
    }

    /** Input buffer text, or empty when the engine is stopped. */
    fun getInputBufferText(): CharSequence {
        if (isEngineStopped()) return ""
        return composingBuffer.text
    }

    /** Returns the stored last text. */
    fun getLastText(): String {
        return lastText
    }

    /** True when no engine composing buffer text remains. */
    fun isBufferEmpty(): Boolean {
        if (isEngineStopped()) return true
        return StringUtils.isEmpty(composingBuffer.composingText)
    }

    /** Runs the text transfer on the main dispatcher, undispatched when already on the main thread. */
    fun transToText(processType: TouchEventType, keyParam: TouchTrace) {
        Logger2.debug(TAG,"transToText")
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) { transToTextCoroutine(processType, keyParam) }
    }

    /** Asks WxImeInterService to clear the user data. */
    fun clearUserDictPath() {
        Logger2.info(TAG, "clearUserDictPath")
        AppContext2.getContext().let {
            val intent = Intent(it, WxImeInterService::class.java).apply {
                putExtra("ime_clear_user_data", true)
            }
            ServiceStarter.INSTANCE.startService2(intent)
        }
    }

    private var sessionFlag = false

    /**
     * Ready when nothing is composed, the next main keyboard is handwriting, or find-word
     * candidates are visible.
     */
    fun isSessionReady(): Boolean {
        return isBufferEmpty() || ImeKeyboardSwitch.isHandWriteKeyboard(ImeKeyboardSwitch.nextMainKeyboard())
                || HandWriteFindWordUtil.isFindWordCandidateVisible()
    }

    fun clearSessionState() {
        runOnEngine { ResetSessionCoroutine(null)() }
    }

    /**
     * Downloads a file for the engine and returns a job id taken under jobIdLock, or -1 for null
     * params. An existing file at the path is deleted first; the callback gets the id through the
     * shared IntRef.
     */
    override fun onAsyncDownload(
        params: ClientCosAPIParam?,
    ): Int {
        if (params == null) {
            Logger2.e(TAG, "onAsyncDownload param is null!!!")
            return -1
        }
        if (FileUtils.exists(params.file_path)) {
            FileUtils.delete(params.file_path)
        }
        val filePath = params.file_path
        info(
            "onAsyncDownload filePath:$filePath, length:${FileUtils.getFileSize(filePath)}, url:${params.url}, key:${params.key}, bucketName:${params.bucket_name}"
        )
        val cosClient = CosClient(
            params.url,
            "ap-shanghai",
            params.bucket_name,
            params.key
        )
        val intRef = Ref.IntRef()
        intRef.element = -1
        val jobId: Int
        synchronized(jobIdLock) {
            engineVersion2++
            intRef.element = engineVersion2
            jobId = intRef.element
        }
        info("onAsyncDownload jobId:$jobId")
        val file2 = File(params.file_path)
        cosClient.download(
            file2.parent,
            file2.name,
            CosDictionaryDownloadCallback(params, intRef)
        )
        return intRef.element
    }

    /**
     * Uploads a file and returns its job id; null params or a file of size 0 or less give -1. The
     * upload and download ids share one counter.
     */
    override fun onAsyncUpload(
        params: ClientCosAPIParam?,
    ): Int {
        if (params == null) {
            Logger2.e(TAG, "onAsyncUpload param is null!!!")
            return -1
        }
        if (FileUtils.getFileSize(params.file_path) <= 0L) {
            Logger2.e(TAG, "onAsyncUpload file(" + params.file_path + ") is null!!!")
            return -1
        }
        val filePath = params.file_path
        info(
            "onAsyncUpload filePath:$filePath, length:${FileUtils.getFileSize(filePath)}, token:${params.url} key:${params.key}, bucketName:${params.bucket_name}"
        )
        val cosClient = CosClient(
            params.url,
            "ap-shanghai",
            params.bucket_name,
            params.key
        )
        val intRef = Ref.IntRef()
        intRef.element = -1
        val jobId: Int
        synchronized(jobIdLock) {
            engineVersion2++
            intRef.element = engineVersion2
            jobId = intRef.element
        }
        info("onAsyncUpload jobId:$jobId")
        cosClient.upload(
            params.file_path,
            CosDictionaryUploadCallback(intRef)
        )
        return intRef.element
    }

    override fun onFinishInput() {
        super.onFinishInput()
        if (inputStartTime != 0L) {
            inputStartTime = 0L
        }
        currentCandidateSession = null
    }

    /**
     * The type is the one recorded for the job id, or derived from the result. The entry is
     * removed and the result routed by type.
     */
    override fun onGetCloudGeneralConfig(
        cloudGeneralConfigResult: CloudGeneralConfigResult?,
    ) {
        if (cloudGeneralConfigResult == null) {
            runOnEngine { onGetCloudGeneralConfigAction() }
            return
        }
        val reqId = cloudGeneralConfigResult.job_id
        val errCode = cloudGeneralConfigResult.error_code
        val type: Int = engineIntParams[reqId] ?: getTypeFromCloudConfig(cloudGeneralConfigResult)
        engineIntParams.remove(reqId)
        info("onGetCloudGeneralConfig reqId:$reqId type: $type, errCode:$errCode")
        handleGetCloudGeneralConfig(reqId, type, errCode, cloudGeneralConfigResult)
    }

    /**
     * Zeroes the input start time, stops the session, runs the hidden handler on the engine
     * dispatcher and marks cloud candidates as enabled.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        if (inputStartTime != 0L) {
            inputStartTime = 0L
        }
        Logger2.info(TAG, "onWindowHidden")
        resetSessionState()
        runOnEngine { com.tencent.wetype.plugin.hld.model.onWindowHidden() }
        cloudCandidatesEnabled = true
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        // Example: with a sample percent of 20, a server time ending in 00 to 19 ms (modulo 100)
        // marks the input session active.
        inputSessionActive = ServerClock.now() % 100 < FeatureUtil.getCloudSamplePercent()
        if (inputStartTime == 0L) {
            inputStartTime = SystemClock.elapsedRealtime()
        }
    }

    fun composeHandWriteCandidate() {
        Logger2.info(TAG, "composingHandWriteCandidate")
        runOnEngine { composingHandWriteCandidateAction() }
    }

    /**
     * 获取输入引擎记录的已上屏文字
     */
    fun getLastSentTexts(): List<LastSendText> {
        val serverNow = ServerClock.now()
        val snapShot: TextAroundCursorSnapShot? = EngineFacade.getTextAroundCursorSnapShot(engineConfig.sessionId)
        val sendOutRecords = snapShot?.lastSentOutVec
        val records = if (sendOutRecords == null) emptyList() else sendOutRecords.map {
            val text = it.text
            val since = serverNow - it.sinceCreateTime
            LastSendText(text, since)
        }
        verbose("getLastSendText, result = $records")
        return records
    }

    /**
     * The state is the editor input type stored at session creation, so 0 or 1 is idle.
     */
    fun isInputStateIdle(): Boolean {
        val state = engineConfig.state
        return state == 1 || state == 0
    }

    fun commitCandidate(
        text: String,
        selectTime: Long,
    ): Boolean {
        // Commits the first candidate only when auto commit is enabled and there are candidates;
        // the result says whether a commit was queued.
        if (candidateList.isNotEmpty() && autoCommitEnabled) {
            // commitCandidate clears the handwriting once the selection is queued.
            commitCandidate(candidateList[0], text, false, 0, selectTime, false, 0L, null)
            return true
        }
        return false
    }

    fun getNnlmDictVersion(): Int {
        if (lastKeyTypeD == -1) {
            lastKeyTypeD = EngineFacade.getNnlmDictVersion()
            info("getNNLMDictVersion $lastKeyTypeD")
        }
        return lastKeyTypeD
    }

    /**
     * True only for input type 4 with the composing text exactly "@". The Type1 variant below
     * checks input type 1.
     */
    fun isAtSignState(): Boolean {
        val composingInput = isEngineStopped()
        return if (composingInput) {
            false
        } else {
            currentInputType == 4 && composingBuffer.text.length == 1 &&
                    composingBuffer.text.toString() == "@"
        }
    }

    fun refreshCandidates() {
        // The listeners get the current list again.
        updateCandidates(ArrayList(candidateList), cachedState, true, isSessionActive)
    }

    fun getEngineVersion3(): String {
        return EngineFacade.getVersionName()
    }

    fun isAtSignStateType1(): Boolean {
        val composingInput = isEngineStopped()
        return if (composingInput) {
            false
        } else {
            currentInputType == 1 && composingBuffer.text.length == 1 &&
                    composingBuffer.text.toString() == "@"
        }
    }

    fun resetSession(triggerDeleteType: DeleteTrigger) {
        Logger2.info(TAG, "resetSession")
        if (isEngineStopped()) {
            return
        }
        runOnEngine { ResetSessionCoroutine(triggerDeleteType)() }
    }

    fun addUserHotWord3(word: UserHotWordInfo): Boolean {
        word.flag = 0
        return addUserHotWord(word)
    }

    /**
     * The arguments go straight to createSessionImpl on the engine dispatcher as its z flag,
     * reason and return key type.
     */
    fun preloadCandidates(skipResetSession: Boolean, preloadCreateSource: String, triggerExpectedDocId: Int?) {
        WxElroDex.debugLog(this.TAG) {
            "preloadCandidates z:$skipResetSession, source:$preloadCreateSource, docId:$triggerExpectedDocId"
        }
        runOnEngine { createSessionImpl(skipResetSession, preloadCreateSource, triggerExpectedDocId) }
    }

    fun getComposingCursor(): Int {
        return composingBuffer.selectionStart
    }

    fun flushCandidates() {
        runOnEngine { loadPendingCandidates() }
    }

    /**
     * 获取组词buffer文本
     */
    fun getComposingText(skipHandWriteWordChecking: Boolean = false): CharSequence {
        return if (isEngineStopped()) {
            // 没有会话
            ""
        } else {
            composingBuffer.text
        }
    }

    /**
     * 获取组词buffer文本，处于 "@" 输入状态时返回空
     */
    fun getDisplayComposingText(forEnter: Boolean): CharSequence {
        if (!isAtSignStateType1() && !isAtSignState()) {
            return getComposingText(forEnter)
        }
        return ""
    }

    fun getSyllables(input: String): Array<String> {
        return EngineFacade.parseInputWords(input) ?: emptyArray()
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        text: ImeAroundText?,
        updateEditorSelection: Boolean,
        deleteSurroundingText: Boolean,
        forceSetTextAroundAndSelection: Boolean,
    ) {
        super.updateAroundText(
            aroundText,
            text,
            updateEditorSelection,
            deleteSurroundingText,
            forceSetTextAroundAndSelection
        )

        val currentCursorSourceState = ImeCursorMgr.cursorSourceState
        val isWeChatChatWindow = ThirdPartyAppDetector.isWeChatChat()
        val isWeChatChatInputStartCursorPosition = currentCursorSourceState == 0
        val isWeChatChatDrafts = currentCursorSourceState == 13
        debug("updateAroundText currentCursorSourceState = $currentCursorSourceState")
        // Only at the input start or draft cursor states in the chat window, and only while some
        // app is recording audio.
        if (isWeChatChatWindow && (isWeChatChatInputStartCursorPosition || isWeChatChatDrafts) && AudioRecordingMonitor.getAudioManager().activeRecordingConfigurations.isNotEmpty()) {
            // While a recording runs in a WeChat chat, the text comes from voice input: state 16.
            // The cursor source state is set before the keyboard switch.
            ImeCursorMgr.updateCursorSourceState(16)
            debug("updateAroundText currentKeyboardStatus = ${ImeKeyboardSwitch.candidateType()}")
            // Candidate bar type 3 is collapsed before switching to voice input.
            if (ImeKeyboardSwitch.candidateType() == 3) {
                ImeKeyboardSwitch.getCandidateView()?.collapse(true, true)
            }
            ImeKeyboardSwitch.switchToVoiceInput(true)
            info("updateAroundText isWeChatChatVoiceInput")
        }
    }

    /**
     * 合并候选词
     *
     * @param merge 合并候选词, 交由外部回调处理
     */
    fun mergeCandidates(merge: (
        localList: List<CandidateWithExtra>,
        cloudList: ArrayList<CandidateWithExtra>,
        filterList: ArrayList<CandidateFilter>,
        hasMore: Boolean,
    ) -> Unit) {
        // The callback gets the live fields, not copies, so any change it makes to the two
        // ArrayLists stays in this object.
        merge(candidateList, pendingCandidates, cachedCandidateItems, isSessionActive)
    }

    /**
     * 设置光标周围文字
     */
    fun setCompleteTextAroundCursor() {
        // Without a session the request is remembered, so createSessionImpl refreshes the around
        // text even on the English keyboard.
        if (isEngineStopped()) {
            // 处于无会话状态
            info("setCompleteTextAroundCursor isNoSession")
            englishResetPending = true
            return
        }
        englishResetPending = false
        // Without an editor nothing is sent; otherwise 2000 characters of context go out with
        // reason 0.
        val aroundText = WxHldService.callbackProxy?.getAroundText(2000, false) ?: return
        runOnEngine { EngineSetTextAroundCursorCoroutine(aroundText, "", 0)() }
    }

    /**
     * 设置英文字体样式
     */
    fun setEnFont(opt: EnFontOpt) {
        info("setEnFont opt[${opt.set_type}, ${opt.type_id}]")
        if (isEngineStopped()) {
            // 没有会话
            return
        }
        EngineFacade.applyFontOption(engineConfig.sessionId, opt)
    }

    /**
     * Stops the engine session on the engine dispatcher and keeps its id, unlike
     * destroySessionImpl.
     */
    fun resetSessionState() {
        WxElroDex.debugLog(this.TAG) { "resetSessionState" }
        if (isEngineStopped()) {
            // 没有会话
            return
        }
        runOnEngine { EngineFacade.stopSession(engineConfig.sessionId) }
    }

    /**
     * 返回二级字典版本
     */
    fun getSecondLevelDictVersion(): Int {
        if (lastKeyTypeC == -1) {
            lastKeyTypeC = EngineFacade.getSecondLevelDictVersion()
            info("getSecondLevelDictVersion $lastKeyTypeC")
        }
        return lastKeyTypeC
    }

    /** A send-out's recommends are marked, so the next send takes them off (removeCloudRecommendCandidates). */
    fun setSendOutCandidates(candidates: List<CandidateWithExtra>) {
        candidates.forEach { it.setFromSendOut(true) }
    }

    /**
     * 云候选回调
     */
    fun onCloudRecommendResult(sessionId: Long, recommends: Array<CandidateWithExtra>, fromSendOut: Boolean) {
        info(
            "onCloudRecommendResult session_id:$sessionId, candidates.size:" + recommends.size + ", mCandidateType:" + cachedState + " fromSendOut:" + fromSendOut
        )
        WxElroDex.logVerbose(TAG) {
            "onCloudRecommendResult session_id:$sessionId, list[" + recommends.joinToString(separator = ",") + "]"
        }
        // Results for another session are dropped before anything is queued.
        if (sessionId != engineConfig.sessionId) {
            return
        }
        runOnEngine { CloudRecommendResultUpdater.update(recommends) }
    }

    /** Kept cloud recommends go by their request's priority, the smallest first; stable otherwise. */
    fun sortCandidates(list: MutableList<CandidateWithExtra>) {
        // Candidates without a source request sort as priority 99, after any request with a
        // smaller priority.
        list.sortBy { it.sourceIterator?.priority ?: 99 }
    }

    fun removeTextListener(listener: (Int) -> Unit) {
        pendingCallbacks.remove(listener)
    }

    fun splitPinyin(input: String): Array<String> {
        return EngineFacade.segmentText(input) ?: emptyArray()
    }

    /**
     * The engine sync is queued, while the item views refresh on the main thread without waiting
     * for it.
     */
    fun resetUserDict() {
        Logger2.info(TAG, "resetUserDict")
        runOnEngine { resetUserDictInternal() }
        // 已在主线程时立即执行，否则切到主线程
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            // Views showing candidates refresh once the user words are gone.
            for (listener in candidateItemListeners) {
                listener.refresh()
            }
        }
    }

    fun updateCloudCandidates(newCloudCandidates: List<CandidateWithExtra>, type: Int?, fromTag: String) {
        // The list is copied before queuing, so the caller can reuse its own list.
        val cnt = ArrayList(newCloudCandidates)
        runOnEngine { UpdateCloudAssociationCandidateCoroutine(type, fromTag, cnt) }
    }

    data class SelectPinyinParam(val syllable: Syllable?, val timestampMs: Long, val pressTime: Long)

    enum class DeleteTrigger {
        DEFAULT,
        TRIGGLE_LEFT_DELETE,
    }

    internal val batchEmitEventToText: (BatchEmitEvent) -> CharSequence = { it.toString() }

    internal val candidateListSizeMessage: () -> String = {
        "OnCandidateListUpdate item size:" + WxEngineMgr.candidateList.size
    }

    internal suspend fun AddUserHotWordDetectionCoroutine(word: String, afterCallback: ((UserHotWordRecommend) -> Unit)?) {
        EngineFacade.fetchHotWordRecommend(word)?.let {
            afterCallback?.invoke(it)
        }
    }

    /**
     * Drops len characters of pending input. Pure client mode edits the local pending input and
     * reports an update; otherwise the engine drops them and the buffer is marked for refresh when
     * not empty.
     */
    internal suspend fun DropLastCharCoroutine(len: Int) {
        WxEngineMgr.apply {
            Logger2.info(TAG, "dropLastCharImpl len:$len")
            clearHotSpots()
            if (ImeConfig.isEnablePureClientMode()) {
                // Pure client mode: drop locally and push an empty candidate list
                dropPendingInputLastChar(len)
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    OnCandidateListUpdate(
                        engineConfig.sessionId,
                        CandidateList().also {
                            it.newIterator = 0
                            // The reported type is 0 while pending input remains and 1 once it is
                            // empty.
                            it.type = if ((composingBuffer.pendingInputs?.size ?: 0) > 0) 0 else 1
                            it.cloudIterator = 0
                            it.version = 0
                            it.userLatestActionTimeStamp = ServerClock.currentTimestamp()
                            it.lastSentOutLanguage = 1
                        }
                    )
                }
            } else {
                if (!isBufferEmpty()) {
                    composingBuffer.needRefresh = true
                }
                EngineFacade.dropLast(engineConfig.sessionId, len, null)
            }
        }
    }

    internal suspend fun ImportUserDataCoroutine(block: (Boolean) -> Unit, dataPath: String, encryptKey: String) {
        val fetch = EngineFacade.loadEncryptedData(dataPath, encryptKey)
        block(fetch)
    }

    internal suspend fun UpdateCloudAssociationCandidateCoroutine(type: Int?, fromTag: String, copyCloudCandidateList: ArrayList<CandidateWithExtra>) {
        // The candidate type follows the cloud association type except on the English Qwerty
        // keyboard or when no type is given; the list itself always replaces candidateList.
        if (!ImeKeyboardSwitch.isEnglishQwertyActive() && type != null) {
            if (cachedState != type) {
                Logger2.info(WxEngineMgr.TAG, "updateCandidateListByCloudAssociationCandidate mCandidateType" + cachedState + " changeToType" + type + " from:" + fromTag)
            }
            cachedState = type
        }
        updateCandidateList(copyCloudCandidateList, CandidateUpdateType.NORMAL)
    }

    /**
     * Builds one main-thread action per event kind; a later event of the same kind replaces an
     * earlier one's action. The actions run in the order syllables, pending input, candidates, and
     * the function waits for them only when a candidate list came.
     */
    internal suspend fun OnBatchEmitEventCoroutine(events: Array<out BatchEmitEvent>, processTimestamp: Long, session_id: Long) {
        WxEngineMgr.apply {
            debugLazy { "OnBatchEmitEventUpdate engineExecute cost:" +
                            (SystemClock.elapsedRealtime() - processTimestamp) }
            var indexPendingInputV2 = -1
            var indexCandidateList = -1
            events.forEachIndexed { idx, input ->
                if (input is PendingInputV2) {
                    indexPendingInputV2 = idx
                } else if (input is CandidateList) {
                    indexCandidateList = idx
                }
            }
            if (indexCandidateList != -1) {
                // A pending input after the candidate list in a batch is reported through fatal.
                if (indexPendingInputV2 != -1 && indexPendingInputV2 > indexCandidateList) {
                    fatal("OnBatchEmitEventUpdate, sort pendingInput and candidateList")
                    // Only a reordered copy is built; the loop below walks the original array
                    events.toMutableList().apply {
                        add(removeAt(indexCandidateList))
                    }
                }
            }
            var syllableExecute: (() -> Unit)? = null
            var pendingInputExecute: (() -> Unit)? = null
            var candidateListExecute: (() -> Unit)? = null
            for (it in events) {
                if (it is SyllableV2) {
                    syllableExecute = handleSyllableUpdate(session_id, it.syllables, it.timeStamp)
                } else if (it is PendingInputV2) {
                    pendingInputExecute = handlePendingInputUpdate(session_id, it.pendingInputs, it.timeStamp)
                } else if (it is CandidateList) {
                    candidateListExecute =
                        onCandidateListUpdateImpForEngineExecute(session_id, it, processTimestamp)
                } else if (it is EmitInput) {
                    onEmitInputToScreen(
                        processTimestamp, session_id, it.text, it.replace, it.flag
                    )
                } else {
                    fatal("OnBatchEmitEventUpdate it:$it")
                }
            }
            if (syllableExecute != null || pendingInputExecute != null || candidateListExecute != null) {
                // Run the UI update right away when already on the main thread
                val updateUIJob = ViewScopes.appScope.async(
                    Dispatchers.Main.immediate,
                    if (Thread.currentThread().id == Looper.getMainLooper().thread.id)
                        CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT
                ) {
                    syllableExecute?.invoke()
                    pendingInputExecute?.invoke()
                    candidateListExecute?.invoke()
                }
                if (candidateListExecute == null)
                    return
                updateUIJob.await()
                // After the candidates are shown, the state callbacks get 3 when ready with cursor
                // source state 4, else 1. When ready, more candidates are requested.
                notifySessionState(
                    isReady() &&
                            ImeCursorMgr.cursorSourceState == 4,
                    5000L)
                if (isReady()) {
                    refreshCandidates(true)
                }
            }
        }
    }

    /**
     * The stored hot area is cleared on every call. A new one is kept only for the current session
     * on an allowed Chinese keyboard.
     */
    override fun OnKeyBoardHotArea(sessionId: Long, hotArea: KeyBoardHotArea?) {
        cancelEngineWatchDog()
        if (hotArea != null) {
            WxElroDex.logDebug(TAG, OnKeyBoardHotAreaLog(sessionId, hotArea))
        }
        hotSpots = null
        if (sessionId != engineConfig.sessionId) {
            return
        }
        if (!isChineseKeyboardAllowed(ImeKeyboardSwitch.currentMainKeyboard())) {
            return
        }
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
        WxElroDex.logDebug(TAG) { "OnPendingInputUpdate ${pendingInput?.length}" }
        cancelEngineWatchDog()
    }

    override fun OnPendingInputUpdateV2(
        sessionId: Long,
        pendingInputArray: Array<out PendingInput?>?,
        revision: Long,
    ) {
        fatal("OnPendingInputUpdateV2 $sessionId, $revision, not here")
    }

    override fun OnReportEngineException(exceptionInfo: String?) {
        Logger2.info(TAG, "OnReportEngineException exception_info:$exceptionInfo")
    }

    /**
     * Only debug and test builds write mirrors, each appended after a newline; null or empty text
     * is skipped.
     */
    override fun OnReportMirror(mirrorText: String?) {
        if (!AppBuildInfo.isDebug && !AppBuildInfo.isTest) {
            return
        }
        mirrorText ?: return
        if (mirrorText.isEmpty()) return
        FileUtils.append(WxElroDex.getAutomationLogPath(), ("\n" + mirrorText).toByteArray())
    }

    override fun OnSessionExpired() {
        Logger2.info(TAG, "OnSessionExpired")
    }

    override fun OnSyllableListUpdate(sessionId: Long, syllableList: Array<out Syllable?>?, checkSum: Long) {
        fatal("OnSyllableListUpdate $sessionId, $checkSum, not here")
    }

    override fun OnUserHotwordRecommend(userHotWordRecommend: UserHotWordRecommend?) {
        cancelEngineWatchDog()
    }

    fun removeCandidateListener(listener: CandidateListListener) {
        candidateListeners.remove(listener)
    }

    /**
     * A listener is added once; with poke, a launcher for it is queued on the engine dispatcher.
     */
    fun addCandidateSelectionListener(listener: CloudSearchListener, poke: Boolean) {
        if (!cloudSearchListeners.contains(listener)) {
            cloudSearchListeners.add(listener)
            if (poke) {
                runOnEngine { AddCloudLlmSearchListenerLauncher(listener)() }
            }
        }
    }

    fun removeCandidateSelectionListener(listener: CloudSearchListener) {
        cloudSearchListeners.remove(listener)
    }

    /**
     * In the special Chinese status the pending text plus the suffix is committed directly through
     * the editor proxy, without the engine. Otherwise the engine emits it, if a session exists.
     */
    fun forceEmitPendingInput(suffix: String, fromSpecialChineseStatus: Boolean, notifyEngine: Boolean) {
        if (fromSpecialChineseStatus) {
            Logger2.info(TAG, "forceEmitPendingInput from SpecialChineseStatus")
            val committer = WxHldService.callbackProxy
            if (committer != null) {
                committer.commitTextWithCallback(
                    composingBuffer.pendingInputs.pendingText() + suffix,
                    CommitTextExtraParams(true)
                )
            }
            return
        }
        if (isEngineStopped()) return
        runOnEngine { forceEmitPendingInputCoroutine(suffix, notifyEngine) }
    }

    fun recordDiffMatchText(oldString: String, newString: String) {
        warn("recordDiffMatchText oldString.length = ${oldString.length}, newString.length = ${newString.length}")
        val text = DiffMatchText()
        text.oldStr = oldString
        text.newStr = newString
        EngineFacade.applyDiffMatch(text)
    }

    /**
     * With poke, a new listener gets the current recommends at once on the caller's thread.
     */
    fun addCandidateViewListener(listener: TextRecommendListener, poke: Boolean) {
        if (!textRecommendListeners.contains(listener)) {
            textRecommendListeners.add(listener)
            if (poke) {
                listener.onTextRecommend(
                    mCloudRecommendCandidateList,
                    candidateMode,
                    false,
                    activeSession?.position
                )
            }
        }
    }

    fun removeCandidateViewListener(listener: TextRecommendListener) {
        textRecommendListeners.remove(listener)
    }

    /**
     * With poke, a new listener gets the current pending input, text and cursor at once.
     */
    fun addCandidateCallback(listener: PendingInputListener, poke: Boolean = false) {
        if (pendingInputListeners.contains(listener).not()) {
            pendingInputListeners.add(listener)
            if (poke) {
                val inputs = composingBuffer.pendingInputs
                val displayComposing = composingBuffer.text
                val selectionStart = composingBuffer.selectionStart
                listener.onPendingInput(inputs, displayComposing, selectionStart, false, false)
            }
        }
    }

    fun removeCandidateCallback(listener: PendingInputListener) {
        pendingInputListeners.remove(listener)
    }

    fun getCachedState(): Int = cachedState

    /** The composing text the editor shows for the current input; empty when none. */
    fun getSessionTag(): String = composingBuffer.composingText.toString()

    fun removeCandidateUpdateListener(listener: CandidateResultListener) {
        candidateResultListeners.remove(listener)
    }

    /**
     * Stores the Context for later re-initialisation, registers for IME actions and
     * standalone-mode changes, and queues the initialisation.
     */
    fun initializeEngine(context: Context) {
        Logger2.info(TAG, "initializeEngine")
        appContext = context
        WxHldService.addActionCallback(this)
        ImeSettingUtil.registerIntObserver("kv_key_standalone_mode_state", standaloneModeObserver)
        runOnEngine { InitializeEngineCoroutine().run() }
    }

    /**
     * Sets up the engine network only once initialised, with both network switches on and outside
     * standalone mode; the debug-network observer is registered on each successful call.
     */
    fun initializeEngineWithNullNetwork(needUpdateData: Boolean) {
        WxElroDex.logDebug(TAG, InitNullNetworkLogMessage)
        if (!isInitialized()) {
            Logger2.warn(TAG, "initializeEngineNullNetWorkImp error mInitializeSuccess:${initialized} ")
            return
        }
        if (!ImeConfig.isEnableAppNetwork() || !ImeConfig.isEnableEngineNetwork()) {
            Logger2.error(TAG, "initializeEngineNullNetWorkImp engine network switch close!!")
            return
        }
        if (ImeSettingUtil.isStandaloneMode()) {
            fatal("initializeEngineNullNetWorkImp isStandaloneMode")
            return
        }
        ImeSettingUtil.registerBooleanObserver("ime_is_using_debug_net", debugNetObserver)
        runOnEngine { initNullNetworkCoroutine(needUpdateData) }
    }

    /**
     * A listener is added once and, with poke, refreshed at once.
     */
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
        val enFontList = EngineFacade.getFonts()
        userLazy(EnFontListLog(enFontList))
        return enFontList
    }

    // Type 3 with sub type 5 marks text that came from voice input
    fun getInputSourceType(): String {
        // Example: a before reason of 3 and a current reason of 5 give "voice"; anything else, or
        // no reason yet, gives "word".
        val reason = activeAlternative
        return if (reason != null && reason.prevChangeReason == 3 && reason.currentChangeReason == 5) "voice" else "word"
    }

    fun getEmojiInfos(symbolsVersion: Int, emjiVersion: Int): Array<EmojiInfo>? {
        WxElroDex.logDebug(TAG, CommonSymbolsMessage)
        if (!isInitialized()) {
            return null
        }
        return EngineFacade.getEmojiInfos(symbolsVersion, emjiVersion)
    }

    /**
     * The cell dictionary version is fetched once and cached; -1 in the cache, set by
     * ResetSessionCoroutine, makes it ask again.
     */
    fun getCellDictVersion(): Int {
        if (cellDictVersionCache == -1) {
            cellDictVersionCache = EngineFacade.getErrorCode()
            warn("getCellDictVersion $cellDictVersionCache")
        }
        return cellDictVersionCache
    }

    fun getBaseDictVersion(): Int {
        if (baseDictVersionCache == -1) {
            baseDictVersionCache = EngineFacade.getEngineVersion()
            warn("getBaseDictVersion $baseDictVersionCache")
        }
        return baseDictVersionCache
    }

    fun getSuggestions(combined: Boolean, maxCount: Int): Array<String>? {
        WxElroDex.logDebug(TAG, CommonSymbolsLog)
        if (isEngineStopped()) {
            return null
        }
        // combined selects mode 1 instead of 0; 50 is passed as the third argument.
        return EngineFacade.queryWords(if (combined) 1 else 0, maxCount, 50)
    }

    fun hasPendingInput(): Boolean = when {
        isEngineStopped() -> false
        else -> composingBuffer.ready
    }

    /**
     * True when some pending input has type 0.
     */
    fun hasPendingInputType(): Boolean = when {
        isEngineStopped() -> false
        else -> composingBuffer.pendingInputs?.any { it.type() == 0 } ?: false
    }

    fun canShowPendingText(): Boolean = when {
        isEngineStopped() -> false
        // Pending text can show only in handwriting with handwriting text composed.
        isInHandwriteMode() -> lastInputText2.isNotEmpty()
        else -> false
    }

    fun removeCloudRecommendCandidates() {
        warn("removeCloudRecommendCandidateListAfterSend")
        runOnEngine { removeCloudRecommendCandidateCoroutine() }
    }

    fun getLastSuggestedText(): String {
        return lastInputText
    }

    /** [getLastSuggestedText] as a property, as the report blocks read it. */
    val lastSuggestedText: String
        @JvmName("lastSuggestedTextProperty") get() = lastInputText

    /**
     * The processor is stored as a state callback; with trigger it is called once with 1 straight
     * away.
     */
    fun addInputProcessor(trigger: Boolean, processor: Function1<Int, Unit>) {
        pendingCallbacks[processor] = true
        if (trigger) {
            processor(1)
        }
    }

    fun applyInputMode(mode: Int, on: Boolean) {
        if (isEngineStopped()) return
        // Option 10 cannot be turned on while association is disabled in settings; turning it off
        // always goes through.
        when (mode) {
            10 -> {
                if (on && !ImeSettingUtil.isEnableAssociating()) {
                    return
                }
            }
            else -> {}
        }
        runOnEngine { setSessionOption(mode, on) }
    }

    /**
     * Records the reload request on the engine dispatcher, and only once the engine is
     * initialised.
     */
    fun refreshCandidates2(busy: Boolean) {
        runOnEngine {
            Logger2.info(TAG, "setNeedReInitDict reInit:$busy mInitializeSuccess:$initialized")
            if (initialized) {
                isNeedReInitDict = busy
            }
        }
    }

    fun refreshAroundText(aroundText: ImeAroundText, keyLayoutType: Int?) {
        when {
            // Nothing is sent without a session or while input is paused. A null type uses the
            // type mapped from the cursor source state.
            isEngineStopped() -> return
            isInputPaused() -> return
            else -> sendAroundText(aroundText, keyLayoutType ?: getKeyLayoutType())
        }
    }

    fun addAlternativeListener(listener: SyllableListener) {
        if (!syllableListeners.contains(listener)) {
            syllableListeners.add(listener)
            // A new listener receives the live syllables list, not a copy.
            listener.onSyllables(syllables)
        }
    }

    fun removeAlternativeListener(listener: SyllableListener) {
        syllableListeners.remove(listener)
    }

    fun removeAlternativeFilter(filter: AlternativeFilter) {
        alternativeFilters.remove(filter)
    }

    fun loadDictionary2(dataPath: String, encryptKey: String, block: Function1<Boolean, Unit>) {
        runOnEngine { ImportUserDataCoroutine(block, dataPath, encryptKey) }
    }

    fun clearEngineCache() {
        if (isEngineStopped()) return
        EngineFacade.closeSession(engineConfig.sessionId)
    }

    /**
     * Reads the first two numeric parts of the engine version (non-numbers become 0; fewer than
     * two parts leave them unset) and each cached dictionary version.
     */
    fun getDictEngineCompatibleVersion(): DictEngineCompatibleVersion = run {
        val engineVersion = EngineFacade.getVersionName()
        val versionInfo = engineVersion.split(".")
        val compatibleVersion = DictEngineCompatibleVersion.newBuilder().apply {
            if (versionInfo.size >= 2) {
                firstVersion = versionInfo[0].toIntOrNull() ?: 0
                secondVersion = versionInfo[1].toIntOrNull() ?: 0
            }
            cellDictVersion = getCellDictVersion()
            wuBiDictVersion = getWuBiDictVersion()
            stokeDictVersion = strokeDictVersion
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
        return EngineFacade.addUserHotWord(hotword)
    }

    /**
     * The id and words are set only when given, so a null keeps the UserHotWordInfo defaults.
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
        Logger2.info(TAG, "addUserHistory: word=${word.length}")
        runOnEngine { AddUserHistoryCoroutine(word)() }
    }

    // The names other callers use for the members above.
    @get:JvmName("enFontsValue") val enFonts: Array<EnFont> get() = getEnFonts()
    @get:JvmName("engineIdOf") val engineId: Long get() = getEngineId()
    @get:JvmName("userHotWordValue") val userHotWord: Array<UserHotWordInfo> get() = getUserHotWord()
    val cloudCandidates: List<CandidateWithExtra> get() = mCloudRecommendCandidateList
    val mInitializeSuccess: Boolean get() = initialized
    fun getCloudRecommendCandidateList(): List<CandidateWithExtra> = mCloudRecommendCandidateList
    fun isEngineInitialized(): Boolean = isInitialized()
    fun getInputText(): CharSequence = getInputBufferText()
    fun getInputTextDefault(): CharSequence = getInputBufferText()
    fun getCurrentPackageName(): String = WxHldService.callbackProxy?.currentInputEditorInfo?.packageName ?: ""
    fun notifyAround() = requestAroundText()
    fun refreshCandidateState() = refreshCandidates()
    /**
     * Loads more candidates as a user request.
     */
    fun loadMore() = refreshCandidates(true)
    fun resetWithType() = resetInput(false)
    fun setInputEnabled() = resetSessionState()
    fun recordDiffMatch(oldString: String, newString: String) = recordDiffMatchText(oldString, newString)
    fun launchTask(block: suspend () -> Unit) = runOnEngine(block)
    fun addCandidateUpdateListener(listener: CandidateResultListener, replay: Boolean = false) = addCandidateListener(listener, replay)
    /**
     * The type and message are ignored; each of these test entries runs the same error test.
     */
    fun testCrash(type: Int, message: String) = triggerEngineErrorTest()
    fun runTest(type: Int, message: String) = triggerEngineErrorTest()
    fun testDictCrash() = triggerEngineErrorTest()
    fun testErrorCrash() = triggerEngineErrorTest()
    internal suspend fun setEmojiEnabled(option: Int, on: Boolean) = setSessionOption(option, on)

    /** Pins a custom phrase (flag 1). */
    fun setTopUserHotWord(hotword: UserHotWordInfo): Boolean = addUserHotWord2(hotword)

    /**
     * Writes the hot word again with flag 0.
     */
    fun cancelTopUserHotWord(hotword: UserHotWordInfo): Boolean {
        hotword.flag = 0
        return addUserHotWord(hotword)
    }

    /** A custom phrase entry written again without its words is taken out. */
    fun removeUserHotWord(id: String?, key: String, words: String?): Boolean = addUserHotWordEntry(id, key, words, 0)

    fun updateCloudAssociationCandidate(id: String?, key: String, words: String?): Boolean = addUserHotWordEntry(id, key, words, 0)

    fun addCustomPhrase(id: String, key: String, words: String): Boolean = addUserHotWordEntry(id, key, words, 0)

    /** The emoji panel was opened from an association bubble: sending a sticker keeps the input session. */
    fun isBubbleMode(): Boolean = EmojiKeyboardDef.Scene.isBubble(S11EmojiKeyboard.getDefaultState().type)

    /** A debug pair "old-new": the old and the new text of one diff match. */
    fun addDiffMatchText(pair: String) {
        // Splits at the first dash only: "ab-cd-ef" records "ab" and "cd-ef", and text without a
        // dash records nothing.
        val parts = pair.split("-", limit = 2)
        if (parts.size == 2) recordDiffMatchText(parts[0], parts[1])
    }

    fun onEmoticonSelected(sessionId: Long, selection: EmoticonSelection) = reportEmoticonSelection(sessionId, selection)

    fun requestCloudGeneralSearch(param: CloudGeneralSearchParam) = postCloudSearch(param, null)

    fun searchCloudGeneral(param: CloudGeneralSearchParam, callback: (Int) -> Unit) = postCloudSearch(param, callback)

    /** Prepares the session for the editor being started; a source names why. */
    fun updateInputDefault(reCreate: Boolean = false, source: String = "") = preloadCandidates(!reCreate, source, null)

    /** A symbol typed while composing: the pending input goes out with the symbol after it. */
    fun inputSymbol(text: String) = forceEmitPendingInput(text, false, true)

    /**
     * The pending input goes out with no suffix; isFinishCompose is passed as the notify flag.
     */
    fun emitPendingInput(isFinishCompose: Boolean) = forceEmitPendingInput("", false, isFinishCompose)

    /** An extra symbol picked while composing: the pending word is committed with the symbol after it. */
    fun commitDictWord(symbol: String) = inputSymbol(symbol)

    /** The keyboard follows the pending input until removeCandidateCallback detaches it. */
    fun attachKeyboard(keyboard: PendingInputListener) = addCandidateCallback(keyboard)

    /** Candidate listeners that the engine also registers. */
    fun setCandidateListener(listener: CandidateListListener) = addCandidateListener(listener, true)

    fun registerCandidateListener(listener: CandidateListListener) = addCandidateListener(listener, true)

    /** Sends the current keyboard's key layout to the engine. */
    fun setKeyboardLayout() = resetState()

    /** Entering English inside the special Chinese status sends the pending pinyin out as it is. */
    fun onEnterEnglishTemp() = forceEmitPendingInput("", true, true)

    /** The key mode's session option goes to the engine. */
    fun refreshKeyMode() = applyInputMode(KeyModeManager.mode(), true)

    /** Handwriting candidates are showing. */
    fun hasHandWriteResult(): Boolean =
        !isCandidateEmpty() && ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.currentMainKeyboard())

    /** Finishes the engine and initialises it again. */
    fun reloadEngine() = finalizeEngine(true, null)

    fun onKeyboardResumed() = refreshCandidates()

    /**
     * Queues the cancel of every stored LLM chat on the engine dispatcher.
     */
    fun cancelCloudSearch() {
        debug("cancelCloudLlmSearch")
        runOnEngine { CancelAllCloudLlmSearchAction.cancelAll() }
    }

    private var isPendingRequest: Boolean = false
    private var pendingReqId = -1
    private var hasFastInput: Boolean = false
    private var hasPlusSticker: Boolean = false
    private var hasKnowledgeSearchCandidate: Boolean = false
    private var hasMemesCandidate: Boolean = false
    /**
     * Special symbols shown before the common punctuation in symbol association; cleared on reset
     * and when normal association takes over.
     */
    internal val mSpecialSymbolCandidate = ArrayList<CandidateWithExtra>()

    @Volatile
    private var currentIterator: CloudTextRecommendState? = null

    private var strokeDictVersionCache = -1
    /**
     * The symbol list last built by updateSymbolCandidateResult.
     */
    private val cachedSymbolCandidates = ArrayList<CandidateWithExtra>()
    internal var pageIndex = -1
    private var isEmptyComposing: Boolean = true
    /**
     * While true, onCandidateListUpdate shows symbol association and refreshCandidates fetches no
     * more.
     */
    private var isAssociating: Boolean = false
    private var isCommitOriginText: Boolean = false
    private var statusFlag: Boolean = false

    private var engineRunning = false

    /** When the last key went to the engine (elapsedRealtime); 0 before any. */
    private var lastKeyInputTime = 0L

}
