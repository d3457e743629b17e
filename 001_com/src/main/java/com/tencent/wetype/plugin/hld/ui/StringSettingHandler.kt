/*
 * Stores the entered text unchanged as the debug config's retry session id text.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig

object StringSettingHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ImeDebugConfig.setTestVoiceRetrySessionIdText(it)
    }
}
