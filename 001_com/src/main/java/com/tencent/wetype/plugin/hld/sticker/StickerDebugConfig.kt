package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/** The sticker panel's debug switch, kept in the settings store and honoured only with debugging on. */
object StickerDebugConfig {
    private const val KEY_PLAIN_REPORT = "ime_debug_sticker_plain_report"

    /** Reports carry the sticker keyword as typed instead of its hash. */
    fun isPlainReport(): Boolean = ImeConfig.isDebugEnabled() && ImeSettingUtil.getBooleanSetting(KEY_PLAIN_REPORT)
}
