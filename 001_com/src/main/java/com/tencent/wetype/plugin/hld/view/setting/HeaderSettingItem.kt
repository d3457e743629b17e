/*
 * Section header row: it is the same item as any SettingItem of equal type, and has the same
 * content when the titles match.
 */
package com.tencent.wetype.plugin.hld.view.setting

class HeaderSettingItem(type: Int, title: CharSequence) :
    SettingItem(type, title) {
    override fun isSameContent(newItem: Any): Boolean {
        return newItem is HeaderSettingItem && this.title == newItem.title
    }

    override fun isSameItem(newItem: Any): Boolean {
        return newItem is SettingItem && this.type == newItem.type
    }
}
