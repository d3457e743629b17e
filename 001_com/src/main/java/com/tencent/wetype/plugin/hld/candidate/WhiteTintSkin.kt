/*
 * Skin function that tints the view white with SRC_IN, so the drawable keeps its shape and alpha
 * but takes the white color.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.graphics.PorterDuff
import ui.colorfilter.ColorFilterModel
import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object WhiteTintSkin : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        applyWhiteTintSkin(skin)
    }

    private fun applyWhiteTintSkin(skin: SkinScope) {
        skin.colorFilter(ColorFilterModel(AttrIds.White, mode = PorterDuff.Mode.SRC_IN))
    }
}
