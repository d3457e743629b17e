package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

/**
 * Skin callback that sets the keyboard gradient background, the same attribute
 * SetImeGradientBgSkin uses.
 */
internal object SetKeyboardGradientBgSkin : Function1<SkinScope, Unit> {
    override operator fun invoke(skin: SkinScope) {
        skin.background(AttrIds.ime_keyboard_gradient_bg_color)
    }
}
