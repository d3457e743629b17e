/*
 * Holds one settings row's text and icon, its mutable checked and expanded flags, and equality
 * checks used to compare rows.
 */
package com.tencent.wetype.plugin.hld.view.setting

open class SettingItem(
    val type: Int,
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val detail: CharSequence? = null,
    private var checked: Boolean = true,
    private var expanded: Boolean = true,
    private var enabled: Boolean = false,
    val iconRes: Int? = null
) : Section.Row {

    open fun isEnabled(): Boolean {
        return enabled
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    open fun isChecked(): Boolean {
        return checked
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    open fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * Rows with equal type count as the same item, whatever their text.
     */
    open fun isSameItem(other: Any): Boolean {
        return (other is SettingItem) && (type == other.type)
    }

    /**
     * The detail text is not compared, so a row differing only in detail counts as unchanged.
     */
    open fun isSameContent(other: Any): Boolean {
        return (other is SettingItem) &&
                title == other.title &&
                subtitle == other.subtitle &&
                checked == other.checked &&
                expanded == other.expanded &&
                iconRes == other.iconRes &&
                enabled == other.enabled
    }

}
