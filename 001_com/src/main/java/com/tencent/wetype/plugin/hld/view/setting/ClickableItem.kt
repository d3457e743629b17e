/*
 * A setting row that holds an optional click callback and matches content only with another
 * ClickableItem whose base content also matches.
 */
package com.tencent.wetype.plugin.hld.view.setting

class ClickableItem protected constructor() :
    SettingItem(0, null, null, null, false, false, false, null) {

    var onClick: (() -> Unit)? = null
        private set

    override fun isSameContent(other: Any): Boolean {
        return super.isSameContent(other) && other is ClickableItem
    }
}
