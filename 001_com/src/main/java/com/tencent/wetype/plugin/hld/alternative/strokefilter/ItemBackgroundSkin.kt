/*
 * Skin block giving llStrokeItem the ime_t9_alternative_py_bg color; updateForT9Landscape applies
 * it to that container.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object ItemBackgroundSkin : (SkinScope) -> Unit {
    override fun invoke(skin: SkinScope) {
        skin.color(AttrIds.ime_t9_alternative_py_bg)
    }
}
