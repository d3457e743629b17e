/*
 * Value type for one float-view entry: text, optional original text, superscript, icon id, divider
 * flag and click action.
 */
package com.tencent.wetype.plugin.keyboard.floatview

data class SymbolFloatData(
    val text: String,
    val oriText: String = "",
    val hasSuperScript: Boolean = false,
    val superScript: String = "",
    val iconId: Int = -1,
    val hasDivider: Boolean = false,
    val isIconWithText: Boolean = false,
    val action: (() -> Unit)? = null
)
