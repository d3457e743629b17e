package com.tencent.wetype.plugin.hld.toolbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base for toolbar cells. Subclasses supply binding, per-position title, icon and state, edit-mode
 * switching, and cleanup when recycled or released.
 */
abstract class ToolbarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun attachView(view: View)

    abstract fun getPosition2(position: Int): Int

    abstract val spanCount: Int

    abstract fun bindItem(binderItemId:Int, tcs: ToolbarCategory, origOffset: Int, offset: Int, payload: Any?)

    abstract fun bind()

    abstract fun getTitle(position: Int): String

    abstract fun getIconRes(position: Int): Int

    abstract fun getDescription(position: Int): String

    abstract fun isClickable(view: View): Boolean

    abstract fun release()

    abstract fun isSelectedAt(position: Int): Boolean

    abstract fun isEnabledAt(position: Int): Boolean

    abstract fun isEditable(): Boolean

    abstract fun setEditMode(editMode: Boolean)

    abstract fun onViewAttached(view: View)

    abstract fun onRecycle()
}
