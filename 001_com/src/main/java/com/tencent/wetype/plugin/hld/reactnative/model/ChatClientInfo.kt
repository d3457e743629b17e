package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import app.serialization.IntSerializer

/**
 * 输入法向后端发起请求时 client_info 中的字段
 */
@Serializable
data class ChatClientInfo(
    val appver: String,
    val enginever: String,
    val device: String,
    @Serializable(with = IntSerializer::class)
    val platform: Int,
    val channelid: String,
    val dicts: String,
    val keyboardSource: String
)
