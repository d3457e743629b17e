package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/** The double-pinyin 26-key keyboard: the pinyin 26-key keys with the double-pinyin engine mode. */
class S9DoublePinQwertyKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : S2ChineseQwertyKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.DoublePinQwerty

    override val TAG: String get() = "WxIme.S9DoublePinQwertyKeyboard"
}
