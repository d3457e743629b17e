/*
 * Supplies the resource choices and layout adjustment for the state view shown when the image
 * preview has no data. It overrides the base ImeStateView getters with attribute, string and
 * drawable ids and returns empty content. For each state it rebuilds the constraint set from the
 * given layout.
 */
package com.tencent.wetype.plugin.hld.imagepreview

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.ime.view.ImeStateView

class ImagePreviewEmptyView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : ImeStateView(context, attrs, defStyleAttr, defStyleRes) {

    override val content: String
        get() = ""

    override fun getLoadingImageColorSrcId(): Int = AttrIds.ime_color_08
    override fun getBackgroundColorSrcId(): Int = AttrIds.ime_color_08
    override fun getNotInputAvailableSrcId(): Int = StringIds.ime_image_preview_image_no_data
    override fun getNotAvailableSrcId(): Int = -1
    override fun getBackgroundSrcId(): Int = DrawableIds.icon_guide_picture

    /**
     * Each call copies the current constraints of origin and changes only the vertical bias of
     * state_container. State 5 gets 0.5, which centres it; every other state gets 0.45, which
     * shifts it slightly upward.
     */
    override fun createConstraints(
        origin: ConstraintLayout,
        state: Int
    ): ConstraintSet {
        return if (state == 5) {
            val constraints = ConstraintSet()
            constraints.clone(origin)
            constraints.setVerticalBias(HldResourceIds.state_container, 0.5f)
            constraints
        } else {
            val constraints = ConstraintSet()
            constraints.clone(origin)
            constraints.setVerticalBias(HldResourceIds.state_container, 0.45f)
            constraints
        }
    }
}
