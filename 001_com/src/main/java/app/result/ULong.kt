/*
 * Stores a Long read as unsigned. Comparison goes through ulongCompare, and printing goes through
 * ulongToString in base 10.
 */
package app.result

/**
 * An unsigned 64-bit integer.
 */
@JvmInline
value class ULong(private val data: Long) : Comparable<ULong> {

    override fun compareTo(other: ULong): Int = ulongCompare(data, other.data)

    override fun toString(): String = ulongToString(data, 10)

    companion object
}
