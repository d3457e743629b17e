/*
 * Finds a TextView child by id 1 and an ImageView child by id 3 in the item view.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

open class MainItemViewHolder(itemView: View) : BaseFloatViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(1)
    val imageView: ImageView = itemView.findViewById(3)
}
