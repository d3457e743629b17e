/*
 * Sets every item's offsets to zero, so the RecyclerView adds no spacing around any toolbar item.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ZeroOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)
    }
}
