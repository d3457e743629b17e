/*
 * Produces a log line with the full text of the emoji display word, picture description and query,
 * unlike EmojiActionLengthLambda, which gives only lengths.
 */
package com.tencent.wetype.plugin.keyboard.model.report

class EmojiActionMessageLambda (
    private val realCustomEmojiDisplayWord: String,
    private val realCustomEmojiPictureDescribeWord: String,
    private val realQuery: String
) : Function0<String> {

    override fun invoke(): String {
        return "reportEmojiAction realCustomEmojiDisplayWord: $realCustomEmojiDisplayWord, realCustomEmojiPictureDescribeWord: $realCustomEmojiPictureDescribeWord, realQuery: $realQuery"
    }


}
