/*
 * Reports each new error reason once. In ERROR state, a reason not identical to the one held in
 * lastError is remembered and, unless a local disconnect was already reported, passed to
 * reportError.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 状态收集器。
 */
internal class StatusCollector(
    private val lastError: Ref.ObjectRef<FileTransferError?>,
    private val vm: ImeFileTransferViewModel
) : FlowCollector<FileTransferUiState> {

    override suspend fun emit(it: FileTransferUiState) {
        if (it.connectionState == FileTransferState.ERROR && it.errorReason != null) {
            if (it.errorReason !== lastError.element) {
                lastError.element = it.errorReason
                if (!vm.isLocalDisconnectReported) {
                    vm.reportError(it.errorReason)
                }
            }
        } else if (it.errorReason == null) {
            // Only a null reason resets the remembered error, so the same error can be reported
            // again later.
            lastError.element = null
        }
    }
}
