/*
 * Parses the entered text as an Int into the debug config; non-numeric text throws
 * NumberFormatException.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig

object IntSettingHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ImeDebugConfig.setTestVoiceRequestSeqLoseNumber(it.toInt())
    }
}
