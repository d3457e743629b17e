/*
 * Produces a log line holding only the lengths of the emoji display word, picture description and
 * query, so none of their text appears in it.
 */
package com.tencent.wetype.plugin.keyboard.model.report

class EmojiActionLengthLambda (
    private val realCustomEmojiDisplayWord: String,
    private val realCustomEmojiPictureDescribeWord: String,
    private val realQuery: String
) : Function0<String> {
    override fun invoke(): String {
        return "reportEmojiAction realCustomEmojiDisplayWord: ${realCustomEmojiDisplayWord.length}, realCustomEmojiPictureDescribeWord: ${realCustomEmojiPictureDescribeWord.length}, realQuery: ${realQuery.length}"
    }
}
