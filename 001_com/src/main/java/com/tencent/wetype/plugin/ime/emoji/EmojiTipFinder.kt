/*
 * Each invoke looks up the emoji_tip TextView inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.widget.TextView
import com.tencent.wetype.plugin.resources.HldResourceIds

class EmojiTipFinder(private val imeEmojiBoardView: ImeEmojiBoardView) :
    Function0<TextView> by {
        imeEmojiBoardView.findViewById(HldResourceIds.emoji_tip)
    }
