/*
 * Routes each cloud reply to a handler chosen by searchType: sticker search (1) and sticker
 * results (7) go to StickerStateManager, correction (3) to voice input or ImeCloudCorrectMgr,
 * rewrite (5) and text recommendation (6) to their managers after conversion, and translation (4)
 * to TranslatingWhileWritingManager. Candidates are cast to the concrete class each type expects.
 * Only the rewrite and recommendation branches catch errors. Any other searchType is only logged
 * as a warning.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.inspiration.toRewriteCandidate
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.textRecommend.ImeTextRecommendMgr
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResult
import com.tencent.wetype.plugin.hld.textRecommend.toRecommendCandidate
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslationResult
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wxhld.info.CloudExpressionCandidate
import com.tencent.wxhld.info.CloudGeneralCandidate
import com.tencent.wxhld.info.CloudGeneralCandidateList
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import com.tencent.wxhld.info.CloudTextRecommendCandidate
import com.tencent.wxhld.info.CloudTextRewriteCandidate
import com.tencent.wxhld.info.CloudTranslationCandidate

object CloudResultManager : TagProvider {

    override val TAG: String
        get() = "WxImeCloudResultMgr"

    // 云端回包
    fun onCloudResult(
        sessionId: Long,
        reqId: Int,
        searchType: Int,
        candidates: Array<CloudGeneralCandidate>?,
        errCode: Int,
        cloudResultList: CloudGeneralCandidateList
    ) {
        // Each branch casts the candidates with as, except translation, which uses as?; a
        // candidate of the wrong class throws ClassCastException unless the branch catches it.
        when (searchType) {
            // 云端表情搜索
            1 -> {
                // The results go in at position 0; the reply's icon id is the bubble's icon.
                StickerStateManager.fillSynthStickersResult(
                    reqId = reqId,
                    candidates = candidates?.map { it as CloudExpressionCandidate }?.toTypedArray(),
                    insertPosition = 0,
                    bubbleText = cloudResultList.emotion_bubble_text,
                    bubbleIconId = cloudResultList.emotion_bubble_icon_id,
                    emotion_query_result_type = cloudResultList.emotion_query_result_type,
                    result_id = cloudResultList.result_id,
                    queryIsIP = cloudResultList.query_is_ip
                )
            }

            // 云端表情结果
            7 -> {
                // Unlike type 1, this passes the whole reply list unchanged and lets
                // StickerStateManager read what it needs.
                StickerStateManager.onCloudResult(
                    reqId,
                    candidates?.map { it as CloudExpressionCandidate }?.toTypedArray(),
                    cloudResultList
                )
            }

            // 云端纠错
            3 -> {
                // The cast runs before the voice check, so a wrong candidate class throws even
                // when the reply belongs to voice correction.
                val correctResultList = candidates?.map { it as CloudTextCorrectCandidate }?.toTypedArray()
                // A reqId found in voiceCorrectReqIds means a voice correction request; that
                // handler gets only the first candidate (null if none or not a correction
                // candidate) plus errCode.
                if (ImeVoiceInputMgr.voiceCorrectReqIds.contains(reqId)) {
                    Logger2.info(TAG, "voice correct")
                    ImeVoiceInputMgr.onCorrectResult(
                        candidates?.firstOrNull() as? CloudTextCorrectCandidate,
                        reqId, errCode
                    )
                } else {
                    // Other corrections are delivered only while the current voice state allows
                    // correction; otherwise the reply is dropped without a log.
                    if (ImeVoiceInputMgr.currentState.isCorrectEnabled()) {
                        Logger2.info(TAG, "normal correct")
                        ImeCloudCorrectMgr.handleCloudCandidates(reqId, correctResultList)
                    }
                }
            }

            // 云端改写
            5 -> {
                // Conversion and delivery share one try, so a cast or conversion failure skips
                // delivery entirely.
                try {
                    val rewriteResultList =
                        candidates?.map { (it as CloudTextRewriteCandidate).toRewriteCandidate() }?.toTypedArray()
                    ImeCloudInspirationMgr.handleCloudRewriteResultWithEngine(reqId, rewriteResultList)
                } catch (err: Throwable) {
                    IntentLogger.verbose(this, "call text rewrite: run failed, error=$err")
                    // Test builds rethrow so the failure surfaces; other builds only log it and
                    // drop the reply.
                    if (ImeConfig.isTestBuild()) {
                        throw err
                    }
                }
            }

            // 云端文本推荐
            6 -> {
                try {
                    val recommendResultList: Array<TextRecommendResult>? =
                        candidates?.map { (it as CloudTextRecommendCandidate).toRecommendCandidate() }?.toTypedArray()
                    // Only this handler also receives sessionId; failures are handled the same way
                    // as rewrite.
                    ImeTextRecommendMgr.handleTextRecommendWithEngine(sessionId, reqId, recommendResultList)
                } catch (err: Throwable) {
                    IntentLogger.verbose(this, "call text recommend: run failed, error=$err")
                    if (ImeConfig.isTestBuild()) {
                        throw err
                    }
                }
            }
            // 云端翻译
            4 -> {
                // as? turns any non-translation candidate into null, so only the first element
                // decides the outcome below.
                val translationResultList = candidates?.map { it as? CloudTranslationCandidate }?.toTypedArray()
                val firstItem = translationResultList?.firstOrNull()
                // A first item with a non-success status never reaches updateTranslationResult: an
                // unsupported language resets the supported-language state, and any other status
                // shows tip 32.
                if (firstItem != null && firstItem.status != TranslationResult.Success.code) {
                    if (firstItem.status == TranslationResult.UnSupportLang.code) {
                        TranslatingWhileWritingManager.resetSupportLang()
                    } else {
                        ImeCandidateTipsToastMgr.updateCurrentShowTip(32, true)
                    }
                } else {
                    // Reached on success or when there is no first item (null or empty array, or a
                    // non-translation candidate). The missing case is logged as fatal and shows
                    // tip 32 only if errCode is non-zero.
                    firstItem?.run {
                        TranslatingWhileWritingManager.updateTranslationResult(reqId, this)
                    } ?: kotlin.run {
                        IntentLogger.fatalTag(TAG, "call CLOUD_TRANSLATION, errCode:$errCode")
                        if (errCode != 0) {
                            ImeCandidateTipsToastMgr.updateCurrentShowTip(32, true)
                        }
                    }
                }
            }
            else -> {
                // Unknown types are not forwarded, so the reply is lost apart from this log.
                Logger2.warn(
                    TAG,
                    "WxImeCloudResultFactory session_id:$sessionId reqId:$reqId searchType$searchType"
                )
            }
        }

    }

}
