/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableFirstUpperCaseMode; the default is false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//ABC模式首字母大写
public final class FirstUpperCaseModeSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isEnableFirstUpperCaseMode";
    }

    @Override
    public void applyValue(boolean value) {
        // Log first, then store: the log line records the value even when the store does not
        // complete.
        MigrationLogger.INSTANCE.logInfo("IsEnableFirstUpperCaseModeRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableFirstUpperCaseMode(value);
    }

    @Override
    public String getTAG() {
        return getTagName();
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
