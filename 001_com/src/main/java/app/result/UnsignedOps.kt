package app.result

/** Compares two Ints as unsigned values. */
internal fun uintCompare(v1: Int, v2: Int): Int = Integer.compareUnsigned(v1, v2)

/** Compares two Longs as unsigned values. */
internal fun ulongCompare(v1: Long, v2: Long): Int = java.lang.Long.compareUnsigned(v1, v2)

/** The unsigned value of a Long in the given base. */
internal fun ulongToString(value: Long, base: Int): String = java.lang.Long.toUnsignedString(value, base)
