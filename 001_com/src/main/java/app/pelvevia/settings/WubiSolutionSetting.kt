/*
 * Integer rule for the wubiSolution tag with a default of 0. Both reading and writing go through
 * ImeSettingUtil's dedicated wubi solution accessors rather than a named key.
 */
package app.pelvevia.settings

import app.merge.rules.IntMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class WubiSolutionSetting : IntMergeRule() {
    override fun getTagName() = "wubiSolution"
    override fun defaultValue(): Int = 0

    override fun applyValue(value: Int) {
        ImeSettingUtil.setWubiSolution(value)
    }

    companion object {
        fun getWubiSolution(): Int {
            return ImeSettingUtil.getWubiSolution()
        }
    }
}
