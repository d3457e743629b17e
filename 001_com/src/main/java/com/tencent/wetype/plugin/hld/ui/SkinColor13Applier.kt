/*
 * A skin block that sets a view's background color from the ime_color_13 attribute.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SkinColor13Applier : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.backgroundColor(AttrIds.ime_color_13)
    }
}
