package com.tencent.wetype.plugin.hld.voice

import java.io.File

/**
 * Where the recorded voice of a sent voice input is kept for its report: one folder per send
 * report id under the voice cache ([VoiceRecognizeCallbacks.getVoiceCacheDir]).
 */
object VoiceFilePaths {
    fun getRootPath(): String = File(VoiceRecognizeCallbacks.getVoiceCacheDir(), "report").path

    fun getPathBySendReportId(sendReportId: String): String = File(getRootPath(), sendReportId).path
}
