/*
 * Acts as a zero-argument function that looks up the title TextView in the given
 * ImeActivationStepItem on every call.
 */
package com.tencent.wetype.plugin.ime.view

import android.widget.TextView
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class TitleTextLookup(private val item: ImeActivationStepItem) : Function0<TextView> {
    override operator fun invoke(): TextView {
        return item.findViewById(HldResourceIds.settingItem_title)
    }
}
