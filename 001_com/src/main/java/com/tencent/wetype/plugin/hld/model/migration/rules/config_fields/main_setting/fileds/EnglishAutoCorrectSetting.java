/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableEnglishAutoCorrect; unlike most boolean siblings it defaults to true.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//英语自动纠错
public final class EnglishAutoCorrectSetting extends BooleanMergeRule {
    @Override
    public String getTagName() {
        return "isEnableEnglishAutoCorrect";
    }

    @Override
    public void applyValue(boolean value) {
        MigrationLogger.INSTANCE.logInfo("IsEnableEnglishAutoCorrectRule", "applySetting - setting " + value);
        // The value is passed on without comparing it to the stored setting.
        ImeSettingUtil.INSTANCE.setEnableEnglishAutoCorrect(value);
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
