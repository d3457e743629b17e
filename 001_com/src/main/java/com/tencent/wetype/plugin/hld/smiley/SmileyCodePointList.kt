/*
 * An EmojiItem whose code points are copied from the given list.
 */
package com.tencent.wetype.plugin.hld.smiley

class SmileyCodePointList(codePointList: List<Int>, val text: String) : EmojiItem {
    override val codePoints: IntArray = IntArray(codePointList.size) { codePointList[it] }
}
