/*
 * Reports one find-words click under wt_stat_find_words_user_click_report. invoke wraps the stored
 * action, scene, request id, source and word count with the shared request header for the given
 * timestamp and sends it.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ClickScene
import app.beltalio.FindWordsAction
import app.beltalio.FindWordsStat

internal class ReportHandWriteFindWordAction(
    private val action: FindWordsAction,
    private val scene: ClickScene,
    private val requestId: String,
    private val source: Long,
    private val wordCnts: Int,
) : suspend (Long) -> Unit {

    override suspend fun invoke(timestamp: Long) {
        // Uses sendReport's default async setting, unlike the standalone-mode report.
        ImeLogReporter.sendReport(
            "wt_stat_find_words_user_click_report",
            FindWordsStat.newBuilder()
                .setRequest(
                    ImeLogReporter.getRequest(
                        "wt_stat_find_words_user_click_report",
                        timestamp = timestamp
                    )
                )
                .setAction(action)
                .setScene(scene)
                .setRequestId(requestId)
                .setSource(source)
                .setWordCount(wordCnts)
        )
    }
}
