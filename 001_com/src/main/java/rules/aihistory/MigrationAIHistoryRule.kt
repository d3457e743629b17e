/*
 * Merges the AI-request history during a migration: mergeValues compares both histories by key and
 * either keeps the local value or builds the joined map for REPLACE.
 */
package rules.aihistory

import app.fieldrules.MergeAction
import app.merge.rules.MergeRule
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationRequestAIHistory
import migration.MergeResult

/**
 * Field migrationRequestAIHistory: the AI-request history of both devices is joined; where both
 * hold an entry under one key, this device's entry stays.
 */
class MigrationAIHistoryRule : MergeRule<MigrationRequestAIHistory>() {

    override val TAG: String get() = "MigrationAIHistoryRule"

    override fun getTagName() = "migrationRequestAIHistory"

    override fun defaultValue(): MigrationRequestAIHistory? = null

    override fun mergeValues(
        oldValue: MigrationRequestAIHistory?,
        newValue: MigrationRequestAIHistory?,
        defaultValue: MigrationRequestAIHistory?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<MigrationRequestAIHistory> {
        val remote = newValue?.history
        if (remote.isNullOrEmpty()) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }
        val local = oldValue?.history.orEmpty()
        // No remote key is new, so nothing would be added, and the local value is kept as it is.
        if (local.keys.containsAll(remote.keys)) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }
        // The right-hand map wins on shared keys: remote {a, b} and local {a} give remote b and
        // local a.
        return MergeResult(MigrationRequestAIHistory(remote + local), MergeAction.REPLACE)
    }
}
