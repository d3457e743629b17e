/*
 * Once registered, checks on each window show whether the first key label from
 * KeyboardLayoutHelper equals the localized newline or send text. The result is stored through
 * ImeSettingUtil and picks an engine setting: fuzzy input is turned off when neither label
 * matches, and the fake text around the cursor is turned off when one does.
 */
package com.tencent.wetype.plugin.hld.key

import app.log.AppContext2
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

object KeyActionMgr : EmptyImeEventListener() {

    fun register() {
        WxHldService.addActionCallback(this)
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)

        val editorInfo = KeyboardLayoutHelper.getEditorInfoFlags(
            AppContext2.getContext(),
            ImeKeyboardSwitch.candidateType())
        // Only the first element of the first pair from getEditorInfoFlags is used, as the label
        // of the first key.
        val firstKeyLabel = editorInfo.first.first
        val newLineText = AppContext2.getContext()?.resources?.getString(StringIds.newline) ?: ""

        var isFirstKeyMatched = false
        if (StringUtils.isSameText(
                firstKeyLabel,
                newLineText
            )
        ) {
            isFirstKeyMatched = true
        } else {
            // Looked up only when the newline comparison fails; a match on either text sets the
            // flag.
            val sendText = AppContext2.getContext()?.resources?.getString(
                StringIds.key_action_send) ?: ""
            if (StringUtils.isSameText(firstKeyLabel,sendText)) {
                isFirstKeyMatched = true
            }
        }

        ImeSettingUtil.setFirstKeyMatched(isFirstKeyMatched)

        if (!isFirstKeyMatched) {
            WxEngineMgr.setFuzzyEnabled(false)
        } else {
            WxEngineMgr.setFakeTextAroundCursorOff()
        }
    }
}
