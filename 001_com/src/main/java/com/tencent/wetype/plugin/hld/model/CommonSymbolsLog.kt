/*
 * Singleton log supplier that returns a fixed message for common symbol requests.
 */
package com.tencent.wetype.plugin.hld.model

internal object CommonSymbolsLog : () -> String {
    override fun invoke(): String = "getCommonSymbols"
}
