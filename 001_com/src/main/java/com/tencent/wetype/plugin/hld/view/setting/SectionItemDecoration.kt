/*
 * Adds spacing around each list child: a top gap where a section starts, a bottom gap after the
 * last adapter item, and side margins that keep the content no wider than maxWidth.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil

class SectionItemDecoration(
    private val context: Context,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val maxWidth: Int = WxImeUIUtil.dpToPx(520),
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var top = 0
        val viewHolder = parent.getChildViewHolder(view)
        // The branches are tried in order, so the view type 3 test applies only to holders that
        // are neither HeaderViewHolder nor SectionItemViewHolder.
        when {
            viewHolder is HeaderViewHolder -> {
                top = verticalSpacing
            }

            viewHolder is SectionItemViewHolder -> {
                viewHolder.getSection()?.let {
                    // A section without a header puts the gap above its opening row; with a
                    // header, the gap goes above the header instead.
                    if (!it.hasHeader() && (it.isSingleItem() || it.isFirstItem(viewHolder.getPositionInSection()))) {
                        top = verticalSpacing
                    }
                }
            }

            viewHolder?.itemViewType == 3 -> top = verticalSpacing
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        val bottom = if (viewHolder?.adapterPosition == itemCount - 1) {
            verticalSpacing
        } else 0
        // Centre the content horizontally when the list is wider than maxWidth.
        var horizontal = horizontalSpacing
        if (parent.width > maxWidth) {
            // For example, a width of 1200 px, a maxWidth of 1000 px and a horizontalSpacing of 16
            // give 116 px on each side.
            horizontal += (parent.width - maxWidth) / 2
        }
        outRect.set(horizontal, top, horizontal, bottom)
    }
}
