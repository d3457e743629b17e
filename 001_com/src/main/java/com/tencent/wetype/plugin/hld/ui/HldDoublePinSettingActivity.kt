/*
 * Builds a settings page with two single-choice groups, keyboard layout and input scheme, each
 * kept as an int setting. Each option is a DetailItem that is checked when the stored value equals
 * the option's own value. Clicking an option runs ApplySettingAction, which stores that value and
 * refreshes the page. getSections reads both settings again on each call, so the checkmarks match
 * whatever is stored at that moment.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.view.setting.DetailItem
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection

class HldDoublePinSettingActivity : BaseSettingActivity() {

    override fun getPageTitle(): String {
        return getString(R.string.ime_s18_doublepin_plan_title)
    }

    override fun getSections(): List<SettingSection<out SettingItem>> {
        // The default is 1, so with nothing stored the first layout option (value 1) shows as
        // checked.
        val oldKeyboardLayout = ImeSettingUtil.getIntSetting(
            "ime_double_pin_keyboard_type",
            1
        )
        // This is compared with the option values 1 to 7 below. A stored value matching none of
        // them leaves every option in the scheme section unchecked.
        val oldSolution = ImeSettingUtil.getDoublePinSolution()
        val sectionA = SettingSection(
            items = listOf(
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_keyboard_type",
                        R.string.ime_s10_qwerty,
                        1
                    ), oldKeyboardLayout
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_keyboard_type",
                        R.string.ime_s10_t9,
                        2
                    ), oldKeyboardLayout
                ),
            ),
            header = getString(R.string.ime_setting_double_pin_keyboard_type)
        )

        // Display order is not numeric order: the option with value 5 is listed before the one
        // with value 4. Options are matched by value, never by position.
        val sectionB = SettingSection(
            items = listOf(
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_sogou,
                        1
                    ), oldSolution
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_microsoft,
                        2
                    ), oldSolution
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_xiaohe,
                        3
                    ), oldSolution
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_nature,
                        5
                    ), oldSolution
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_plusplus,
                        4
                    ), oldSolution
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_ziguang,
                        6
                    ), oldSolution
                ),
                createOptionItem(
                    DoublePinKeyboardConfigItem(
                        "ime_double_pin_solution",
                        R.string.ime_s18_doublepin_smart,
                        7
                    ), oldSolution
                ),
            ),
            header = getString(R.string.ime_setting_double_pin_input_plan)
        )
        return listOf(sectionA, sectionB)
    }

    /**
     * Left empty, because option clicks act through the ApplySettingAction given to each item.
     */
    override fun onItemChanged(item: SettingItem) {

    }

    /**
     * Example: with value 3, only the item built with solution 3 gets checked = true. type is the
     * hash of the setting key, so every option in one section shares the same type value.
     */
    private fun createOptionItem(config: DoublePinKeyboardConfigItem, value: Int): SettingItem {
        return DetailItem(
            type = config.kvKey.hashCode(),
            title = getString(config.titleResId),
            checked = value == config.solution,
            onClick = ApplySettingAction(config, this)
        )
    }
}
