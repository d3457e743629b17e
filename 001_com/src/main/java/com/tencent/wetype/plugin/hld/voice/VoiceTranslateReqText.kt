/*
 * Supplies the wrapped request builder's toString text, read when invoked, so it shows the
 * builder's state at that moment.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.pb.WtVoiceTrans

internal class VoiceTranslateReqText(
    private val voiceTranslateReq: WtVoiceTrans.ImeVoiceTranslateReq.Builder
) : () -> String {
    override fun invoke(): String {
        return voiceTranslateReq.toString()
    }
}
