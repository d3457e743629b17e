/*
 * Returns the panel's vertical line view, found by resource id whenever this function is invoked.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.view.View
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class VerticalLineViewProvider(
    private val owner: ImeAlternativeWordsPanel,
) : Function0<View> {
    override fun invoke(): View {
        return owner.findViewById(HldResourceIds.vertical_line_iv)
    }
}
