package com.tencent.wetype.plugin.keyboard.model.report

import app.ext.DebugChecks
import app.ext.getImeAroundText
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.AiAnswerCandidate
import com.tencent.wetype.plugin.hld.candidate.RewriteCandidate
import com.tencent.wetype.plugin.hld.candidate.RecommendCandidate
import com.tencent.wetype.plugin.hld.customphrase.hashWords
import com.tencent.wetype.plugin.hld.game.ImeCloudGameMgr
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationReportMgr
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.latestSentText
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import app.beltalio.ActionType
import app.beltalio.ClickScene
import app.beltalio.CommonTermsAction
import app.beltalio.EmojiAction
import app.beltalio.EmojiAction2
import app.beltalio.FindWordsAction
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.beltalio.WindowExposure

/**
 * Both sets live as long as the process and nothing in this object clears them. A key added to
 * clickedTexts therefore suppresses every later egg exposure report for that key.
 */
object ImeCandidateLogReportHelper {

    //曝光打点
    private val exposedPositions = mutableSetOf<Int>()

    //已曝光上报的cacheKey
    private val clickedTexts = mutableSetOf<String>()

    class EggEmojiClickMessage(
        private val itemId: String,
        private val keyWord: String,
        private val isSent: Boolean,
        private val index: Int,
        private val actionContext: String
    ) {
        fun invoke(): String {
            return "doEggEmojiCandidateClickReport itemId: $itemId, keyWord: $keyWord, isSent: $isSent, index: $index, actionContext: $actionContext"
        }
    }

    /**
     * Same fields as EggEmojiClickMessage, but itemId, keyWord and actionContext are reduced to
     * their lengths, so their text never appears in this message. isSent and index are kept as
     * they are.
     */
    class EggEmojiClickLengthMessage(
        private val itemId: String,
        private val keyWord: String,
        private val isSent: Boolean,
        private val index: Int,
        private val actionContext: String
    ) {
        fun invoke(): String {
            return "doEggEmojiCandidateClickReport itemId: ${itemId.length}, keyWord: ${keyWord.length}, isSent: $isSent, index: $index, actionContext: ${actionContext.length}"
        }
    }

