/*
 * Skin callback that sets the background to the keyboard gradient color attribute.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SetImeGradientBgSkin : Function1<SkinScope, Unit> {
    override operator fun invoke(skin: SkinScope) {
        skin.background(AttrIds.ime_keyboard_gradient_bg_color)
    }
}
