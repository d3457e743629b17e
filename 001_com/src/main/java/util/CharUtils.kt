package util

object CharUtils {
    /** True for the ASCII digits 0-9. */
    fun isNumber(c: Char): Boolean = c in '0'..'9'
}
