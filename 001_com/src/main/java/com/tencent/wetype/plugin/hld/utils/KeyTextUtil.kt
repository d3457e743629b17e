package com.tencent.wetype.plugin.hld.utils

object KeyTextUtil {
    /** Key text made only of the digits 0-9; empty or null text is not a number. */
    fun isNumber(text: CharSequence?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }
}
