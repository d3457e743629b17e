/*
 * Skin lambda that applies the ime_color_01 attribute as the color for its scope.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object SkinColorSetter : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.color(AttrIds.ime_color_01)
    }
}
