/*
 * Finishes composing text through the callback proxy, and does nothing when no proxy is set.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.WxHldService

internal class ResetInputCoroutine {
    suspend fun run() {
        WxHldService.callbackProxy?.finishComposingText()
    }
}
