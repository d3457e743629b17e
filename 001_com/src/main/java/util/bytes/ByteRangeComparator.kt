/*
 * Single-method interface that compares entrySize bytes at given offsets in two arrays.
 */
package util.bytes

fun interface ByteRangeComparator {
    fun compareRange(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int): Int
}
