/*
 * Function object that reports failure for its callback id through the JS API.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class SimpleFailCallback(
    private val api: ImeJsApi,
    private val callbackId: String
) : () -> Unit {
    override fun invoke() {
        api.simpleFail(callbackId)
    }
}
