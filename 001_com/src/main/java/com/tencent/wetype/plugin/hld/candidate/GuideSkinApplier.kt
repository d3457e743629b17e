/*
 * Stateless skin applier that sets the guide select-keyboard icon attribute as the container's
 * source.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object GuideSkinApplier : (SkinScope) -> Unit {
    override fun invoke(container: SkinScope) {
        container.src(AttrIds.icon_guide_select_keyboard)
    }
}
