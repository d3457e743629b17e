/*
 * Merges the keystroke-effect settings object one field at a time. prepare binds five child rules,
 * one for each sound or vibration property of KeystrokeEffectInfo. Each child merges its own value
 * and writes it through ImeSettingUtil. The parent provides only its tag and the settings class.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.merge.rules.BooleanMergeRule
import app.merge.rules.IntMergeRule
import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.KeystrokeEffectInfo
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.vibrate.VibrateLevel

class KeystrokeEffectInfoRule : ObjectMergeRule<KeystrokeEffectInfo>() {

    class KeySoundEnabledRule : BooleanMergeRule() {
        override fun getTagName() = "isEnableKeySound"
        override fun defaultValue() = false
        override fun applyValue(value: Boolean) {
            MigrationLogger.logInfo("IsEnableKeySoundRule", "applySetting - setting $value")
            ImeSettingUtil.setKeySoundStatus(value)
        }
    }

    class KeySoundVolumeRule : IntMergeRule() {
        override fun getTagName() = "keySoundVolumeSize"
        /**
         * The default of 50 is stored as 0.5 when applied.
         */
        override fun defaultValue() = 50
        override fun applyValue(value: Int) {
            MigrationLogger.logInfo("KeySoundVolumeSizeRule", "applySetting - setting $value")
            // Dividing by 100f keeps the fraction, so 75 is stored as 0.75, whereas integer
            // division would turn it into 0.
            ImeSettingUtil.setKeySoundVolume(value / 100f)
        }
    }

    class KeyVibrateEnabledRule : BooleanMergeRule() {
        override fun getTagName() = "isEnableKeyVibrate"
        override fun defaultValue() = false
        override fun applyValue(value: Boolean) {
            MigrationLogger.logInfo("IsEnableKeyVibrateRule", "applySetting - setting $value")
            ImeSettingUtil.setKeyVibrateStatus(value)
        }
    }

    class KeyVibrateLevelRule : IntMergeRule() {
        override fun getTagName() = "keyVibrateLevel"
        /**
         * The default comes from VibrateLevel.DEFAULT and is passed to setKeyVibrateLevel
         * unchanged, with no scaling as for volume.
         */
        override fun defaultValue() = VibrateLevel.DEFAULT.value
        override fun applyValue(value: Int) {
            MigrationLogger.logInfo("KeyVibrateLevelRule", "applySetting - setting $value")
            ImeSettingUtil.setKeyVibrateLevel(value)
        }
    }

    class VibrateFollowSystemRule : BooleanMergeRule() {
        override fun getTagName() = "isEnableVibrateFollowSystem"
        /**
         * This is the only child here that defaults to true.
         */
        override fun defaultValue() = true
        override fun applyValue(value: Boolean) {
            MigrationLogger.logInfo("IsEnableVibrateFollowSystemRule", "applySetting - setting $value")
            ImeSettingUtil.setVibrateFollowSystem(value)
        }
    }

    override val TAG get() = getTagName()
    override fun getTagName() = "keystrokeEffectInfo"
    override fun getSetting() = KeystrokeEffectInfo::class

    /**
     * Each binding key repeats that child's getTagName string, so a rename must change both
     * places.
     */
    override fun prepare() {
        bindRule("isEnableKeySound", KeySoundEnabledRule())
        bindRule("keySoundVolumeSize", KeySoundVolumeRule())
        bindRule("isEnableKeyVibrate", KeyVibrateEnabledRule())
        bindRule("keyVibrateLevel", KeyVibrateLevelRule())
        bindRule("isEnableVibrateFollowSystem", VibrateFollowSystemRule())
    }
}
