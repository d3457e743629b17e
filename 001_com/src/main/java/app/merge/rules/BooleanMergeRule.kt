/*
 * Merges a boolean setting from a remote platform into the local one and then applies only real
 * replacements. mergeValues runs an ordered set of checks and returns the first match, tagged KEEP
 * or REPLACE. applyMerged passes only non-null REPLACE results to applyValue and sends every other
 * result to onUnchanged. Subclasses supply applyValue and may override isLocalOnly and
 * onUnchanged.
 */
package app.merge.rules

import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.MigrationPlatform
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.fieldrules.MergeAction
import migration.MergeResult

abstract class BooleanMergeRule : MergeRule<Boolean>() {

    override val TAG: String get() = getTagName()

    /**
     * When overridden to return true, a remote value from a platform that
     * MigrationPlatform.isSupported rejects is dropped before any other check runs.
     */
    open fun isLocalOnly():Boolean {
        return false
    }

    override fun mergeValues(
        oldValue: Boolean?,
        newValue: Boolean?,
        defaultValue: Boolean?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<Boolean> {
        MigrationLogger.logInfo(
            TAG, "merge - localValue: $oldValue, remoteValue: $newValue, default: $defaultValue"
        )

        if(isLocalOnly()) {
            if(!MigrationPlatform.isSupported(remotePlatform)) { //不支持的平台，保留本地
                return MergeResult(oldValue, MergeAction.KEEP)
            }
        }
        // 优先级1: 如果远程值空, 本地保持不变
        if(newValue == null) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }

        // 优先级2: 如果本地值不是默认值，保留
        if(oldValue != null && oldValue != defaultValue) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }

        // 优先级3: 若本地值等于远程值，保持不变
        if(oldValue == newValue) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }

        // 优先级4: 远程值 等于 default: 保留default
        if(newValue == defaultValue) {
            // Reached when local is null or equal to the default and remote equals the default,
            // but not local: local null, default true, remote true gives a null result tagged
            // KEEP.
            return MergeResult(null, MergeAction.KEEP)
        }

        //优先级5: 其他情况：使用远程值
        return MergeResult(newValue, MergeAction.REPLACE)
    }

    /**
     * Because this is final, no subclass can send a KEEP result to applyValue, even when that
     * result carries a value.
     */
    final override fun applyMerged(fieldName: String, mergedValue: MergeResult<Boolean>) {
        val value = mergedValue.result
        if(mergedValue.rule == MergeAction.KEEP || value == null) {
            TAG.warnTag("applySetting: fieldName $fieldName mergedValue为空或keep，不处理")
            onUnchanged(mergedValue)
            return
        }
        applyValue(value)
    }

    abstract fun applyValue(value: Boolean)

    open fun onUnchanged(mergedValue: MergeResult<Boolean>) { }

}
