package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import serializer.CustomLongSerializer

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
data class RNChatMessageItem(
    @Serializable(with = CustomLongSerializer::class)
    val uniqid: Long,
    val message: String
)
