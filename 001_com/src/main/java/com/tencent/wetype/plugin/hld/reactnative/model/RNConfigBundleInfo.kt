/*
 * Decodes a JSON payload into bundle items plus a success flag; the extension below returns only
 * items with a non-empty key, and nothing at all when succ is false.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.serialization.JsonCodec

@Serializable
class RNConfigBundleInfo {
    var result: List<RNConfigBundleInfoItem> = emptyList()
    var succ: Boolean = false

    override fun toString(): String = JsonCodec.json.encodeToString(this)

    companion object {
        fun of(s: String?): RNConfigBundleInfo? {
            // Null or whitespace-only text returns null without calling the decoder.
            return if (s.isNullOrBlank()) {
                null
            } else {
                JsonCodec.json.decodeFromString<RNConfigBundleInfo>(s)
            }
        }
    }
}

fun RNConfigBundleInfo.validResultListOrEmpty(): List<RNConfigBundleInfoItem> {
    return if (succ) result.filter { it.isValid() } else emptyList()
}
