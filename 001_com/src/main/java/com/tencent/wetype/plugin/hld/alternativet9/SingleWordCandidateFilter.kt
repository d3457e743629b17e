/*
 * Narrows the candidate list to entries whose emitted text is exactly one character long. The
 * filter is enabled only while the owning grid's current type is 2, and it logs the size change
 * and the time taken.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import app.log.Logger2

class SingleWordCandidateFilter(
    private val owner: ImeAlternativeWordGridScrollViewT9,
) : AlternativeFilter {

    override fun filterCandidates(srcList: List<CandidateWithExtra>): List<CandidateWithExtra> {
        val time = System.currentTimeMillis()
        // An empty list is returned unchanged, which skips the log.
        if (srcList.isEmpty()) {
            return srcList
        }
        val singleWordCandidateList = buildList {
            srcList.forEach {
                // length counts UTF-16 units, so a character outside the basic plane has length 2
                // and is dropped.
                if (it.emitText.length == 1) {
                    add(it)
                }
            }
        }
        val endTime = System.currentTimeMillis()

        Logger2.info(
            "WxIme.ImeAlternativeWordGridScrollViewT9",
            "singleWordFilter size:${srcList.size} -> ${singleWordCandidateList.size}, time:${endTime - time}"
        )
        return singleWordCandidateList
    }

    override fun isEnabled(): Boolean = owner.getCurrentType() == 2
}
