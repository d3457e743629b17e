/*
 * Prepares the space button to show a tip. It sets the normalType label, takes the tip text from
 * the keyboard's resource id, derives a width from a dimension and gives both states one secondary
 * icon color.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil

import kotlin.jvm.functions.Function0

// 配置空格按钮的 label、text、keyWidth 以及两种状态的颜色值
internal class SetupSpaceButtonAction(private val spaceButton: ImeButton, private val keyboard: SelfDrawKeyboardView) : Function0<Unit> {
    override fun invoke() {
        spaceButton.label = "normalType"
        spaceButton.text = keyboard.context.getString(keyboard.getSpaceButtonTipsResId())
        // The dimension's pixel size passes through the keyboard's mapIndex before being stored as
        // keyWidth.
        spaceButton.keyWidth = keyboard.mapIndex(keyboard.context.resources.getDimensionPixelSize(DimenRes.ime_text_size_40px))
        // normalAlpha and pressedAlpha both receive the same resolved color value.
        spaceButton.normalAlpha = WxImeUIUtil.getColor(keyboard.context, AttrIds.ime_icon_secondary_color)
        spaceButton.pressedAlpha = WxImeUIUtil.getColor(keyboard.context, AttrIds.ime_icon_secondary_color)
    }
}
