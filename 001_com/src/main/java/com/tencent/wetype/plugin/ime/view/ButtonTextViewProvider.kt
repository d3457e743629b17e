/*
 * Looks up the key button's button_tv child each time it is invoked and returns it as a TextView.
 */
package com.tencent.wetype.plugin.ime.view

import android.widget.TextView
import com.tencent.wetype.plugin.resources.R
import kotlin.jvm.internal.Lambda

internal class ButtonTextViewProvider(private val button: ImeKeyButton) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView {
        return button.findViewById(R.id.button_tv)
    }
}
