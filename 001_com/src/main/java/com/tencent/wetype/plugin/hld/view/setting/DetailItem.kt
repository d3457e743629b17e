/*
 * A setting row with a summary, a check state and callbacks for click and long click.
 */
package com.tencent.wetype.plugin.hld.view.setting

class DetailItem(
    type: Int,
    title: CharSequence,
    subtitle: CharSequence? = null,
    expandable: Boolean = false,
    checked: Boolean = false,
    val summary: CharSequence? = null,
    val onClick: (() -> Unit)? = null,
    val onLongClick: (() -> Unit)? = null,
) : SettingItem(
    type,
    title,
    subtitle,
    expanded = expandable,
) {

    val checked = checked

    /** A checked detail row shows a check mark. */
    val isCheckMarked: Boolean get() = checked

    /**
     * Check state and summary count as content, so a change to either makes the row differ; a
     * change to only a callback does not.
     */
    override fun isSameContent(other: Any): Boolean {
        return super.isSameContent(other) && other is DetailItem
                && checked == other.checked
                && summary == other.summary
    }
}
