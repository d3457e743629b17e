/*
 * Keeps only candidates whose emitText is exactly one character, and is active only while the grid
 * view's filterMode is 2.
 */
package com.tencent.wetype.plugin.ime.alternative

import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

class SingleWordFilter internal constructor(
    private val view: ImeAlternativeWordGridScrollView
) : AlternativeFilter {
    override fun isEnabled(): Boolean {
        return view.filterMode == 2
    }

    override fun filterCandidates(
        srcList: List<CandidateWithExtra>
    ): List<CandidateWithExtra> = run<List<CandidateWithExtra>> {
        val time = System.currentTimeMillis()
        if (srcList.isEmpty()) return@run srcList
        val singleWordFilteredList =
            srcList.filter { candidate -> candidate.emitText.length == 1 }
        val time2 = System.currentTimeMillis()
        // Unlike ExtraCandidateFilter, this filter logs elapsed time in milliseconds.
        Logger2.debug(
            TAG,
            "singleWordFilter size:${srcList.size} -> ${singleWordFilteredList.size}," +
                    " time:${(time2 - time)}"
        )
        singleWordFilteredList
    }

    companion object {
        private const val TAG = "WxIme.ImeAlternativeWordGridScrollView"
    }
}
