/*
 * Defines the merge rule for keyboard migration settings. It names the
 * MigrationKeyboardsSettingInfo type and its tag, and prepare registers one sub-rule per field.
 * Three fields go through addRule and four through bindRule, both inherited from ObjectMergeRule.
 * The companion's current() builds a settings object from the live values that each field rule
 * reads.
 */
package app.migration.keyboards

import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationKeyboardsSettingInfo

import app.merge.rules.ObjectMergeRule

import keyboard.rules.ActivatedKeyboardsKeyRule
import keyboard.rules.CurrentKeyboardRule
import keyboard.rules.DoublePinInfoRule
import keyboard.rules.HandWriteFullScreenRule
import keyboard.rules.SecondaryKeyboardsFieldRule
import keyboard.rules.SecondaryKeyboardsOrderRule
import keyboard.rules.WubiInfoRule

import kotlin.reflect.KClass

class MigrationKeyboardsSettingInfoRule : ObjectMergeRule<MigrationKeyboardsSettingInfo>() {

    override val TAG: String
        get() = "MigrationKeyboardsSettingInfoRule"

    override fun getSetting(): KClass<MigrationKeyboardsSettingInfo> = MigrationKeyboardsSettingInfo::class

    override fun getTagName(): String = "keyboardsSettingInfo"

    /**
     * Field rules exist only after prepare has run, and the registration itself happens in
     * registerFieldRules.
     */
    override fun prepare() {
        registerFieldRules()
    }

    private fun registerFieldRules() {
        addRule("wubiInfo", WubiInfoRule())
        addRule("doublePinInfo", DoublePinInfoRule())
        addRule("isHandWriteFullScreen", HandWriteFullScreenRule())
        bindRule("currentKeyboard", CurrentKeyboardRule())
        bindRule("activatedKeyboardsKey", ActivatedKeyboardsKeyRule())
        bindRule("secondaryKeyboards", SecondaryKeyboardsFieldRule())
        bindRule("secondaryKeyboardsOrder", SecondaryKeyboardsOrderRule())
    }

    companion object {
        fun current(): MigrationKeyboardsSettingInfo {
            // The arguments are positional, in this order: current keyboard, activated keyboards,
            // secondary keyboards, their order, wubi info, double pin info and full-screen
            // handwriting. This differs from the order in which the rules are registered above.
            return MigrationKeyboardsSettingInfo(
                    CurrentKeyboardRule.readCurrentKeyboard(),
                    ActivatedKeyboardsKeyRule.readActivatedKeyboards(),
                    SecondaryKeyboardsFieldRule.readSecondaryKeyboards(),
                    SecondaryKeyboardsOrderRule.readSecondaryKeyboardsOrder(),
                    WubiInfoRule.buildWubiInfo(),
                    DoublePinInfoRule.buildSpKeyboardInfo(),
                    HandWriteFullScreenRule.readHandWriteFullScreen())
        }
    }

}
