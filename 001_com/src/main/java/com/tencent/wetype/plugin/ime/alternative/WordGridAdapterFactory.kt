/*
 * Builds the grid adapter from the view's context and current candidate list, plus a number
 * derived from the alternative-words keyboard area height.
 */
package com.tencent.wetype.plugin.ime.alternative

import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

internal class WordGridAdapterFactory(
    private val view: ImeAlternativeWordGridScrollView
) : Function0<ImeAlternativeWordGridAdapter> {
    override fun invoke(): ImeAlternativeWordGridAdapter {
        val mContext = view.context
        val mCandidateList = view.getCandidateList()
        // For example, an area height of 300 gives 60 here, and the adapter receives 59 after the
        // subtraction below.
        val mSpanCount = CandidateSettings.getKeyboardAreaHeight(
            KeyboardType.AlternativeWords
        ).div(5)
        return ImeAlternativeWordGridAdapter(
            mContext, mCandidateList, (mSpanCount - 1).toInt(), 0, view
        )
    }
}
