/*
 * Builds the client_info for backend requests: toChatClientInfo copies an RNChatClientInfo's
 * fields into a ChatClientInfo, and rnWriteableMap converts that result into a React Native
 * WritableMap.
 */
@file:JvmName("ChatClientInfoKt")

package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.WritableMap
import emoji.EngineConfig
import zenvolio.toWritableMap

/**
 * 输入法向后端发起请求时的 client_info，转成 WritableMap
 */
fun EngineConfig.rnWriteableMap(): WritableMap = toChatClientInfo().toWritableMap()

/**
 * 输入法向后端发起请求时的 client_info
 */
fun EngineConfig.toChatClientInfo(): ChatClientInfo {
    val info = RNChatClientInfo()
    // Arguments are passed by position, so they must match the constructor order.
    return ChatClientInfo(info.appver, info.enginever, info.device, info.platform, info.channelid, info.dicts, info.keyboardSource)
}
