/*
 * Wraps one action tile built by AiActionListView, resolving its icon (id 1) and label (id 2)
 * lazily on first access and keeping the action type it was created for.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wetype.plugin.hld.aichat.ChatActionType

class ActionViewHolder(itemView: View, private val type: ChatActionType) : ItemViewHolderBase(itemView) {

    private val iconLazy: Lazy<ImageView> = lazy {
        itemView.findViewById(1)
    }
    private val labelLazy: Lazy<TextView> = lazy {
        itemView.findViewById(2)
    }

    val icon: ImageView
        get() = iconLazy.value
    val label: TextView
        get() = labelLazy.value

    val actionType: ChatActionType
        get() = type
}
