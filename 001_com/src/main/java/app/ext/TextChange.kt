package app.ext

/** How much of a text was changed: the length of the longer of the two differing middles. */
class TextChange(val changedLength: Long)

/**
 * Compares two texts around their common start and end: "abcdef" against "abXYef" has changed
 * length 2, "abc" against "abcd" 1.
 */
fun diffText(text: String, other: String): TextChange {
    val prefix = text.commonPrefixWith(other).length
    val suffix = text.substring(prefix).commonSuffixWith(other.substring(prefix)).length
    return TextChange((maxOf(text.length, other.length) - prefix - suffix).toLong())
}
