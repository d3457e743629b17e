/*
 * Binds a SettingItemView to one row of a section; SectionItemDecoration reads back the stored
 * section and position to choose the top spacing.
 */
package com.tencent.wetype.plugin.hld.view.setting

class SectionItemViewHolder(private val view: SettingItemView) :
    SettingViewHolder(view) {

    private var section: Section<SettingItem>? = null
    /**
     * The position is -1 until bind runs.
     */
    private var position: Int = -1

    fun getSection(): Section<SettingItem>? = section

    fun getPositionInSection(): Int = position

    fun bind(section: Section<SettingItem>, position: Int) {
        this.section = section
        this.position = position
        view.render(section, position)
    }
}
