package com.tencent.wetype.plugin.hld.ui

/**
 * Keyboard entry: its bit in the activated-keyboards mask, its title string resource, whether it
 * is on, and the keyboard types it stands for. keyboardTypes entries may be null.
 */
class ImeKeyboardItem(
    val flag: Int,
    val titleResId: Int,
    var isEnabled: Boolean,
    val keyboardTypes: Array<Int?>,
)
