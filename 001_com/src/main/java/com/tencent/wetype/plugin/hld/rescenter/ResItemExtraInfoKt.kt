/*
 * Turns a dictionary item's Base64-encoded extraInfo into ResItemExtraInfo, giving null instead of
 * throwing when the field is blank or cannot be decoded.
 */
package com.tencent.wetype.plugin.hld.rescenter

import android.util.Base64
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import app.serialization.JsonCodec

fun ImeDictItem.toResItemExtraInfo(): ResItemExtraInfo? {
    if (extraInfo.isNullOrBlank()) return null
    // Base64 or JSON failures are logged and become null.
    return runCatching {
        val jsonString = String(Base64.decode(extraInfo, Base64.DEFAULT), charset("UTF-8"))
        debugTag("toResItemExtraInfo", "jsonString = $jsonString")
        JsonCodec.defaultCodec.decodeFromString(jsonString, ResItemExtraInfo::class)
    }.onFailure { error ->
        verboseTag("toResItemExtraInfo", "error = $error")
    }.getOrNull()
}
