/*
 * Each invoke returns the mapped index for the Emoji keyboard type as a Double.
 */
package com.tencent.wetype.plugin.ime.emoji

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

object EmojiKeyboardDensityGetter : Function0<Double> by {
    KeyboardLayoutHelper.getMappedIndex(0, 0, KeyboardType.Emoji)
}
