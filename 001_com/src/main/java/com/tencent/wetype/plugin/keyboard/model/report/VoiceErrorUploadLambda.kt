/*
 * Wraps a voice error upload as a one-argument function: invoking it with a callback uploads the
 * file at fileName under source Voice_Error and passes the callback on.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.voice.ImeVoiceFileReportMgr
import java.io.File

class VoiceErrorUploadLambda (private val fileName: String) : Function1<(String) -> Unit, Unit> {

    private fun uploadVoiceError(it: (String) -> Unit)  {
        val target = File(fileName)
        val source = ImeVoiceFileReportMgr.UploadSource.Voice_Error
        // target is used only for its name, so a path ending in err.pcm uploads as err.pcm.zip.
        val uploadName = "${target.name}.zip"
        val dstFile = File(fileName)

        ImeVoiceFileReportMgr.uploadVoiceFileAndReport(source, uploadName, dstFile, it)
    }

    override fun invoke(it: (String) -> Unit) {
        uploadVoiceError(it)
    }
}
