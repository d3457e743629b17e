/*
 * Skin callback that sets the background to the plain keyboard_background attribute.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SetKeyboardBackgroundSkin : Function1<SkinScope, Unit> {
    override operator fun invoke(skin: SkinScope) {
        skin.background(AttrIds.keyboard_background)
    }
}
