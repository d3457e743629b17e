/*
 * Migrates the recently used toolbar list, which is stored as a comma-separated string of IDs, by
 * merging a local copy with a remote one. loadToolList turns the stored IDs into a
 * MigrationToolbar. IDs with a flag label go into the second list unchanged, and the rest are
 * converted to feature IDs. mergeValues merges only when the remote platform is Android. It
 * converts feature IDs back to bit flags and drops any tool already on the local custom toolbar.
 * applyMerged runs the base handling and then saves a non-empty result through ToolbarMgr.
 */
package app.migration.rule

import app.fieldrules.MergeAction
import app.merge.rules.MergeRule
import app.migration.ImeFeatureFlags
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.MigrationPlatform
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationToolbar
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import java.io.IOException
import migration.MergeResult

class RecentUseListRule: MergeRule<MigrationToolbar>() {
    companion object {
        /**
         * One bad entry fails the parse of the whole list, which then falls back to empty. For
         * example, "3,x" gives an empty toolbar rather than [3].
         */
        fun loadToolList(): MigrationToolbar {
            val value = WxImeSettingUtil.getStringSetting("kv_key_toolbar_show_recent_use_list", "")
            val tools = runCatching {
                value.split(",").map {
                    it.toInt()
                }
            }.onFailure {
                MigrationLogger.logInfo(
                    "RecentUseListRule", "getToolList - error: $it"
                )
            }.getOrNull()?.toMutableList() ?: mutableListOf()
            if (tools.isEmpty()) {
                return MigrationToolbar(tools, emptyList(), emptyList())
            }
            // 带标记的工具单独保留，其余转换为Feature格式
            val tempRealImeFlags = tools.filter { ImeFeatureFlags.instance.hasFlagLabel(it) }
            // removeAll drops every occurrence of a labelled value, so duplicates of a labelled
            // tool also leave the plain list.
            tools.removeAll(tempRealImeFlags)
            val toolList = tools.map { ImeFeatureFlags.instance.toFeatureId(it) }
            return MigrationToolbar(toolList, tempRealImeFlags, emptyList())
        }
    }

    override val TAG: String
        get() = "RecentUseListRule"

    override fun getTagName(): String {
        return "recentUseList"
    }

    override fun defaultValue(): MigrationToolbar {
        return MigrationToolbar(emptyList(), emptyList(), emptyList())
    }

    override fun mergeValues(
        localValue: MigrationToolbar?,
        remoteValue: MigrationToolbar?,
        originalValue: MigrationToolbar?,
        localPlatform: String,
        remotePlatform: String,
    ): MergeResult<MigrationToolbar> {
        // 【规则】仅当云端平台为Android时才合并工具栏
        if (!MigrationPlatform.isAndroid(remotePlatform)) {
            // A non-Android remote, or a missing remote value below, returns the local value with
            // no action given.
            return MergeResult(localValue)
        }
        if (remoteValue == null) {
            return MergeResult(localValue)
        }
        // 云端的常用工具转换为现在的Feature格式
        val remoteFeatureFlags = remoteValue.toolList.map { ImeFeatureFlags.instance.toBitFlag(it) }.toMutableList()
        // Exclusive tools are already bit flags, so they are appended unconverted unless the
        // remote platform is marked as having none.
        if (!MigrationPlatform.hasNoExclusiveTools(remotePlatform)) {
            remoteFeatureFlags.addAll(remoteValue.androidExclusiveTools)
        }
        // Tools on the local custom toolbar are filtered out of every result below, so the recent
        // list never repeats one of them.
        val localFeatureFlags = WxImeSettingUtil.getCustomToolbarConfig().toolsList?.toMutableList() ?: mutableListOf()
        if (localValue == null) {
            // With no local value, the result is the remote flags minus those on the custom
            // toolbar.
            val filterValues = remoteFeatureFlags.filter { !localFeatureFlags.contains(it) }
            val mergedList = MigrationToolbar(filterValues, emptyList(), emptyList())
            return MergeResult(mergedList, MergeAction.REPLACE)
        }
        // The local feature IDs are mapped back to bit flags and its exclusive tools are appended,
        // giving the same format as the remote list.
        val increaseTools = localValue.toolList.map { ImeFeatureFlags.instance.toBitFlag(it) }.toMutableList()
        increaseTools.addAll(localValue.androidExclusiveTools)
        val filterValues = remoteFeatureFlags.filter { !increaseTools.contains(it) }
        // Remote-only tools come first, then the local ones. For example, remote [1,2], local
        // [2,3] and custom toolbar [3] give [1,2,3], and [1,2] after the filter.
        val mergedList = mutableListOf<Int>()
        mergedList.addAll(filterValues)
        mergedList.addAll(increaseTools)
        val filterValues1 = mergedList.filter { !localFeatureFlags.contains(it) }
        // The stored toolList now holds bit flags, not feature IDs, and the other two lists are
        // empty.
        val mergedValue = MigrationToolbar(filterValues1, emptyList(), emptyList())
        return MergeResult(mergedValue, MergeAction.REPLACE)
    }

    @Throws(IOException::class)
    override fun applyMerged(fieldName: String, mergedValue: MergeResult<MigrationToolbar>) {
        // The base handling runs even when the checks below skip saving.
        super.applyMerged(fieldName, mergedValue)
        // A keep result, a null result or an empty tool list leaves the stored recent list
        // unchanged.
        if (mergedValue.isKeep || mergedValue.result == null || mergedValue.result!!.toolList.isEmpty()) {
            IntentLogger.warnTag(TAG, "applySetting: fieldName $fieldName mergedValue为空或keep，不处理")
            return
        }
        MigrationLogger.logInfo(TAG, "applySetting - toolList: ${mergedValue.result!!.toolList}")
        ToolbarMgr.saveRecentUseList(mergedValue.result!!.toolList.toMutableList())
    }
}
