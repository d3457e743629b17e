/*
 * Carries the double pinyin scheme number under the tag doublePinSolution: read() gets it from
 * ImeSettingUtil, and applyValue stores a migrated value back through that utility.
 */
package keyboard.sp

import app.merge.rules.IntMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/** The double pinyin solution (scheme) as a migration field. */
class DoublePinSolutionSetting : IntMergeRule() {
    override fun getTagName(): String = "doublePinSolution"
    override fun defaultValue(): Int = 0

    override fun applyValue(value: Int) {
        ImeSettingUtil.setDoublePinSolution(value)
    }

    companion object {
        fun read(): Int = ImeSettingUtil.getDoublePinSolution()
    }
}
