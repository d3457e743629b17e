/*
 * Builds the onSend log message lazily from lastSendPair's text.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

internal object OnSendTextLogLambda : () -> String {
    override fun invoke(): String = "onSend, text:${TranslatingWhileWritingManager.lastSendPair.first}"
}
