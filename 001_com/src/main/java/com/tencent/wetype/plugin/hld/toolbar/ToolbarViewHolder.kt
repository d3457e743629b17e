package com.tencent.wetype.plugin.hld.toolbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base for toolbar cells. Subclasses supply binding, per-position title, icon and state, edit-mode
 * switching, and cleanup when recycled or released.
 */
abstract class ToolbarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun attachView(view: View)

    /** The icon without a description; 0 hides the icon. */
    open fun getPosition2(position: Int): Int = 0

    abstract val spanCount: Int

    abstract fun bindItem(binderItemId:Int, tcs: ToolbarCategory, origOffset: Int, offset: Int, payload: Any?)

    abstract fun bind()

    abstract fun getTitle(position: Int): String

    open fun getIconRes(position: Int): Int = getPosition2(position)

    /** Blank when the item has no description. */
    open fun getDescription(position: Int): String = ""

    open fun isClickable(view: View): Boolean = true

    open fun release() {}

    /** Whether the item shows its tip point. */
    open fun isSelectedAt(position: Int): Boolean = false

    open fun isEnabledAt(position: Int): Boolean = true

    /** Whether a bind or recycle may play the bounce. */
    open fun isEditable(): Boolean = false

    abstract fun setEditMode(editMode: Boolean)

    /** A touch goes down on the item, before its click. */
    open fun onViewAttached(view: View) {}

    /** A long press on the item; true when it was handled. */
    open fun onItemLongClick(view: View): Boolean = false

    abstract fun onRecycle()
}
