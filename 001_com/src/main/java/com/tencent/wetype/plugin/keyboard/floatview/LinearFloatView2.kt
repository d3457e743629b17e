/*
 * Lays out float view items in one horizontal LinearLayout and lets subclasses choose where
 * dividers sit. Items are appended in bind order, with a divider added right after each index that
 * isDividerPosition accepts, so container child positions count dividers as well as items. Hit
 * testing maps a touch x to the first item whose right edge lies past it, with an extra vertical
 * check when reverse is set.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

abstract class LinearFloatView2<T : Any, U : BaseFloatViewHolder>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FloatView<T, U, LinearLayout>(context, attrs, defStyleAttr) {

    companion object {}

    open fun getDividerView(): View? {
        return null
    }

    final override fun createContainer(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
    }

    override fun applyContainerPadding(container: LinearLayout) {
        // Overflow on either side switches both horizontal paddings to the item margin, so left
        // and right stay equal.
        val shouldUseItemMargin = isOverflowLeft || isOverflowRight
        container.setPadding(
            if (shouldUseItemMargin) dimenConfig.itemMarginHorizontal else dimenConfig.containerPaddingHorizontal,
            dimenConfig.containerPaddingTop,
            if (shouldUseItemMargin) dimenConfig.itemMarginHorizontal else dimenConfig.containerPaddingHorizontal,
            dimenConfig.containerPaddingBottom
        )
    }

    override fun bindItemView(viewHolder: U, index: Int) {
        container.addView(viewHolder.itemView)
        if (isDividerPosition(index)) {
            container.addView(getDividerView())
        }
    }

    abstract fun isDividerPosition(index: Int): Boolean

    override fun findItemIndexAt(x: Float, y: Float, reverse: Boolean, rawY: Float): Int {
        val location = IntArray(2)
        // Keeps the index only when rawY lies on the side of the item toward which the view is drawn
        fun indexOrMinusOne(index: Int) = when {
            viewDrawDirection.isDown -> if (rawY >= location[1]) index else -1
            else -> if (rawY <= location[1] + container.measuredHeight) index else -1
        }

        // With reverse set and a single child, only the container's screen position is tested, and
        // index 0 is returned if it passes.
        return if (reverse && childCount == 1) {
            container.getLocationOnScreen(location)
            indexOrMinusOne(0)
        } else {
            for (it in 0 until itemCount) {
                val view = getViewHolderAt(it)?.itemView ?: continue
                view.getLocationInWindow(location)
                // The first item whose right edge (window x plus measured width) is past x wins;
                // items 100 wide starting at 0 with x = 250 give index 2.
                if (x < location[0] + view.measuredWidth) {
                    return if (!reverse) {
                        it
                    } else {
                        indexOrMinusOne(it)
                    }
                }
            }
            // Past the last item, forward search clamps to the final index and reverse search
            // returns -1; with no items, both give -1.
            if (reverse) -1 else itemCount - 1
        }
    }
}
