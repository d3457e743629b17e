/*
 * Carries the candidate-word size gear from React Native into stored settings, defaulting to the
 * currently stored gear.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.serialization.Serializable

@Serializable
data class DisplaySettingInfo(
    val candidateWordGear: Int = ImeSettingUtil.getCandidateWordSizeGear(),
) {
    fun setDisplaySettingInfo() {
        ImeSettingUtil.setCandidateWordSizeGear(candidateWordGear)
    }
}
