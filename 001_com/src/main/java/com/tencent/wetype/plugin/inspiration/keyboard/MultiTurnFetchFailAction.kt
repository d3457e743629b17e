/*
 * Fetch-failure callback that logs the failure, zeroes lastLoadTime and then calls handleFailed,
 * in that order.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.utils.verbose

internal class MultiTurnFetchFailAction(
    private val keyboard: S35RequestAIKeyboard,
    private val handleFailed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboard.verbose("loadMultiTurnHtml fetchMultiTurnHtmlForIme fail")
        // Resetting first means handleFailed already sees a lastLoadTime of zero.
        keyboard.lastLoadTime = 0L
        handleFailed.invoke()
    }
}
