// Stand-in for the host chat app's icon view: an ImageView whose icon is tinted with one color
// while its color filter is enabled.
package com.tencent.mm.ui.widget.imageview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

open class WeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    private var iconColor: Int? = null
    private var colorFilterEnabled = true

    fun setIconColor(color: Int) {
        iconColor = color
        applyTint()
    }

    /** Tints with the color a theme attribute names. */
    fun setIconColorWithAttr(attrId: Int) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attrId, value, true)) {
            setIconColor(if (value.resourceId != 0) context.getColor(value.resourceId) else value.data)
        }
    }

    fun setIcon(drawableRes: Int, colorRes: Int) {
        setImageResource(drawableRes)
        setIconColor(context.getColor(colorRes))
    }

    /** The icon tinted with the color a theme attribute names. */
    fun setIconResource(drawableRes: Int, colorAttr: Int) {
        setImageResource(drawableRes)
        setIconColorWithAttr(colorAttr)
    }

    /** Off shows the icon in its own colors; on tints it again. */
    fun setEnableColorFilter(enable: Boolean) {
        colorFilterEnabled = enable
        applyTint()
    }

    private fun applyTint() {
        imageTintList = iconColor?.takeIf { colorFilterEnabled }?.let { ColorStateList.valueOf(it) }
    }
}
