/*
 * Lets the user reorder toolbar items by a long-press horizontal drag while edit mode is on,
 * forwarding each step to ToolbarCallback, then reloads the saved tool order when the drag ends.
 */
package com.tencent.wetype.plugin.hld.toolbar

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex

class ToolbarItemTouchCallback(
    val callback: ToolbarCallback
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Outside edit mode both drag directions are 0, so ItemTouchHelper starts no drag; swiping
        // is never allowed in any mode.
        val dragFlags = if (CustomToolbarAdapter.isEditEnabled()) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            0
        }
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return CustomToolbarAdapter.isEditEnabled()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromIndex = viewHolder.adapterPosition
        val toIndex = target.adapterPosition
        // adapterPosition can be -1 when a holder has no current position. Such moves, and any
        // index at or past the callback's count, are refused.
        if (fromIndex < 0 || toIndex < 0 || toIndex >= callback.getCount() || fromIndex >= callback.getCount()) {
            return false
        }
        WxElroDex.logDebug("WxIme.ToolbarAdapter") { "onMove fromIndex:$fromIndex, toIndex:$toIndex, size:${callback.getCount()}" }
        callback.setVisibility(fromIndex)
        callback.setVisibility(toIndex)
        callback.setOffset(fromIndex, toIndex)
        recyclerView.adapter?.notifyItemMoved(fromIndex, toIndex)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state follows the release of a drag, so the stored order is pushed to
        // SettingsStateHolder and the toolbar is refreshed once per drag rather than on every
        // step.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            val configs = WxImeSettingUtil.getCustomToolbarConfig().toolsList
            SettingsStateHolder.setTools(configs)
            callback.refresh()
        }
    }
}
