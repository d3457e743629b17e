/*
 * A skin block that sets a view's text color from the ime_color_15 attribute.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SkinColor15Applier : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.textColor(AttrIds.ime_color_15)
    }
}
