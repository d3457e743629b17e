/*
 * Builds the cloud general search log line only when invoked. Candidates are joined with
 * semicolons by CloudCandidateStringifier.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.CloudGeneralCandidate

internal class CloudGeneralResultMessage(
    private val candidateList: Array<CloudGeneralCandidate>?,
    private val emotionBubbleText: String?,
) : () -> String {

    override fun invoke(): String {
        // A null list or bubble text prints as null through string concatenation.
        return "OnCloudGeneralSearchResult cloudCandidate:" +
            candidateList?.joinToString(";", transform = CloudCandidateStringifier) +
            " emotion_bubble_text:" + emotionBubbleText
    }
}
