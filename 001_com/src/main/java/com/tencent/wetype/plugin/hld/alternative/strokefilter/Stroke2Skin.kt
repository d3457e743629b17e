/*
 * Skin block giving tvStroke2 the ime_stroke_filter_item_bg_t9_landscape color;
 * updateForT9Landscape applies it to that button.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object Stroke2Skin : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.color(AttrIds.ime_stroke_filter_item_bg_t9_landscape)
    }
}
