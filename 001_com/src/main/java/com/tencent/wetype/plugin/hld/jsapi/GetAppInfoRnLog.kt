/*
 * Builds a getAppInfo log message from the string form of the JsonObject, only when invoked.
 */
package com.tencent.wetype.plugin.hld.jsapi

import com.google.gson.JsonObject

class GetAppInfoRnLog(private val baseRNAppInfo: JsonObject) : () -> String {
    override fun invoke(): String = "getAppInfo baseRNAppInfo:$baseRNAppInfo"
}
