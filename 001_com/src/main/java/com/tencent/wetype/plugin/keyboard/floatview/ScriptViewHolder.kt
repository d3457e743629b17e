/*
 * Holder for a script float item that looks up its superscript text and main icon by numeric child
 * ids once, at construction.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

open class ScriptViewHolder(itemView: View): BaseFloatViewHolder(itemView) {
    // 视图 id：2 为角标文本，3 为主图标
    val tvScript: TextView = itemView.findViewById(2)
    val ivMain: ImageView = itemView.findViewById(3)
}
