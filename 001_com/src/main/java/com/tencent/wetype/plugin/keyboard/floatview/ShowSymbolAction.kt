/*
 * Hands the shared symbol float view back: restores the keyboard's saved touch listener and adds
 * this view to the SYMBOL pool list, creating that list on first use.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

internal class ShowSymbolAction(private val isLongTap: Boolean, private val keyboard: SelfDrawKeyboardView, private val thisApply: LinearFloatView3) : () -> Unit {
    override fun invoke() {
        showSymbol()
    }

    fun showSymbol() {
        // Must run before the reference is cleared below, or the visibility change would reach
        // null.
        FloatViewManager.symbolView?.visibility = if (isLongTap || ImeSettingUtil.isEnableKeyButtonFloatPreview()) View.VISIBLE else View.GONE
        FloatViewManager.symbolView = null
        keyboard.touchListener = FloatViewManager.savedTouchListener?.get()
        FloatViewManager.viewPool.getOrPut(FloatViewType.SYMBOL) { mutableListOf() }.add(thisApply)
    }
}
