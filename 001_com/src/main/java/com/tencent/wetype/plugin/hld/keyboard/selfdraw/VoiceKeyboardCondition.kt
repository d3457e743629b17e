/*
 * Returns true only when the callback proxy's selectionEnd equals 4 and at least one of three
 * ThirdPartyAppDetector checks holds.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector

import kotlin.jvm.functions.Function1

// 状态值为 4 且任一第三方条件成立时返回 true，无状态时按 1 处理
internal object VoiceKeyboardCondition : Function1<ImeButton, Boolean> {
    override fun invoke(p1: ImeButton): Boolean {
        // A missing proxy or selectionEnd falls back to 1, which yields false.
        val selectionEnd = WxHldService.callbackProxy?.selectionEnd ?: 1
        // All three checks run on every call, because they are evaluated before the combined test.
        val isWeChat = ThirdPartyAppDetector.isWeChatChat()
        val isSogou = ThirdPartyAppDetector.supportsSogouExpression()
        val isWWChat = ThirdPartyAppDetector.isWeWorkChat()
        return selectionEnd == 4 && (isWeChat || isSogou || isWWChat)
    }
}
