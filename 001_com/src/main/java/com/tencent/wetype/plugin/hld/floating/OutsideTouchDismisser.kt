/*
 * On an outside touch, dismisses the floating keyboard view at once if the floating state is no
 * longer showing.
 */
package com.tencent.wetype.plugin.hld.floating

import app.log.Logger2
import kotlinx.coroutines.CoroutineScope

class OutsideTouchDismisser(private val thisApply: FloatingWindow) {
    suspend fun dismissOutside(scope: CoroutineScope) {
        if (!FloatingKeyboardManager.isFloatingShowing()) {
            Logger2.info(
                thisApply.TAG,
                " isOutsideTouchable ==> floating state is cancelled, dismiss at once"
            )
            // Nothing happens when there is no floating keyboard view.
            FloatingKeyboardManager.getFloatingKeyboardView()?.dismiss()
        }
    }
}
