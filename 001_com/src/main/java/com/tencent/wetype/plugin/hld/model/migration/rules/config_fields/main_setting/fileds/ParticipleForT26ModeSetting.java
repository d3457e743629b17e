/*
 * Local-only boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableParticipleForT26Mode; default true.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//t26模式开启分词
public final class ParticipleForT26ModeSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isEnableParticipleForT26Mode";
    }

    @Override
    public void applyValue(boolean value) {
        // Its log tag is a literal independent of getTagName.
        MigrationLogger.INSTANCE.logInfo("IsEnableParticipleForT26ModeRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableParticipleForT26Mode(value);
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
