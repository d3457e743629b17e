/*
 * Reacts to each value of the clipboard enable state. A true value registers the listener, and a
 * false value registers or releases it according to the stored clipboard and group settings.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.flow.collectLatest

suspend fun clipboardEnableInitCollector() {
    ImeClipBoardManager.enableClipboardState.collectLatest { enable ->
        with(ImeClipBoardManager) {
            warn("clipboardEnableState enable:$enable")
            if (enable) {
                registerListener()
            } else {
                // Both fallbacks require the listener to be unregistered, so a false value while
                // the listener is registered always releases it.
                if (!listenerRegistered && ImeSettingUtil.isClipboardEnabled()) {
                    registerListener()
                } else if (!listenerRegistered && ImeSettingUtil.isClipboardEnabledForGroup()) {
                    registerListener()
                } else {
                    releaseListener()
                }
            }
        }
    }
}
