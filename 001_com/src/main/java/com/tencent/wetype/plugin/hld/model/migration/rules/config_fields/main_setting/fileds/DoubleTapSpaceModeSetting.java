/*
 * Boolean merge rule that logs each applied value and writes it with
 * ImeSettingUtil.setEnableDoubleTapSpaceMode; false is the default.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//双击空格模式
public final class DoubleTapSpaceModeSetting extends BooleanMergeRule {
    @Override
    public String getTagName() {
        return "isEnableDoubleTapSpaceMode";
    }

    @Override
    public void applyValue(boolean value) {
        // The log tag is a capitalized literal ending in Rule, not the getTagName string.
        MigrationLogger.INSTANCE.logInfo("IsEnableDoubleTapSpaceModeRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableDoubleTapSpaceMode(value);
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
