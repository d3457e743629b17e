/*
 * Boolean merge rule with an empty applyValue and a true default.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;

//是否支持 AI提问
public final class SupportAskAISetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isSupportAskAI";
    }

    @Override
    public void applyValue(boolean value) {

    }

    @Override
    public Boolean defaultValue() {
        return true;
    }
}
