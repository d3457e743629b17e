/*
 * Singleton supplier returning the same constant text on every invoke call.
 */
package com.tencent.wetype.plugin.hld.model

/**
 * Log message for `transToEngine_HandWrite`.
 */
internal object TransToEngineHandWriteLog : () -> String {
    override fun invoke(): String {
        return "transToEngine_HandWrite"
    }
}
