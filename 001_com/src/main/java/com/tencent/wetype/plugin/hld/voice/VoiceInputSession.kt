/*
 * Declares what a voice recognition session offers: state queries, starting with a scene type and
 * PCM conversion option, feeding audio bytes, reading current, partial and listed results,
 * applying a cloud correction to a source range, and release.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wxhld.info.CloudTextCorrectCandidate
import app.beltalio.PcmType

interface VoiceInputSession {
    fun isEnabled(): Boolean
    fun getSessionId(): String
    fun getState(): Int
    fun isActive(): Boolean
    fun startSession(sceneType: Int, compressAudio: Boolean, pcmConvertOp: PcmType)
    fun writeAudio(data: ByteArray)
    fun hasResult(): Boolean
    fun getCurrentText(): String
    fun applyCorrection(candidate: CloudTextCorrectCandidate, srcBegin: Int, srcLen: Int)
    fun reset()
    /**
     * Empty default body, so implementers need not override it.
     */
    fun setCallback(callable: (Boolean) -> Unit) {}
    fun getResultList(): List<String>
    fun getPartialText(): String
    fun start()
    fun release(keyboardType: VoiceSessionAction = VoiceSessionAction.Default)
    fun getIndexList(): List<Int>
    fun getCandidates(): Array<String>?
    fun getLanguage(): String
}
