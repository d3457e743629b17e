/*
 * Defines an integer merge rule tagged "maxNum" whose default is Int.MAX_VALUE; applying a merged
 * value only logs it and writes no setting.
 */
package app.migration.rule

import app.merge.rules.IntMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger

class MaxNumRule: IntMergeRule() {
    companion object {
        fun getMaxValue(): Int {
            return Int.MAX_VALUE
        }
    }

    override val TAG: String
        get() = "MaxNumRule"

    override fun getTagName(): String {
        return "maxNum"
    }

    override fun defaultValue(): Int {
        return Int.MAX_VALUE
    }

    override fun applyValue(value: Int) {
       MigrationLogger.logInfo(TAG, "applySetting - maxNum: $value")
    }
}
