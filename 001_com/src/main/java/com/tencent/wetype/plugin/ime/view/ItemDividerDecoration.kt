package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import kotlin.math.roundToInt

/**
 * Divider lines between the items of a list or grid: below every item, and in a grid also on its
 * right; [withEnds] adds them on the outer edges too (above the first row, left of the first
 * column).
 */
class ItemDividerDecoration private constructor(
    private val size: Int,
    color: Int,
    private val withEnds: Boolean,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val lookup = manager.spanSizeLookup
            val firstColumn = position >= 0 && lookup.getSpanIndex(position, manager.spanCount) == 0
            val firstRow = position >= 0 && lookup.getSpanGroupIndex(position, manager.spanCount) == 0
            outRect.set(if (withEnds && firstColumn) size else 0, if (withEnds && firstRow) size else 0, size, size)
        } else {
            outRect.set(0, if (withEnds && position == 0) size else 0, 0, size)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val grid = parent.layoutManager is GridLayoutManager
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val right = child.right.toFloat()
            val top = child.top.toFloat()
            val bottom = child.bottom.toFloat()
            canvas.drawRect(left, bottom, right + if (grid) size else 0, bottom + size, paint)
            if (grid) {
                canvas.drawRect(right, top, right + size, bottom, paint)
            }
            if (withEnds) {
                canvas.drawRect(left, top - size, right, top, paint)
                if (grid) canvas.drawRect(left - size, top - size, left, bottom, paint)
            }
        }
    }

    class Builder(private val context: Context) {
        private var size = 1
        private var colorId = 0
        private var withEnds = false

        /** The divider's thickness as a dimension resource. */
        fun dividerSize(dimenId: Int) = apply { size = context.resources.getDimensionPixelSize(dimenId) }

        /** The divider's thickness in pixels. */
        fun spacing(px: Float) = apply { size = px.roundToInt() }

        /** The divider's colour: a colour or a theme attribute. */
        fun color(id: Int) = apply { colorId = id }

        fun withEnds(ends: Boolean) = apply { withEnds = ends }

        fun build() = ItemDividerDecoration(size, if (colorId != 0) DpUtil.getColor(context, colorId) else 0, withEnds)
    }
}
