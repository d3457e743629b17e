/*
 * Integer merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setCandidateWordSize, with 2 as the default.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.IntMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

// 候选栏字号
public final class CandidateWordSizeSetting extends IntMergeRule {
    @Override
    public String getTagName() {
        return "candidateWordSize";
    }

    /**
     * The int is passed on unchanged, with no range check in this rule.
     */
    @Override
    public void applyValue(int value) {
        // Unlike the boolean rules here, this class does not override getTAG.
        MigrationLogger.INSTANCE.logInfo("CandidateWordSizeRule", "applySetting - setting " + value + " ");
        ImeSettingUtil.INSTANCE.setCandidateWordSize(value);
    }

    @Override
    public Integer defaultValue() {
        return 2;
    }
}
