package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/**
 * The pinyin nine-key keyboard. Key 1 types "@#" symbols while nothing is composed, and the
 * syllable separator once pinyin is pending.
 */
open class S1ChineseT9Keyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseT9Keyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.ChineseT9

    override val TAG: String get() = "WxIme.S1ChineseT9Keyboard"

    override val sboAndSybKeyScrollViewId: String get() = "S1_symbol_recyclerview"

    override val specialKeyButtonId: String get() = "S1_key_1"

    override fun isAtAndPoundMode(): Boolean = WxEngineMgr.isBufferEmpty()

    /** The toolbar's words-panel button: the panel and the keys change sides. */
    fun handleToolbarClick() {
        WordsPanelHolder.updateGravity(this)
    }
}
