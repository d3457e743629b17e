/*
 * Boolean merge rule whose applyValue does nothing; its default comes from
 * ImeSettingUtil.isUpdateToastNeeded.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//独立模式是否需要更新
public final class NeedUpdateStandaloneModeSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "needUpdateStandaloneMode";
    }

    @Override
    public void applyValue(boolean value) {

    }

    @Override
    public Boolean defaultValue() {
        return ImeSettingUtil.INSTANCE.isUpdateToastNeeded();
    }
}
