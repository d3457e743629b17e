/*
 * Converts cloud-side candidate objects into the keyboard's internal result types. Each converter
 * creates an empty result and copies in the cloud fields plus the position, cursor, length and
 * type values the caller passes. Text recommend candidates get their cursor remapped and their
 * origin text chosen by trigger scene. The LLM search converter also parses a JSON additional_info
 * string with Gson and falls back to defaults when that fails. A debug formatter summarises a text
 * recommend candidate and each of its candidate infos for logging.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import android.util.Log
import com.google.gson.Gson
import com.tencent.wetype.plugin.hld.ai.AdditionalInfo
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.inspiration.keyboard.fromAiType
import com.tencent.wxhld.info.CloudBookVideoCandidate
import com.tencent.wxhld.info.CloudGameTeamingCandidate
import com.tencent.wxhld.info.CloudLLMSearchResult
import com.tencent.wxhld.info.CloudResourceDisplayCandidate
import com.tencent.wxhld.info.CloudTextPolishCandidate
import com.tencent.wxhld.info.CloudTextRecommendCandidate
import app.ext.getEngineCursorPosition

/**
 * 将云侧返回的文本推荐候选对象转换为内部的 [TextRecommendResult]
 */
fun CloudTextRecommendCandidate.toRecommendCandidate(): TextRecommendResult {
    return TextRecommendResult().apply {
        candidates = this@toRecommendCandidate.candidates
        // The cursor is always derived from the cloud's originText and cursor through
        // getEngineCursorPosition, even when scene 2 below stores the clipboard text as originText
        // instead.
        cursorPosition = getEngineCursorPosition(this@toRecommendCandidate.originText, this@toRecommendCandidate.cursorPosition)
        // Scene 2 takes the clipboard content as origin text. Every other scene, including 1 (send
        // out, see isFromSendOut), keeps the cloud originText.
        originText = when (this@toRecommendCandidate.triggeringScene) {
            2 -> this@toRecommendCandidate.clipboard
            else -> this@toRecommendCandidate.originText
        }
        onTextLen = this@toRecommendCandidate.onTextLen
        triggeringScene = this@toRecommendCandidate.triggeringScene
    }
}

/**
 * 判断推荐请求是否来源于发送动作
 */
fun CloudTextRecommendCandidate.isFromSendOut(): Boolean =
    triggeringScene == 1

/**
 * 将游戏组队候选转换为内部展示结果
 */
fun CloudGameTeamingCandidate.toGameTeamingResult(
    originText: String?,
    position: Int,
    type: Int,
    cursor: Int,
    length: Int,
): TextRecommendGameResult {
    return TextRecommendGameResult().also {
        it.text = game_card_info
        // A null originText becomes an empty string, so the result never holds null here. The
        // other converters treat their nullable text arguments the same way.
        it.originText = originText.orEmpty()
        it.position = position
        it.type = type
        it.cursor = cursor
        it.length = length
    }
}

/**
 * 将资源展示候选转换为内部展示结果
 */
fun CloudResourceDisplayCandidate.toResourceDisplayResult(
    candidateInfoType: Int,
    originText: String?,
    position: Int,
    fromSendOut: Boolean,
): TextRecommendResourceDisplayResult {
    return TextRecommendResourceDisplayResult().also {
        it.resource_name = resource_name
        it.text = this.text
        it.extra_info = this.extra_info
        it.icon_id = this.icon_id
        it.candidateInfoType = candidateInfoType
        it.originText = originText.orEmpty()
        it.position = position
        it.fromSendOut = fromSendOut
    }
}

/**
 * 将文本润色候选转换为内部展示结果
 */
fun CloudTextPolishCandidate.toCloudTextPolishResult(
    position: Int,
    cursor: Int,
    length: Int,
    type: Int,
): TextRecommendTextPolishResult {
    return TextRecommendTextPolishResult().also {
        it.originText = origin_text
        it.text = title
        it.position = position
        it.cursor = cursor
        it.length = length
        it.type = type
    }
}

/**
 * 构建调试文本，概述候选列表内容
 */
