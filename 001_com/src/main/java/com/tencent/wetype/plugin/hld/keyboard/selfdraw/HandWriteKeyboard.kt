package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/** The handwriting keyboard: a writing pad over the keys, keys round it. */
open class HandWriteKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseHandWriteKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.HandWrite

    /** The keys follow the current settings (full screen, extra keys) again. */
    override fun refreshKeyboardLayout() {
        dynamicAdjustKeyboard(true)
        invalidate()
    }
}
