/*
 * Local-only boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableStatusBarPasteBoard; default true.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

// 	状态栏粘贴板
public final class StatusBarPasteBoardSetting extends BooleanMergeRule {
    @Override
    public String getTagName() {
        return "isEnableStatusBarPasteBoard";
    }

    @Override
    public void applyValue(boolean value) {
        MigrationLogger.INSTANCE.logInfo("IsEnableStatusBarPasteBoardRule", "applySetting - setting " + value);
        // Logging precedes the store, so the value is recorded even if storing throws.
        ImeSettingUtil.INSTANCE.setEnableStatusBarPasteBoard(value);
    }

    @Override
    public boolean isLocalOnly() {
        return true;
    }

    @Override
    public Boolean defaultValue() {
        return true;
    }
}
