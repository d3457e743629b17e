/*
 * List merge rule for the order of secondary keyboards; unlike the secondary-keyboards rule, its
 * default comes from a helper that takes no primary keyboard. Applied lists are logged and written
 * via ImeSettingUtil, and the companion reads the stored order.
 */
package keyboard.rules

import app.merge.rules.ListMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.getDefaultSecondaryKeyboardsOrder
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class SecondaryKeyboardsOrderRule : ListMergeRule<Int>() {

    override val TAG: String = "SecondaryKeyboardsOrderRule"
    override fun getTagName(): String = "secondaryKeyboardsOrder"

    override fun defaultValue(): List<Int> {
        return getDefaultSecondaryKeyboardsOrder()
    }

    override fun applyValue(value: List<Int>) {
        MigrationLogger.logInfo(TAG, "applyReplace - secondaryKeyboardsOrder: $value")
        ImeSettingUtil.setSecondaryKeyboardsOrder(value)
    }

    companion object {
        fun readSecondaryKeyboardsOrder(): List<Int> {
            return ImeSettingUtil.getSecondaryKeyboardsOrder()
        }
    }
}
