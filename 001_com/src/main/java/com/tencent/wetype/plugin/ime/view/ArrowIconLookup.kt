/*
 * Acts as a zero-argument function that finds the accessory arrow WeImageView inside the given
 * ImeActivationStepItem again on every call.
 */
package com.tencent.wetype.plugin.ime.view

import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class ArrowIconLookup(private val item: ImeActivationStepItem) : Function0<WeImageView> {
    override operator fun invoke(): WeImageView {
        return item.findViewById(HldResourceIds.settingItem_accessory_arrow)
    }
}
