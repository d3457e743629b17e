/*
 * Passes the last original voice word and the current raw surrounding text to the engine for diff
 * recording, after logging them.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.warn

internal fun handleSendForVoiceFusionDictCoroutine(lastAroundText: ImeAroundText) {
    val oldString = ImeVoiceInputMgr.lastOriginWord
    val newString = lastAroundText.getRawText()
    ImeVoiceInputMgr.warn("handleSendForVoiceFusionDict record diff match text, oldString.length = ${oldString.length}, newString.length = ${newString.length}")
    // Full texts go only to the user-level log; the warn log above carries just their lengths.
    ImeVoiceInputMgr.user("handleSendForVoiceFusionDict record diff match text, oldString = $oldString, newString = $newString")
    WxEngineMgr.recordDiffMatchText(oldString, newString)
}
