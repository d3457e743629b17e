package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import android.os.SystemClock
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wxhld.info.BatchEmitEvent
import com.tencent.wxhld.info.CandidateList
import com.tencent.wxhld.info.EmitInput
import com.tencent.wxhld.info.PendingInputV2
import com.tencent.wxhld.info.SyllableV2
import com.tencent.wxhld.info.UserHotWordRecommend
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log.Logger2

class FusionDictHelper {

    internal val batchEmitEventToText: (BatchEmitEvent) -> CharSequence = { it.toString() }

    internal val candidateListSizeMessage: () -> String = {
        "OnCandidateListUpdate item size:" + WxEngineMgr.candidateItems.size
    }

    internal suspend inline fun AddUserHotWordDetectionCoroutine(word: String, afterCallback: ((UserHotWordRecommend) -> Unit)?) {
        // The callback runs only when a recommendation comes back.
        EngineFacade.fetchHotWordRecommend(word)?.let {
            afterCallback?.invoke(it)
        }
    }

    internal suspend inline fun DropLastCharCoroutine(len: Int) {
        WxEngineMgr.apply {
            Logger2.info(TAG, "dropLastCharImpl len:$len")
            clearHotSpots()
            if (ImeConfig.isEnablePureClientMode()) {
                // Pure client mode: drop locally and push an empty candidate list
                dropPendingInputLastChar(len)
                // Launched, not awaited, so this function returns before the empty list is pushed.
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    OnCandidateListUpdate(
                        sessionHandle.getSessionId(),
                        CandidateList().also {
                            it.newIterator = 0
                            // 0 while pending inputs remain, else 1; a null pending list counts as
                            // empty.
                            it.type = if (engineState.getPendingInputs()?.size ?: 0 > 0) 0 else 1
                            it.cloudIterator = 0
                            it.version = 0
                            it.userLatestActionTimeStamp = ServerClock.currentTimestamp()
                            it.lastSentOutLanguage = 1
                        }
                    )
                }
            } else {
                // The refresh flag is set only when there is buffered input, and before the packet
                // goes out.
                if (!isBufferEmpty()) {
                    engineState.setNeedRefresh(true)
                }
                EngineFacade.sendPacket(sessionHandle.getSessionId(), len, null)
            }
        }
    }

    internal suspend inline fun ImportUserDataCoroutine(block: (Boolean) -> Unit, dataPath: String, encryptKey: String) {
        val fetch = EngineFacade.loadEncryptedData(dataPath, encryptKey)
        block(fetch)
    }

    internal suspend inline fun UpdateCloudAssociationCandidateCoroutine(type: Int?, fromTag: String, copyCloudCandidateList: ArrayList<CandidateWithExtra>) {
        // For English qwerty or a null type the candidate type is kept, but the candidates are
        // still replaced.
        if (!ImeKeyboardSwitch.isEnglishQwerty() && type != null) {
            if (WxEngineMgr.mCandidateType != type) {
                Logger2.info(WxEngineMgr.TAG, "updateCandidateListByCloudAssociationCandidate mCandidateType" + WxEngineMgr.mCandidateType + " changeToType" + type + " from:" + fromTag)
            }
            WxEngineMgr.mCandidateType = type
        }
        WxEngineMgr.updateCandidatesStatic(copyCloudCandidateList, SessionInfo.NORMAL)
    }

    internal suspend inline fun OnBatchEmitEventCoroutine(events: Array<BatchEmitEvent>, processTimestamp: Long, session_id: Long) {
        WxEngineMgr.apply {
            // processTimestamp must come from elapsedRealtime for this cost to make sense.
            debugLazy { "OnBatchEmitEventUpdate engineExecute cost:" +
                            (SystemClock.elapsedRealtime() - processTimestamp) }
            // -1 marks a kind as absent. With several events of one kind, the last index wins.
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
            // Only the last event of each of the three kinds is kept; an earlier one of the same
            // kind is overwritten. EmitInput goes to the screen at once, before any UI update
            // below.
            for (it in events) {
                if (it is SyllableV2) {
                    syllableExecute = syllableStatic(session_id, it.syllables, it.timeStamp)
                } else if (it is PendingInputV2) {
                    pendingInputExecute = pendingInputStatic(session_id, it.pendingInputs, it.timeStamp)
                } else if (it is CandidateList) {
                    candidateListExecute =
                        fetchCandidateListStatic(session_id, it, processTimestamp)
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
                    // Syllables, then pending inputs, then candidates, in this fixed order
                    // whatever the order of the events.
                    syllableExecute?.invoke()
                    pendingInputExecute?.invoke()
                    candidateListExecute?.invoke()
                }
                // Without a candidate list the function returns here without awaiting the UI job,
                // which still runs; the notify, finish and refresh steps below happen only after a
                // candidate list.
                if (candidateListExecute == null)
                    return
                updateUIJob.await()
                // Reports ready only when the engine is ready and the cursor source state is 4.
                notifySessionStateStatic(
                    isReady() &&
                            ImeCursorMgr.getCursorSourceState() == 4,
                    5000L)
                onBatchUpdateFinished()
                // The candidate refresh is skipped while the engine is not ready.
                if (isEngineReadyStatic()) {
                    refreshCandidates(true)
                }
            }
        }
    }
}
