/*
 * Merge rule for the colorThemeInfo object: prepare binds one integer sub-rule under
 * colorThemeMode, which logs the incoming mode and passes it to setColorThemeModeForRN.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.merge.rules.IntMergeRule
import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.ColorThemeInfo
import com.tencent.wetype.plugin.hld.skin.setColorThemeModeForRN
import kotlin.reflect.KClass

class ColorThemeInfoRule : ObjectMergeRule<ColorThemeInfo>() {
    override fun getTagName(): String = "colorThemeInfo"
    override fun getSetting(): KClass<ColorThemeInfo> = ColorThemeInfo::class
    override val TAG: String get() = "ColorThemeInfoRule"
    override fun prepare() {
        bindRule("colorThemeMode", ColorThemeModeRule())
    }

    class ColorThemeModeRule : IntMergeRule() {
        /**
         * Supplies 0 as this field's default to the base rule.
         */
        override fun defaultValue(): Int = 0
        override val TAG: String get() = "ColorThemeModeRule"
        override fun getTagName(): String = "colorThemeMode"
        /**
         * Logs before applying, so the mode is recorded even if setColorThemeModeForRN throws.
         */
        override fun applyValue(mode: Int) {
            MigrationLogger
                .logInfo("ColorThemeModeRule", "applySetting: ${mode}")
            setColorThemeModeForRN(mode)

        }
    }


}
