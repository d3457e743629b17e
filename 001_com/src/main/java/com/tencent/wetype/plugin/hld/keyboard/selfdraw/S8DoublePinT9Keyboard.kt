package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/** The double-pinyin nine-key keyboard: the pinyin nine-key keys with the double-pinyin engine mode. */
class S8DoublePinT9Keyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : S1ChineseT9Keyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.DoublePinT9

    override val TAG: String get() = "WxIme.S8DoublePinT9Keyboard"
}
