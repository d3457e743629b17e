package com.tencent.wetype.plugin.hld.view.settingkeyboard

/**
 * One cell of a settings grid: value is the keyboard type bit or toolbar tool id the cell stands
 * for, iconResId and titleResId its drawable and string.
 */
data class KeyboardItemConfig(val value: Int, val iconResId: Int, val titleResId: Int)
