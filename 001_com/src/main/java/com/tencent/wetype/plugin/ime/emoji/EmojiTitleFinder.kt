/*
 * Each invoke looks up the emoji_title TextView inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.widget.TextView
import com.tencent.wetype.plugin.resources.HldResourceIds

class EmojiTitleFinder(private val imeEmojiBoardView: ImeEmojiBoardView) :
    Function0<TextView> by { imeEmojiBoardView.findViewById(HldResourceIds.emoji_title) }
