/*
 * A skin callback that gives the whole navigation bar its ime_color_15 background color from the
 * current skin.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object NavigationBarSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            backgroundColor(AttrIds.ime_color_15)
        }
    }
}
