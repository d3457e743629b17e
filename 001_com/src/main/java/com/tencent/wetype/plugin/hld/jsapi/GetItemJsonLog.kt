/*
 * Builds the getItem log message from the string form of the response JsonObject.
 */
package com.tencent.wetype.plugin.hld.jsapi

import com.google.gson.JsonObject

class GetItemJsonLog(private val resp: JsonObject) : () -> String {
    override fun invoke(): String = "getItem jsonObject:$resp"
}
