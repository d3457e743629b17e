package drawables

/** View state sets for state-list backgrounds. */
object StateColors {
    /** A pressed item: the pressed background of a setting's tile. */
    fun stateSet(): IntArray = intArrayOf(android.R.attr.state_pressed)

    fun pressedState(): IntArray = stateSet()
}
