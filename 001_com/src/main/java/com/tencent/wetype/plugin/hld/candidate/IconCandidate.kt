package com.tencent.wetype.plugin.hld.candidate

import android.graphics.drawable.Drawable

/**
 * Index defaults to 1. The color is kept private, and onClick may be null.
 */
class IconCandidate(
    val title: CharSequence,
    val icon: Drawable?,
    val iconWidth: Int,
    val iconHeight: Int,
    val paddingLeft: Int,
    val paddingRight: Int,
    val textSize: Int,
    val duration: Long,
    private val color: Int,
    enabled: Boolean = false,
    val onClick: (() -> Unit)? = null,
    val dismissible: Boolean = false,
    index: Int = 1,
) : BaseCandidate(index, title, enabled) {
    /** The same tip under the names a panel's toast gives its parts: text, icon, background and text colour, paddings, shown time and mode. */
    constructor(
        content: CharSequence, backgroundColorDrawable: Drawable?, backgroundForeColorAttr: Int, contentTextSize: Int,
        contentTextColorAttr: Int, contentPaddingHorizontal: Int, contentPaddingVertical: Int, autoHideTime: Long, iconFair: Int,
    ) : this(content, backgroundColorDrawable, backgroundForeColorAttr, contentTextSize, contentTextColorAttr,
        contentPaddingHorizontal, contentPaddingVertical, autoHideTime, iconFair, enabled = false)
}
