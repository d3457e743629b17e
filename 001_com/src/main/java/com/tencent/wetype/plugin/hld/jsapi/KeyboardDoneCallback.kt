/*
 * ShowKeyboardAction passes this as its last callback to loadCoverFile. It sends the model through
 * sendMusicVideo with an empty-string lambda, then reports success for the callback id.
 */
package com.tencent.wetype.plugin.hld.jsapi

import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

internal class KeyboardDoneCallback(
    private val model: CloudWeReadCandidate,
    private val api: ImeJsApi,
    private val callbackId: String
) : () -> Unit {
    override fun invoke() {
        S19RecommendKeyboard.sendMusicVideo(model) { "" }
        api.simpleSuccess(callbackId)
    }
}
