package util.comparison

object ComparisonUtils {
    /** Compares two values, null first. */
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
