/*
 * A horizontal float view for the RECALL type whose container sits at the bottom of its frame and
 * whose draw direction is Down. Padding follows the overflow rule: either edge overflowing puts
 * the item margin on both sides. The selected color comes back as a pair of skin color ids, the
 * normal one first and the dark one second.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.utils.TagProvider

class RecallFloatView(
    context: Context,
    floatViewType: FloatViewType = FloatViewType.RECALL,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearFloatView(context, floatViewType, attrs, defStyleAttr), TagProvider {
    override fun applyContainerPadding(container: LinearLayout) {
        val shouldUseItemMargin = isOverflowLeft || isOverflowRight
        container.setPadding(
            if (shouldUseItemMargin) dimenConfig.itemMarginHorizontal else dimenConfig.containerPaddingHorizontal,
            dimenConfig.containerPaddingTop,
            if (shouldUseItemMargin) dimenConfig.itemMarginHorizontal else dimenConfig.containerPaddingHorizontal,
            dimenConfig.containerPaddingBottom
        )
    }

    override fun getSelectedColorId(): Pair<Int, Int> {
        return ColorResourceIds.ime_skin_color_14 to ColorResourceIds.ime_skin_dark_color_14
    }

    override fun createContainerParams(outline: FloatViewShape): FrameLayout.LayoutParams {
        return super.createContainerParams(outline).apply {
            // Keeps the superclass layout params and only overrides gravity, pinning the container
            // to the frame's bottom edge.
            gravity = Gravity.BOTTOM
        }
    }

    override val TAG: String
        get() = "RecallFloatView"

    override val viewDrawDirection: FloatView.DrawDirection
        get() = FloatView.DrawDirection.Down
}
