/*
 * Merge rule for the double-pinyin keyboard info object. The companion snapshots three settings
 * into a MigrationSpKeyboardInfo, and prepare() registers one sub-rule per part so the object is
 * merged part by part.
 */
package keyboard.rules

import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationSpKeyboardInfo
import keyboard.sp.DoublePinFirstEnterSetting
import keyboard.sp.DoublePinSolutionSetting
import keyboard.sp.KeyboardTypeSetting
import kotlin.reflect.KClass

class DoublePinInfoRule : ObjectMergeRule<MigrationSpKeyboardInfo>() {

    override val TAG: String = "DoublePinInfoRule"
    override fun getTagName(): String = "doublePinInfo"

    companion object {
        /**
         * Arguments are positional, so their order must follow the MigrationSpKeyboardInfo
         * constructor: solution, keyboard type, then the first-enter setting.
         */
        fun buildSpKeyboardInfo(): MigrationSpKeyboardInfo {
            return MigrationSpKeyboardInfo(
                DoublePinSolutionSetting.read(),
                KeyboardTypeSetting.read(),
                DoublePinFirstEnterSetting.read()
            )
        }
    }


    override fun getSetting(): KClass<MigrationSpKeyboardInfo> = MigrationSpKeyboardInfo::class

    override fun prepare() {
        registerSubRules()
    }

    private fun registerSubRules() {
        addRule("doublePinSolution", DoublePinSolutionSetting())
        addRule("keyboardType", KeyboardTypeSetting())
        addRule("firstEnterSetting", DoublePinFirstEnterSetting())
    }
}
