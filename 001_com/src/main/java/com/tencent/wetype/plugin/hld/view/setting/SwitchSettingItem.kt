package com.tencent.wetype.plugin.hld.view.setting

class SwitchSettingItem(
    type: Int,
    title: CharSequence,
    subTitle: CharSequence?,
    summary: CharSequence?,
    val checked3: Boolean,
    val enabled3: Boolean
) : TextSettingItem(type, title, subTitle, summary) {
    val isChosen: Boolean get() = checked3

    /** A summary shows as the row's detail, with an arrow to open it. */
    val hasDetail: Boolean get() = !summary.isNullOrEmpty()

    val detailText: CharSequence? get() = summary

    /**
     * Adds checked3 to the text comparison. enabled3 is not compared.
     */
    override fun isSameContent(newItem: Any): Boolean {
        return super.isSameContent(newItem) && newItem is SwitchSettingItem && this.checked3 == newItem.checked3
    }
}
