package com.tencent.wetype.plugin.hld.sticker

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.model.RecommendCorrectManager
import kotlinx.coroutines.CoroutineScope

/** The cloud-result log line of runCloudStickersResultsTask, formatted only when logged. */
internal class GetCloudStickersResultsLog(
    private val model: StickerModel,
    private val forceRefreshKeyboard: Boolean,
    private val insertPosition: Int,
    private val queryIsIP: Boolean,
) : () -> String {
    override fun invoke(): String =
        "getCloudStickersResults reqId:${model.requestId} text:${model.reqText} scene:${model.scene} " +
            "force:$forceRefreshKeyboard position:$insertPosition queryIsIP:$queryIsIP"
}

/**
 * Receives the id of the synth search for a result's placeholders: the result's candidates and
 * bubble are kept under that id, so the synth reply can fill the placeholders, and its timeout
 * starts.
 */
internal class GetCloudStickersResultsCallback(
    private val model: StickerModel,
    private val bubbleText: String?,
    private val bubbleIconId: String?,
    private val localCandidates: List<LocalExpressionCandidate>,
    private val emotionQueryResultType: Int,
    private val resultId: String?,
    private val timeout: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(reqId: Int) {
        StickerStateManager.modelCache[reqId] = StickerModel(
            reqId, model.reqText, "", "", model.scene, localCandidates,
            timestamp = ServerClock.now(), isCustomType = true, ip = model.ip,
        ).also {
            it.bubbleText = bubbleText.orEmpty()
            it.bubbleIconId = bubbleIconId.orEmpty()
            it.cardStyle = emotionQueryResultType
            it.resultId = resultId.orEmpty()
        }
        timeout(reqId)
    }
}

/**
 * On the main thread: the merged result goes to the panel, pushed whatever its scene when forced;
 * a typing search's (scene 2) to the association row waiting for it.
 */
internal class GetCloudStickersResultsUpdate(
    private val model: StickerModel,
    private val forceRefreshKeyboard: Boolean,
    private val mergeResults: List<LocalExpressionCandidate>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StickerStateManager.onSearchResult(model, mergeResults, forceRefreshKeyboard)
        if (model.scene == 2) RecommendCorrectManager.handleStickerResp(model)
    }
}
