/*
 * A skin block that tints a view's icon with the ime_color_19 attribute.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SkinColor19Applier : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.iconColor(AttrIds.ime_color_19)
    }
}
