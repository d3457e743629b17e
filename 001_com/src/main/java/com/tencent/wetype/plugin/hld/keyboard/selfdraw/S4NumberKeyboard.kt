package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.hld.utils.AssociationFlags
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/**
 * The number keyboard: the pure number keyboard's keys and touches, opened from the main
 * keyboards; beside a nine-key main keyboard it leaves the words panel its side.
 */
class S4NumberKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : S26PureNumberKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.Number

    /**
     * Lays the keys out for the main keyboard: beside a qwerty one they keep the whole width
     * (gravity 0); beside a nine-key one they go to the side the words panel leaves, as the
     * nine-key keyboards do (1 with association on, 2 with it off).
     */
    fun updateLayout(isQwerty: Boolean) {
        keyboardGravity = when {
            isQwerty -> 0
            AssociationFlags.isEnabled() -> 1
            else -> 2
        }
        refreshKeys()
    }
}
