/*
 * Turns the activated-keyboards bit mask into keyboard type names joined with "&".
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

internal object ToolbarStatusProvider : () -> String {
    override fun invoke(): String {
        val mask = ImeSettingUtil.getActivatedKeyboards()
        // All 32 bits are tested in ascending order. For a mask of 69, bits 1, 4 and 64 are set,
        // 64 is skipped, and two names result.
        return (0 until Int.SIZE_BITS)
            .mapNotNull { index ->
                val bit = 1 shl index
                // every set bit except 64 is reported
                if (mask and bit != 0 && bit != 64) bit else null
            }
            .map(ImeSettingUtil::rnBitToKeyboardType)
            .map(ImeLogReporter::keyboardTypeName)
            .joinToString(separator = "&")
    }
}
