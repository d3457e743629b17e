/*
 * Local-only boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableDirectPreInput; default false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//直接预输入
public final class DirectPreInputSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isEnableDirectPreInput";
    }

    @Override
    public void applyValue(boolean value) {
        // The value is logged before it is stored.
        MigrationLogger.INSTANCE.logInfo("IsEnableDirectPreInputRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableDirectPreInput(value);
    }

    @Override
    public String getTAG() {
        return getTagName();
    }

    @Override
    public boolean isLocalOnly() {
        return true;
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
