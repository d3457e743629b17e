/*
 * Models the stroke filter as one of three kinds, each carrying an enabled flag. The helpers test
 * the kind, and isActiveOn and isToggleOn also require enabled.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

sealed class StrokeFilterState(val enabled: Boolean) {
    class ActiveState(enabled: Boolean) : StrokeFilterState(enabled)
    class ToggleState(enabled: Boolean, val flag: Boolean = false) : StrokeFilterState(enabled)
    class LetterState(enabled: Boolean, val letter: Char) : StrokeFilterState(enabled)


    val isToggleState: Boolean get() = this is ToggleState
    val isActiveState: Boolean get() = this is ActiveState

    fun isActiveOn() = this is ActiveState && enabled
    fun isToggleOn() = this is ToggleState && enabled
    val isLetterState: Boolean get() = this is LetterState

    /**
     * Compares only the kind. Enabled, flag and letter are ignored, so two LetterStates with
     * different letters match.
     */
    fun matchesState(other: StrokeFilterState): Boolean {
        return when {
            this.isActiveState && other.isActiveState -> true
            this.isToggleState && other.isToggleState -> true
            this.isLetterState && other.isLetterState -> true
            else -> false
        }
    }
}
