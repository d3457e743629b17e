/*
 * Holds a span from start to end together with the segment text it changes from and to. Equality
 * compares all four fields, and hashCode folds them with a 31 multiplier so equal instances hash
 * alike, which lets it serve as a map key or set element.
 */
package com.tencent.wetype.plugin.resources

class SegmentPosition(
    val start: Int,
    val end: Int,
    val fromSeg: String,
    val toSeg: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentPosition) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (fromSeg != other.fromSeg) return false
        if (toSeg != other.toSeg) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next field, so swapping
        // start and end usually changes the hash.
        var result = start
        result = 31 * result + end
        result = 31 * result + fromSeg.hashCode()
        result = 31 * result + toSeg.hashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentPosition(start=$start, end=$end, fromSeg=$fromSeg, toSeg=$toSeg)"
    }
}
