/*
 * Handles clicks on a request-AI button. It picks one S35RequestAIKeyboard call from the button's
 * ContentType and never reads the View that was clicked.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.view.View
import kotlin.jvm.internal.Lambda

internal class ButtonClickListener(
    private val buttonInfo: RequestAIButtonInfo,
    private val keyboard: S35RequestAIKeyboard
) : Lambda<Unit>(1), Function1<View, Unit> {
    private fun onClick(view: View) {
        // Only the four listed types do anything; any other type falls to else, and the click is a
        // no-op.
        when (buttonInfo.type) {
            ContentType.Text -> {
                // The argument is the inverse of isDisabled, so a disabled button gives
                // setSendAvailable(keyboard, false).
                S35RequestAIKeyboard.setSendAvailable(keyboard, !buttonInfo.isDisabled)
            }

            ContentType.Image_Send -> {
                S35RequestAIKeyboard.showWebViewHidden(keyboard)
            }

            ContentType.Image_Add -> {
                S35RequestAIKeyboard.hideSaveTip(keyboard)
            }

            ContentType.Image_Save -> {
                S35RequestAIKeyboard.showFailTipAndWebViewHide(keyboard)
            }

            else -> {}
        }
    }

    override fun invoke(p1: View) = onClick(p1)
}
