/*
 * Binds a SettingSectionActionItemView to one row of a section, storing the section and position
 * before passing both to the view.
 */
package com.tencent.wetype.plugin.hld.view.setting

class DescriptionViewHolder(private val view: SettingSectionActionItemView) :
    SettingViewHolder(view) {

    private var section: Section<SettingItem>? = null
    private var position: Int = -1

    fun bind(section: Section<SettingItem>, position: Int) {
        this.section = section
        this.position = position
        view.bind(section, position)
    }
}
