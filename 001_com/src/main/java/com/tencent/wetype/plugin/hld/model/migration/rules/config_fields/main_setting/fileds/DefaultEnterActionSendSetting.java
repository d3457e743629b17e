/*
 * Boolean merge rule whose applyValue logs the value and then calls
 * ImeSettingUtil.setDefaultEnterActionSend with it; defaults to false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//默认回车为发送..
public final class DefaultEnterActionSendSetting extends BooleanMergeRule {

    @Override
    public String getTagName() {
        return "isDefaultEnterActionSend";
    }

    @Override
    public void applyValue(boolean value) {
        // Logging comes before the store, so the value appears in the log even if the setter call
        // throws.
        MigrationLogger.INSTANCE.logInfo("IsDefaultEnterActionSendRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setDefaultEnterActionSend(value);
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
