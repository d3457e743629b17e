/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableAutoSpace123Mode, defaulting to true.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//数字自动空格模式
public final class AutoSpace123ModeSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isEnableAutoSpace123Mode";
    }

    @Override
    public void applyValue(boolean value) {
        // The log tag is a separate literal, not getTagName, so renaming the tag leaves log lines
        // unchanged.
        MigrationLogger.INSTANCE.logInfo("IsEnableAutoSpace123ModeRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableAutoSpace123Mode(value);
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
