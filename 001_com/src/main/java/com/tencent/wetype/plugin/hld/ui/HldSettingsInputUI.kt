/*
 * An input-settings page whose title comes from a string resource; it supplies no sections, so the
 * list is empty, and it ignores item changes.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SettingItem

class HldSettingsInputUI : ImeSettingsActivity() {

    override fun getPageTitle() =  getString(StringIds.ime_setting_input_setting)

    override fun getSections(): List<Section<out SettingItem>> {
        return mutableListOf()
    }

    override fun onItemChanged(item: SettingItem) = Unit


    companion object {
    }
}
