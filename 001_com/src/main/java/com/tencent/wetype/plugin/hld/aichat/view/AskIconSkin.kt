/*
 * A skin callback that tints its target with ime_color_01; the navigation bar uses it for the ask
 * icon.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object AskIconSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            tintColor(AttrIds.ime_color_01)
        }
    }
}
