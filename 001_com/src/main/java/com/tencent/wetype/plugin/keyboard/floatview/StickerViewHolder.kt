/*
 * Holder for a sticker float item that caches its text and image children, found by numeric ids
 * once, at construction.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class StickerViewHolder(itemView: View): BaseFloatViewHolder(itemView) {
    // 视图 id：1 为贴纸文本，2 为贴纸图片
    val tvSticker: TextView = itemView.findViewById(1)
    val ivSticker: ImageView = itemView.findViewById(2)
}
