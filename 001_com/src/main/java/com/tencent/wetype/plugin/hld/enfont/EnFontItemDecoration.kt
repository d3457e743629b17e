/*
 * Adds a gap on the right of each font item, wider after the last item, and no gap on the other
 * sides.
 */
package com.tencent.wetype.plugin.hld.enfont

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.dp

class EnFontItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildViewHolder(view).adapterPosition
        val totalCount = state.itemCount
        // With 5 items, position 4 gets 20 dp and positions 0 to 3 get 12 dp.
        val rightPadding = if (position == totalCount - 1) 20.dp() else 12.dp()
        outRect.set(0, 0, rightPadding, 0)
    }
}
