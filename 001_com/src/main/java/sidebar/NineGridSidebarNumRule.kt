/*
 * Ties the 9-key number side-list field to the stored custom symbols: current reads them, and
 * applyValue writes the given list back.
 */
package sidebar

import app.merge.rules.ListMergeRule
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView

/**
 * Field nineGridKeyboardSidebarNumConfig: the keys of the 9-key keyboard's number side list.
 */
class NineGridSidebarNumRule : ListMergeRule<String?>() {
    override val TAG: String get() = "NineGridSidebarNumRule"

    override fun getTagName() = "nineGridKeyboardSidebarNumConfig"

    override fun defaultValue(): List<String?> = ImeSboAndSybKeysScrollView.DEFAULT_NUMBER

    override fun applyValue(value: List<String?>) {
        // Nulls are filtered out first, so the saved list can be shorter than the one passed in.
        ImeSboAndSybKeysScrollView.saveCustomSymbols(2, value.filterNotNull())
    }

    companion object {
        fun current(): List<String?> = ImeSboAndSybKeysScrollView.loadCustomSymbols(true)
    }
}
