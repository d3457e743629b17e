/*
 * Hands the shared hover float view back: it stays visible only for a long tap or enabled key
 * previews, then the keyboard's saved touch listener is restored and this view joins the
 * SYMBOL_HOVER pool.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

internal class ShowSymbolHoverAction(
    private val isLongTap: Boolean,
    private val keyboard: SelfDrawKeyboardView,
    private val thisApply: HorizontalListFloatView
) : () -> Unit {
    override fun invoke() {
        showSymbolHover()
    }

    fun showSymbolHover() {
        // Must run before hoverView is cleared below, or the visibility change would reach null.
        FloatViewManager.hoverView?.visibility = if (isLongTap || ImeSettingUtil.isEnableKeyButtonFloatPreview()) View.VISIBLE else View.GONE
        FloatViewManager.hoverView = null
        keyboard.touchListener = FloatViewManager.savedTouchListener?.get()
        FloatViewManager.viewPool.getOrPut(FloatViewType.SYMBOL_HOVER) { mutableListOf() }.add(thisApply)
    }
}
