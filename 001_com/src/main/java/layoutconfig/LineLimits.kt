package layoutconfig

/** Line counts of the panels' text inputs. */
object LineLimits {
    /** Lines the custom emoji's text inputs grow to before they scroll. */
    fun maxLines() = 2
}
