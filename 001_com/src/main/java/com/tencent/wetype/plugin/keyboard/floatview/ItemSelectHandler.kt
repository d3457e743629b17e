/*
 * Routes a symbol item picked in a float view to one action: null is ignored,
 * newline-after-punctuation sends key code 12, switch candidates apply quick mode with the item
 * text, items with an action run it, and the rest go as text to onSelectItem.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardResetSwitch
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates

internal class ItemSelectHandler(
    private val keyboard: SelfDrawKeyboardView,
    private val onSelectItem: ((String) -> Unit)?,
) : (SymbolFloatData?) -> Unit {
    override fun invoke(item: SymbolFloatData?) {
        onItemSelected(item)
    }

    fun onItemSelected(item: SymbolFloatData?) {
        // The first matching branch wins, so a switch candidate that also carries an action only
        // applies quick mode.
        when {
            item == null -> return
            SymbolCandidates.isNewlineAfterPunctuation(item) -> {
                keyboard.keyboardActionListener?.onKey(12)
            }
            SymbolCandidates.isSwitchCandidate(item) -> {
                ImeKeyboardResetSwitch.applyQuickMode(item.text)
            }
            item.action != null -> {
                item.action?.invoke()
            }
            else -> onSelectItem?.invoke(item.text)
        }
    }
}
