package keyboard.sp

import app.merge.rules.IntMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/** Whether double pinyin types on the 26-key (1, the default) or the nine-key keyboard, as a migration field. */
class KeyboardTypeSetting : IntMergeRule() {
    override fun getTagName(): String = "keyboardType"
    override fun defaultValue(): Int = 1

    override fun applyValue(value: Int) {
        ImeSettingUtil.setIntSetting(KEY, value)
    }

    companion object {
        private const val KEY = "ime_double_pin_keyboard_type"

        fun read(): Int = ImeSettingUtil.getIntSetting(KEY, 1)
    }
}
