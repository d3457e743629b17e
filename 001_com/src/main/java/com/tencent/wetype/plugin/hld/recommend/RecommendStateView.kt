/*
 * Gives ImeStateView the recommendation hint's resources and a vertical placement for its state
 * container. The displayed content is the current request's primary text, read fresh from
 * RecommendManager on each access.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.ime.view.ImeStateView

class RecommendStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeStateView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Supplies the recommendation hint's colour, icon, text and layout to ImeStateView.
     */
    override fun getBackgroundColorSrcId(): Int {
        return AttrIds.ime_color_08
    }

    override fun getBackgroundSrcId(): Int {
        return DrawableIds.icons_tips_quick_send
    }

    /**
     * With no current request the text is empty, so the result is just the two quote marks “”.
     */
    override val content: String get() {
        val displayText = RecommendManager.instance.getRecommendRequest()?.getPrimaryText().orEmpty()
        return "“$displayText”"
    }

    override fun getNotAvailableSrcId(): Int {
        return StringIds.ime_s19_not_recommend_available
    }

    override fun getNotInputAvailableSrcId(): Int {
        return StringIds.ime_s19_not_recommend_input_available
    }

    override fun createConstraints(
        origin: ConstraintLayout,
        index: Int
    ): ConstraintSet {
        // Layout index 5 sets a vertical bias of 0.4, placing the state container lower in the
        // free space than the 0.2 used for every other index.
        return if (index == 5) {
            ConstraintSet().apply {
                // Cloning the given layout's constraints first means only the vertical bias
                // differs from it.
                clone(origin)
                setVerticalBias(HldResourceIds.state_container, 0.4f)
            }
        } else {
            //普通情况
            ConstraintSet().apply {
                clone(origin)
                setVerticalBias(HldResourceIds.state_container, 0.2f)
            }
        }
    }
}
