/*
 * Formats cloud LLM search results and result items as one-line bracketed strings by interpolating
 * their fields.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.info.CloudLLMResultItem
import com.tencent.wxhld.info.CloudLLMSearchResult

fun CloudLLMSearchResult.describeSearchResult(): String {
    // A null results list prints as null, not zero.
    return "CloudLLMSearchResult[error_code:$error_code, chat_id:$chat_id, frame:$frame, err_code:$error_code, is_end:$is_end, results:${results?.size}]"
}

fun CloudLLMResultItem.describeResultItem(): String {
    return "CloudLLMResultItem[extend_info:$extend_info, text_format:$text_format, source:$source, is_end:$is_end, text:$text]"
}
