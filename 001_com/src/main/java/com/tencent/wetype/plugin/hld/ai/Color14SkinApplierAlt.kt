/*
 * Reusable skin callback that sets the view's text colour to attribute ime_color_14 when invoked.
 */
package com.tencent.wetype.plugin.hld.ai

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object Color14SkinApplierAlt : (SkinScope) -> Unit {
    override fun invoke(p1: SkinScope) = applySkin(p1)
    private fun applySkin(skin: SkinScope) {
        skin.setTextColor(AttrIds.ime_color_14)
    }
}
