/*
 * Called with a file path. It sends the candidate through S19RecommendKeyboard.sendMusicVideo and
 * then reports success; it differs from SaveFileCallback only in wrapping the path in
 * ShareFilePathSupplier.
 */
package com.tencent.wetype.plugin.hld.jsapi

import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

class ShareFileCallback(private val model: CloudWeReadCandidate, private val api: ImeJsApi, private val callbackId: String) : (String) -> Unit {
    override fun invoke(filePath: String) {
        S19RecommendKeyboard.sendMusicVideo(model, ShareFilePathSupplier(filePath))
        api.simpleSuccess(callbackId)
    }
}
