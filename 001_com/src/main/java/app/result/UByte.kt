/*
 * Stores a signed Byte but reads it as unsigned by masking with 0xFF, so a stored -1 compares and
 * prints as 255.
 */
package app.result

/**
 * An unsigned 8-bit integer.
 */
@JvmInline
value class UByte(private val data: Byte) : Comparable<UByte> {

    override fun compareTo(other: UByte): Int =
        (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    override fun toString(): String = (data.toInt() and 0xFF).toString()

    companion object
}
