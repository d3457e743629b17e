/*
 * Lazily builds a getInputBoxInfo log line that embeds the JSON object's string form.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.google.gson.JsonObject

internal class InputBoxInfoLogger(
    private val jsonObject: JsonObject
) : () -> String {
    override fun invoke(): String {
        return "getInputBoxInfo jsonObject:${jsonObject}"
    }
}
