/*
 * Waits the given time, then clears the candidate view on the main thread through the app-wide
 * scope.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun delayClearImeCandidate(delayTime: Long) {
    // If the calling coroutine is cancelled during this wait, nothing is cleared.
    delay(delayTime)

    var launchStartMode = CoroutineStart.DEFAULT
    // On the main thread the clear starts at once without being queued. From any other thread it
    // is posted to the main dispatcher.
    if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
        launchStartMode = CoroutineStart.UNDISPATCHED
    }
    ViewScopes.appScope.launch(Dispatchers.Main.immediate, launchStartMode) {
        delayClearCandidateView()
    }
}
