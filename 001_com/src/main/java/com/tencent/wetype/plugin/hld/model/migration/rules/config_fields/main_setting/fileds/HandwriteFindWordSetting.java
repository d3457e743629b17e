/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableHandwriteFindWord; default false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//手写模式下查词
public final class HandwriteFindWordSetting extends BooleanMergeRule {
    /**
     * Unlike several sibling rules, getTAG is not overridden here, so the version inherited from
     * BooleanMergeRule applies.
     */
    @Override
    public String getTagName() {
        return "isEnableHandwriteFindWord";
    }

    @Override
    public void applyValue(boolean value) {
        MigrationLogger.INSTANCE.logInfo("IsEnableHandwriteFindWordRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableHandwriteFindWord(value);
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
