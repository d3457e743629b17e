/*
 * Holds key sound and vibration settings, each defaulting to the currently stored value, and
 * writes back to storage only those settings whose keys appear in a given map.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.serialization.Serializable

@Serializable
data class KeystrokeEffectInfo(
    val isEnableKeySound: Boolean = ImeSettingUtil.isKeySoundEnabled(),
    val keySoundVolumeSize: Int = (ImeSettingUtil.getKeySoundVolume() * 100).toInt(),
    val isEnableKeyVibrate: Boolean = ImeSettingUtil.isKeyVibrateEnabled(),
    val keyVibrateLevel: Int = ImeSettingUtil.getKeyVibrateLevel(),
    val isEnableVibrateFollowSystem: Boolean = ImeSettingUtil.isVibrateFollowSystem(),
) {
    /**
     * Only checks which keys are present; the values written come from this object's fields, not
     * from the map.
     */
    fun setItemInfo(infoMap: ReadableMap) {
        if (infoMap.hasKey("isEnableKeySound")) {
            ImeSettingUtil.setKeySoundStatus(isEnableKeySound)
        }
        if (infoMap.hasKey("keySoundVolumeSize")) {
            // Reverses the default's scaling: 50 becomes 0.5, and a stored 0.555 read as 55
            // returns as 0.55.
            ImeSettingUtil.setKeySoundVolume(keySoundVolumeSize / 100f)
        }
        if (infoMap.hasKey("isEnableKeyVibrate")) {
            ImeSettingUtil.setKeyVibrateStatus(isEnableKeyVibrate)
        }
        if (infoMap.hasKey("keyVibrateLevel")) {
            ImeSettingUtil.setKeyVibrateLevel(keyVibrateLevel)
        }
        if (infoMap.hasKey("isEnableVibrateFollowSystem")) {
            ImeSettingUtil.setVibrateFollowSystem(isEnableVibrateFollowSystem)
        }
    }
}
