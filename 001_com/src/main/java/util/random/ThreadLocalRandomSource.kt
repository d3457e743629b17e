/*
 * Each call fetches the current thread's ThreadLocalRandom, so threads never share a generator,
 * and until is exclusive.
 */
package util.random

import random.ThreadLocalRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : ThreadLocalRandomBase() {
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override val random: Random get() = ThreadLocalRandom.current()
}
