package evaluation

import algorithm.Levenshtein
import app.ext.stripPunctuation

/**
 * Whether a sent text differs in its words from the recognized one: punctuation and spaces aside,
 * the edit distance is weighed against the recognized length.
 */
object TextDiffEvaluator {
    private const val DIFF_RATE = 0.1

    fun evaluate(recognized: String, sent: String): Boolean {
        val a = recognized.stripPunctuation
        val b = sent.stripPunctuation
        if (a == b) return false
        return Levenshtein.distance(a, b) > maxOf(1.0, a.length * DIFF_RATE)
    }
}
