/*
 * Boolean merge rule whose members supply only a tag name and a false default; applyValue is
 * empty.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;

//独立模式
public final class StandaloneModeSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isEnableStandaloneMode";
    }

    @Override
    public void applyValue(boolean value) {

    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
