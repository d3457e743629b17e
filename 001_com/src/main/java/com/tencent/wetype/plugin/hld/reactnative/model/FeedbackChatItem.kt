/*
 * Holds one feedback chat message as a serializable value. Its numeric fields are encoded through
 * the app's own Int and Long serializers instead of the built-in ones.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import app.serialization.IntSerializer
import app.serialization.LongSerializer

/**
 * As a data class, equality and copy cover all nine constructor fields.
 */
@Serializable
data class FeedbackChatItem(
    @Serializable(with = LongSerializer::class)
    val seq: Long,
    @Serializable(with = LongSerializer::class)
    val ctime: Long,
    @Serializable(with = LongSerializer::class)
    val flag: Long,
    val content: String,
    @Serializable(with = IntSerializer::class)
    val type: Int,
    @Serializable(with = LongSerializer::class)
    val sender: Long,
    @Serializable(with = LongSerializer::class)
    val receiver: Long,
    val scheme: List<String>,
    @Serializable(with = LongSerializer::class)
    val uniqid: Long
) {
}
