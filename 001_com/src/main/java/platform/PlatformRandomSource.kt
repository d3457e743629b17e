package platform

import random.AbstractRandom
import util.random.ThreadLocalRandomSource

/** The random source of this platform: the generator of the calling thread. */
object PlatformRandomSource {
    fun defaultRandom(): AbstractRandom = ThreadLocalRandomSource()
}
