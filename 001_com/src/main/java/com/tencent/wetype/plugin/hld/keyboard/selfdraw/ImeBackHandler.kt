/*
 * Chooses between two controller actions based on the third-party app checks. Nothing happens when
 * the controller is null.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import app.textinput.ImeController
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector

/**
 * 根据当前第三方应用场景选择 setSelectionOffset 或 resetSession
 */
internal class ImeBackHandler(
    private val imeService: ImeController?
) : Function0<Unit> {
    override fun invoke() {
        val isWeChatChat = ThirdPartyAppDetector.isWeChatChat()
        val supportsSogouExpression = ThirdPartyAppDetector.supportsSogouExpression()
        val isWeWorkChat = ThirdPartyAppDetector.isWeWorkChat()
        // If any of the three checks is true, it calls setSelectionOffset(4, false); otherwise it
        // resets the session.
        if (isWeChatChat || supportsSogouExpression || isWeWorkChat) {
            imeService?.setSelectionOffset(4, false)
        } else {
            imeService?.resetSession()
        }
    }
}
