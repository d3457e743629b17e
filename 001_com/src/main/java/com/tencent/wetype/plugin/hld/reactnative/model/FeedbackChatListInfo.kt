package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.feedback.FeedbackManager
import kotlinx.serialization.Serializable
import serializers.LongFieldSerializer

/**
 * When seq is omitted, FeedbackManager.loadLastSeq() runs again for every construction.
 */
@Serializable
data class FeedbackChatListInfo(
    val list: List<FeedbackChatItem>,
    @Serializable(with = LongFieldSerializer::class)
    val seq:Long= FeedbackManager.loadLastSeq()
) {
}
