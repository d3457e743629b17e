/*
 * Returns the panel's stroke filter view, looked up by resource id in the owning panel each time
 * this function is invoked.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.alternative.strokefilter.ImeStrokeFilterView

internal class StrokeFilterViewProvider(
    private val owner: ImeAlternativeWordsPanel,
) : Function0<ImeStrokeFilterView> {
    override fun invoke(): ImeStrokeFilterView {
        return owner.findViewById(HldResourceIds.t9_stroke_filter_container)
    }
}
