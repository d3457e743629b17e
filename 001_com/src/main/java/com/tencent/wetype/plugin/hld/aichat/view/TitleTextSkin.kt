/*
 * A skin callback that sets the title text color from the skin's ime_color_01 attribute.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object TitleTextSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            textColor(AttrIds.ime_color_01)
        }
    }
}
