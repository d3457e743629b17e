/*
 * Matches candidates of type 10, unpinned candidates of type 2, and candidates with isTypeFourteen
 * set.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal val RemoveCandidateFilter: (CandidateWithExtra) -> Boolean = {
    it.candidateType == 10 ||
        (it.candidateType == 2 && !it.isPinned) ||
        it.isTypeFourteen
}
