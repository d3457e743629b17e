/*
 * Watches the enabled flow of FloatingKeyboardStore for the given window and shuts the window down
 * when the flow emits false.
 */
package com.tencent.wetype.plugin.hld.floating

import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

class FloatingStateWatcher(
    private val thisApply: FloatingWindow
) {
    suspend fun watch(scope: CoroutineScope) {
        // collectLatest drops any unfinished handler for an older value when a new one arrives.
        // Only a false value triggers the teardown; true values do nothing.
        FloatingKeyboardStore.enabledFlow.collectLatest { cancellingFloatingState ->
            if (!cancellingFloatingState) {
                Logger2.info(
                    thisApply.TAG,
                    "cancelling floating state detected, remove touch interceptor and try to dismiss self!"
                )
                thisApply.setTouchInterceptor(null)
                thisApply.dismiss()
                // Cancels the scope passed in.
                scope.cancel()
            }
        }
    }
}
