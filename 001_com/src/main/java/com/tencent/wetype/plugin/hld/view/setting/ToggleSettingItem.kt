/*
 * Setting item with a mutable checked2 state that counts as content when rows are compared.
 */
package com.tencent.wetype.plugin.hld.view.setting

class ToggleSettingItem constructor(
    type: Int,
    title: CharSequence,
    iconRes: Int?, // 前置图标资源
    checked: Boolean // checked状态
) : SettingItem(
    type,
    title,
    iconRes = iconRes
) {
    var checked2 = checked

    /**
     * Equal only if the base content, the type and checked2 all match.
     */
    override fun isSameContent(other: Any): Boolean {
        if (super.isSameContent(other) &&
            (other is ToggleSettingItem && other.type == type && other.checked2 == checked2)
        ) {
            return true
        }
        return false
    }
}
