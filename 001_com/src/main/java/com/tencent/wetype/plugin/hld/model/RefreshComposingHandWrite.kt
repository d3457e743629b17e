/*
 * Asks the callback proxy to update around-cursor text with all three flags false, and does
 * nothing when no proxy exists.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.WxHldService

internal object RefreshComposingHandWrite {
    fun update() {
        val service = WxHldService.callbackProxy ?: return
        service.updateAroundText(false, false, false)
    }
}
