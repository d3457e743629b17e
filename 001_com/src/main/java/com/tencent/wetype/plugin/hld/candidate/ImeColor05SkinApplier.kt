/*
 * Stateless singleton skin applier that sets a container's color from the ime_color_05 attribute.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

/** 皮肤变化:ime_color_05. */
internal object ImeColor05SkinApplier : (SkinScope) -> Unit {
    override fun invoke(container: SkinScope) {
        container.setColor(AttrIds.ime_color_05)
    }
}
