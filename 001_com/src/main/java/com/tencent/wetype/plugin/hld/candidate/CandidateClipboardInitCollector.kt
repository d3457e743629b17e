package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.flow.collectLatest

suspend fun candidateClipboardInitCollector() {
    ClipboardStore.getShowInCandidateState().collectLatest { enable ->
        with(ClipboardStore.instance) {
            warn("ifShowClipboardInCandidate enable:$enable")
            if (enable) {
                registerListenerFor()
            } else {
                // A disabled value keeps the listener on while the candidate or group setting is
                // enabled. Registration state is not checked here.
                if (ImeSettingUtil.isClipboardEnabledForCandidate()) {
                    registerListenerFor()
                } else if (ImeSettingUtil.isClipboardEnabledForGroup()) {
                    registerListenerFor()
                } else {
                    releaseListenerFor()
                }
            }
        }
    }
}
