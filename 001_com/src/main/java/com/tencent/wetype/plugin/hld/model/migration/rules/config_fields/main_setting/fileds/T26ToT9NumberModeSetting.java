/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableT26ToT9NumberMode; false by default.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//26键转为9键数字模式
public final class T26ToT9NumberModeSetting extends BooleanMergeRule {

    /**
     * getTAG is not overridden, so its value comes from BooleanMergeRule.
     */
    @Override
    public String getTagName() {
        return "isEnableT26ToT9NumberMode";
    }

    @Override
    public void applyValue(boolean value) {
        // The log tag is a literal independent of getTagName.
        MigrationLogger.INSTANCE.logInfo("IsEnableT26ToT9NumberModeRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableT26ToT9NumberMode(value);
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
