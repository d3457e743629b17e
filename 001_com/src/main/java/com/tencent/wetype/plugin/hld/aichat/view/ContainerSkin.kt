/*
 * A skin callback that gives the input bar's rounded container its ime_color_16 background color
 * from the skin.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object ContainerSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            backgroundColor(AttrIds.ime_color_16)
        }
    }
}
