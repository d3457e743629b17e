/*
 * Sends a cloud LLM search through the engine unless the engine is stopped. It logs the search
 * under an MD5 key of the text, stores the returned chat id in WxEngineMgr.wordCountMap under that
 * key, then hands the id to the optional callback on a background coroutine.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CloudLLMSearchParam
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2

internal suspend fun postCloudLlmSearch(param: CloudLLMSearchParam, getChatId: ((Int) -> Unit)?) {
    if (WxEngineMgr.isEngineStopped()) {
        return
    }
    // Null text is hashed as empty text. The digest is written as lowercase hex with two digits
    // per byte, so the key is always 32 characters.
    val key = MessageDigest.getInstance("MD5").digest((param.text ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
    val chatId = EngineFacade.searchCloudLlm(WxEngineMgr.getEngineId(), param)
    Logger2.info(
        WxEngineMgr.TAG,
        "postCloudLlmSearch text:${param.text?.length ?: 0} key:$key chatId:$chatId"
    )
    WxElroDex.logUserClickData(WxEngineMgr.TAG, CloudLlmSearchLog(param, key, chatId))
    // The same text gives the same key, so a newer chat id replaces the older one.
    WxEngineMgr.wordCountMap[key] = chatId
    // The callback runs on Dispatchers.Default, so it may run on another thread, before or after
    // this function returns.
    ViewScopes.appScope.launch(Dispatchers.Default) {
        notifyCloudLlmChatId(getChatId, chatId)
    }
}
