package com.tencent.wetype.plugin.hld.view.setting

/**
 * A row of an editable list: shown with a remove mark when [isAdded] (an add mark otherwise), a
 * move handle when [isMovable], and its title in the colour attribute [titleColor] when given.
 */
class EditableSettingItem(
    type: Int,
    title: CharSequence,
    val isAdded: Boolean,
    val isMovable: Boolean = false,
    val titleColor: Int? = null,
) : SettingItem(type, title) {

    override fun isSameContent(other: Any): Boolean =
        super.isSameContent(other) && other is EditableSettingItem &&
            isAdded == other.isAdded && isMovable == other.isMovable && titleColor == other.titleColor
}
