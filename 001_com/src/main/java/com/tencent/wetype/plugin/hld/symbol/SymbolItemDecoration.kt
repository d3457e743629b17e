/*
 * Paints a rounded backdrop behind every selected child of the list, in the skin's selected-type
 * colour. It draws in the decoration pass that runs before the children, so the backdrop lies
 * beneath each icon. It relies on the adapter setting isSelected on the icon.
 */
package com.tencent.wetype.plugin.hld.symbol

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.resources.AttrIds

/** Draws the selected category's rounded background under its icon in the symbol type strip. */
class SymbolItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = DpUtil.getColor(parent.context, AttrIds.S5_img_type_bg_color_selected)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!child.isSelected) continue
            // The corner radius is a quarter of the child's height, so a 40 px tall icon gets 10
            // px corners.
            val radius = child.height / 4f
            c.drawRoundRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), radius, radius, paint)
        }
    }
}
