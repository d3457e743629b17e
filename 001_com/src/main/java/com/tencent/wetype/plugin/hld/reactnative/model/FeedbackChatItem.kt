package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import serializers.IntFieldSerializer
import serializers.LongFieldSerializer

/**
 * Arguments are passed by position in toFeedbackChatItem, so reordering or inserting a parameter
 * shifts values silently. Numeric fields use the custom field serializers; content and scheme use
 * the default ones.
 */
@Serializable
data class FeedbackChatItem(
    @Serializable(with = LongFieldSerializer::class)
    val seq: Long,
    @Serializable(with = LongFieldSerializer::class)
    val ctime: Long,
    @Serializable(with = LongFieldSerializer::class)
    val flag: Long,
    val content: String,
    @Serializable(with = IntFieldSerializer::class)
    val type: Int,
    @Serializable(with = LongFieldSerializer::class)
    val sender: Long,
    @Serializable(with = LongFieldSerializer::class)
    val receiver: Long,
    val scheme: List<String>,
    @Serializable(with = LongFieldSerializer::class)
    val uniqid: Long
) {
}
