/*
 * Callback contract reporting a toggle flip or an indexed setting change.
 */
package com.tencent.wetype.plugin.hld.model.migration;

public interface SettingCallback {
    void onToggleChanged(boolean enabled, String value);

    void onSettingChanged(int settingIndex, String value, boolean isManual);
}
