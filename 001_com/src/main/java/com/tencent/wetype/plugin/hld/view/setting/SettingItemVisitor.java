/*
 * Lets two item sources be compared position by position, with one check for the same item and one
 * for changed contents.
 */
package com.tencent.wetype.plugin.hld.view.setting;

public interface SettingItemVisitor {
    boolean isSameSettingItem(int position, com.tencent.wetype.plugin.hld.view.setting.SettingItemVisitor otherVisitor, int otherVisitorPosition);
    boolean isSettingItemChanged(int position, com.tencent.wetype.plugin.hld.view.setting.SettingItemVisitor otherVisitor, int otherVisitorPosition);
}
