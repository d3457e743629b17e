/*
 * Refreshes the handwriting composing state from the engine's first candidate. It does nothing
 * when the candidate list is empty, the engine reports ready, or handwrite mode is off. Both
 * follow-up steps run as coroutines in the app scope on the main dispatcher. They start
 * immediately when called on the main thread and are dispatched otherwise.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun composingHandWriteCandidateAction() {
    val f = WxEngineMgr

    // 判断 composing 字相等，获取 candidate，相等的话，刷新候选
    val candidate = WxEngineMgr.candidateList.getOrNull(0) ?: return
    // The candidate refresh happens only when the session tag and the first candidate's emitText
    // have equal length, e.g. both of length 2.
    if (f.isReady().not() && WxEngineMgr.isInHandwriteMode()) {
        if (WxEngineMgr.getSessionTag().length == candidate.emitText.length) {
            // 不在主线程时正常调度，否则在主线程立即执行
            val refreshStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, refreshStart) {
                f.refreshCandidates()
            }
        }
        // lastInputText is set before the composing update is launched, so
        // SetComposingHandWriteText.update() can see the new text, whether or not the refresh ran.
        WxEngineMgr.lastInputText = candidate.emitText
        val composingStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, composingStart) {
            SetComposingHandWriteText.update()
        }
    }
}
