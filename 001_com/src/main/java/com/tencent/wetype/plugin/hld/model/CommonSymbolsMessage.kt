/*
 * Function object that always returns the fixed log text getCommonSymbols.
 */
package com.tencent.wetype.plugin.hld.model

internal object CommonSymbolsMessage : () -> String {

    override fun invoke(): String = "getCommonSymbols"
}
