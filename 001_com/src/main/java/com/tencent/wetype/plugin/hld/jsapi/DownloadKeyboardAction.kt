/*
 * Starts loading the model's cover file without re-running the lookup itself, and wires up both
 * outcomes for one JS callback id.
 */
package com.tencent.wetype.plugin.hld.jsapi

import app.log.AppContext2
import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

internal class DownloadKeyboardAction(
    private val model: CloudWeReadCandidate,
    private val cachePath: String,
    private val api: ImeJsApi,
    private val callbackId: String
) : () -> Unit {
    override fun invoke() {
        // The loaded file goes to CachedFileSaveCallback, which checks it against cachePath; the
        // other outcome goes to SimpleFailCallback, so the page gets a failure reply.
        S19RecommendKeyboard.Companion.loadCoverFile(
            AppContext2.context,
            model.cover,
            false,
            CachedFileSaveCallback(cachePath, api, model, callbackId),
            SimpleFailCallback(api, callbackId)
        )
    }
}
