/*
 * Converts the feedback module's chat item into the serializable model.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

fun com.tencent.wetype.plugin.hld.feedback.FeedbackChatItem.toFeedbackChatItem(): FeedbackChatItem {
    // Arguments are positional, so their order decides which model field each property fills.
    return FeedbackChatItem(
       status,startTime,endTime,content,msgType.number,duration,size,tags,sendTime
    )
}
