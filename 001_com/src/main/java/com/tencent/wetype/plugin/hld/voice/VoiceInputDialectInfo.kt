/*
 * Pairs a dialect key with its display name, serializable through kotlinx.serialization.
 */
package com.tencent.wetype.plugin.hld.voice

import kotlinx.serialization.Serializable

@Serializable
data class VoiceInputDialectInfo(
    val key: String,
    val name: String
)
