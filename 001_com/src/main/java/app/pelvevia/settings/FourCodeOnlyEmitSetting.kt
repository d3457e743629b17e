/*
 * Binds the fourCodeOnlyEmit tag to the stored ime_wubi_four_code_only_emit key.
 * isFourCodeOnlyEmit reads that key with a true fallback, matching defaultValue.
 */
package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class FourCodeOnlyEmitSetting : BooleanMergeRule() {
    override fun getTagName() = "fourCodeOnlyEmit"
    override fun defaultValue(): Boolean = true

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setBooleanSetting("ime_wubi_four_code_only_emit", value)
    }

    companion object {
        fun isFourCodeOnlyEmit(): Boolean {
            return ImeSettingUtil.getBooleanSetting("ime_wubi_four_code_only_emit", true)
        }
    }
}
