/*
 * Wraps a cloud text-recommendation response and splits its candidates list into feature-specific
 * result objects. Each converter selects candidates by a numeric type code: 1 book/video, 2
 * stickers, 3 text expansion, 5 LLM, 6 game teaming, 7 resource display, 8 text polish. Where
 * needed, it passes along the response's originText, cursorPosition and onTextLen. Every converter
 * returns null when candidates is null or empty, and all but the LLM one use only the first
 * matching candidate.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.info.CloudTextRecommendCandidate

class TextRecommendResult : CloudTextRecommendCandidate(), TagProvider {
    override val TAG: String
        get() = "ImeCloudTextRecommend"

    /**
     * Returns -1 for a null or empty list, otherwise the type of the first candidate; types [7, 2]
     * give 7.
     */
    fun getFirstType() : Int {
        return candidates?.let {
            if (it.isNotEmpty()) it.first().type else -1
        } ?: -1
    }

    /**
     * Null when no type-3 candidate exists or its book_video is null; the return inside let exits
     * the whole function with the converted value.
     */
    fun toTextExpansionResult(): TextRecommendTextExpansionResult? {
        return candidates?.takeIf { it.isNotEmpty() }?.let {candidates ->
            val cloudBookVideoCandidate = candidates.find { (it.type == 3) }
            cloudBookVideoCandidate ?: return@let null
            cloudBookVideoCandidate.book_video ?:  return@let null
            return cloudBookVideoCandidate.book_video.toBookVideoSearchResult(
                originText,
                cursorPosition,
                onTextLen,
                cloudBookVideoCandidate.type,
                cloudBookVideoCandidate.position
            )
        }
    }

    /**
     * Same flow as the expansion converter, but for type 1 and calling toBookVideoResult.
     */
    fun toBookVideoResult(): TextRecommendBookVideoResult? {
        return candidates?.takeIf { it.isNotEmpty() }?.let {candidates ->
            val cloudBookVideoCandidate = candidates.find { (it.type == 1) }
            cloudBookVideoCandidate ?: return@let null
            cloudBookVideoCandidate.book_video ?:  return@let null
            return cloudBookVideoCandidate.book_video.toBookVideoResult(
                originText,
                cursorPosition,
                onTextLen,
                cloudBookVideoCandidate.type,
                cloudBookVideoCandidate.position
            )
        }
    }

    /**
     * Converts every type-5 candidate and drops those whose cloud_llm is null: types [5, 2, 5]
     * with the second 5 lacking cloud_llm yield one result. When candidates exist but none has
     * type 5, the result is an empty list rather than null.
     */
    fun toLlmSearchResults(): List<TextRecommendAiRequestResult>? {
        return candidates?.takeIf { it.isNotEmpty() }?.let {candidates ->
            val cloudLlmCandidates = candidates.filter { (it.type == 5) }
            cloudLlmCandidates.map {
                (it.cloud_llm ?: return@map null).toLlmSearchResult(
                    originText,
                    cursorPosition,
                    onTextLen,
                    it.type,
                    it.position,
                    isFromSendOut(),
                    triggeringScene
                )
            }.filterNotNull()
        }
    }

    /**
     * The named arguments send cursorPosition to position, onTextLen to cursor and the candidate's
     * position to length.
     */
    fun toGameResult(): TextRecommendGameResult? {
        return candidates?.takeIf { it.isNotEmpty() }?.let {candidates ->
            val reportCandidate = candidates.find { (it.type == 6) }
            reportCandidate ?: return@let null
            reportCandidate.game_teaming ?:  return@let null
            return (reportCandidate.game_teaming ?: return@let null).toGameTeamingResult(
                originText = originText,
                position = cursorPosition,
                type = reportCandidate.type,
                cursor = onTextLen,
                length = reportCandidate.position
            )
        }
    }

    /**
     * Passes the candidate's own position and the send-out flag rather than the cursor values the
     * game converter uses.
     */
    fun toResourceDisplayResult(): TextRecommendResourceDisplayResult? {
        return candidates?.takeIf { it.isNotEmpty() }?.let {candidates ->
            val reportCandidate = candidates.find { (it.type == 7) }
            reportCandidate ?: return@let null
            reportCandidate.resource_display ?:  return@let null
            return (reportCandidate.resource_display ?: return@let null).toResourceDisplayResult(
                reportCandidate.type,
                originText,
                reportCandidate.position,
                isFromSendOut()
            )
        }
    }


    //文本润色
    fun toTextPolishResult(): TextRecommendTextPolishResult? {
        // Uses the same argument mapping as the game converter: cursorPosition as position,
        // onTextLen as cursor and the candidate's position as length.
        return candidates?.takeIf { it.isNotEmpty() }?.let {candidates ->
            val textPolishCandidate = candidates.find { (it.type == 8) }
            textPolishCandidate ?: return@let null
            textPolishCandidate.text_polish ?:  return@let null
            return (textPolishCandidate.text_polish ?: return@let null).toCloudTextPolishResult(
                position = cursorPosition,
                cursor = onTextLen,
                length = textPolishCandidate.position,
                type = textPolishCandidate.type
            )
        }
    }

    //贴纸
    fun toExpressionResult(): TextRecommendExpressionResult? {
        // Only needs a type-2 candidate. A missing emotion array becomes empty and missing strings
        // become "", so the result can hold no stickers at all.
        return candidates?.takeIf { it.isNotEmpty() }?.let{candidates ->
            val emotionCandidate = candidates.find { (it.type == 2) }
            emotionCandidate ?: return@let null
            return TextRecommendExpressionResult(
                emotionCandidate.emotion_candidates ?: emptyArray(),
                emotionCandidate.position,
                emotionCandidate.type,
                emotionCandidate.emotion_bubble_text ?: "",
                emotionCandidate.bubble_icon_id ?: "",
                emotionCandidate.emotion_query_result_type,
                emotionCandidate.result_id ?: "",
                emotionCandidate.query_is_ip
            )
        }
    }
}
