/*
 * Notifies one CloudSearchListener on the main thread with a newly constructed
 * CloudLLMSearchResult, a false flag and the default request reason. It starts without dispatch
 * when the caller is already on the main thread.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateRequestReason

import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wxhld.info.CloudLLMSearchResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Looper

internal class AddCloudLlmSearchListenerLauncher(private val listener: CloudSearchListener) : () -> Unit {
    override fun invoke() {
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            // Run at once when already on the main thread.
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            // The result is built fresh on each call, so no engine data reaches the listener here.
            listener.onCloudLLMSearchResult(CloudLLMSearchResult(), false, CandidateRequestReason.Default)
        }
    }
}
