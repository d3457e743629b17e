/*
 * Holds one name-to-MergeRule table, filled with eight rules when the object is first accessed and
 * read back by name through getRule. register can add entries later or replace existing ones.
 */
package app.fieldrules

import app.merge.rules.MergeRule
import app.migration.CustomToolbarRule
import app.migration.keyboards.MigrationKeyboardsSettingInfoRule
import keyboard.migration.rule.KeyboardRectInfoFieldRule
import rules.aihistory.MigrationAIHistoryRule
import rules.mainsetting.MainSettingRule
import sidebar.NineGridSidebarChineseRule
import sidebar.NineGridSidebarNumRule
import rules.platform.PlatformRule

object RuleRegistry {
    /**
     * This is declared above the init block because Kotlin runs initializers in textual order.
     * LinkedHashMap keeps the registration order.
     */
    private val rules: LinkedHashMap<String, MergeRule<*>> = LinkedHashMap<String, MergeRule<*>>()


    @Suppress("UNCHECKED_CAST")
    fun <T> getRule(fieldName: String): MergeRule<T>? {
        // T is erased, so a wrong T is not caught here; it only fails later, where a value is
        // used.
        return rules[fieldName] as? MergeRule<T>
    }


    /**
     * The key must equal rule.getTagName(), or require throws IllegalArgumentException. Registering a
     * name again replaces the earlier rule.
     */
    fun <T> register(fieldName: String, rule: MergeRule<T>) {
        require(fieldName == rule.getTagName()) {
            "字段名不匹配"
        }
        rules[fieldName] = rule
    }

    init {
        // A key that differs from its rule's tag name makes require throw, which fails the
        // object's initialization.
        register("platform", PlatformRule())
        register("keyboardsSettingInfo", MigrationKeyboardsSettingInfoRule())
        register("nineGridKeyboardSidebarNumConfig", NineGridSidebarNumRule())
        register("nineGridKeyboardSidebarChineseConfig", NineGridSidebarChineseRule())
        register("keyboardRectInfo", KeyboardRectInfoFieldRule())
        register("migrationRequestAIHistory", MigrationAIHistoryRule())
        register("mainSettingInfo", MainSettingRule())
        register("customToolbar", CustomToolbarRule())
    }

}
