/*
 * Wraps chat items with a sequence number for serialization.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.feedback.FeedbackManager
import kotlinx.serialization.Serializable
import app.serialization.LongSerializer

/**
 * An omitted seq defaults to FeedbackManager.loadLastSeq(), also when decoding input that lacks
 * it.
 */
@Serializable
data class FeedbackChatListInfo(
    val list: List<FeedbackChatItem>,
    @Serializable(with = LongSerializer::class)
    val seq:Long= FeedbackManager.loadLastSeq()
) {
}
