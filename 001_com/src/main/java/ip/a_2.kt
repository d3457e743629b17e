package ip

/**
 * A packed duration: the value shifted left by one, the low bit telling its unit (clear for
 * nanoseconds, set for milliseconds).
 */
internal object a_2 {
    private const val MAX_NANOS = 4611686018426999999L
    private const val MAX_MILLIS = 4611686018427387903L

    /** Checks that the packed value stays in its unit's range and returns it. */
    fun h(rawValue: Long): Long {
        val value = rawValue shr 1
        val max = if (rawValue and 1L == 0L) MAX_NANOS else MAX_MILLIS
        require(value in -max..max) { "$value is out of range for a packed duration" }
        return rawValue
    }
}
