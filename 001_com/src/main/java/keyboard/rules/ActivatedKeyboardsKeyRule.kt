/*
 * Merge rule for the integer activated-keyboards setting: it defaults to 127, logs each merged
 * value and writes it through ImeSettingUtil, and the companion reads the stored value back.
 */
package keyboard.rules

import app.merge.rules.IntMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class ActivatedKeyboardsKeyRule : IntMergeRule() {

    override val TAG: String = "ActivatedKeyboardsKeyRule"
    override fun getTagName(): String = "activatedKeyboardsKey"

    override fun defaultValue(): Int = 127

    override fun applyValue(value: Int) {
        MigrationLogger.logInfo(TAG, "applyReplace - setting $value")
        ImeSettingUtil.setActivatedKeyboards(value)
    }

    companion object {
        fun readActivatedKeyboards(): Int {
            return ImeSettingUtil.getActivatedKeyboards()
        }
    }
}
