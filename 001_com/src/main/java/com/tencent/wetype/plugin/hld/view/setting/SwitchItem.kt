/*
 * A switch row with an icon, a title, a subtitle, enabled and checked state, and a callback that
 * receives the new state, the switch view and the item.
 */
package com.tencent.wetype.plugin.hld.view.setting

import com.tencent.mm.ui.widget.MMSwitchBtn

class SwitchItem(
    type: Int,
    iconId: Int? = null,
    title: CharSequence,
    subtitle: CharSequence? = null,
    enabled: Boolean = true,
    private val dismissible: Boolean = true,
    checked: Boolean = false,
    pending: Boolean = true,
    val onCheckedChange: ((isChecked: Boolean, switchView: MMSwitchBtn, item: SwitchItem) -> Unit)? = null,
) : SettingItem(
    type,
    title,
    subtitle,
    expanded = pending,
    enabled = false,
    iconRes = iconId,
) {

    /**
     * isEnabled and isChecked read these fields, so they report the values given to this
     * constructor.
     */
    private val enabled = enabled
    private var checked = checked
    private var pending = pending

    override fun isSameContent(other: Any): Boolean {
        // The callback and the dismissible flag are left out, so changing only those does not
        // count as a content change.
        return super.isSameContent(other) && other is SwitchItem
                && iconRes == other.iconRes
                && title == other.title
                && subtitle == other.subtitle
                && checked == other.checked
                && enabled == other.enabled
    }

    /** The switch shows unless the row cannot be dismissed. */
    val isSwitchVisible: Boolean get() = dismissible

    val isSwitchOn: Boolean get() = checked

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Updates only this item's stored flag, which then feeds isChecked, isSwitchOn and content
     * comparison.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
