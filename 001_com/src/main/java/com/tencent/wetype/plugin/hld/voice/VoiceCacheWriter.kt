/*
 * Saves raw voice bytes as a file named after the voice id in the external cache directory.
 */
package com.tencent.wetype.plugin.hld.voice

import app.log.AppContext2
import java.io.File

object VoiceCacheWriter {

    fun saveVoice(voiceId: String, byteArray: ByteArray) {
        val file = File("${AppContext2.getContext().externalCacheDir?.absolutePath}/$voiceId.pcm")
        if (!file.exists()) {
            file.createNewFile()
        }
        // Existing content is replaced, so saving one id twice keeps only the latest bytes.
        file.writeBytes(byteArray)
    }
}
