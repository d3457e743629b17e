package random

import java.io.Serializable
import platform.PlatformRandomSource

abstract class AbstractRandom {

    /**
     * Returns an [Int] holding [bitCount] random bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next uniformly distributed [Int] number from this random number generator's sequence.
     */
    abstract fun nextInt(): Int

    /**
     * Returns an [Int] number greater than or equal to zero and less than the specified [until] bound,
     * uniformly distributed over that range,
     * from the random number generator's sequence.
     *
     * @param until the upper bound for the random number returned.
     */
    open fun nextInt(until: Int): Int = nextInt(0, until)

    /**
     * Returns an [Int] number greater than or equal to the origin and less than the bound,
     * uniformly distributed over that range,
     * from the random number generator's sequence.
     *
     * @param from the smallest value returned, inclusive.
     * @param until the upper bound for the random number returned.
     */
    open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val n = until - from

        // n is the range size. It is Int.MIN_VALUE only when the range spans exactly 2^31 values,
        // e.g. nextInt(-1, Int.MAX_VALUE).
        if (n > 0 || n == Int.MIN_VALUE) {
            // For a power of two, log2(n) bits cover the range exactly. For n = 8, three bits give
            // 0..7.
            if (n and -n == n) {
                val nBits = fastLog2(n)
                val bits = nextBits(nBits)
                return from + bits
            }

            while (true) {
                // This is a non-negative 31-bit draw. Taking the modulo alone would favour small
                // remainders.
                val bits = nextInt() ushr 1
                val v = bits % n
                // Draws from the last partial block make this sum overflow negative, so they are
                // rejected.
                if (bits - v + (n - 1) >= 0) {
                    return from + v
                }
            }
        } else {
            // the range does not fit in an Int, so draw until a value falls inside it
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) {
                    return rnd
                }
            }
        }
    }

    /**
     * Returns the next uniformly distributed [Long] number from this random number generator's sequence.
     */
    open fun nextLong(): Long {
        // The low draw is sign-extended, so a negative value borrows from the high word.
        return (nextInt().toLong() shl 32) + nextInt()
    }

    /**
     * Shared instance that delegates to the platform source. It serializes as a marker that
     * resolves back to Default.
     */
    companion object Default : AbstractRandom(), Serializable {
        private val defaultRandom: AbstractRandom = PlatformRandomSource.defaultRandom()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)
        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)
        override fun nextLong(): Long = defaultRandom.nextLong()

        private object SerializedRandom : Serializable {
            @Suppress("unused")
            private fun readResolve(): Any = Default

            private const val serialVersionUID = 0L
        }

        private fun writeReplace(): Any = SerializedRandom
    }
}
