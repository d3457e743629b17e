/*
 * Forwards a cloud LLM chat id to an optional callback; a null callback makes this do nothing.
 */
package com.tencent.wetype.plugin.hld.model

internal fun notifyCloudLlmChatId(getChatId: ((Int) -> Unit)?, chatId: Int) {
    getChatId?.invoke(chatId)
}
