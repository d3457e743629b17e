/*
 * Setting row that adds action text, an action code and a click callback to a base item.
 */
package com.tencent.wetype.plugin.hld.view.setting

class ActionItem(
    type: Int,
    title: CharSequence,    // 标题
    val actionString: CharSequence, // 动作文本
    val actionCode: Int,
    val actionClick: () -> Unit
) : SettingItem(type, title) {
    /**
     * The click lambda is left out of the comparison; only the action text and code count.
     */
    override fun isSameContent(newItem: Any): Boolean {
        return super.isSameContent(newItem)
                && newItem is ActionItem
                && newItem.actionString == actionString
                && newItem.actionCode == actionCode
    }
}
