package layout

/** Layout constants of the baike recommendation card. */
object KeyboardLayoutConfig {
    /** Lines the card's description shows before it is cut off. */
    const val maxLines = 3
}
