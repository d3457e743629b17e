/*
 * Sends one word in an ExpectWordInDictInfo message, stamped with the invoke time, under
 * "wt_expect_word_in_dict".
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ExpectWordInDictInfo

/**
 * Reports a word that was expected to be found in the dictionary.
 */
internal class ExpectWordInDictReporter(
    private val word: String
) : suspend (Long) -> Unit {
    override suspend fun invoke(timeMs: Long) {
        val builder = ExpectWordInDictInfo.newBuilder()
            .setRequestInfo(
                ImeLogReporter.getRequest(
                    logId = "wt_expect_word_in_dict",
                    timestamp = timeMs
                )
            )
            .setWord(word)
        // The log id must match the getRequest call above.
        ImeLogReporter.sendReport("wt_expect_word_in_dict", builder)
    }
}
