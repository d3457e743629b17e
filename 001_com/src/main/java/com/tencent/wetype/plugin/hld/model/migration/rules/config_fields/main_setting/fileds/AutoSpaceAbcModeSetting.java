/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableAutoSpaceAbcMode, defaulting to true.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//英文自动空格模式
public final class AutoSpaceAbcModeSetting extends BooleanMergeRule {


    @Override
    public String getTagName() {
        return "isEnableAutoSpaceAbcMode";
    }

    @Override
    public void applyValue(boolean value) {
        // The message ends with a trailing space and uses a log tag separate from getTagName.
        MigrationLogger.INSTANCE.logInfo("IsEnableAutoSpaceAbcModeRule", "applySetting - setting " + value + " ");
        ImeSettingUtil.INSTANCE.setEnableAutoSpaceAbcMode(value);
    }

    @Override
    public String getTAG() {
        return getTagName();
    }

    @Override
    public Boolean defaultValue() {
        return true;
    }
}
