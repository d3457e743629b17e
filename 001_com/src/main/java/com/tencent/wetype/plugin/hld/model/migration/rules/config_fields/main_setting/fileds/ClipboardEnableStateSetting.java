/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setClipboardEnableState; the default is false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//剪切板使能状态
public final class ClipboardEnableStateSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isClipboardEnableState";
    }

    @Override
    public void applyValue(boolean value) {
        // The log tag is a literal independent of getTagName; renaming one leaves the other
        // unchanged.
        MigrationLogger.INSTANCE.logInfo("IsClipboardEnableStateRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setClipboardEnableState(value);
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
