/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableHideKeyboardButton; default false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//隐藏键盘按钮
public final class HideKeyboardButtonSetting extends BooleanMergeRule {

    /**
     * getTAG is not overridden, so the inherited BooleanMergeRule version is used instead of this
     * tag name.
     */
    @Override
    public String getTagName() {
        return "isEnableHideKeyboardButton";
    }

    @Override
    public void applyValue(boolean value) {
        MigrationLogger.INSTANCE.logInfo("IsEnableHideKeyboardButtonRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableHideKeyboardButton(value);
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
