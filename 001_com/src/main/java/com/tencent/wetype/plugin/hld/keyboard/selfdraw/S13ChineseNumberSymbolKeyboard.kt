package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/** The Chinese numbers-and-symbols keyboard: the English one's keys, opened from a Chinese keyboard. */
class S13ChineseNumberSymbolKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : S12EnglishNumberSymbolKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.ChineseNumberSymbols

    override val TAG: String get() = "WxIme.S13ChineseNumberSymbolKeyboard"
}
