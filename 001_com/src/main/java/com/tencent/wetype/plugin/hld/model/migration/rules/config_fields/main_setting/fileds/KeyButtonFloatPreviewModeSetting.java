/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableKeyButtonFloatPreviewMode, defaulting to true.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//键盘按键浮窗预览
public final class KeyButtonFloatPreviewModeSetting extends BooleanMergeRule {
    /**
     * No getTAG override here, so getTAG comes from BooleanMergeRule.
     */
    @Override
    public String getTagName() {
        return "isEnableKeyButtonFloatPreviewMode";
    }

    @Override
    public void applyValue(boolean value) {
        MigrationLogger.INSTANCE.logInfo("IsEnableKeyButtonFloatPreviewModeRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableKeyButtonFloatPreviewMode(value);
    }

    @Override
    public Boolean defaultValue() {
        return true;
    }
}
