package com.tencent.wetype.plugin.hld.voice

import app.log.AppContext2
import java.io.File

/**
 * What a voice engine session ([VoiceInputSession]) tells its owner: each new result (the text is
 * read from the session), an error and a timeout. [ImeVoiceInputMgr] receives them.
 */
interface VoiceRecognizeCallbacks {

    fun reportState(
        errType: Int, errCode: Int, errMsg: String, session: VoiceInputSession,
        isOffline: Boolean, isEnd: Boolean, requestElapsedTime: Long = 0L, sentenceInterval: Long = 0L,
    )

    fun reportErrorCode(errType: Int, errCode: Int, errMsg: String)

    fun reportTimeout(errType: Int, errCode: Int, errMsg: String, duration: Long)

    /** The offline sessions' name for [reportState]; [source] names the engine that answered. */
    fun onRecognizeResult(
        errType: Int, errCode: Int, errMsg: String, session: VoiceInputSession,
        isOffline: Boolean, isEnd: Boolean, source: Int,
    ) = reportState(errType, errCode, errMsg, session, isOffline, isEnd)

    /** The session a recognition of the voice engine belongs to. */
    class SessionInfo(val sessionId: String)

    companion object {
        /** Recorded voice kept for the reports ([VoiceCacheWriter], [ImeVoiceFileReportMgr]). */
        @JvmStatic
        fun getVoiceCacheDir() = File(AppContext2.getContext().cacheDir, "voice")
    }
}
