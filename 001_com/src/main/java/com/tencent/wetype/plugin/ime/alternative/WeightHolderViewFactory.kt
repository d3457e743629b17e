/*
 * Each call looks up the v_weight_holder view inside the grid view again.
 */
package com.tencent.wetype.plugin.ime.alternative

import android.view.View
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class WeightHolderViewFactory(
    private val view: ImeAlternativeWordGridScrollView
) : Function0<View> {
    override fun invoke(): View {
        return view.findViewById(HldResourceIds.v_weight_holder)
    }
}
