/*
 * Boolean merge rule with an empty applyValue and a false default.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;

//红点独立模式
public final class RedPointStandaloneModeSetting extends BooleanMergeRule {
    /**
     * No getTAG override, so that name comes from the base rule.
     */
    @Override
    public String getTagName() {
        return "redPointStandaloneMode";
    }

    @Override
    public void applyValue(boolean value) {

    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
