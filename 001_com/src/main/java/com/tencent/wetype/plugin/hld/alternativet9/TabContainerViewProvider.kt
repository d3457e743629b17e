/*
 * A zero-argument function that finds the candidate type tab container inside the owning word grid
 * by resource id on every call.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.candidate.TabContainerView

internal class TabContainerViewProvider(
    private val owner: ImeAlternativeWordGridScrollViewT9,
) : Function0<TabContainerView> {
    override fun invoke(): TabContainerView {
        return owner.findViewById(HldResourceIds.candidate_type_tab_container)
    }
}
