/*
 * Binds a GearSelectorView to one row of a section and keeps that section and position, which
 * callers can read back through the getters.
 */
package com.tencent.wetype.plugin.hld.view.setting

class ContentViewHolder(private val view: GearSelectorView) : SettingViewHolder(view) {

    private var section: Section<SettingItem>? = null
    /**
     * The position stays -1 and the section stays null until bind runs for the first time.
     */
    private var position: Int = -1

    fun getSection(): Section<SettingItem>? = section

    fun getPositionInSection(): Int = position

    fun bind(section: Section<SettingItem>, position: Int) {
        this.section = section
        this.position = position
        view.bindSection(section, position)
    }
}
