/*
 * A skin block that tints a view's icon with the ime_color_14 attribute.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SkinColor14Applier : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.iconColor(AttrIds.ime_color_14)
    }
}
