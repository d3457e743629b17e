/*
 * Stateless singleton skin applier that tints a container with ime_color_02 instead of setting its
 * color.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

/** 皮肤变化:ime_color_02. */
internal object ImeColor02SkinApplier : (SkinScope) -> Unit {
    override fun invoke(container: SkinScope) {
        container.setTint(AttrIds.ime_color_02)
    }
}
