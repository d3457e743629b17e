/*
 * Finds the text child by id 1 and the image child by id 2, the ids EmojiFloatView gives them.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class EmojiItemViewHolder(itemView: View) : BaseFloatViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(1)
    val imageView: ImageView = itemView.findViewById(2)
}
