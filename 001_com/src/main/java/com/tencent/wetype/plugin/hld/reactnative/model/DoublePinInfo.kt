/*
 * Carries double-pin settings from React Native into stored IME settings. Each field defaults to
 * the value stored when the object is built, so a decoded object that lacks a field keeps the
 * stored setting. setDoublePinInfo writes back only the keys the incoming map contains. It then
 * refreshes the double-pin keyboard type if that keyboard is active.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.DoublePinKeyboardHelper
import com.tencent.wetype.plugin.hld.utils.FloatViewMarker
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.serialization.Serializable

@Serializable
data class DoublePinInfo(
    val doublePinSolution: Int = ImeSettingUtil.getDoublePinSolution(),
    val keyboardType: Int = ImeSettingUtil.getIntSetting("ime_double_pin_keyboard_type", 1),
    val firstEnterSetting: Boolean = ImeSettingUtil.getBooleanSetting("ime_double_pin_enter_setting_first", true)
) : FloatViewMarker {
    override val TAG: String
        get() = "WxIme.DoublePinInfo"

    // Persists only the fields present in the map coming from React Native
    fun setDoublePinInfo(infoMap: ReadableMap) {
        // The map is only checked for the key; the value written is this object's field.
        if (infoMap.hasKey("doublePinSolution")) {
            warn(this, "doublePinSolution:$doublePinSolution")
            ImeSettingUtil.setDoublePinSolution(doublePinSolution)
        }
        if (infoMap.hasKey("keyboardType")) {
            warn(this, "keyboardType:$keyboardType")
            ImeSettingUtil.setIntSetting("ime_double_pin_keyboard_type", keyboardType)
        }
        if (infoMap.hasKey("firstEnterSetting")) {
            warn(this, "firstEnterSetting:$firstEnterSetting")
            ImeSettingUtil.setBooleanSetting("ime_double_pin_enter_setting_first", firstEnterSetting)
        }
        // Runs after every write. The refresh happens only while the double-pin keyboard is
        // active; otherwise nothing is refreshed.
        if (ImeKeyboardSwitch.isDoublePinKeyboard()) {
            DoublePinKeyboardHelper.INSTANCE.updateDoublePinType()
        }
    }
}
