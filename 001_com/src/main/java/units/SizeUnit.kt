/*
 * Converts sizes between bytes, kilobytes and megabytes by factors of 1024, returning Float.
 */
package units

sealed class SizeUnit {
    object MegabyteUnit : SizeUnit() {
        /**
         * Float division keeps fractions: 1572864 bytes gives 1.5.
         */
        fun toMegabytes(bytes: Long): Float = (bytes / 1024f / 1024f)
    }

    object KilobyteUnit : SizeUnit() {
        fun toBytes(kilobytes: Int): Float = (kilobytes * 1024f)

        fun toKilobytes(bytes: Int): Float = (bytes / 1024f)

        fun toKilobytes(bytes: Long): Float = (bytes / 1024f)
    }
}
