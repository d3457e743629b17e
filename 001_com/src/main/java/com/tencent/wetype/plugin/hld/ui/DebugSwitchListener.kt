/*
 * Switch-change callback for a debug setting. invoke passes its three arguments to
 * onSwitchChanged, which reads only the checked flag and stores it as ImeDebugConfig's split
 * keyboard mode.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.mm.ui.widget.MMSwitchBtn
import com.tencent.wetype.plugin.hld.view.setting.SwitchItem
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig

internal object DebugSwitchListener : (Boolean, MMSwitchBtn, SwitchItem) -> Unit {

    private fun onSwitchChanged(
        isChecked: Boolean,
        btn: MMSwitchBtn,
        item: SwitchItem
    ) {
        ImeDebugConfig.setEnableSplitKeyboardMode(isChecked)
    }

    override fun invoke(
        p1: Boolean,
        p2: MMSwitchBtn,
        p3: SwitchItem
    ) {
        this.onSwitchChanged(p1, p2, p3)
    }
}