    class CandidateExposureReportCoroutine(
        private val isNotReport: Boolean,
        private val candidateWithExtra: CandidateWithExtra,
        private val realIndex: Int,
        private val isProcessInput: Boolean
    ) {
        /**
         * Reporting goes ahead only when isNotReport is true. The branches are tested in order and
         * only the first match reports, so a candidate carrying several flags is reported under
         * the earliest one. Each branch records realIndex in exposedPositions; a candidate
         * matching no branch records nothing.
         */
        fun invokeSuspend() {
            if (!isNotReport) {
                return
            }
            if (candidateWithExtra.isFromUserDict()) {
                exposedPositions.add(realIndex)
                ImeLogReporter.reportCloudCandidate(
                    type = ImeLogReporter.ExposeClickType.EXPOSURE,
                    cloudCandidateType =
                        if (WxEngineMgr.isReady()) {
                            ImeLogReporter.CloudCandidateType.CLOUD_MOST_LIKELY
                        } else {
                            ImeLogReporter.CloudCandidateType.CLOUD_INPUT
                        },
                    codeLength = candidateWithExtra.emitText.length,
                    selectIndex = realIndex,
                    candidate = candidateWithExtra
                )
            } else if (candidateWithExtra.isTypeEight) { //联想翻译
                exposedPositions.add(realIndex)
                ImeLogReporter.reportKeyboardExposure(
                    KeyboardAction.keyboard_action_exposure_translate_association,
                    SceneType.scene_keyboard_candidate
                )
            } else if (candidateWithExtra.hasFlag19()) {//候选emoji
                exposedPositions.add(realIndex)
                val stickerStateManager = StickerStateManager
                // A request id is generated if empty before the report, so the exposure always
                // carries one.
                stickerStateManager.getStatInfo().reGenerateRequestIdIfEmpty(true)
                stickerStateManager.reportCandidateAction(
                    action = EmojiAction2.wt_emoji_pending_exposure,
                    candidateWithExtra = candidateWithExtra
                )
            } else if (candidateWithExtra.isTypeTwo) {
                exposedPositions.add(realIndex)
                val stickerStateManager = StickerStateManager
                stickerStateManager.getStatInfo().reGenerateRequestIdIfEmpty(true)
                stickerStateManager.reportCandidateAction(
                    action = EmojiAction2.wt_emoji_association_exposure,
                    candidateWithExtra = candidateWithExtra
                )
            } else if (candidateWithExtra.isTypeTwelve || candidateWithExtra.isTypeEleven) {
                exposedPositions.add(realIndex)
                ImeCloudGameMgr.reportAssociationAction(
                    WindowExposure.wt_media_association_exposure,
                    realIndex
                )
            } else if (candidateWithExtra.isMultiMatchType) {
                exposedPositions.add(realIndex)
                // extraId is set to the session id before onActionLaunch and the exposure report,
                // so the candidate keeps the request id this exposure reports.
                val requestId = ImeLogReporter.sessionId
                candidateWithExtra.extraId = requestId
                RecommendManager.onActionLaunch(
                    isWindow = true,
                    action = WindowExposure.wt_media_association_exposure,
                    index = realIndex,
                    target = candidateWithExtra
                )
                val requestAiText =
                    ImeCloudRequestAiMgr.getRequestAiText(
                        candidateWithExtra.inputSceneMode,
                        candidateWithExtra.inputSceneSubMode
                    )
                // For a sticky candidate with a source iterator, this is the iterator's latest
                // sent text. Otherwise, or when that is null, it is the text from
                // getImeAroundText(100), and an empty string if that is also null.
                val latestSentText = (if (candidateWithExtra.isSticky && candidateWithExtra.sourceIterator != null) {
                    val iterator = candidateWithExtra.sourceIterator!!
                    iterator.latestSentText()
                } else {
                    null
                }) ?: getImeAroundText(
                    100
                )?.text ?: ""
                AiQuestionExposureReporter.reportExposure(
                    query = candidateWithExtra.textString,
                    processIndex = realIndex,
                    requestId = requestId,
                    sourceText = requestAiText,
                    reqLabel = candidateWithExtra.intentId,
                    processText = candidateWithExtra.textString,
                    sentText = latestSentText,
                    isProcessInput = isProcessInput,
                )
            } else if (candidateWithExtra.hasFlagFive()) {
                exposedPositions.add(realIndex)
                HandWriteFindWordManager.reset()
                ImeLogReporter.reportSceneWithDefaults(
                    FindWordsAction.find_words_action_exposure,
                    ClickScene.find_words_scene_candidate_bar
                )
            } else if (candidateWithExtra.isUserHotWord()) {
                exposedPositions.add(realIndex)
                val action = if (isProcessInput) {
                    CommonTermsAction.wt_common_terms_candidate_exposure
                } else {
                    CommonTermsAction.wt_common_terms_association_exposure
                }
                // The exposure event gets a hash of the text as itemId, while CustomPhraseSwitch
                // receives the raw text.
                val itemId = candidateWithExtra.text.hashWords()
                ImeLogReporter.reportSpecialEvent(
                    eventId = action,
                    itemId = itemId,
                    requestId = ImeLogReportMgr.getSessionId(),
                    selectIndex = realIndex
                )
                CustomPhraseSwitch.reportAndLog(
                    null,
                    candidateWithExtra.text,
                    action,
                    ImeLogReportMgr.getSceneId()
                )
            } else if (candidateWithExtra.hasEmojiFlag()) {
                exposedPositions.add(realIndex)
                // The timestamp is stored on the candidate, so the report and the candidate hold
                // the same value.
                candidateWithExtra.timestamp = System.currentTimeMillis()

                // subType 14 or 12 takes the text-expansion path; every other subType goes through
                // RecommendManager.
                if (candidateWithExtra.subType == 14 || candidateWithExtra.subType == 12) {
                    warn(ImeCandidateLogReportHelper, "isCandidateRecommend exposure report, is text expansion")
                    ImeCloudInspirationReportMgr.reportPendingActionByTextExpansion(
                        action = ActionType.wt_aiwrite_pending_exposure,
                        clientTimeInMs = candidateWithExtra.timestamp,
                        query = candidateWithExtra.textString,
                        index = realIndex,
                        candidateWithExtra = candidateWithExtra
                    )
                } else {
                    warn(ImeCandidateLogReportHelper, "isCandidateRecommend exposure report, isCandidateRecommend")
                    RecommendManager.apply {
                        // The shared emptyRecommendInfo is reset before each report so fields from
                        // an earlier report are not sent again.
                        emptyRecommendInfo.reset()
                        reportRecommend(
                            action = WindowExposure.wt_media_pending_exposure,
                            recommendInfo = emptyRecommendInfo,
                            query = candidateWithExtra.textString,
                            clickType = realIndex,
                            sendDelay = System.currentTimeMillis() - candidateWithExtra.timestamp,
                            scene = candidateWithExtra.subType,
                            candidateWithExtra = candidateWithExtra
                        )
                    }
                }
            } else if ((candidateWithExtra.hasFlag16() || candidateWithExtra.hasFlag18() || candidateWithExtra.hasFlag24()) && isProcessInput && !candidateWithExtra.hasFlag19()) {
                exposedPositions.add(realIndex)
                ImeLogReporter.reportEmojiAction(
                    EmojiAction2.wt_emoji_pending_emoji_exposure,
                    null,
                    null,
                    false,
                    candidateWithExtra.textString,
                    candidateWithExtra.textString,
                    selectIndex = realIndex,
                    sceneId = ImeLogReportMgr.getSceneId()
                )
            } else if (candidateWithExtra.isTypeNine) {
                // runCatching also swallows a failed cast to RewriteCandidate.
                // realIndex is added before the cast, so the position is recorded even when no
                // report is sent.
                kotlin.runCatching {
                    exposedPositions.add(realIndex)

                    val rewriteCandidate = candidateWithExtra as RewriteCandidate
                    warn(ImeCandidateLogReportHelper, "isInspiration Exposure Report, inspirationKeyboardScene=${rewriteCandidate.mode}")
                    candidateWithExtra.timestamp = System.currentTimeMillis()

                    if (rewriteCandidate.mode.isRewrite()) {
                        ImeCloudInspirationReportMgr.reportAssociationActionByRewrite(
                            action = ActionType.wt_aiwrite_association_exposure,
                            clientTimeInMs = candidateWithExtra.timestamp,
                            rewriteModel = ImeCloudInspirationMgr.getTagOrCurrentRewriteModel(),
                            index = realIndex,
                            candidateWithExtra = candidateWithExtra
                        )
                    } else if (rewriteCandidate.mode.isTextExpansion()) {
                        ImeCloudInspirationReportMgr.reportAssociationActionByTextExpansion(
                            action = ActionType.wt_aiwrite_association_exposure,
                            clientTimeInMs = candidateWithExtra.timestamp,
                            textExpansion = ImeCloudInspirationMgr.getActiveTextExpansionModel(),
                            query = candidateWithExtra.textString,
                            index = realIndex,
                            candidateWithExtra = candidateWithExtra
                        )
                    } else {
                        // The mode is neither rewrite nor text expansion: only a fatal log is
                        // written and no exposure is sent.
                        fatal(ImeCandidateLogReportHelper, "isInspiration no support exposure report")
                    }
                }
            } else if (candidateWithExtra.hasFlag12()) {
                exposedPositions.add(realIndex)
                val requestId = ImeLogReporter.sessionId
                candidateWithExtra.extraId = requestId
                val requestAiText =
                    ImeCloudRequestAiMgr.getRequestAiText(
                        candidateWithExtra.inputSceneMode,
                        candidateWithExtra.inputSceneSubMode
                    )
                val latestSentText = (if (candidateWithExtra.isSticky && candidateWithExtra.sourceIterator != null) {
                    val iterator = candidateWithExtra.sourceIterator!!
                    iterator.latestSentText()
                } else {
                    null
                }) ?: getImeAroundText(
                    100
                )?.text ?: ""
                // Unlike the multi-match branch, reqLabel is the fixed "inspiration" rather than
                // intentId.
                AiQuestionExposureReporter.reportExposure(
                    query = candidateWithExtra.textString,
                    processIndex = realIndex,
                    requestId = requestId,
                    sourceText = requestAiText,
                    reqLabel = "inspiration",
                    processText = candidateWithExtra.textString,
                    sentText = latestSentText,
                    isProcessInput = isProcessInput,
                )
            } else if (candidateWithExtra.isTypeTen) {
                // As with the inspiration branch, a failed cast to AiAnswerCandidate
                // is swallowed after realIndex has already been recorded.
                kotlin.runCatching {
                    exposedPositions.add(realIndex)

                    val ansCandidate = (candidateWithExtra as AiAnswerCandidate)
                    val ansIdStr = ansCandidate.getAnswer()
                    val sourceText = ansCandidate.getSource()
                    val requestAiText =
                        ImeCloudRequestAiMgr.getRequestAiText(
                            candidateWithExtra.inputSceneMode,
                            candidateWithExtra.inputSceneSubMode
                        )
                    // For a sticky answer candidate the title stands in for the sent text.
                    // Otherwise the around text is used, or an empty string.
                    val latestSentText =
                        (if (candidateWithExtra.isSticky) ansCandidate.getTitle() else null)
                            ?: getImeAroundText(
                                100
                            )?.text ?: ""
                    // The answer candidate's query is sent as requestId and its source as
                    // processText.
                    AiQuestionExposureReporter.reportExposure(
                        query = candidateWithExtra.textString,
                        processIndex = realIndex,
                        requestId = ansCandidate.getQuery(),
                        sourceText = requestAiText,
                        reqLabel = ansIdStr,
                        processText = sourceText,
                        sentText = latestSentText,
                        isProcessInput = isProcessInput,
                    )
                }
            }
        }
    }

