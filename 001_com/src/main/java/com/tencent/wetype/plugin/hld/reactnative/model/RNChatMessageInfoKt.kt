/*
 * Converts between chat message items and FeedbackInfo, mapping uniqid to sequence and message to
 * name.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.feedback.FeedbackInfo

/**
 * Other FeedbackInfo fields keep their defaults and are dropped on the way back.
 */
fun RNChatMessageItem.toRNChatMessageEntity(): FeedbackInfo {
    val feedbackInfo = FeedbackInfo()
    feedbackInfo.sequence = this.uniqid
    feedbackInfo.name = this.message
    return feedbackInfo
}

fun FeedbackInfo.toRNChatMessageItem(): RNChatMessageItem {
    return RNChatMessageItem(
        uniqid = this.sequence,
        message = this.name,
    )
}
