/*
 * Turns booleans into 1 or 0 and tests nullable ones, with null counting as neither true nor
 * false.
 */
package app.ext

internal fun Boolean.boolToLong(): Long = boolToInt().toLong()

internal fun Boolean.boolToInt(): Int = if (this) 1 else 0

internal fun Boolean?.isTrue(): Boolean = this != null && this == true

internal fun Boolean?.isFalse(): Boolean = this != null && this == false
