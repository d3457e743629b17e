package util

/** Int bounds, value first and bound second. */
object MathUtils {
    fun coerceAtLeast(value: Int, minimum: Int): Int = value.coerceAtLeast(minimum)

    fun coerceAtMost(value: Int, maximum: Int): Int = value.coerceAtMost(maximum)

    /** A height kept at or above its minimum. */
    fun clampHeight(height: Int, minimum: Int): Int = height.coerceAtLeast(minimum)

    @JvmStatic
    fun min(a: Int, b: Int): Int = minOf(a, b)

    @JvmStatic
    fun min(a: Float, b: Float): Float = minOf(a, b)
}
