package com.tencent.wetype.plugin.hld.ui

/**
 * Keyboard entry with title and summary string resources. keyboardType entries may be null.
 */
class ImeKeyboardItem(
    val titleResId: Int,
    val summaryResId: Int,
    var enabled: Boolean,
    val keyboardType: Array<Int?>,
)
