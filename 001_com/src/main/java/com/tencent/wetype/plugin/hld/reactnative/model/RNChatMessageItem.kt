/*
 * Serializable chat message whose Long id is written through LongSerializer.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import app.serialization.LongSerializer

@Serializable
data class RNChatMessageItem(
    @Serializable(with = LongSerializer::class)
    val uniqid: Long,
    val message: String
)
