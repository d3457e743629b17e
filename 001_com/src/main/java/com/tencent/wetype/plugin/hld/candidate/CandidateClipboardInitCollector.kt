/*
 * Keeps the clipboard listener in step with whether clipboard content is shown in the candidate
 * bar. collectLatest restarts the handler on each new value. A true value registers the listener,
 * and a false value still registers it if the candidate or group setting is on, otherwise it
 * releases it.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.flow.collectLatest

suspend fun candidateClipboardInitCollector() {
    ImeClipBoardManager.showInCandidateState.collectLatest { enable ->
        with(ImeClipBoardManager) {
            warn("ifShowClipboardInCandidate enable:$enable")
            if (enable) {
                registerListener()
            } else {
                if (ImeSettingUtil.isClipboardEnabledForCandidate()) {
                    registerListener()
                } else if (ImeSettingUtil.isClipboardEnabledForGroup()) {
                    registerListener()
                } else {
                    releaseListener()
                }
            }
        }
    }
}
