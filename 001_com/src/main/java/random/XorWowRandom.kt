/*
 * Produces Ints from five xorshift state words plus a counter that grows by a fixed step on each
 * call and is added to the output.
 */
package random

import java.io.Serializable

internal class XorWowRandom internal constructor(
    private var x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    private var addend: Int
) : AbstractRandom(), Serializable {

    /**
     * v gets seed1.inv(), so seeds 0 and 0 still give v = -1 and pass the non-zero check.
     */
    constructor(seed1: Int, seed2: Int) : this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    init {
        // An all-zero state would keep the xorshift part at zero forever.
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }

        // Discards the first 64 outputs, so returned values start after the seeds have been mixed.
        repeat(64) {
            nextInt()
        }
    }

    override fun nextBits(bitCount: Int): Int =
        takeUpperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y; y = z; z = w
        val v0 = v
        w = v0
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}
