/*
 * Binds the fiveCodeSelectFirstCandidate tag to the key ime_wubi_five_code_select_first_candidate.
 * Unlike most sibling settings, it defaults to false. isFiveCodeSelectFirstCandidate uses the same
 * false fallback, so both defaults stay aligned.
 */
package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class FiveCodeSelectFirstCandidateSetting : BooleanMergeRule() {
    override fun getTagName() = "fiveCodeSelectFirstCandidate"
    override fun defaultValue(): Boolean = false

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setBooleanSetting("ime_wubi_five_code_select_first_candidate", value)
    }

    companion object {
        fun isFiveCodeSelectFirstCandidate(): Boolean {
            return ImeSettingUtil.getBooleanSetting("ime_wubi_five_code_select_first_candidate", false)
        }
    }
}
