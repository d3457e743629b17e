/*
 * Extra flags for a text commit: noFromEngine, and a HandleState source that defaults to Default.
 */
package app.textinput

data class CommitTextExtraParams(
    val noFromEngine: Boolean,
    val from: HandleState = HandleState.Default
)
