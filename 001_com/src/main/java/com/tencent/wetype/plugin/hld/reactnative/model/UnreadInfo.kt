package com.tencent.wetype.plugin.hld.reactnative.model

import app.serialization.LongSerializer
import com.tencent.wetype.plugin.hld.feedback.FeedbackManager
import kotlinx.serialization.Serializable

/**
 * The platform's unread state sent to the setting page: feedbackSeq is the sequence of the last
 * feedback message this device has stored.
 */
@Serializable
data class UnreadInfo(
    @Serializable(with = LongSerializer::class)
    val feedbackSeq: Long = FeedbackManager.loadLastSeq(),
)
