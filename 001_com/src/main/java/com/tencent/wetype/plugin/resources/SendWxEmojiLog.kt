/*
 * Lazy log message that formats the activity id, product id, designer id and path of a sent emoji.
 */
package com.tencent.wetype.plugin.resources

internal class SendWxEmojiLog(
    private val activityId: String,
    private val productId: String,
    private val designerId: String,
    private val emojiPath: String,
) : () -> String {
    override fun invoke(): String {
        return "sendWxEmoji activityId:$activityId, productId:$productId, designerId:$designerId, emojiPath:$emojiPath"
    }
}
