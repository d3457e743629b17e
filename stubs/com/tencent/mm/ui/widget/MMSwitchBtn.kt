// Stand-in for the host chat app's on/off switch: Android's Switch, whose listener hears the
// user's toggles but not states set by code.
package com.tencent.mm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

open class MMSwitchBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Switch(context, attrs) {
    private var switchListener: ((Boolean) -> Unit)? = null
    private var settingByCode = false

    init {
        setOnCheckedChangeListener { _, isChecked ->
            if (!settingByCode) switchListener?.invoke(isChecked)
        }
    }

    fun setSwitchListener(listener: ((Boolean) -> Unit)?) {
        switchListener = listener
    }

    /** Shows [checked] without telling the listener. */
    fun setCheck(checked: Boolean) {
        settingByCode = true
        isChecked = checked
        settingByCode = false
    }

    /** Flips the switch as a tap does, telling the listener. */
    fun resetCheck() = toggle()

    fun i() = toggle()
}
