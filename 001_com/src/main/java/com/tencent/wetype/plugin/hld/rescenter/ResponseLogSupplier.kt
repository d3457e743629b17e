/*
 * Supplies a log message containing the response's string form, built only when invoked rather
 * than at construction.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp

internal class ResponseLogSupplier(private val response: GetImeDictListConfigResp) : () -> String {
    override fun invoke(): String {
        return "triggerNormalResUpdateImpl success response = $response"
    }
}
