/*
 * Loads the multi-turn chat HTML on the IO dispatcher and exposes it, with a page status, as
 * read-only state flows. A non-blank cached response from AiChatMgr is shown at once while a
 * silent fetch still runs. Otherwise the fetch callbacks choose Success or Error.
 */
package com.tencent.wetype.plugin.hld.aichat.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AiChatViewModel : ViewModel(), TagProvider {

    companion object {}

    override val TAG: String
        get() = "AiChatViewModel"

    private val chatDataFlow = MutableStateFlow<AiChatData?>(null)
    val chatData: StateFlow<AiChatData?> = chatDataFlow.asStateFlow()

    /**
     * Starts at Loading, so observers see Loading before the coroutine runs.
     */
    private val statusFlow = MutableStateFlow(PageStatus.Loading)
    val status: StateFlow<PageStatus> = statusFlow.asStateFlow()

    fun loadMultiTurnHtml() {
        viewModelScope.launch(Dispatchers.IO) {
            warn("loadMultiTurnHtml")
            try {
                statusFlow.value = PageStatus.Loading
                val html = AiChatMgr.getCachedAppResponse()?.html

                // With a missing or blank cache, the page stays in Loading until a callback sets
                // the status. A fetched but blank html still counts as Error.
                if (html.isNullOrBlank()) {
                    AiChatMgr.fetchMultiTurnHtmlForApp(
                        needPresetWebView = true,
                        success = { data ->
                            if (data.html.isNullOrBlank()) {
                                statusFlow.value = PageStatus.Error
                            } else {
                                statusFlow.value = PageStatus.Success
                            }
                            chatDataFlow.value = data
                        },
                        fail = {
                            statusFlow.value = PageStatus.Error
                        }
                    )
                } else {
                    // The status is set before the data. Neither callback of the background fetch
                    // does anything with its result.
                    statusFlow.value = PageStatus.Success
                    chatDataFlow.value = AiChatData(html = html)
                    // 静默加载
                    AiChatMgr.fetchMultiTurnHtmlForApp(true, success = {}, fail = {})
                }
            } catch (e: Throwable) {
                // Anything thrown here sets Error and drops any earlier data, whereas the fail
                // callback leaves the data as it was.
                verbose("fetchMultiTurnHtml onFailure, error: $e")
                statusFlow.value = PageStatus.Error
                chatDataFlow.value = null
            }
        }
    }

}
