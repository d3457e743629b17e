/*
 * A skin callback that sets the navigation bar's description text color from the skin's
 * ime_color_06 attribute.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object DescTextSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            textColor(AttrIds.ime_color_06)
        }
    }
}
