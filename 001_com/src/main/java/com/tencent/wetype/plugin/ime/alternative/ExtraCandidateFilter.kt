/*
 * An alternative filter that is always enabled and drops every candidate for which
 * hasAnyBasicType() or hasFlagTwo() is true. The remaining candidates keep their original order.
 */
package com.tencent.wetype.plugin.ime.alternative

import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

class ExtraCandidateFilter internal constructor() : AlternativeFilter {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun filterCandidates(
        srcList: List<CandidateWithExtra>
    ): List<CandidateWithExtra> {
        val time = System.nanoTime()
        // An empty input comes back as the same list, without logging.
        if (srcList.isEmpty()) return srcList
        val extraFilteredList = srcList.filter {
            !(it.hasAnyBasicType() || it.hasFlagTwo())
        }
        // The elapsed time is in nanoseconds from System.nanoTime.
        Logger2.debug(
            TAG,
            "extraCandidateFilter size:${srcList.size} -> ${extraFilteredList.size}," +
                    " time:${(System.nanoTime() - time)}"
        )
        return extraFilteredList
    }

    companion object {
        private const val TAG = "WxIme.ImeAlternativeWordGridScrollView"
    }
}
