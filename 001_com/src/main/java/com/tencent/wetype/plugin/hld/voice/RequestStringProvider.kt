/*
 * Renders the request builder's text form on each call, so later field changes appear.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.pb.WtVoiceTrans

class RequestStringProvider(private val voiceTranslateReq: WtVoiceTrans.ImeVoiceTranslateReq.Builder) : () -> String {
    override fun invoke() = voiceTranslateReq.toString()
}
