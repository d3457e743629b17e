/*
 * Lazily builds a log line holding the manager's send content as read when the message is invoked.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

private object SendContentLogMessage : () -> String {
    override fun invoke(): String {
        return "update sendContent on updateAroundText = ${TranslatingWhileWritingManager.sendContent}"
    }
}
