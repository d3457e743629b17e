/*
 * Merges the emoji quick-setting mode flag. Applying a value stores it through ImeSettingUtil,
 * then passes AdjustAllKeyboardModule and the process name from HldProcessIPCService to
 * XIPCInvoker.b inside a coroutine on the app-wide scope.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.merge.rules.BooleanMergeRule
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.module.AdjustAllKeyboardModule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IsEmojiQuickSettingModeRule : BooleanMergeRule() {
    override fun getTagName() = "isEmojiQuickSettingMode"
    /**
     * TAG reuses the tag name, so log tags and the merge key stay identical.
     */
    override val TAG get() = getTagName()
    override fun defaultValue() = false

    override fun applyValue(value: Boolean) {
        MigrationLogger.logInfo("IsEmojiQuickSettingModeRule", "applySetting - setting $value")
        ImeSettingUtil.setEmojiQuickSettingMode(value)
        // The write above runs before this launch starts. The IPC call runs on
        // Dispatchers.Default, so applyValue returns without waiting for it.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            // No arguments or callback are passed, and nothing waits on this call or checks
            // whether it finished.
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, AdjustAllKeyboardModule::class.java, null)
        }

    }
}
