/*
 * Toggle row with an optional icon and an optional description with its own color; showRightIcon
 * is passed to the base class as expanded.
 */
package com.tencent.wetype.plugin.hld.view.setting

class ToggleSettingItem2(
    type: Int,
    title: CharSequence,    // 标题
    subTitle: CharSequence? = null, // 副标题
    val iconRes2: Int? = null, // 图标
    enabled: Boolean = true, // 启用
    val checked4: Boolean = false,    // 是否选中
    val desc: CharSequence? = null, // 右侧描述
    val descColor: Int? = null, // 描述的颜色属性
    showRightIcon: Boolean = true, // 右侧箭头

    onClick: (isChecked: Boolean) -> Unit
) : SettingItem(type, title, subTitle, expanded = showRightIcon) {
    val enabled4 = enabled
    val onClicked = onClick

    /**
     * Only the enabled flag is compared beyond the base check. Changes to checked4, the icon or
     * the description do not count as content changes.
     */
    override fun isSameContent(newItem: Any): Boolean {
        return super.isSameContent(newItem) && newItem is ToggleSettingItem2 && this.enabled4 == newItem.enabled4
    }
}
