/*
 * Builds, only when invoked, a candidate list update log line with the new iterator value and the
 * A/B test hits rendered as JSON by ImeLogReporter.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wxhld.info.AbTestHitInfo

internal class OnCandidateListUpdateLog(
    private val newIterator: Long,
    private val abTestHitInfoDuringSearch: AbTestHitInfo
) : Function0<String> {
    override fun invoke(): String =
        "OnCandidateListUpdate new_iterator:$newIterator, abTestHitInfoDuringSearch:${ImeLogReporter.abTestInfoToJson(abTestHitInfoDuringSearch)}"
}
