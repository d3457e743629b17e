/*
 * Binds the encodeTips tag to the stored ime_wubi_encode_tips key. isEncodeTips reads the same
 * key, falling back to true to match defaultValue.
 */
package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class EncodeTipsSetting : BooleanMergeRule() {
    override fun getTagName() = "encodeTips"
    override fun defaultValue(): Boolean = true

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setBooleanSetting("ime_wubi_encode_tips", value)
    }
    companion object {
        fun isEncodeTips(): Boolean {
            return ImeSettingUtil.getBooleanSetting("ime_wubi_encode_tips", true)
        }
    }
}
