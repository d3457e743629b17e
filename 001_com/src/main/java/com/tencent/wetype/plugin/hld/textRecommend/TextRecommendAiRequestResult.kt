/*
 * Holds one AI suggestion from a cloud text-recommendation response, together with the input state
 * it applies to, and turns it into a keyboard candidate. The mutable fields are filled in after
 * construction. toCandidate reads them along with the inherited cookie, is_end and results to
 * build the candidate.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.info.CloudLLMSearchResult

class TextRecommendAiRequestResult : CloudLLMSearchResult(), TagProvider {
    override val TAG: String
        get() = "ImeCloudRequestAi"

    var position: Int = 0
    var cursorPosition: Int = 0
    var length: Int = 0
    var isEnd: Boolean = false
    var sourceLength: Int = 0
    var visible: Boolean = false
    var queryText: String = ""
    var responseText: String = ""
    var displayText: String = ""
    var sourceText: String = ""
    var hintText: String = ""
    /**
     * Generated once per instance, so every candidate built from the same object carries the same
     * session id.
     */
    private val sessionId: String = ImeLogReporter.generateSessionId()
    var resultIndex: Int = -1
    var prompt: String = ""
    var tone: String = ""
    var scene: AiMode = AiMode.ASK_AI

    fun toCandidate(): CandidateWithExtra {
        // Falls back to the query when no response arrived: responseText "" and queryText "hi"
        // give "hi" as the candidate text.
        val candidateText = responseText.ifEmpty { queryText }

        // 根据激活场景选择对应的图标
        val iconFilePath = when (scene) {
            AiMode.TEXT_AI -> ApngCache.CandidateIcon.SMART_GREETING.value
            AiMode.PIC_AI -> ApngCache.CandidateIcon.SMART_TEXT_TO_IMAGE.value
            AiMode.SMART_AI -> ApngCache.CandidateIcon.SMART_GZH.value
            else -> ApngCache.CandidateIcon.CANDIDATE_REQUEST_AI.value
        }

        // The dark-icon slot is left null. The inherited results list is passed only when the
        // inherited is_end flag is set, while the own isEnd field is passed separately.
        return CandidateWithExtra.newLlmCandidate(
            queryText,
            candidateText,
            candidateText,
            Pair(
                iconFilePath,
                null
            ),
            length,
            cookie,
            if (is_end) results else null,
            sessionId,
            isEnd,
            sourceLength,
            resultIndex,
            displayText,
            sourceText,
            hintText,
            prompt,
            tone,
            scene,
            visible
        )
    }
}
