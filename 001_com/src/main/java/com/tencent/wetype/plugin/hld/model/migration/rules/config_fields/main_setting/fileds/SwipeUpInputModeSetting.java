/*
 * Integer merge rule whose values are setting indexes mapped to and from
 * KeyboardPaddingManager.SlideMode.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds;

import app.merge.rules.IntMergeRule;
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger;
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

//上滑输入模式
public final class SwipeUpInputModeSetting extends IntMergeRule {
    @Override
    public String getTagName() {
        return "swipeUpInputMode";
    }

    @Override
    public void applyValue(int value) {
        MigrationLogger.INSTANCE.logInfo("SwipeUpInputModeRule", "applySetting - setting " + value);
        // fromSettingIndex converts the index into a SlideMode before it reaches
        // ImeSettingUtil.setSwipeUpInputMode.
        ImeSettingUtil.INSTANCE.setSwipeUpInputMode(KeyboardPaddingManager.SlideMode.Companion.fromSettingIndex(value));
    }

    @Override
    public Integer defaultValue() {
        // SLIDE_NONE's value goes through toSettingIndex so the default uses the same index space
        // applyValue reads.
        return KeyboardPaddingManager.SlideMode.Companion.toSettingIndex(KeyboardPaddingManager.SlideMode.SLIDE_NONE.getValue());
    }
}
