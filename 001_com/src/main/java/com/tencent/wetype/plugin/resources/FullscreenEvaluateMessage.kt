/*
 * Holds no state, so one shared object supplies the fixed fullscreen-evaluation message.
 */
package com.tencent.wetype.plugin.resources

internal object FullscreenEvaluateMessage : () -> String {
    override fun invoke(): String = "onEvaluateFullscreenMode"
}
