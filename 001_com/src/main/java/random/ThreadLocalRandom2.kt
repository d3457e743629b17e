/*
 * Each read of random returns the holder's get() result; nothing is cached here.
 */
package random

import java.util.Random

internal class ThreadLocalRandom2 : ThreadLocalRandomBase() {
    private val holder = ThreadLocalHolder()
    override val random: Random
        get() = holder.get()
}
