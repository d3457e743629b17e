/*
 * Sends WxEngineMgr's session tag, wrapped in a SpannableString, to the callback proxy's
 * setComposingText with 1, and returns silently when no proxy exists.
 */
package com.tencent.wetype.plugin.hld.model

import android.text.SpannableString
import com.tencent.wetype.plugin.resources.WxHldService

internal object SetComposingHandWriteText {
    fun update() {
        val service = WxHldService.callbackProxy ?: return
        service.setComposingText(SpannableString(WxEngineMgr.getSessionTag()), 1)
    }
}
