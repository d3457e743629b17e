/*
 * Lazily supplies the fixed log message recorded when a session is destroyed.
 */
package com.tencent.wetype.plugin.hld.model

internal object DestroySessionLog : () -> String {
    override fun invoke(): String {
        return "destroySession"
    }
}
