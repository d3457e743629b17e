/*
 * Holds a private start, end and length, plus a settable text that is empty by default.
 */
package com.tencent.wetype.plugin.hld.smiley

class SmileyItem(
    private val start: Int,
    private val end: Int,
    private val length: Int
) {
    var text: CharSequence = ""

    companion object
}
