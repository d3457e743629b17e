/*
 * Merges list settings from a remote platform. Null lists count as empty, and an empty local list
 * counts as unset. There is no separate check for a remote list equal to the default. Equality
 * goes through isSameList, which subclasses can override. applyMerged skips KEEP, null and empty
 * results, so a merge never passes an empty list to applyValue.
 */
package app.merge.rules

import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.fieldrules.MergeAction
import java.io.IOException
import migration.MergeResult

abstract class ListMergeRule<T> : MergeRule<List<T>>()  {

    abstract override val TAG: String

    /**
     * The default uses Kotlin ==, which compares elements in order. A null second argument never
     * equals the non-empty or empty first list.
     */
    open fun isSameList(
        value1: List<T>,
        newValue: List<T>?
    ): Boolean {
        return value1 == newValue
    }

    final override fun mergeValues(
        oldValue: List<T>?,
        newValue: List<T>?,
        defaultValue: List<T>?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<List<T>> {
        MigrationLogger.logInfo(
            TAG, "merge - value1: $oldValue, value2: $newValue, default: $defaultValue"
        )

        // Normalising null to empty lets the checks below treat missing and empty lists alike.
        val safeOldValue = oldValue ?: emptyList()
        val safeNewValue = newValue ?: emptyList()

        // 优先级1: 如果值2空, 保持不变
        if(safeNewValue.isEmpty()) {
            return MergeResult(safeOldValue, MergeAction.KEEP)
        }

        // 优先级2: 本地值不是默认值，保留
        if(!safeOldValue.isEmpty() && !isSameList(safeOldValue, defaultValue)) {
            return MergeResult(safeOldValue, MergeAction.KEEP)
        }

        // 优先级3: 若值1==值2，保持不变
        if(isSameList(safeOldValue, safeNewValue)) {
            // The remote list is returned here; it matches the local list under isSameList.
            return MergeResult(safeNewValue, MergeAction.KEEP)
        }

        //优先级4: 其他情况：使用远程值
        return MergeResult(safeNewValue, MergeAction.REPLACE)
    }

    /**
     * Any IOException from applyValue propagates to the caller unchanged.
     */
    @Throws(IOException::class)
    final override fun applyMerged(fieldName: String, mergedValue: MergeResult<List<T>>) {
        val value = mergedValue.result
        if(mergedValue.rule == MergeAction.KEEP || value == null || value.isEmpty()) {
            TAG.warnTag("applySetting: fieldName $fieldName mergedValue为空或keep，不处理")
            onUnchanged(mergedValue)
            return
        }
        applyValue(value)
    }

    @Throws(IOException::class)
    abstract fun applyValue(value: List<T>)

    open fun onUnchanged(mergedValue: MergeResult<List<T>>) { }


}
