package random

import java.util.Random

/**
 * Draws from a java.util.Random that a subclass hands out for the calling thread.
 */
abstract class ThreadLocalRandomBase : AbstractRandom() {
    abstract val random: Random

    override fun nextBits(bitCount: Int): Int = takeUpperBits(random.nextInt(), bitCount)

    override fun nextInt(): Int = random.nextInt()
}
