/*
 * Exact whole-string lookup against a fixed four-entry symbol set.
 */
package com.tencent.wetype.plugin.hld.model

object SymbolSet {
    private val SYMBOLS = setOf("$", ":", "～", "~")

    fun isSpecialSymbol(text: String): Boolean = SYMBOLS.contains(text)
}
