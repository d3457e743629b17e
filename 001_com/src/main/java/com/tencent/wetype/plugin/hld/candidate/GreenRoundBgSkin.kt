/*
 * Skin function that, when applied to a skin scope, sets the background to the round green icon
 * attribute.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object GreenRoundBgSkin : (SkinScope) -> Unit {

    override fun invoke(skin: SkinScope) {
        applyIconSkin(skin)
    }

    private fun applyIconSkin(skin: SkinScope) {
        skin.background(AttrIds.ime_icon_round_green_bg)
    }
}