    class EggCandidateExposureReportCoroutine(
        private val candidateWithExtra: CandidateWithExtra,
        private val index: Int
    ) {
        fun invokeSuspend() {
            // Each kind gets its own prefix, so equal text from an egg emoji and a type-13
            // candidate yields different keys. Type-13 keys use displayText when it is non-null,
            // otherwise textString.
            val cacheKey = when {
                candidateWithExtra.isEggEmoji() -> "egg_emoji_${candidateWithExtra.text}"
                candidateWithExtra.isTypeThirteen -> "resource_display_${candidateWithExtra.displayText ?: candidateWithExtra.textString}"
                else -> "other_${candidateWithExtra.text}"
            }
            // Only egg emoji and type-13 candidates whose key has not been reported yet go
            // further.
            if ((candidateWithExtra.isEggEmoji() || candidateWithExtra.isTypeThirteen) && !clickedTexts.contains(cacheKey)) {
                // Only candidate index 1 or 3 is reported. Any other value logs fatal and is not
                // cached, so every later exposure of that candidate logs again. The constructor's
                // index, not candidate.index, is what gets reported as selectIndex.
                if (listOf(1, 3).contains(candidateWithExtra.index)) {
                    // The else branch cannot be reached while the outer condition holds; it only
                    // guards the when expression.
                    val action = when {
                        candidateWithExtra.isEggEmoji() ->
                            EmojiAction.wt_stat_special_emoji_action_association_exposure

                        candidateWithExtra.isTypeThirteen -> EmojiAction.wt_stat_special_emoji_egg_association_exposure
                        else -> {
                            DebugChecks.assertTrue(false)
                            fatal(ImeCandidateLogReportHelper, "doEggCandidateExposureReport is not support")
                            return@invokeSuspend
                        }
                    }
                    val panelScene = ImeCursorMgr.cursorSourceState
                    // isSent is true only when cursorSourceState equals 4. It decides whether
                    // fullText is the cursor text or the text before the cursor.
                    val isSent = panelScene == 4
                    val temp = ImeLogReportMgr.getSceneId()
                    val beforeText = WxHldService.callbackProxy?.aroundText?.getBefore()?.toString() ?: ""
                    val cursorText = ImeCursorMgr.aroundText?.text ?: ""

                    val itemId = when {
                        candidateWithExtra.isEggEmoji() -> candidateWithExtra.text
                        candidateWithExtra.isTypeThirteen -> (candidateWithExtra.displayText
                            ?: candidateWithExtra.textString).toString()

                        else -> candidateWithExtra.text
                    }
                    val keyWord = if (candidateWithExtra.isTypeThirteen) {
                        candidateWithExtra.text
                    } else {
                        ""
                    }
                    // Only a type-13 RecommendCandidate with a resource gets a context, e.g.
                    // "uniqueId=" followed by resource_name. Everything else sends an empty
                    // string.
                    val contentText = if(candidateWithExtra.isTypeThirteen && candidateWithExtra is RecommendCandidate) {
                        val resourceItem = candidateWithExtra.getRecommendation()
                        if (resourceItem != null) "uniqueId=${resourceItem.resource_name}" else ""
                    } else {""}

                    // The first lambda logs full values, the second only lengths plus isSent and
                    // index.
                    debugLazy(ImeCandidateLogReportHelper,
                        {
                            "doEggCandidateExposureReport cacheKey: $cacheKey, itemId: $itemId, keyWord: $keyWord, isSent: $isSent, index: $index, actionContext: $contentText"
                        },
                        {
                            "doEggCandidateExposureReport cacheKey: ${cacheKey.length} itemId: ${itemId.length}, keyWord: ${keyWord.length}, isSent: $isSent, index: $index, actionContext: ${contentText.length}"
                        }
                    )
                    ImeLogReporter.reportInputEvent(
                        action = action,
                        itemId = itemId,
                        keyWord = keyWord,
                        clickPos = index,
                        actionContext = contentText,
                    )
                    ImeLogReporter.reportCorrectionSelection(
                        action = action,
                        query = if (isSent) cursorText else beforeText,
                        itemId = itemId,
                        keyWord = keyWord,
                        requestId = temp,
                        clickPos = index,
                        actionContext = contentText
                    )
                    // The key is added only after both reports return. If anything throws earlier,
                    // the key stays out and the next exposure reports again.
                    clickedTexts.add(cacheKey)
                } else {
                    fatal(ImeCandidateLogReportHelper, "doEggCandidateExposureReport is not association")
                }
            }
        }
    }

}
