package util.random

import random.ThreadLocalRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : ThreadLocalRandomBase() {
    /**
     * Throws IllegalArgumentException unless from is less than until; until is exclusive.
     */
    override fun nextInt2(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun getImpl(): Random = ThreadLocalRandom.current()
}
