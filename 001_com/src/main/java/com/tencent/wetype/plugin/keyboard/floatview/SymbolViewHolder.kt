/*
 * Open holder for a symbol float item that caches its main text, superscript text and main icon,
 * all found by numeric child ids.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

open class SymbolViewHolder(itemView: View): BaseFloatViewHolder(itemView) {
    // 视图 id：1 为主文本，2 为角标文本，3 为主图标
    val tvMain: TextView = itemView.findViewById(1)
    val tvScript: TextView = itemView.findViewById(2)
    val ivMain: ImageView = itemView.findViewById(3)
}
