package layout

/** Layout constants of the article (official account, channel, mini program) recommendation card. */
object EmojiConfig {
    /** Lines the card's description shows beside the cover before it is cut off. */
    fun recommendDescMaxLines() = 2
}
