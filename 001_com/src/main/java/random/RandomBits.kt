package random

import java.util.Random

/** Throws IllegalArgumentException unless from is less than until. */
internal fun checkRangeBounds(from: Int, until: Int) =
    require(until > from) { "Random range is empty: [$from, $until)." }

/** The base-2 logarithm of a power of two, e.g. 8 gives 3. */
internal fun fastLog2(value: Int): Int = 31 - value.countLeadingZeroBits()

/** The upper bitCount bits of value, moved down; 0 bits give 0. */
internal fun takeUpperBits(value: Int, bitCount: Int): Int = (value ushr (32 - bitCount)) and (-bitCount shr 31)

/** The random numbers of the calling thread's own generator. */
internal class ThreadLocalHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
