/*
 * Passes each emitted UI state through the view model's buildPeerInfo and stores the result in the
 * shared globalUiState, replacing the previous value.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.coroutines.flow.FlowCollector

/**
 * 状态流收集器。
 */
internal class StateCollector(private val vm: ImeFileTransferViewModel) : FlowCollector<FileTransferUiState> {
    
    override suspend fun emit(value: FileTransferUiState) {
        // 将连接信息写入全局状态
        ImeFileTransferViewModel.globalUiState.value = vm.buildPeerInfo(value)
    }
}
