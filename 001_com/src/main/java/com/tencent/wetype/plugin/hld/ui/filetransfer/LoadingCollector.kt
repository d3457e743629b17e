package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态收集器。
 */
internal class LoadingCollector(private val vm: ImeFileTransferViewModel) : FlowCollector<Boolean> {
    
    /**
     * Only false emissions act. A true value is ignored and leaves the global flag untouched.
     */
    override suspend fun emit(loading: Boolean) {
        if (loading) return
        ImeFileTransferViewModel.globalIsLoading.value = false
        vm.onLoadingDone()
    }
}