fun CloudTextRecommendCandidate?.toDebugString(): String {
    // A null receiver and a null or empty candidate list give the same placeholder, so the log
    // cannot tell these cases apart.
    if (this == null || candidates.isNullOrEmpty()) {
        return "[CloudTextRecommendCandidate is null]"
    }
    // Each candidate info is rendered by CandidateInfoFormatter and joined with ';'. For example,
    // two infos give "items:[type=1, ...;type=3, ...]".
    return "[CloudTextRecommendCandidate candidates.size=${candidates.size}, triggeringScene:$triggeringScene, cursorPosition=$cursorPosition, originText=$originText, fromSendOut=${isFromSendOut()}, items:[${candidates.joinToString(";", transform = CandidateInfoFormatter)}]]"
}

/**
 * 将图书视频候选转换为内部展示结果
 */
fun CloudBookVideoCandidate.toBookVideoResult(
    text: String?,
    position: Int,
    cursor: Int,
    type: Int,
    length: Int,
): TextRecommendBookVideoResult {
    return TextRecommendBookVideoResult().also {
        it.search_rsp_info = search_rsp_info
        it.text = text.orEmpty()
        it.position = position
        it.cursor = cursor
        it.type = type
        it.length = length
    }
}

/**
 * 将图书视频候选转换为内部展示结果
 */
fun CloudBookVideoCandidate.toBookVideoSearchResult(
    text: String?,
    position: Int,
    cursor: Int,
    type: Int,
    length: Int,
): TextRecommendTextExpansionResult {
    // Copies the same fields as toBookVideoResult but returns the text expansion result type
    // instead of the book video one.
    return TextRecommendTextExpansionResult().also {
        it.search_rsp_info = search_rsp_info
        it.text = text.orEmpty()
        it.position = position
        it.cursor = cursor
        it.type = type
        it.length = length
    }
}

/**
 * 将云端 llm 搜索结果转换为输入法内部的 [TextRecommendAiRequestResult]
 */
fun CloudLLMSearchResult.toLlmSearchResult(
    queryText: String?,
    extra: Int,
    position: Int,
    cursorPosition: Int,
    length: Int,
    isEnd: Boolean,
    sourceLength: Int,
): TextRecommendAiRequestResult {
    val llmSearchResult = TextRecommendAiRequestResult()
    val info =
        try {
            // additional_info is a JSON string. Any parse exception is logged and leaves info
            // null, so every field below takes its default instead of failing the whole
            // conversion.
            Gson().fromJson(additional_info, AdditionalInfo::class.java)
        } catch (exception: Exception) {
            Log.e(llmSearchResult.TAG, "parse additionalInfo fail, error=$exception")
            null
        }
    // is_end comes from the cloud response, while isEnd below comes from the caller; the result
    // keeps both.
    llmSearchResult.is_end = is_end
    llmSearchResult.cookie = cookie
    llmSearchResult.results = results
    llmSearchResult.queryText = queryText.orEmpty()
    llmSearchResult.responseText = info?.iconText.orEmpty()
    llmSearchResult.displayText = info?.bubbleType.orEmpty()
    llmSearchResult.hintText = info?.hints.orEmpty()
    llmSearchResult.sourceText = info?.processedQuery.orEmpty()
    // When info is null, resultIndex is -1, scene is AiMode.ASK_AI, visible is false and every
    // text field is an empty string.
    llmSearchResult.resultIndex = info?.triggerScene ?: -1
    llmSearchResult.prompt = info?.oriQuery.orEmpty()
    llmSearchResult.tone = info?.hintText.orEmpty()
    llmSearchResult.scene = info?.intentClassification?.fromAiType() ?: AiMode.ASK_AI
    llmSearchResult.position = position
    llmSearchResult.cursorPosition = cursorPosition
    llmSearchResult.length = length
    llmSearchResult.isEnd = isEnd
    llmSearchResult.sourceLength = sourceLength
    llmSearchResult.visible = info?.addToToolBar ?: false
    return llmSearchResult
}

/**
 * 单个候选信息的格式化输出工具
 */
private object CandidateInfoFormatter : (CloudTextRecommendCandidate.CandidateInfo?) -> CharSequence {
    /**
     * A null info prints "null" for every field. Nested objects print only one field (game card
     * info, resource name) or their size (emotion candidates).
     */
    override fun invoke(info: CloudTextRecommendCandidate.CandidateInfo?): CharSequence {
        return "type=${info?.type}, book_video=${info?.book_video}, emotion_candidates=${info?.emotion_candidates?.size}, cloud_llm=${info?.cloud_llm}, game_teaming=${info?.game_teaming?.game_card_info}, text_polish=${info?.text_polish?.let { "title=${it.title}, origin_text=${it.origin_text}" }}, resource_display=${info?.resource_display?.resource_name}"
    }
}
