// Stand-in for the host chat app's drawable tinting helper: a tinted copy of a drawable.
package com.tencent.mm.ui

import android.content.Context
import android.graphics.drawable.Drawable

object ColorDrawableUtils {
    @JvmStatic
    fun getColorDrawable(drawable: Drawable, color: Int): Drawable =
        drawable.constantState?.newDrawable()?.mutate()?.also { it.setTint(color) } ?: drawable.mutate().also { it.setTint(color) }

    @JvmStatic
    fun getColorDrawable(context: Context, resId: Int, color: Int): Drawable =
        getColorDrawable(context.getDrawable(resId)!!, color)
}
