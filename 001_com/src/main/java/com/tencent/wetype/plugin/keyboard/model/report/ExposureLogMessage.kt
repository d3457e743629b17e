/*
 * Builds a debug line listing the first-screen flag, the first visible, last visible and last
 * completely visible positions, and the candidate texts joined with commas. As a () -> String, it
 * builds the text only when invoked.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

internal class ExposureLogMessage(
    private val isInitFirstScreen: Boolean,
    val firstVisibleItemPosition: Int,
    val lastVisibleItemPosition: Int,
    val lastCompletelyVisiblePosition: Int,
    private val currentExposureCandidateList: ArrayList<CandidateWithExtra>
) : () -> String {

    override fun invoke(): String {
        return "currentExposure isInitFirstScreen:$isInitFirstScreen $firstVisibleItemPosition " +
                "$lastVisibleItemPosition $lastCompletelyVisiblePosition ${
                    currentExposureCandidateList.joinToString(
                        transform = { it.text }
                    )
                }"
    }
}
