package com.tencent.wetype.plugin.hld.jsapi

import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.resources.WxHldService

/**
 * openMusic's cover loaded: the host's music player opens with the cover file as its thumb, the
 * page is told it leaves for an outside page, and the JS call succeeds.
 */
internal class OpenMusicOkCallback(
    private val sessionKey: String,
    private val imeJsApi: ImeJsApi,
    private val candidate: CloudWeReadCandidate,
    private val callbackId: String
) : (String) -> Unit {
    override fun invoke(filePath: String) {
        Logger2.info("ImeJsApi", "openMusic cover ready, session:$sessionKey")
        imeJsApi.getJsApiListener()?.onOpenExternalPage()
        WxHldService.callbackProxy?.setModelWithTag(candidate, filePath)
        imeJsApi.simpleSuccess(callbackId)
    }
}

/**
 * openMusic's cover failed to load: the player still opens, without a thumb, as sendMusic still
 * sends without one.
 */
internal class OpenMusicFailCallback(
    private val candidate: CloudWeReadCandidate,
    private val sessionKey: String,
    private val imeJsApi: ImeJsApi,
    private val callbackId: String
) : () -> Unit {
    override fun invoke() {
        Logger2.warn("ImeJsApi", "openMusic cover failed, session:$sessionKey")
        imeJsApi.getJsApiListener()?.onOpenExternalPage()
        WxHldService.callbackProxy?.setModelWithTag(candidate, "")
        imeJsApi.simpleSuccess(callbackId)
    }
}
