/*
 * Skin values: 1 is white, 2 is dark; fromValue turns any other value into white.
 */
package com.tencent.wetype.plugin.hld.skin

enum class SkinType(val value: Int) {
    SKIN_WHITE(1),
    SKIN_DARK(2);

    val isSkinDark: Boolean
        get() = this == SKIN_DARK

    companion object {
        fun fromValue(value: Int): SkinType = if (value == 2) SKIN_DARK else SKIN_WHITE
    }
}
