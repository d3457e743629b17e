/*
 * Each invoke looks up the emoji_show_container view inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import com.tencent.wetype.plugin.resources.HldResourceIds

class EmojiShowBoardFinder(private val imeEmojiBoardView: ImeEmojiBoardView) :
    Function0<ImeEmojiShowBoardView> by {
        imeEmojiBoardView.findViewById(HldResourceIds.emoji_show_container)
    }
