package com.tencent.wetype.plugin.hld.view.setting

class ToggleSettingItem2(
    type: Int,
    title: CharSequence,    // 标题
    subTitle: CharSequence? = null, // 副标题
    val iconRes2: Int? = null, // 图标
    val enabled4: Boolean, // 启用
    val checked4: Boolean = false,    // 是否选中

    val onClicked: (isChecked: Boolean) -> Unit
) : SettingItem(type, title, subTitle) {
    /**
     * Adds enabled4 to the base comparison. checked4 and onClicked are not compared.
     */
    override fun isSameContent(newItem: Any): Boolean {
        return super.isSameContent(newItem) && newItem is ToggleSettingItem2 && this.enabled4 == newItem.enabled4
    }
}
