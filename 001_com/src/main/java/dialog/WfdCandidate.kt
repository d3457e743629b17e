package dialog

/**
 * Told which button closed a DialogBuilder dialog: confirmed is true for the confirm button, and
 * the text is that of the button pressed.
 */
fun interface WfdCandidate {
    fun onResult(confirmed: Boolean, cancelText: String)
}
