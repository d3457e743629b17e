/*
 * Handles a synth sticker result for a cached request. It looks up the model by reqId and stops
 * with a warning if the model is gone. It logs the state, then either filters the cached
 * candidates against the server list or fills the model from it. The choice depends on the model's
 * isSearchable flag.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.info.CloudExpressionCandidate
import com.tencent.wxhld.info.CloudGeneralCandidateList
import app.log.Logger2

internal fun runSynthStickersResultTask(
    reqId: Int,
    cloudGeneralCandidates: Array<CloudExpressionCandidate>?,
    cloudList: CloudGeneralCandidateList
) {
    // The model can be missing once the timeout set up by the cloud results task has removed it.
    val reqStickerModel = StickerStateManager.modelCache[reqId]
    if (reqStickerModel == null) {
        Logger2.warn("WxIme.StickerStateManager", "handleSynthStickersResult reqId:$reqId, reqText is null")
        return
    }

    // cloudGeneralCandidates may be null, so serversize logs "null" in that case rather than a
    // count.
    warnTag(
        "WxIme.StickerStateManager",
        "handleSynthStickersResult id:${reqStickerModel.requestId} localSize:${reqStickerModel.candidates.size} serversize:${cloudGeneralCandidates?.size} currentState:${StickerStateManager.currentState} reqStickerModel.emojiSynthesisStatus: ${reqStickerModel.isSearchable} cloudList.query_is_ip: ${cloudList.query_is_ip}"
    )

    WxElroDex.logUserClickData("WxIme.StickerStateManager") {
        "handleSynthStickersResult get result: text:" + reqStickerModel.reqText + " id:" + reqStickerModel.requestId
    }

    // A model that is not searchable only gets its candidates filtered with the result id; no
    // bubble, position or card-style data is applied.
    if (!reqStickerModel.isSearchable) {
        StickerStateManager.filterCandidates(reqId, cloudGeneralCandidates, cloudList.result_id)
    } else {
        // A searchable model is filled at insert position 0, with the bubble text, icon id, card
        // type, result id and IP flag all taken from cloudList.
        StickerStateManager.fillSynthStickersResult(
            reqId,
            cloudGeneralCandidates,
            insertPosition = 0,
            bubbleText = cloudList.emotion_bubble_text,
            bubbleIconId = cloudList.emotion_bubble_icon_id,
            emotion_query_result_type = cloudList.emotion_query_result_type,
            result_id = cloudList.result_id,
            queryIsIP = cloudList.query_is_ip
        )
    }
}
