/*
 * A callback that fills a SettingViewHolder2 with one SettingItem's data.
 */
package com.tencent.wetype.plugin.hld.view.setting;

public interface SettingItemBinder {
    void bindSettingItem(SettingItem itemData, SettingViewHolder2 holder);
}
