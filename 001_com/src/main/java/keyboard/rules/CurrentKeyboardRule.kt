/*
 * Merge rule for the current keyboard, exchanged as a MigrationKeyboardType value rather than the
 * raw KeyboardType2 value stored under "ime_current_keyboard". Reads convert the stored type to
 * its migration value, and writes convert a migration value back to a keyboard type.
 */
package keyboard.rules

import app.merge.rules.IntMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationKeyboardType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType2

class CurrentKeyboardRule : IntMergeRule() {

    override val TAG: String = "CurrentKeyboardRule"
    override fun getTagName(): String = "currentKeyboard"

    override fun defaultValue(): Int =
        MigrationKeyboardType.toMigrationKeyboardType(KeyboardType2.ChineseT9).value

    override fun applyValue(value: Int) {
        val migrationType = MigrationKeyboardType.from(value)
        val keyboardType = migrationType?.toKeyboardType()

        MigrationLogger.logInfo(TAG, "applyReplace - setting $value keyboardType $keyboardType")

        // An integer with no matching migration type is logged but not stored, so the existing
        // keyboard stays unchanged.
        if (keyboardType != null) {
            ImeSettingUtil.putInt("ime_current_keyboard", keyboardType.value)
        }
    }

    companion object {
        fun readCurrentKeyboard(): Int {
            val value = ImeSettingUtil.getInt("ime_current_keyboard", KeyboardType2.ChineseT9.value)
            // A missing key falls back to ChineseT9, the same keyboard defaultValue() uses.
            return MigrationKeyboardType.toMigrationKeyboardType(KeyboardType2.fromValue(value)).value
        }
    }
}
