/*
 * Extra flags for composing text: a required PendingState source, with noFromEngine defaulting to
 * true here.
 */
package app.textinput

data class ComplexComposingTextExtraParams(
    val from: PendingState,
    val noFromEngine: Boolean = true
)
