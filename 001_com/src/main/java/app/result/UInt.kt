/*
 * Stores an Int read as unsigned. toString widens it and masks 32 bits, so -1 prints 4294967295.
 */
package app.result

/**
 * An unsigned 32-bit integer.
 */
@JvmInline
value class UInt(private val data: Int) : Comparable<UInt> {

    override fun compareTo(other: UInt): Int = uintCompare(data, other.data)

    override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()

    companion object
}
