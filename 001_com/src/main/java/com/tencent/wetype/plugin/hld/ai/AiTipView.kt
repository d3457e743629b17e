/*
 * Styles a CommonTipView subclass as a rounded tip with separate light and dark skinned
 * backgrounds. The text is 13dp and coloured through Color02SkinApplier, and the icon is 14dp.
 * initStyle sets the padding, the background pair, the text styling and the icon size. setIcon
 * then shows or hides that icon depending on whether a resource id is given.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.ColorAlphaHelper
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.DpUtil.dp
import com.tencent.wetype.plugin.hld.utils.DpUtil.hide
import com.tencent.wetype.plugin.hld.utils.DpUtil.show
import com.tencent.wetype.skin.utils.skin

class AiTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonTipView(context, attrs, defStyleAttr) {
    override fun initStyle() {
        setPadding(dp(14), dp(10), dp(14), dp(10))
        skin {
            val corner = this@AiTipView.dp(200)
            // The first lambda builds the light-skin background and the second builds the
            // dark-skin one. Each fills with colour 11 and strokes 1px with colour 00 at 10%
            // alpha.
            setSkinDrawables(
                {
                    // If getRoundBackground returns null, an empty GradientDrawable is used
                    // instead. The stroke is added only when the result is a GradientDrawable.
                    val drawable = KeyboardLayoutHelper.getRoundBackground(this@AiTipView, this@AiTipView.context.getColor(ColorResourceIds.ime_skin_color_11), corner) ?: GradientDrawable()
                    (drawable as? GradientDrawable)?.setStroke(
                        1,
                        ColorAlphaHelper.withAlpha(this@AiTipView.context.getColor(ColorResourceIds.ime_skin_color_00), 0.1f)
                    )
                    drawable
                },
                {
                    val drawable = KeyboardLayoutHelper.getRoundBackground(this@AiTipView, this@AiTipView.context.getColor(ColorResourceIds.ime_skin_dark_color_11), corner) ?: GradientDrawable()
                    (drawable as? GradientDrawable)?.setStroke(
                        1,
                        ColorAlphaHelper.withAlpha(this@AiTipView.context.getColor(ColorResourceIds.ime_skin_dark_color_00), 0.1f)
                    )
                    drawable
                }
            )
        }
        tipTv.apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            // 颜色02
            skin { Color02SkinApplier(this) }
        }
        iconView.apply {
            // The cast assumes the icon's parent is a ConstraintLayout and throws otherwise.
            // Reassigning layoutParams is what applies the new size and margin.
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            lp.width = dp(14)
            lp.height = dp(14)
            lp.rightMargin = dp(4)
            this.layoutParams = lp
        }
    }

    /**
     * The width and height arguments are ignored, so the icon keeps the fixed 14dp size set in
     * initStyle.
     */
    override fun setIcon(icon: Int?, iconWith: Int?, iconHeight: Int?) {
        if (icon != null) {
            show(iconView)
            iconView.setImageResource(icon)
        } else {
            hide(iconView)
        }
    }
}
