/*
 * Base class for typed merge rules. Each rule supplies a log tag, a default value, a merge of
 * local and remote values, and a way to apply the result. The base applyMerged only logs.
 * valueToString turns values into short log text instead of printing their full contents.
 */
package app.merge.rules

import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import java.io.IOException
import migration.MergeResult

abstract class MergeRule<T> : TagProvider {
    /**
     * Strings are quoted, lists and maps shrink to their size, and other objects become their
     * class name plus hash code.
     */
    protected fun valueToString(value: T?): String {
        return when (value) {
            null -> "null"
            is String -> "\"$value\""
            is List<*> -> "[List with ${value.size} items]"
            is Map<*, *> -> "[Map with ${value.size} entries]"
            is Boolean -> value.toString()
            is Number -> value.toString()
            else -> value::class.simpleName + "@" + value.hashCode()
        }
    }

    abstract fun getTagName(): String

    abstract fun mergeValues(oldValue: T?, newValue: T?, defaultValue: T?, localPlatform: String, remotePlatform: String): MergeResult<T>

    abstract fun defaultValue(): T?
    @Throws(IOException::class)
    open fun applyMerged(fieldName: String, mergedValue: MergeResult<T>) {
        // Marks whether the logged field belongs to an object rule, which merges a whole settings
        // object.
        val isNestedRule = this is ObjectMergeRule<*>
        MigrationLogger.logInfo("BaseFieldRule", "nested $isNestedRule 字段 $fieldName 合并结果: ${valueToString(mergedValue.result)} ")
    }
}
