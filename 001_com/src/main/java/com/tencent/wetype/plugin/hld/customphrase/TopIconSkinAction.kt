/*
 * Skin block that tints the top-action icon with the ime_color_14 attribute whenever the skin
 * applies.
 */
package com.tencent.wetype.plugin.hld.customphrase

import com.tencent.wetype.plugin.resources.AttrIds

import skin.SkinScope

internal object TopIconSkinAction : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.setColor(AttrIds.ime_color_14)
    }

}
