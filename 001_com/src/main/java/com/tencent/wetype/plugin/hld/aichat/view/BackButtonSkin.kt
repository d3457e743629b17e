/*
 * A skin callback that tints the navigation bar's back button with ime_color_01, the same
 * attribute as the ask icon.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object BackButtonSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            tintColor(AttrIds.ime_color_01)
        }
    }
}
