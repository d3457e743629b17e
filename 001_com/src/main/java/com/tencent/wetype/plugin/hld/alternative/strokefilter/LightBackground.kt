/*
 * Builds the light-skin header background the same way DarkBackground builds the dark one; the two
 * differ only in the color resource. updateForT9Landscape passes both to setSkinDrawables.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import drawable.DrawableFactory

/**
 * 更多笔画在浅色皮肤下的背景 Drawable
 */
internal class LightBackground(private val view: ImeStrokeFilterView) : () -> Drawable {
    override fun invoke(): Drawable {
        val context = view.context
        // The !! throws NullPointerException if roundDrawable returns null.
        return DrawableFactory.roundDrawable(
            WxImeUIUtil.getDrawable(context, ColorResourceIds.ime_skin_t9_alternative_py_bg),
            bottomRightRadius = KeyboardLayoutHelper.sizeFor(DimenRes.t9_land_alternative_panel_bg_radius)
        )!!
    }
}
