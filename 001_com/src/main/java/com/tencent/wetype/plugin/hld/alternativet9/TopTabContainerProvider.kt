/*
 * Looks up the grid view's top tab FrameLayout by resource id each time it is invoked; the result
 * is not cached.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.widget.FrameLayout
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class TopTabContainerProvider(
    private val owner: ImeAlternativeWordGridScrollViewT9,
) : Function0<FrameLayout> {
    override fun invoke(): FrameLayout {
        return owner.findViewById(HldResourceIds.top_tab_container)
    }
}
