/*
 * Hands a single-symbol float view back: it is shown only if key previews are enabled, the saved
 * touch listener is restored, and the view joins the SYMBOL_SINGLE pool at most once.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

internal class ShowSymbolSingleAction(
    private val thisApply: SymbolFloatView,
    private val keyboard: SelfDrawKeyboardView
) : () -> Unit {
    override fun invoke() {
        showSymbolSingle()
    }

    fun showSymbolSingle() {
        thisApply.visibility = if (ImeSettingUtil.isEnableKeyButtonFloatPreview()) View.VISIBLE else View.GONE
        // The shared slot is cleared only if it still holds this view, so a newer view placed
        // there is kept.
        val shouldClear = FloatViewManager.singleSymbolView == thisApply
        if (shouldClear) {
            FloatViewManager.singleSymbolView = null
        }
        keyboard.touchListener = FloatViewManager.savedTouchListener?.get()
        val list = FloatViewManager.viewPool.getOrPut(FloatViewType.SYMBOL_SINGLE) { mutableListOf() }
        // The contains check stops repeated calls from pooling the same view twice.
        if (!list.contains(thisApply)) {
            list.add(thisApply)
        }
    }
}
