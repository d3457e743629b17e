/*
 * Settings row that always passes type 0 with unchecked, collapsed and disabled defaults, and
 * matches content only with its own kind.
 */
package com.tencent.wetype.plugin.hld.view.setting

class SettingCheckableItem protected constructor() :
    SettingItem(0, null, null, null, false, false, false, null) {
    private var extraValue = 0

    override fun isSameContent(other: Any): Boolean {
        return super.isSameContent(other) && other is SettingCheckableItem
    }

    fun getExtraValue(): Int {
        return extraValue
    }
}
