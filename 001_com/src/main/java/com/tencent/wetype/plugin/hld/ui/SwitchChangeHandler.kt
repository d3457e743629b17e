/*
 * Switch callback that stores the toggle state as the hardware-keyboard input setting. The button
 * and item arguments are not used.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.mm.ui.widget.MMSwitchBtn
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.view.setting.SwitchItem

internal object SwitchChangeHandler : (Boolean, MMSwitchBtn, SwitchItem) -> Unit {
    override fun invoke(isChecked: Boolean, switchBtn: MMSwitchBtn, item: SwitchItem) {
        ImeConfig.setEnableHardwareKeyboardInput(isChecked)
    }
}
