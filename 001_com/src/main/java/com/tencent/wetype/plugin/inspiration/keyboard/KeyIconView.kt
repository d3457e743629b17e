package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView

/**
 * A key of a panel's header (back, save, send): an icon centred in a round-cornered square and
 * drawn at a share of the key's side.
 */
open class KeyIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeRadiusImageView(context, attrs, defStyleAttr) {

    /** The icon's side as a share of the key's side: 48 of a 90 key. */
    var iconRatio = 48f / 90f

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Pads the icon to its share of the key's laid-out width. */
    fun applyIconSize() {
        val side = layoutParams?.width?.takeIf { it > 0 } ?: width
        val pad = ((side - side * iconRatio) / 2).toInt()
        setPadding(pad, pad, pad, pad)
    }

    /** Applies the icon size again and redraws, after the key's size or colours changed. */
    fun refreshStyle() {
        applyIconSize()
        invalidate()
    }
}
