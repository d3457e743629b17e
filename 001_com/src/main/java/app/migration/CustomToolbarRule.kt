/*
 * Declares the merge rule for the custom toolbar setting, typed MigrationCustomToolbar and tagged
 * "customToolbar". prepare registers a child rule for toolList, recentUseList and maxNum. The
 * companion builds the object either from each child rule's defaultValue or from the values the
 * device currently holds, read through the rules' loaders.
 */
package app.migration

import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationCustomToolbar
import app.migration.rule.MaxNumRule
import app.migration.rule.RecentUseListRule
import app.migration.rule.ToolListRule
import kotlin.reflect.KClass

internal class CustomToolbarRule : ObjectMergeRule<MigrationCustomToolbar>() {

    companion object {
        fun createDefault(): MigrationCustomToolbar {
            return MigrationCustomToolbar(
                toolList = ToolListRule().defaultValue(),
                recentUseList = RecentUseListRule().defaultValue(),
                maxNum = MaxNumRule().defaultValue()
            )
        }

        /** The toolbar as this device has it now. */
        fun current(): MigrationCustomToolbar = MigrationCustomToolbar(
            toolList = ToolListRule.loadToolList(),
            recentUseList = RecentUseListRule.loadToolList(),
            maxNum = MaxNumRule.getMaxValue()
        )
    }

    /**
     * The keys match the MigrationCustomToolbar constructor parameter names used in the companion;
     * toolList is registered through addRule and the other two through bindRule.
     */
    override fun prepare() {
        addRule("toolList", ToolListRule())
        bindRule("recentUseList", RecentUseListRule())
        bindRule("maxNum", MaxNumRule())
    }

    override fun getTagName(): String = "customToolbar"

    override fun getSetting(): KClass<MigrationCustomToolbar> = MigrationCustomToolbar::class

    override val TAG: String get() = "CustomToolbarRule"
}
