package com.tencent.wetype.plugin.hld.adjust

import android.content.Context
import android.widget.RelativeLayout
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.Section

/**
 * The view ImeAdjustViewMgr shows in its popup while the keyboard size is adjusted: one keyboard
 * (KeyboardAdjustView) or the two split halves (ImeAdjustViewSplit). The manager hands it the size
 * limits first, then the padding to start from.
 */
abstract class KeyboardAdjustView2(context: Context) : RelativeLayout(context) {

    /**
     * The limits for this keyboard type (null before one is known), in the order ImeAdjustViewMgr.updateLayoutSize passes
     * them; each view reads them as its own bounds.
     */
    abstract fun layoutKeyboard(
        keyboardType: KeyboardType?,
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int,
        sixth: Int
    )

    /**
     * Places the adjustable area for [padding]; [width] is the keyboard width that padding leaves.
     * layoutKeyboard must have run first.
     */
    abstract fun bindModel(padding: Section, width: Int)
}
