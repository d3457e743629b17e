/*
 * Serializable wrapper that holds a list of chat message items.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable

@Serializable
data class RNChatMessageInfo(
    val messages: List<RNChatMessageItem>,
)
