package com.tencent.wetype.plugin.hld.utils

/** The sticker panel's switches, kept in the settings store. */
object StickerSwitches {
    private const val KEY_KEEP_PLACEHOLDER = "ime_sticker_keep_placeholder"

    /** Whether a placeholder that no local sticker replaced stays in the list, shown as loading. */
    fun isKeepPlaceholder(): Boolean = ImeSettingUtil.getBooleanSetting(KEY_KEEP_PLACEHOLDER)
}
