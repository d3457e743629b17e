package com.tencent.wetype.plugin.hld.candidate

/**
 * Holds one clipboard entry: a type, optional text, a path with its path type, and mutable copy,
 * paste, start and end timestamps.
 */
class ClipBoardItem(
    val type: Int,
    val text:CharSequence? = null,
    val path: String = "",
    val pathType: Int = 0
) {
    companion object {}
    /**
     * Equality uses only the four constructor values and ignores the timestamps; text uses its
     * CharSequence equals, so different CharSequence classes with the same characters may not
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipBoardItem) return false

        if (type != other.type) return false
        if (text != other.text) return false
        if (path != other.path) return false
        if (pathType != other.pathType) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard multiply-by-31 combination; null text adds 0.
        var result = type
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + path.hashCode()
        result = 31 * result + pathType
        return result
    }
    var startTime:Long = 0
    var endTime:Long = 0
    var copyTime:Long = 0
    var pasteTime:Long = 0

    override fun toString(): String {
        return "ClipBoardItem(type=$type, text=$text, path=$path, pathType=$pathType)"
    }
}
