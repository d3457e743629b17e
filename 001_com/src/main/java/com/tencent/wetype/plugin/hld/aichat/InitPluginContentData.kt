package com.tencent.wetype.plugin.hld.aichat

import kotlinx.serialization.Serializable
import app.serialization.LongStringSerializer

/**
 * 插件初始化内容数据
 * @param synckey 同步key
 * @param data 数据内容
 */
@Serializable
data class InitPluginContentData(
    @Serializable(LongStringSerializer::class)
    val synckey: Long,
    val data: String,
)
