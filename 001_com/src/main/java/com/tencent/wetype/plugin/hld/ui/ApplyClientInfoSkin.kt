/*
 * Skin callback that sets a view's text color from the ime_color_00 attribute; invoke only
 * delegates to applySkinColor.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object ApplyClientInfoSkin : (SkinScope) -> Unit {

    private fun applySkinColor(skin: SkinScope) {
        skin.textColor(AttrIds.ime_color_00)
    }

    override fun invoke(skin: SkinScope) {
        this.applySkinColor(skin)
    }
}
