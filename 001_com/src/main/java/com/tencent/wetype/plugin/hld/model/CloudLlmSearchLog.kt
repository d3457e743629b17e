/*
 * Builds a log line, when invoked, for a cloud LLM search with its query text, key and chat id.
 */
package com.tencent.wetype.plugin.hld.model

internal class CloudLlmSearchLog(
    private val param: com.tencent.wxhld.info.CloudLLMSearchParam,
    private val key: String,
    private val chatId: Int,
) : () -> String {
    override fun invoke(): String =
        "postCloudLlmSearch:" + param.text + " key:" + key + " chatId:" + chatId
}
