package textdiff

import app.ext.stripPunctuation

/** How the punctuation of a sent text relates to that of the recognized text. */
object TextDiffUtil {
    /** 0: the same text; 1: only the punctuation differs; 2: the words differ as well. */
    fun getPunctuationType(recognized: String, sent: String): Int = when {
        recognized == sent -> 0
        recognized.stripPunctuation == sent.stripPunctuation -> 1
        else -> 2
    }
}
