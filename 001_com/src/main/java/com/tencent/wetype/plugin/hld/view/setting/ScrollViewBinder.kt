/*
 * A binder that hands each setting item and its holder straight to the keyboard-choice scroll
 * view.
 */
package com.tencent.wetype.plugin.hld.view.setting

class ScrollViewBinder(private val scrollView: ImeChooseKeyboardScrollView) : SettingItemBinder {
    override fun bindSettingItem(item: SettingItem, holder: SettingViewHolder2) {
        scrollView.bindItem(item, holder)
    }
}
