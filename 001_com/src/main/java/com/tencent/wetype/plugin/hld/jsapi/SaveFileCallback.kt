/*
 * Called with a saved file path. It sends the candidate through
 * S19RecommendKeyboard.sendMusicVideo, with the path wrapped in ItemFilePathSupplier, and then
 * reports success for callbackId.
 */
package com.tencent.wetype.plugin.hld.jsapi

import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

class SaveFileCallback(private val model: CloudWeReadCandidate, private val api: ImeJsApi, private val callbackId: String) : (String) -> Unit {
    override fun invoke(filePath: String) {
        S19RecommendKeyboard.sendMusicVideo(model, ItemFilePathSupplier(filePath))
        api.simpleSuccess(callbackId)
    }
}
