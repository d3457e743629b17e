/*
 * Merges an integer setting from a remote platform into the local one using the same ordered
 * checks as the boolean rule, without the local-only platform gate. mergeValues is final, so
 * subclasses cannot change the order. applyMerged hands only non-null REPLACE results to
 * applyValue and routes all others to onUnchanged.
 */
package app.merge.rules

import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.fieldrules.MergeAction
import migration.MergeResult

abstract class IntMergeRule : MergeRule<Int>() {

    override val TAG: String get() = getTagName()

    final override fun mergeValues(
        oldValue: Int?,
        newValue: Int?,
        defaultValue: Int?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<Int> {
        MigrationLogger.logInfo(
            TAG, "merge - value1: $oldValue, value2: $newValue, default: $defaultValue"
        )

        // 优先级1: 如果值2空, 保持不变
        if(newValue == null) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }

        // 优先级2: 本地值不是默认值，保留
        if(oldValue != null && oldValue != defaultValue) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }

        // 优先级3: 若值1==值2，保持不变
        if(oldValue == newValue) {
            return MergeResult(oldValue, MergeAction.KEEP)
        }

        // 优先级4: 远程值 等于 default: 保留default
        if(newValue == defaultValue) {
            // Local null, default 0 and remote 0 fail the equality check above and land here,
            // giving a null result tagged KEEP.
            return MergeResult(null, MergeAction.KEEP)
        }

        //优先级5: 其他情况：使用远程值
        return MergeResult(newValue, MergeAction.REPLACE)
    }

    /**
     * A KEEP result never reaches applyValue, even when it holds a number.
     */
    final override fun applyMerged(fieldName: String, mergedValue: MergeResult<Int>) {
        val value = mergedValue.result
        if(mergedValue.rule == MergeAction.KEEP || value == null) {
            TAG.warnTag("applySetting: fieldName $fieldName mergedValue为空或keep，不处理")
            onUnchanged(mergedValue)
            return
        }
        applyValue(value)
    }

    abstract fun applyValue(value: Int)

    open fun onUnchanged(mergedValue: MergeResult<Int>) { }

}
