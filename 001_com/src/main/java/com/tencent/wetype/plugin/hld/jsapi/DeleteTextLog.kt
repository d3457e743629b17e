/*
 * Builds a deleteTextForEditText log message only when invoked; fullText and replaceText are
 * reported by length only, so their content never enters the message.
 */
package com.tencent.wetype.plugin.hld.jsapi

class DeleteTextLog(private val findIndex: Int, private val fullText: String, private val replaceText: String, private val stopCleanIndex: Int) : () -> String {
    override fun invoke(): String = "deleteTextForEditText " +
                "find index:$findIndex, " +
                "fullText:${fullText.length}, " +
                "replaceText:${replaceText.length}, " +
                "stopCleanIndex:$stopCleanIndex"
}
