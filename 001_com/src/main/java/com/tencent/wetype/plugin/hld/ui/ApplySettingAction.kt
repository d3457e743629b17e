/*
 * Click action for one double-pin option. It stores the option's value under its key, refreshes
 * the settings page, starts WxImeInterService with a change flag, then broadcasts a reset for that
 * int key.
 */
package com.tencent.wetype.plugin.hld.ui

import app.log.AppContext2 as AppContextHolder
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import service.ServiceStarter

internal class ApplySettingAction(
    private val config: DoublePinKeyboardConfigItem,
    private val activity: HldDoublePinSettingActivity
) : () -> Unit {
    override fun invoke() {
        // The value is stored first, so the page refresh, the service and the broadcast all follow
        // the new value.
        ImeSettingUtil.setIntSetting(config.kvKey, config.solution)
        activity.notifyChanged()
        val intent = android.content.Intent(
            AppContextHolder.getContext(),
            WxImeInterService::class.java
        )
        intent.putExtra("ime_double_pin_setting_changed", true)
        ServiceStarter.INSTANCE.startService2(intent)
        ImeSettingUtil.broadcastResetSetting(config.kvKey, "int")
    }
}
