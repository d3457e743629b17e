/*
 * Stores chat messages sent from JavaScript. It checks params "messages", decodes the whole params
 * map as RNChatMessageInfo, inserts the converted entities through the chat DAO and resolves true.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.reactnative.model.RNChatMessageInfo
import com.tencent.wetype.plugin.hld.reactnative.model.toRNChatMessageEntity
import com.tencent.wetype.plugin.hld.utils.info
import app.serialization.JsonCodec
import zenvolio.readableMapToValueMap
import garvora.getArrayOrNull

class SaveChatMessageAction(
    private val params: ReadableMap,
    private val promise: Promise,
    private val owner: CallNativeMethodWithCallBack
) : () -> Unit {


    override fun invoke() {
        val messages: ReadableArray? = params.getArrayOrNull("messages")
        if (messages == null) {
            rejectMissingParam("messages", promise)
            return
        }
        // An empty array rejects directly with IllegalArgumentException, not through
        // rejectMissingParam as a missing array does.
        if (messages.size() <= 0) {
            promise.reject(IllegalArgumentException("message size is 0"))
            return
        }
        val infoJson = params.readableMapToValueMap()
        owner.info("saveChatMessage infoJson=$infoJson")
        // The string form of the full params map is decoded, not only the messages. A decode or
        // insert exception leaves invoke without the promise being settled here.
        val result = JsonCodec.defaultCodec.decodeFromString(infoJson.toString(), RNChatMessageInfo::class)
        val dao = DatabaseManager.getChatDao()
        dao.insert(result.messages.map {
            it.toRNChatMessageEntity()
        })
        promise.resolve(true)
    }

}
