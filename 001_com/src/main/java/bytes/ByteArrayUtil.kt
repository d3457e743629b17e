package bytes

/** Copies of parts of byte buffers. */
object ByteArrayUtil {
    /** The bytes [from] until [to] of [data], the end clamped to its size. */
    fun subArray(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to.coerceAtMost(data.size))
}
