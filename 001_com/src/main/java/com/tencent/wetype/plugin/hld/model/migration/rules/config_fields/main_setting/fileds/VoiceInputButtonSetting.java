/*
 * Boolean merge rule that applies its value as a toolbar change through ToolbarMgr instead of
 * ImeSettingUtil; default false.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.beltalio.SceneType;
import app.merge.rules.BooleanMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr;

//语音键交互  默认关闭
public final class VoiceInputButtonSetting extends BooleanMergeRule {
    @Override
    public String getTagName() {
        return "isEnableVoiceInputButton";
    }

    @Override
    public void applyValue(boolean value) {
        MigrationLogger.INSTANCE.logInfo("IsEnableVoiceInputButtonRule", "applySetting - setting " + value);
        // The call is made for both true and false, with the flag as the second argument; the
        // other arguments are fixed.
        ToolbarMgr.INSTANCE.addToolbarItem(1, value, null, SceneType.scene_app_action);
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
