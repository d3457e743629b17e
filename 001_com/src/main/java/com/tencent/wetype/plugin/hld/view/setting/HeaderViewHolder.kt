/*
 * Binds a section's title to a SectionTitleView and keeps the section it was last bound to.
 */
package com.tencent.wetype.plugin.hld.view.setting

class HeaderViewHolder(private val view: SectionTitleView) : SettingViewHolder(view) {

    private var section: Section<SettingItem>? = null

    fun bind(section: Section<SettingItem>) {
        this.section = section
        view.bindTitle(section)
    }
}
