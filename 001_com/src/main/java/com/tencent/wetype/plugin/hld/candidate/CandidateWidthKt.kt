/*
 * Computes the drawn width of a candidate as its measured text width plus left and right padding
 * plus an optional count badge.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import keyboard.layout.AppConfig

/**
 * 候选词的实际显示宽度
 */
fun getWidth(candidate: CandidateWithExtra, candidateWordSize: Float, count: Int): Float {
    // Measured at the caller's candidateWordSize, not at the size gear used for the badge below.
    val textWidth = KeyboardLayoutHelper.measureTextWidth(candidateWordSize, candidate.textString)
    // Cloud candidates use 8 dp of right padding instead of AppConfig's. When count is nonzero,
    // the width of one "9" at the icon size for the current gear and count, plus 10 dp, is added;
    // a count of 0 adds nothing.
    return textWidth
        .plus(DpUtil.dpToPx(AppConfig.candidateLeftPadding))
        .plus(DpUtil.dpToPx(if (candidate.isCloud()) 8 else AppConfig.candidateRightPadding))
        .plus(
            if (count == 0) 0f else KeyboardLayoutHelper.measureTextWidth(
                KeyDimensions.getKeyIconSize(
                    ImeSettingUtil.getCandidateWordSizeGear(),
                    count
                ).toFloat(),
                "9"
            ).plus(DpUtil.dpToPx(10))
        )
}
