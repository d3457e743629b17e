package keyboard.sp

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/** Whether the double pinyin settings page is still to be opened for the first time. */
class DoublePinFirstEnterSetting : BooleanMergeRule() {
    override fun getTagName(): String = "firstEnterSetting"
    override fun defaultValue(): Boolean = true

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setBooleanSetting(KEY, value)
    }

    companion object {
        private const val KEY = "ime_double_pin_enter_setting_first"

        fun read(): Boolean = ImeSettingUtil.getBooleanSetting(KEY, true)
    }
}
