/*
 * Runs the phrase-filling loop through ConcurrencyShare.joinPreviousOrRun under one fixed key,
 * "createThousandCustomPhrase".
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare

internal suspend fun createThousandPhrasesJob() {
    ConcurrencyShare.getInstance().joinPreviousOrRun(
        "createThousandCustomPhrase"
    ) {
        createThousandPhrasesLoop()
    }
}
