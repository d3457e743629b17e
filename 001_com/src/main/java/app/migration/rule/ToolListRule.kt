/*
 * Migrates the custom toolbar's tool list by merging a local copy with a remote one and writing
 * the result back to the toolbar config. loadToolList reads the config's tools. Tools with a flag
 * label are kept apart unchanged, and the rest become feature IDs. mergeValues merges only for an
 * Android remote, converting feature IDs back to bit flags. It keeps the local order and appends
 * remote-only tools. applyMerged runs the base handling and then replaces the stored config with
 * the merged, filtered list.
 */
package app.migration.rule

import app.fieldrules.MergeAction
import app.merge.rules.MergeRule
import app.migration.ImeFeatureFlags
import com.tencent.wetype.pb.ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.MigrationPlatform
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationToolbar
import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarViewHolder
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import java.io.IOException
import migration.MergeResult

class ToolListRule: MergeRule<MigrationToolbar>() {
    companion object {
        fun loadToolList(): MigrationToolbar {
            // A null tools list is treated as empty, and then nothing is split out.
            val value = WxImeSettingUtil.getCustomToolbarConfig().toolsList
            val tools = value?.toMutableList() ?: mutableListOf()
            if (tools.isEmpty()) {
                return MigrationToolbar(tools, emptyList(), emptyList())
            }
            // 带标记的工具单独保留，其余转换为Feature格式
            val tempRealImeFlags = tools.filter { ImeFeatureFlags.instance.hasFlagLabel(it) }
            // removeAll drops every occurrence of a labelled value, so only unlabelled tools are
            // converted below.
            tools.removeAll(tempRealImeFlags)
            val toolList = tools.map { ImeFeatureFlags.instance.toFeatureId(it) }
            return MigrationToolbar(toolList, tempRealImeFlags, emptyList())
        }
    }

    override val TAG: String
        get() = "ToolListRule"

    override fun getTagName(): String {
        return "toolList"
    }

    override fun defaultValue(): MigrationToolbar {
        // The default is the default config's tools used as they are, with no conversion to
        // feature IDs.
        val value = WxImeSettingUtil.defaultCustomToolbarConfig.toolsList
        return MigrationToolbar(value, emptyList(), emptyList())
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
        // Exclusive tools are already bit flags and are appended unless the remote platform is
        // marked as having none.
        if (!MigrationPlatform.hasNoExclusiveTools(remotePlatform)) {
            remoteFeatureFlags.addAll(remoteValue.androidExclusiveTools)
        }
        if (localValue == null) {
            // Unlike the recent-use rule, a missing local value takes the remote flags without
            // filtering against the current toolbar.
            return MergeResult(MigrationToolbar(remoteFeatureFlags, emptyList(), emptyList()), MergeAction.REPLACE)
        }
        val increaseTools = localValue.toolList.map { ImeFeatureFlags.instance.toBitFlag(it) }.toMutableList()
        increaseTools.addAll(localValue.androidExclusiveTools)
        MigrationLogger.logInfo(TAG, "mergeValue - remoteMappingTools: $remoteFeatureFlags")
        MigrationLogger.logInfo(TAG, "mergeValue - localMappingTools: $increaseTools")
        val filterValues = remoteFeatureFlags.filter { !increaseTools.contains(it) }
        MigrationLogger.logInfo(TAG, "mergeValue - filterValues: $filterValues")
        // Local tools keep their order and remote-only tools are appended. For example, local
        // [2,3] and remote [1,2] give [2,3,1].
        val mergedValue = mutableListOf<Int>()
        mergedValue.addAll(increaseTools)
        mergedValue.addAll(filterValues)
        return MergeResult(MigrationToolbar(mergedValue, emptyList(), emptyList()), MergeAction.REPLACE)
    }

    @Throws(IOException::class)
    override fun applyMerged(fieldName: String, mergedValue: MergeResult<MigrationToolbar>) {
        super.applyMerged(fieldName, mergedValue)
        // A keep result, a null result or an empty list leaves the stored config untouched.
        if (mergedValue.isKeep || mergedValue.result == null || mergedValue.result!!.toolList.isEmpty()) {
            MigrationLogger.logInfo(TAG, "applySetting: fieldName $fieldName mergedValue为空或keep，不处理")
            return
        }
        MigrationLogger.logInfo(TAG, "applySetting - toolList: ${mergedValue.result!!.toolList}")
        val value = ImeLocalCustomToolbarConfig.newBuilder()
        // The merged list passes through keepKnownItems before it is stored.
        val localToolList = CustomToolbarViewHolder.keepKnownItems(mergedValue.result!!.toolList.toMutableList())
        value.addAllTools(localToolList)
        // The config is built from a fresh builder, so the saved value carries only the tools set
        // here.
        WxImeSettingUtil.setCustomToolbarConfig(value.build())
    }
}
