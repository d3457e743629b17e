/*
 * Gives the stroke keyboard its type, log tag and the ids of its symbol scroll view and special
 * key over BaseT9Keyboard, and maps key indexes to ids.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/** The stroke keyboard: five stroke keys on the nine-key frame; key 7 is the wildcard stroke. */
class S7StrokeT9Keyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseT9Keyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.Stroke

    override val TAG: String get() = "WxIme.S7StrokeT9Keyboard"

    override val sboAndSybKeyScrollViewId: String get() = "S7_symbol_recyclerview"

    override val specialKeyButtonId: String get() = "S7_key_7"

    /**
     * True only while WxEngineMgr reports an empty buffer.
     */
    override fun isAtAndPoundMode(): Boolean = WxEngineMgr.isBufferEmpty()

    /**
     * For example, 3 gives "S7_key_3", while 0 or 10 give "INVALID".
     */
    override fun getKeyIdByIndex(index: Int): String = if (index in 1..9) "S7_key_$index" else "INVALID"
}
