package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.recommend.RecommendResult
import com.tencent.wetype.plugin.hld.sticker.StickerCandidate
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendGameResult
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendTextPolishResult
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RecommendCorrectManager {
    private val correctDelayHelper = DelayHelper()

    private var lastAroundText: ImeAroundText? = null
    private var isAroundTextUpdated = false

    suspend fun onWindowShownTask() {
        // Run right away when already on the main thread, otherwise dispatch to it
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        // The job belongs to ViewScopes.mainScope(), not the caller, so cancelling the caller does
        // not cancel this refresh, and this function returns without waiting for it.
        ViewScopes.mainScope().launch(Dispatchers.Main.immediate, start) {
            // No refresh happens when there is no controller or it reports no surrounding text.
            WxHldService.getImeController()?.getFullAroundText()?.let { aroundText ->
                refreshFromAssociateOf(aroundText)
            }
        }
    }

    /**
     * The parameter shadows the property of the same name, so this function never reads or changes
     * the stored lastAroundText.
     */
    suspend fun onSendTask(lastAroundText: ImeAroundText?) {
        // Cloud inspiration, AI recommends and cloud candidates are cleared on every send, even
        // when the fetch below is skipped.
        ImeCloudInspirationMgr.handleCloudRefresh(lastAroundText = lastAroundText)
        ImeCloudRequestAiMgr.resetRecommends()
        FusionDictHelper.removeCloudRecommendCandidates()

        // In cursor states 12 and 14 only the clearing above happens; a null lastAroundText also
        // skips the fetch.
        if (ImeCursorMgr.cursorState != 12 && ImeCursorMgr.cursorState != 14) {
            lastAroundText?.let {
                fetchDataOf(it, needRequestAi = false, fromSendOut = true)
            }
        }
    }

    private suspend fun destroySessionTask() {
        correctDelayHelper.reset()
    }

    private suspend fun requestTemplateDelayTask(request: RequestContainer<*>) {
        // If the coroutine is cancelled during this wait, delay throws and neither the timeout nor
        // the refresh runs.
        delay(2000L)
        request.tracker.onTimeout()
        refreshFromAssociateOf(request.aroundText)
    }

    private suspend fun requestTemplateTask(scene: SuggestionType, request: RequestContainer<*>) {
        // Rewrite requests get an extra configured wait before timing out
        delay((if (scene == SuggestionType.REWRITE) FeatureUtil.getRewriteRequestDelay() else 0L) + 2000L)
        debugLazy(this, RequestTemplateTimeoutLog)
        // The tracker is timed out before the scene handler runs, and also for scenes that only
        // get the verbose log.
        request.tracker.onTimeout()
        when(scene) {
            SuggestionType.CORRECT ->
                onCorrectTimeout()
            SuggestionType.REWRITE ->
                onRewriteTimeout()
            SuggestionType.TEXT_EXPANSION ->
                onTextExpansionTimeout()
            SuggestionType.TEXT_RECOMMEND ->
                onTextRecommendTimeout()
            SuggestionType.REQUEST_AI ->
                onRequestAiTimeout()
            else ->
                verbose(this, "requestTemplateWithEngine no support scene = $scene")
        }
    }

    private fun refreshFromAssociateOf(aroundText: ImeAroundText) {
    }

    private fun fetchDataOf(aroundText: ImeAroundText, needRequestAi: Boolean, fromSendOut: Boolean) {
    }

    private fun onCorrectTimeout() {
    }

    private fun onRequestAiTimeout() {
    }

    private fun onRewriteTimeout() {
    }

    private fun onTextExpansionTimeout() {
    }

    private fun onTextRecommendTimeout() {
    }

    /**
     * These log classes build their message only when invoked, from values captured at
     * construction.
     */
    private class RequestTemplateEngineSceneLog(private val scene: SuggestionType) : () -> String {
        override fun invoke(): String {
            return "requestTemplateWithEngine scene = $scene"
        }
    }

    private object RequestTemplateTimeoutLog : () -> String {
        override fun invoke(): String {
            return "requestTemplateWithEngine FETCH_TIME_OUT"
        }
    }

    private class RequestTemplateEngineCacheKeyLog(private val cacheKey: String) : () -> String {
        override fun invoke(): String {
            return "requestTemplateWithEngine cacheKey:$cacheKey"
        }
    }

    private class RequestTemplateCacheKeyLog(private val cacheKey: String) : () -> String {
        override fun invoke(): String {
            return "requestTemplateForTextRecommend cacheKey:$cacheKey"
        }
    }

    private class FetchDataSceneLog(private val scene: SuggestionType) : () -> String {
        override fun invoke(): String {
            return "requestTemplateForTextRecommend fetchData scene: $scene"
        }
    }

    private class RequestTemplateFetchDataFlagsLog(
        private val needRequestBookVideo: Boolean,
        private val needRequestCorrect: Boolean,
        private val needRequestSticker: Boolean,
        private val needRequestInspiration: Boolean,
        private val needRequestAi: Boolean,
        private val needGame: Boolean,
        private val needResourceDisplay: Boolean,
        private val needTextPolish: Boolean
    ): () -> String {
        override fun invoke(): String {
            return "fetchData needRequestBookVideo:$needRequestBookVideo, needRequestCorrect:$needRequestCorrect, needRequestSticker:$needRequestSticker, needRequestInspiration:$needRequestInspiration, needRequestAi:$needRequestAi, needGame:$needGame, needResourceDisplay:$needResourceDisplay, needTextPolish:$needTextPolish"
        }
    }

    private class CancelRequestLog(
        private val isEmpty: Boolean,
        private val index: Int,
        private val entry: Map.Entry<String, RequestContainer<*>>
    ) : () -> String {
        override fun invoke(): String {
            return "[cancelReq] isEmpty:$isEmpty index:$index ${entry.value}"
        }
    }

    /**
     * Unlike the other log suppliers, this reads the cursor state and the stored around-text
     * fields when invoked, not when created.
     */
    private object UpdateAroundTextLog : () -> String {
        override fun invoke(): String {
            val cursorState = ImeCursorMgr.cursorState
            return "updateAroundText cursorState;$cursorState, $lastAroundText, $isAroundTextUpdated"
        }
    }

    private class OnChangeLog(private val old: Boolean, private val new: Boolean) : () -> String {
        override fun invoke(): String {
            return "onChange o:$old, n:$new"
        }
    }

    private class RefreshFromAssociateLog(private val result: List<CandidateWithExtra>) : () -> String {
        override fun invoke(): String {
            // Words are joined with ";", so two candidates "a" and "b" log as "result:a;b" and an
            // empty list logs "result:".
            return "[refreshFromAssociate] result:" + result.joinToString(";") { it.text.toString() }
        }
    }

    private object RecommendRequestCallback : (RequestContainer<RecommendResult>) -> Unit {
        override fun invoke(request: RequestContainer<RecommendResult>) {
            RecommendManager.requestRecommend(isForce = false, requestId = request.tracker.requestId)
        }
    }

    private class StickerRequestCallback(
        private val aroundText: ImeAroundText,
        private val fromSendOut: Boolean
    ) : (RequestContainer<StickerCandidate>) -> Unit {
        /**
         * aroundText is fixed when this callback is built, so later text changes do not affect the
         * sticker request.
         */
        override fun invoke(request: RequestContainer<StickerCandidate>) {
            // The fourth argument is the inverse of fromSendOut, so it is false for requests made
            // after sending.
            StickerStateManager.requestSticker(aroundText.beforeCursorText, 2, false, !fromSendOut, false,
                request.tracker.requestId)
        }
    }

    // The following results need no extra handling
    private object GameRequestCallback : (RequestContainer<TextRecommendGameResult>) -> Unit {
        override fun invoke(it: RequestContainer<TextRecommendGameResult>) {
        }
    }

    private object ResourceDisplayRequestCallback : (RequestContainer<TextRecommendResourceDisplayResult>) -> Unit {
        override fun invoke(it: RequestContainer<TextRecommendResourceDisplayResult>) {
        }
    }

    private object TextPolishRequestCallback : (RequestContainer<TextRecommendTextPolishResult>) -> Unit {
        override fun invoke(it: RequestContainer<TextRecommendTextPolishResult>) {
        }
    }

}
