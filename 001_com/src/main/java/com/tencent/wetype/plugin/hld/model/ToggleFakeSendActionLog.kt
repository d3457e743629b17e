/*
 * Singleton supplier that returns the same constant text each time it is invoked.
 */
package com.tencent.wetype.plugin.hld.model

/**
 * Log message for `toggleFakeSendActionByTextAroundCursor`.
 */
internal object ToggleFakeSendActionLog : () -> String {
    override fun invoke(): String {
        return "toggleFakeSendActionByTextAroundCursor"
    }
}
