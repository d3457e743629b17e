/*
 * Boolean merge rule that logs each applied value and stores it with
 * ImeSettingUtil.setEnableSmsVerificationCodeAuto; false by default.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//短信验证码自动开关
public final class SmsVerificationCodeAutoSetting extends BooleanMergeRule {
    @Override
    public String getTagName() {
        return "isEnableSMSVerificationCodeAuto";
    }

    @Override
    public void applyValue(boolean value) {
        // The log tag spells SMS in capitals, matching getTagName but not the setter name.
        MigrationLogger.INSTANCE.logInfo("IsEnableSMSVerificationCodeAutoRule", "applySetting - setting " + value);
        ImeSettingUtil.INSTANCE.setEnableSmsVerificationCodeAuto(value);
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
