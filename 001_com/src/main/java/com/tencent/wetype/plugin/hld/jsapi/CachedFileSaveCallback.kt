/*
 * Passed by DownloadKeyboardAction as the success callback of the cover load. It accepts the
 * loaded file only if it is the same file as cachePath.
 */
package com.tencent.wetype.plugin.hld.jsapi

import app.file.FileUtils
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

internal class CachedFileSaveCallback(
    private val cachePath: String,
    private val api: ImeJsApi,
    private val model: CloudWeReadCandidate,
    private val callbackId: String
) : (String) -> Unit {
    override fun invoke(filePath: String) {
        // When the file matches, the listener, model tag and success reply all use cachePath; any
        // other file gets a failure reply.
        if (FileUtils.isSameFile(filePath, cachePath)) {
            api.getJsApiListener()?.onOpenExternalPage()
            WxHldService.callbackProxy?.setModelWithTag(model, cachePath)
            api.simpleSuccess(callbackId)
        } else {
            api.simpleFail(callbackId)
        }
    }
}
