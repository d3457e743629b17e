/*
 * List merge rule for the secondary keyboards, stored as a list of integers through
 * ImeSettingUtil; applied values are logged before being written, and the companion reads the
 * stored list.
 */
package keyboard.rules

import app.merge.rules.ListMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.getDefaultSecondaryKeyBoard
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.keyboardTypeValueToBit
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class SecondaryKeyboardsFieldRule : ListMergeRule<Int>() {

    override val TAG: String = "SecondaryKeyboardsFieldRule"
    override fun getTagName(): String = "secondaryKeyboards"

    override fun defaultValue(): List<Int> {
        // The default depends on the current primary keyboard: that keyboard's default secondary
        // types are mapped to bit values by keyboardTypeValueToBit, and this is recomputed on
        // every call.
        val keyboardTypes = getDefaultSecondaryKeyBoard(ImeSettingUtil.getPrimaryKeyboardType())
        return keyboardTypes.map { keyboardTypeValueToBit(it) }
    }

    override fun applyValue(value: List<Int>) {
        MigrationLogger.logInfo(TAG, "applySetting - secondaryKeyboards: $value")
        ImeSettingUtil.setSecondaryKeyboards(value)
    }

    companion object {
        fun readSecondaryKeyboards(): List<Int> {
            return ImeSettingUtil.getSecondaryKeyboards()
        }
    }
}
