/*
 * Finishes a step that reports an Int. It refreshes the keyboard's content height unless the call
 * came from the web view, then hands the Int to endAction later.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlin.jvm.internal.Lambda

internal class PostEndActionLambda(
    private val fromWebView: Boolean,
    private val keyboard: S35RequestAIKeyboard,
    private val endAction: Function1<Int, Unit>?
) : Lambda<Unit>(1), Function1<Int, Unit> {
    private fun runEndAction(p1: Int) {
        if (!fromWebView) {
            S35RequestAIKeyboard.updateContentHeight(keyboard)
        }

        // Posting to the content view queues endAction on the UI thread to run after the current
        // work finishes. A null endAction makes the posted block do nothing.
        S35RequestAIKeyboard.getContentViewOf(keyboard).post {
            endAction?.invoke(p1)
        }
    }

    override fun invoke(p1: Int) = runEndAction(p1)
}
