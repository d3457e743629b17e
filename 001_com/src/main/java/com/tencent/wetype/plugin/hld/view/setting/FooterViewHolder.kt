/*
 * Binds a section's footer to a SettingFooterView, always passing Gravity.BOTTOM as the gravity
 * argument.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.view.Gravity

class FooterViewHolder(private val view: SettingFooterView) : SettingViewHolder(view) {
    private var section: Section<SettingItem>? = null

    fun bind(section: Section<SettingItem>) {
        this.section = section
        view.bindSection(section, Gravity.BOTTOM)
    }
}
