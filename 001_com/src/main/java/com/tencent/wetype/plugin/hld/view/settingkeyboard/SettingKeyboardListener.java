/*
 * A callback for choosing a setting entry at a position, and for closing.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard;

public interface SettingKeyboardListener {
    void onSettingSelected(SettingRecyclerViewData settingRecyclerViewData, int position);
    void onSettingsClosed();
}
