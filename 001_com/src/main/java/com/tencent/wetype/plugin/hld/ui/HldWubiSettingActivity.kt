/*
 * Builds the wubi input settings screen as two sections: a row showing the current scheme, and
 * four switches kept in the shared setting store. Tapping the scheme row opens the scheme chooser
 * through onItemChanged. Toggling a switch saves the value, refreshes the list and broadcasts the
 * key, and the list is also refreshed on every resume.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.Intent
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection
import com.tencent.wetype.plugin.hld.view.setting.SwitchItem
import com.tencent.wetype.plugin.hld.view.setting.TextSettingItem

class HldWubiSettingActivity : BaseSettingActivity() {
    
    companion object {
    }

    /**
     * The key's hashCode serves as the item type, so the same key always yields the same type. On
     * change, the value is saved before refreshList and before the broadcast, which names the key
     * and gives its value type as boolean.
     */
    private fun createSwitchItem(kvKey: String, titleResId: Int, defaultValue: Boolean): SettingItem {
        return SwitchItem(
            type = kvKey.hashCode(),
            title = getString(titleResId),
            checked = ImeSettingUtil.getBooleanSetting(kvKey, defaultValue),
            onCheckedChange = { checked, _, _ ->
                ImeSettingUtil.setBooleanSetting(kvKey, checked)
                refreshList()
                ImeSettingUtil.broadcastResetSetting(kvKey, "boolean")
            }
        )
    }

    private fun getSolutionName(): String? {
        // Scheme codes 1, 2 and 3 map to the 86, 98 and new-century names; any other code gives a
        // null summary, so the row shows no scheme.
        return when (ImeSettingUtil.getWubiSolution()) {
            1 -> getString(StringIds.ime_setting_wubi_solution_86)
            2 -> getString(StringIds.ime_setting_wubi_solution_98)
            3 -> getString(StringIds.ime_setting_wubi_solution_new_century)
            else -> null
        }
    }

    override fun getSections(): List<SettingSection<out SettingItem>> {
        return listOf(
            SettingSection(
                listOf(
                    TextSettingItem(
                        type = 1,
                        title = getString(StringIds.ime_setting_wubi_solution),
                        summary = getSolutionName()
                    )
                )
            ),
            SettingSection(
                listOf(
                    createSwitchItem("ime_wubi_mix_pinyin", StringIds.ime_setting_wubi_mix_pinyin_input, true),
                    createSwitchItem("ime_wubi_four_code_only_emit", StringIds.ime_setting_wubi_4_code_only_emit, true),
                    createSwitchItem("ime_wubi_five_code_select_first_candidate", StringIds.ime_setting_wubi_5_code_select_first_candidate, false),
                    createSwitchItem("ime_wubi_encode_tips", StringIds.ime_setting_wubi_encode_tips, true)
                )
            )
        )
    }

    override fun getPageTitle(): CharSequence {
        return getString(StringIds.ime_setting_wubi_input)
    }

    override fun onItemChanged(item: SettingItem) {
        // Only type 1, the scheme row, opens the chooser; other types do nothing here.
        if (item.type == 1) {
            val intent = Intent(getContext(), HldWubiSolutionSettingActivity::class.java)
            getContext().startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is refreshed on every resume, including on return from the scheme chooser.
        refreshList()
    }
}
