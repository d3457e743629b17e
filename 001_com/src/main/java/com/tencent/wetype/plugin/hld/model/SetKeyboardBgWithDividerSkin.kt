/*
 * Skin callback bound to one map entry. It picks the background from the entry's keyboard type:
 * HandWrite keyboards get the gradient with a top divider, and every other type gets the plain
 * keyboard gradient.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import skin.SkinScope

internal class SetKeyboardBgWithDividerSkin(private val entry: Map.Entry<Int, Keyboard>) :
  Function1<SkinScope, Unit> {
  override operator fun invoke(skin: SkinScope) {
    skin.background(if ((entry.value.keyboardType == KeyboardType.HandWrite)) AttrIds.ime_keyboard_gradient_bg_with_divider_top else AttrIds.ime_keyboard_gradient_bg_color)
  }
}
