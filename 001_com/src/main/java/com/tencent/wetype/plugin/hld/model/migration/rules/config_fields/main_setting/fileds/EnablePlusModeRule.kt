/*
 * Merges the plus-mode flag between local and remote settings and writes the result into the IME
 * settings. Before handing off to the base boolean merge, mergeValues records in a shared
 * companion field whether only one side had the mode on. getEnablePlusState reads that field, so
 * it reflects only the most recent merge and returns DEFAULT until one has run.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.merge.rules.BooleanMergeRule
import migration.MergeResult
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class EnablePlusModeRule : BooleanMergeRule() {
    companion object {
        private var enablePlusState: PlusItemInfoRule.PlatformOverrideMode =
            PlusItemInfoRule.PlatformOverrideMode.DEFAULT

        fun getEnablePlusState() = this.enablePlusState
    }

    override fun getTagName() = "isEnablePlusMode"

    override fun defaultValue() = false

    override fun applyValue(value: Boolean) {
        MigrationLogger.logInfo(TAG, "applySetting - setting $value")
        ImeSettingUtil.setPlusModeEnabled(value)
    }

    override fun mergeValues(
        local: Boolean?,
        remote: Boolean?,
        base: Boolean?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<Boolean> {
        // Remember which side alone had plus mode enabled when local and remote disagree
        enablePlusState = if (local != null && remote != null && local != remote) {
            // For example, local true and remote false give LOCAL_ONLY_OPEN, and local false and
            // remote true give REMOTE_ONLY_OPEN.
            if (local) PlusItemInfoRule.PlatformOverrideMode.LOCAL_ONLY_OPEN
            else PlusItemInfoRule.PlatformOverrideMode.REMOTE_ONLY_OPEN
        } else {
            // A null on either side, or both sides agreeing, resets the state to DEFAULT.
            PlusItemInfoRule.PlatformOverrideMode.DEFAULT
        }
        MigrationLogger.logInfo(TAG, "mergeValue - enablePlusState $enablePlusState")

        // The recorded state does not change the merge result, which comes entirely from the base
        // class.
        return super.mergeValues(local, remote, base, localPlatform, remotePlatform)
    }
}
