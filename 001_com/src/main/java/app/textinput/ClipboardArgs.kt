package app.textinput

/**
 * What a keyboard is opened with: the listener its key actions go to (the key manager). A keyboard
 * keeps it from onKeyboardOpened until it is opened again.
 */
interface ClipboardArgs {
    /** A function key the keyboard hands on, by its function code. */
    fun onKey(code: Int)
}
