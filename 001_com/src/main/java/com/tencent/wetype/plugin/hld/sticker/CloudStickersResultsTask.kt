/*
 * Handles a cloud sticker result for a cached request. It looks up the model by reqId and returns
 * with a warning if the model is gone. Otherwise it turns the cloud candidates into local ones,
 * resorts them by a resolved keyword and merges them with the request text and IP. When prefetch
 * applies and some candidates are placeholders, it starts a follow-up synth search whose callback
 * gets a timeout that evicts the model. It then writes the result fields into the model and
 * switches to Main for the keyboard update.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.info.CloudExpressionCandidate
import com.tencent.wxhld.info.CloudGeneralSearchParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2

internal suspend fun CoroutineScope.runCloudStickersResultsTask(
    reqId: Int,
    cloudGeneralCandidates: Array<CloudExpressionCandidate>,
    forceRefreshKeyboard: Boolean,
    insertPosition: Int,
    queryIsIP: Boolean,
    bubbleText: String?,
    bubbleIconId: String?,
    emotion_query_result_type: Int,
    result_id: String?,
) {
    // A missing model means the request was already evicted, for example by the 5 second timeout,
    // so no work is done.
    val model = StickerStateManager.modelCache[reqId] ?: run {
        Logger2.warn("WxIme.StickerStateManager", "getCloudStickersResults reqId:$reqId, reqText is null")
        return
    }
    WxElroDex.logUserClickData(
        "WxIme.StickerStateManager",
        GetCloudStickersResultsLog(model, forceRefreshKeyboard, insertPosition, queryIsIP)
    )
    val localCandidates = StickerStateManager.buildLocalCandidates(cloudGeneralCandidates)
    val keyword = StickerCandidate.resolveSearchKeyword(localCandidates, model.reqText)
    val actualCandidates = StickerManager.resortByKeyword(localCandidates, keyword)
    // This merge reads model.ip before the queryIsIP branch below overwrites it, so it uses the
    // previous IP value.
    val mergeResults = StickerManager.mergeSearchResults(actualCandidates, model.reqText, model.ip)
    // Prefetch runs when the refresh is forced, when isSupported is exactly true, or when the
    // scene is 1 or 4. Any other scene, such as 2, without the other conditions skips the synth
    // search.
    val usePrefetch = forceRefreshKeyboard || model.isSupported == true || model.scene == 1 || model.scene == 4
    if (usePrefetch) {
        // Each placeholder counts as one slot to fill. For example, 3 placeholders among 10
        // candidates gives candidateLimit 3.
        val synthCount = localCandidates.count { it.isPlaceholder }
        if (synthCount > 0) {
            val text = model.reqText
            val param = CloudGeneralSearchParam().apply {
                this.text = text
                candidateLimit = synthCount
                this.cloudGeneralSearchType = 7
                // Scenes 1 and 4 both map to search scene 1. Other scenes leave the param's scene
                // at its default.
                if (model.scene == 1 || model.scene == 4) this.scene = 1
            }
            // recentId is set only when a sticker id is stored for this text; a null lookup leaves
            // it untouched.
            StickerManager.getStickerIdByKey(param.text)?.let {
                param.textRecommendParam.recentId = it
            }
            // Drops the cached request model 5 seconds after the synth search is issued
            val timeout: (Int) -> Unit = {
                appScope.launch(Dispatchers.Default) {
                    // Eviction is queued under the fixed key "sticker_time_out". The Int passed to
                    // the timeout lambda is ignored.
                    ConcurrencyShare.getInstance().cancelPreviousThenRun("sticker_time_out") {
                        delay(5000L)
                        StickerStateManager.modelCache.remove(reqId)
                    }
                }
            }
            warnTag("WxIme.StickerStateManager", "getCloudStickersResults preload synth expression size:$synthCount")
            WxEngineMgr.postCloudSearch(
                param,
                GetCloudStickersResultsCallback(
                    model, bubbleText, bubbleIconId, localCandidates, emotion_query_result_type, result_id, timeout
                )
            )
        }
    }
    // Null bubble text, icon id and result id are stored as empty strings.
    model.bubbleText = bubbleText.orEmpty()
    model.bubbleIconId = bubbleIconId.orEmpty()
    model.candidates = localCandidates
    model.position = insertPosition
    model.maxCount = 0
    // Stores the server clock's elapsed time since the model was created. For example, now 1500
    // and timestamp 1200 gives 300.
    model.cacheTime = ServerClock.now() - model.timestamp
    model.resultId = result_id.orEmpty()
    model.cardStyle = emotion_query_result_type
    model.isSendEnabled = queryIsIP
    // For an IP query the request text becomes the model's IP. The merge above has already run
    // with the old value.
    if (queryIsIP) model.ip = model.reqText

    // This logs the size of the resorted list, not of the merged list sent to the update.
    Logger2.info("WxIme.StickerStateManager", "itemSize:${actualCandidates.size}")
    // 切换到主线程
    withContext(Dispatchers.Main, GetCloudStickersResultsUpdate(model, forceRefreshKeyboard, mergeResults))
}
