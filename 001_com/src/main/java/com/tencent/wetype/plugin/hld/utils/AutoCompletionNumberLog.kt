/*
 * Lazily formats a log line pairing a Chinese numeral string with its Arabic integer value.
 */
package com.tencent.wetype.plugin.hld.utils

class AutoCompletionNumberLog(
    private val chineseNumber: String,
    private val arabicNumber: Int,
) : () -> String {
    override fun invoke(): String {
        return "autoCompletion $chineseNumber $arabicNumber"
    }
}
