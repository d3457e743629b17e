/*
 * Binds the mixPinyin tag to the stored ime_wubi_mix_pinyin key. isMixPinyin reads that key,
 * falling back to true like defaultValue.
 */
package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class MixPinyinSetting : BooleanMergeRule() {
    override fun getTagName() = "mixPinyin"
    override fun defaultValue(): Boolean = true

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setBooleanSetting("ime_wubi_mix_pinyin", value)
    }

    companion object {
        fun isMixPinyin(): Boolean {
            return ImeSettingUtil.getBooleanSetting("ime_wubi_mix_pinyin", true)
        }
    }
}
