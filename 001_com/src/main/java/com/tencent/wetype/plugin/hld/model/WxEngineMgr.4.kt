package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.StickerCandidate
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CloudTextRecommendTypeAndPosition
import com.tencent.wxhld.info.PendingInput
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WxEngineMgr {

    /**
     * Type 2 at position 5 gives "2_5".
     */
    private val cloudTextRecommendFormatter: (CloudTextRecommendTypeAndPosition) -> CharSequence =
        {
            "${it.type}_${it.position}"
        }

    /**
     * 检查是否需要拉取额外候选词
     */
    private fun fetchMoreCandidateCheck(limit: Int): Boolean {
        WxElroDex.logDebug(TAG) { "checkIfFetchMoreCandidate fetchMore ${getCandidateList().size}" }

        // The count is taken only after a refresh, while the log above shows the size before it.
        refreshCandidates()
        val candidateCount = countCandidatesStatic(getCandidateList())
        // The check is strict: a count equal to the limit returns false.
        return candidateCount > limit
    }

    /**
     * 启动检查额外候选词的协程任务
     * @param limit 候选词数量限制
     */
    private suspend fun checkFetchMoreCandidateTask(limit: Int) {
        WxElroDex.withMaxRetries(3) {
            val moreExist =
                fetchMoreCandidateCheck(limit)

            moreExist
        }
    }

    private suspend fun finalizeLaunchedTask(copyCandidateList: ArrayList<CandidateWithExtra>) {
        updateCandidatesStatic(copyCandidateList,
            getCachedState(), true, isSessionActive())

        clearEngineRefs()
        // update pending input
        for (listener in getPendingInputListeners()) {
            listener.onPendingInput(emptyArray<PendingInput>(), null, 0, false, false)
        }

        for (listener in getAlternativeItems()) {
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
            // The session is ended only while the engine is still running.
            EngineFacade.endSession(getSessionHandle().sessionId)
        }

        // 清除所有引擎引用和状态
        setLastEngineResult(null)
        setEngineCallback(null)
        setLastKeyTypeD(EngineConfig.createDefault())
        getCommitInfo().setPreCommitTxt("")
        getCommitInfo().setCommitCursorRunning(0)
        setLastInputText("")
        clearCandidatesStatic()
        getTextCache().clear()
        setCandidateMode(CandidateSource.Default)

        // 清除本地会话和候选内容
        getCurrentSession()?.let { applyCandidateUpdateStatic(it, false) }
        setCurrentSession(null)
        setSessionSnapshot(null)

        setAutoCommitEnabled(false)

        // 重置偏移表
        getOffsetMap().clear()
        
        ImeCloudCorrectMgr.reset(true)
        ImeCloudInspirationMgr.reset(false)

        // 切换到主线程更新UI
        val copyCandidateList = ArrayList(getCandidateList())
        // On the main thread UNDISPATCHED runs the cleanup right away, before pauseEngine and the
        // callback. On other threads DEFAULT posts it to main, so it may run after them.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }

        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            finalizeLaunchedTask(copyCandidateList)
        }
        
        // 暂停引擎
        EngineFacade.pauseEngine()

        setPendingFlag(false)

        // The callback runs after the engine is paused and before any re-initialization.
        userCallback?.invoke()

        // 如果需要，重新初始化引擎
        if (initializeEngine) {
            // Without an app context the engine is not re-initialized and only a log line is
            // written.
            getAppContext()?.let { context ->
                this.initializeEngine(context)
            } ?: Logger2.log(TAG, "finalize1 mContext is null")
        }
    }

    object InitNullNetworkLogMessage : () -> String {
        override fun invoke(): String {
            return "initializeEngineNullNetWorkImp"
        }
    }

    object ForceEmitPendingInputLogMessage : () -> String {
        override fun invoke(): String {
            // The session id is read when the message is built, not when this object is created.
            return "forceEmitPendingInput session:${getSessionHandle().sessionId}"
        }
    }

    private suspend fun onCloudEngineResultAction() {
        throw RuntimeException("OnCloudEngineResult called, but cloudEngineResult is null!!!")
    }

    private suspend fun onGetCloudGeneralConfigAction() {
        throw RuntimeException("onGetCloudGeneralConfig call, but param results is null!!!")
    }

    private suspend fun setEnableNormalEmojiByConfig() {
        setEnableNormalEmoji(301, ImeSettingUtil.isKeyboardEnabled())
        setEnableNormalEmoji(402, ImeSettingUtil.isKeyboardEnabled())
        // The third setting also requires cloud access to be allowed.
        setEnableNormalEmoji(502, ImeSettingUtil.isKeyboardEnabled() && ImeSettingUtil.isCloudAllowed())
    }

    private fun checkNeedClearCandidateContentAndKeepSticker(addStickerCandidate: StickerCandidate) {
        // When both lists are empty, the sticker becomes the only cloud entry and no new request
        // is made.
        if (getCloudRecommendCandidateList().isEmpty() && getCandidateList().isEmpty()) {
            getCloudRecommendCandidateList().add(addStickerCandidate)
            clearCandidatesWithHint(false)
            return
        }
        // all() is true on an empty list, so an empty cloud list passes this check. In this branch
        // the sticker is never added.
        val cloudListIsAllTwoSymbol = getCloudRecommendCandidateList().all { candidateWithExtra: CandidateWithExtra ->
                candidateWithExtra.isTypeTwo()
            }
        if (cloudListIsAllTwoSymbol && getCandidateList().all {   candidate: CandidateWithExtra ->
                candidate.isTypeTwo()
            }) {
            // An empty candidate list leaves auto-commit and the report matrix untouched.
            if (getCandidateList().isNotEmpty()) {
                setAutoCommitEnabled(false)
                ImeCandidateLogReportHelper.clearReportMatrix()
                updateCandidatesStatic(ArrayList(getCandidateList()),
                    getCachedState(), true, isSessionActive())
            }
            return
        }
        // The sticker is appended to the freshly requested list, not to the current candidate
        // list.
        requestCandidates(false, true, true, true) { candidateList ->

            candidateList.add(addStickerCandidate)
            if (getCandidateList().isNotEmpty()) {
                clearCandidatesStatic()
                setAutoCommitEnabled(false)
                updateCandidatesStatic(ArrayList(getCandidateList()),
                    getCachedState(), true, isSessionActive())
            }
        }
    }
}
