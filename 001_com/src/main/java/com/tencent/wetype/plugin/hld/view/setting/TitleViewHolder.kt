/*
 * Binds an ImeSettingCustomSymbolItemView to one row of a section, storing the section and
 * position before passing both to bindItem.
 */
package com.tencent.wetype.plugin.hld.view.setting

class TitleViewHolder(private val view: ImeSettingCustomSymbolItemView) :
    SettingViewHolder(view) {

    private var section: Section<SettingItem>? = null
    private var position: Int = -1

    fun bind(section: Section<SettingItem>, position: Int) {
        this.section = section
        this.position = position
        view.bindItem(section, position)
    }
}
