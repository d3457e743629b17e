package com.tencent.wetype.plugin.hld.utils

import android.icu.lang.UCharacter
import android.icu.lang.UProperty

/**
 * The code point classes that decide where an emoji sequence ends: regional indicator pairs
 * (flags), skin-tone modifiers and what they modify, keycaps, tag sequences and joiners.
 */
object CharClassUtils {
    const val ZERO_WIDTH_JOINER = 0x200D
    const val COMBINING_KEYCAP = 0x20E3
    const val CANCEL_TAG = 0xE007F

    fun isRegionalIndicator(codePoint: Int): Boolean = codePoint in 0x1F1E6..0x1F1FF

    fun isEmojiModifier(codePoint: Int): Boolean = codePoint in 0x1F3FB..0x1F3FF

    fun isEmojiModifierBase(codePoint: Int): Boolean = UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_MODIFIER_BASE)

    fun isEmoji(codePoint: Int): Boolean = UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI)

    /** The digits, # and *, which a keycap mark turns into keys. */
    fun isKeycapBase(codePoint: Int): Boolean = codePoint in '0'.code..'9'.code || codePoint == '#'.code || codePoint == '*'.code

    /** The tag characters of a subdivision flag, before its cancel tag. */
    fun isEmojiTag(codePoint: Int): Boolean = codePoint in 0xE0020..0xE007E
}
