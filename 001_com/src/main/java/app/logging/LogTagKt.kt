/*
 * Appends an optional suffix to a tag: "Net" with "v2" gives "Net_v2".
 */
package app.logging

internal fun String.getFinalTag(extraStr: String?): String {
    return extraStr?.let { "${this}_${it}" } ?: this
}
