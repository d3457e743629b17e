package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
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
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WxEngineMgr {

    private class ResetInputLambda(
        private val updateCandidateList: Boolean,
        private val copyCandidateList: ArrayList<CandidateWithExtra>
    ) {
        /**
         * Order matters here. Candidates are pushed first, then the static refresh, then pending
         * input and syllables are emptied. finishResetStatic runs last, after every listener has
         * seen the cleared state.
         */
        operator fun invoke() {
            if (updateCandidateList) {
                updateCandidates(
                    copyCandidateList,
                    cachedState,
                    true,
                    isSessionActive
                )
            }
            refreshStatic()

            for (listener in pendingInputListeners) {
                // An empty pending list with cursor 0 is reported as a symbol input with no raw
                // text.
                listener.onPendingInput(
                    pendingInputList = arrayOf(),
                    rawInput = null,
                    cursor = 0,
                    isAddPrefixKey = false,
                    isSymbol = true
                )
            }

            for (listener in alternativeItems) {
                listener.onSyllables(ArrayList())
            }

            finishResetStatic()
        }
    }

    class UpdateCloudResultLambda() {
        operator fun invoke() {
            for (listener in wordListeners) {
                // Each listener gets its own CandidateToken built from the same candidateValue.
                listener.onCandidateResult(currentCandidates, candidateState, sessionOptions, CandidateToken(candidateValue))
            }
        }
    }

    /**
     * The result is only formatted when the lazy log message is invoked.
     */
    internal class KaomojiDisplayLogMessage(private val text: String, private val result: Result<Any?>) :
        Function0<String> {
        override fun invoke(): String {
            return "OnCheckKaomojiDisplayAble $text $result"
        }
    }

    internal class AddUserHistoryCoroutine(private val word: String) {
        suspend operator fun invoke() {
            EngineFacade.instance.verifyDict(word)
        }
    }

    internal class EngineSetTextAroundCursorCoroutine(
        private val aroundText: ImeAroundText,
        private val clipboardText: String,
        private val reason: Int
    ) {

        suspend operator fun invoke() {
            var beforeText = aroundText.before.toString()
            var afterText = aroundText.after.toString()
            var selectText = aroundText.selection.toString()

            // 与上次同步给引擎的光标上下文完全相同时，不再重复同步
            engineSession?.apply {
                // The sync is skipped only when the session id, all four texts and the reason all
                // match the last snapshot. A change in reason alone forces a resync, and a null
                // snapshot always syncs.
                if (sessionId == sessionHandle.sessionId
                        && StringUtils.isEqual(beforeText, cursor.before)
                        && StringUtils.isEqual(afterText, cursor.after)
                        && StringUtils.isEqual(selectText, cursor.on)
                        && StringUtils.isEqual(clipboardText, cursor.clipboard)
                        && this@EngineSetTextAroundCursorCoroutine.reason == this.reason
                ) {
                    WxEngineMgr.warn("engineSetTextAroundCursor ignore equal around cursor")
                    return
                }
            }
            // This line logs only the lengths. The full text goes through userLazy, whose message
            // lambda builds the string only when called.
            Logger2.info(TAG, "engineSetTextAroundCursor ${beforeText.length}, ${afterText.length}, ${selectText.length}, ${clipboardText.length}, $reason, ${ImeCursorMgr.instance.getCursorSourceState()}")
            WxEngineMgr.userLazy { "engineSetTextAroundCursor beforeText[$beforeText] afterText[$afterText] selectText[$selectText], clipboardText[$clipboardText], reason[$reason]" }
            setTextAroundCursor(beforeText, afterText, selectText, clipboardText, reason)
        }

        private suspend fun setTextAroundCursor(beforeText: String?, afterText: String?, selectText: String?, clipboardText: String?, reason: Int) {
            val textAroundCursor = TextAroundCursor()
            textAroundCursor.before = beforeText
            textAroundCursor.after = afterText
            textAroundCursor.on = selectText
            textAroundCursor.clipboard = clipboardText
            val queryInputTextSession = sessionHandle.sessionId
            EngineFacade.instance.syncCursorContext(queryInputTextSession, textAroundCursor, reason)
            // The snapshot is stored only after syncCursorContext returns, so a sync that throws
            // is not remembered and the next call retries it.
            engineSession = AroundCursorSnapshot(sessionHandle.sessionId, textAroundCursor, reason)
        }
    }

    class ImeUinChangeListener : DualValueListener<Long> {
        /**
         * Both arguments are only logged. The vid sent to the engine is read again from
         * ImeAccountMgr.
         */
        fun onUinChanged(uin: Long, validUin: Long) {
            Logger2.info(TAG, "IME_UIN onChange, old:$uin, new:$validUin")
            val uinStr = ImeAccountMgr.uin.toString()
            if (!StringUtils.isEmpty(uinStr)) {
                // Setting the vid and refreshing run together in one engine task, so the refresh
                // sees the new vid.
                runOnEngine {
                    EngineFacade.instance.setUserVid(uinStr)
                    refreshEngine()
                }
            }
        }

        override fun onValuesChanged(oldVal: Long, newVal: Long) {
            onUinChanged(oldVal, newVal)
        }

    }

    internal object CandidateToStringMapper : Function1<CandidateWithExtra, CharSequence> {
        /**
         * This maps each candidate to its type rather than its text, so the cloud log lists types
         * only.
         */
        override fun invoke(candidate: CandidateWithExtra): CharSequence = candidate.candidateType.toString()
    }


    private class CloudRecommendLogMessage(
        private val sessionId: Long,
        private val recommends: Array<CandidateWithExtra>
    ) : Function0<String> {
        override fun invoke(): String {
            return "onCloudRecommendResult session_id:$sessionId, candidates.size:${recommends.size}, mCandidateType:$cachedState, recommends:${recommends.joinToString { CandidateToStringMapper(it) }}"
        }
    }

    internal class ResetSessionCoroutine(private val type: DeleteTrigger?) {
        suspend operator fun invoke() {
            val eng = WxEngineMgr
            Logger2.info(eng.TAG, "resetSessionImp")
            // Local state is cleared before stopSession, so the engine session is stopped last.
            WxEngineMgr.engineState.reset()
            if (!StringUtils.isEmpty(WxEngineMgr.sessionTag)) {
                // 非主线程时调度到主线程执行，已在主线程时立即执行
                val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                    CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                ViewScopes.appScope().launch(Dispatchers.Main.immediate, start) {
                    WxHldService.inputConnection?.finishComposingText()
                }
            }
            eng.lastInputText = ""
            WxEngineMgr.stageIndex = -1
            WxEngineMgr.engineCallback = null

            WxEngineMgr.sessionOptions.clear()
            WxEngineMgr.currentCandidates.clear()
            // A left-delete reset keeps the cell dictionary version cache. Every other trigger,
            // including a null one, clears it.
            if (type != DeleteTrigger.TRIGGLE_LEFT_DELETE) {
                WxEngineMgr.cellDictVersionCache.clear()
            }
            WxEngineMgr.candidateListenersB.clear()
            eng.clearHotSpots()

            EngineFacade.instance.stopSession(WxEngineMgr.sessionHandle.sessionId)

        }
    }


    internal class UpdateHandWriteFindWordCoroutine() {
        operator fun invoke() {
            for (listener in phraseListeners) {
                listener.refresh()
            }
        }
    }

    internal class KaomojiSupportLogMessage(
        private val text: String,
        private val singleRange: Range,
        private val curEmoji: String
    ) : Function0<String> {
        override fun invoke(): String {
            return "OnCheckKaomojiDisplayAble $text begin:" + singleRange.begin + " end:" + singleRange.end +
                    " " + curEmoji + " isSupport:" + DictStore.instance.isSupportEmoji(curEmoji, true)
        }
    }

}
