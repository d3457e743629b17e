/*
 * Ties the 9-key Chinese side-list field to the stored custom symbols: current reads them, and
 * applyValue writes the given list back.
 */
package sidebar

import app.merge.rules.ListMergeRule
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView

/**
 * Field nineGridKeyboardSidebarChineseConfig: the keys of the 9-key keyboard's Chinese (pinyin) side list.
 */
class NineGridSidebarChineseRule : ListMergeRule<String?>() {
    override val TAG: String get() = "NineGridSidebarChineseRule"

    override fun getTagName() = "nineGridKeyboardSidebarChineseConfig"

    override fun defaultValue(): List<String?> = ImeSboAndSybKeysScrollView.DEFAULT_CHINESE

    override fun applyValue(value: List<String?>) {
        // Nulls are filtered out first, so the saved list can be shorter than the one passed in.
        ImeSboAndSybKeysScrollView.saveCustomSymbols(1, value.filterNotNull())
    }

    companion object {
        fun current(): List<String?> = ImeSboAndSybKeysScrollView.loadCustomSymbols(false)
    }
}
