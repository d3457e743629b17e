/*
 * Skin callback that sets the background to the candidate gradient color attribute.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal object SetCandidateGradientBgSkin : Function1<SkinScope, Unit> {
    override operator fun invoke(skin: SkinScope) {
        skin.background(AttrIds.ime_candidate_gradient_bg_color)
    }
}
