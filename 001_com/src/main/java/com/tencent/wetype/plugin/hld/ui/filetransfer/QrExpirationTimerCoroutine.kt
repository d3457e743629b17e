/*
 * Waits the given number of milliseconds, then cancels and clears the view model's upload job and
 * marks the QR code expired in the UI state; cancelling the calling coroutine during the wait
 * skips all of this.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import app.log.Logger2 as Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class QrExpirationTimerCoroutine(
    private val expirationMs: Long,
    private val viewModel: ImeFileTransferViewModel,
) {
    suspend fun run() {
            Log.w("ImeFileTransferVM", "QR expiration timer started: ${expirationMs}ms")
            delay(expirationMs)
            Log.w("ImeFileTransferVM", "QR expired")
            viewModel.uploadJob?.cancel()
            viewModel.uploadJob = null
            viewModel.uiState.update {
                it.copy(qrExpired = true)
            }
    }
}
