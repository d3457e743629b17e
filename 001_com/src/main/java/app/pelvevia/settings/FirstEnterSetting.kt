/*
 * Binds the firstEnterSetting tag to the stored ime_wubi_enter_setting_first key.
 * isFirstEnterSetting reads that key, falling back to true, the same as defaultValue.
 */
package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class FirstEnterSetting : BooleanMergeRule() {
    override fun getTagName() = "firstEnterSetting"
    override fun defaultValue(): Boolean = true

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setBooleanSetting("ime_wubi_enter_setting_first", value)
    }

    companion object {
        fun isFirstEnterSetting(): Boolean {
            return ImeSettingUtil.getBooleanSetting("ime_wubi_enter_setting_first", true)
        }
    }
}
