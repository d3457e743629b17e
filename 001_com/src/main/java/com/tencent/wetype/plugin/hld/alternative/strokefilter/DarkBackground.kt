/*
 * Supplies the dark-skin background for the stroke filter header: the dark alternative background
 * color, rounded at the bottom-right by the landscape panel radius.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import drawable.DrawableFactory

internal class DarkBackground(private val view: ImeStrokeFilterView) : () -> Drawable {
    override fun invoke(): Drawable {
        val context = view.context
        // The !! makes a null result from roundDrawable throw NullPointerException here.
        return DrawableFactory.roundDrawable(
            WxImeUIUtil.getDrawable(context, ColorResourceIds.ime_skin_dark_t9_alternative_py_bg),
            bottomRightRadius = KeyboardLayoutHelper.sizeFor(DimenRes.t9_land_alternative_panel_bg_radius)
        )!!
    }
}
