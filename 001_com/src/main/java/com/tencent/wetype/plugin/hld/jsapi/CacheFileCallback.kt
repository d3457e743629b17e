/*
 * Reports the result of a file fetch to the web page by comparing the delivered file with the
 * expected cache path.
 */
package com.tencent.wetype.plugin.hld.jsapi

import app.file.FileUtils
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

internal class CacheFileCallback(
    private val cachePath: String,
    private val api: ImeJsApi,
    private val model: CloudWeReadCandidate,
    private val callbackId: String
) : (String) -> Unit {
    override fun invoke(filePath: String) {
        // On a match it notifies the listener, tags the model with the path and signals success;
        // otherwise it only signals failure.
        if (FileUtils.isSameFile(filePath, cachePath)) {
            api.getJsApiListener()?.onOpenExternalPage()
            WxHldService.callbackProxy?.setModelWithTag(model, cachePath)
            api.simpleSuccess(callbackId)
        } else {
            api.simpleFail(callbackId)
        }
    }
}
