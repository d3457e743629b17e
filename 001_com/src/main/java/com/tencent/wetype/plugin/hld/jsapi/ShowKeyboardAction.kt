/*
 * Loads the model's cover file for one JS callback id. The file goes to ShareFileCallback, and
 * KeyboardDoneCallback, which sends the model and reports success, is the other callback; both
 * share the same id.
 */
package com.tencent.wetype.plugin.hld.jsapi

import app.log.AppContext2
import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

internal class ShowKeyboardAction(
    private val model: CloudWeReadCandidate,
    private val api: ImeJsApi,
    private val callbackId: String
) : () -> Unit {
    override fun invoke() {
        S19RecommendKeyboard.Companion.loadCoverFile(
            AppContext2.context,
            model.cover,
            false,
            ShareFileCallback(model, api, callbackId),
            KeyboardDoneCallback(model, api, callbackId)
        )
    }
}
