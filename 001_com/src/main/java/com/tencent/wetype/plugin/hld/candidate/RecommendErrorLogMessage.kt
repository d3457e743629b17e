/*
 * Lazy log message for an error status; the current candidate type is read only when the message
 * is built.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

internal object RecommendErrorLogMessage : () -> String {
    override fun invoke(): String {
        return "updateRecommendCandidateList is status:${ImeKeyboardSwitch.candidateType()} is error"
    }

}
