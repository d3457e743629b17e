package com.tencent.wetype.plugin.hld.alternative.strokefilter

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wxhld.WxhldApi

/**
 * The alternative words' first-stroke filter. It keeps the filter bar's state (folded, open, a
 * stroke picked), tells its listener (the open alternative panel) of each change, and while a
 * stroke is picked keeps only the candidates whose first character starts with that stroke (the
 * engine knows a character's strokes). The bar serves pinyin input, where many characters share
 * a sound.
 */
object StrokeFilterController : AlternativeFilter {
    /** The five strokes in the order of the bar's buttons and of the engine's stroke numbers. */
    private const val STROKES = "\u4e00\u4e28\u4e3f\u4e36\u3125"

    var state: StrokeFilterState = StrokeFilterState.ActiveState(false)
        private set

    private var listener: StrokeFilterListener? = null

    /** The bar is folded: nothing is filtered and no stroke shows. */
    val isActiveFilter: Boolean get() = state.isActiveState

    fun addListener(listener: StrokeFilterListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    override fun isEnabled(): Boolean = ImeKeyboardSwitch.isPinyinKeyboard(ImeKeyboardSwitch.currentKeyboardValue())

    /**
     * Takes [newState] and tells the listener; the candidates are fetched again only when the
     * picked stroke changes.
     */
    fun updateState(newState: StrokeFilterState) {
        val filterChanged = strokeOf(state) != strokeOf(newState)
        state = newState
        listener?.onStrokeFilterStateChanged(newState, filterChanged, !filterChanged)
    }

    /** Back to the folded bar with no stroke picked. */
    fun reset() {
        if (!state.isActiveState || state.enabled) {
            updateState(StrokeFilterState.ActiveState(false))
        }
    }

    /**
     * Called once a filtered list is shown. The open bar left after a pick (ToggleState with its
     * flag) folds once the new list is in.
     */
    fun onResultApplied(isNewList: Boolean) {
        val current = state
        if (isNewList && current is StrokeFilterState.ToggleState && current.flag) {
            updateState(StrokeFilterState.ActiveState(current.enabled))
        }
    }

    override fun filterCandidates(candidates: List<CandidateWithExtra>): List<CandidateWithExtra> {
        val stroke = strokeOf(state)
        if (stroke == 0) return candidates
        return candidates.filter { WxhldApi.get_first_stroke(it.emitText) == stroke }
    }

    /** The picked stroke's number (1 to 5), 0 when none is picked. */
    private fun strokeOf(state: StrokeFilterState): Int =
        if (state is StrokeFilterState.LetterState) STROKES.indexOf(state.letter) + 1 else 0
}
