/*
 * Skin block giving strokeExpandDivider the ime_color_10 color; updateForT9Landscape applies it to
 * that view.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object ExpandDividerSkin : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.color(AttrIds.ime_color_10)
    }
}
