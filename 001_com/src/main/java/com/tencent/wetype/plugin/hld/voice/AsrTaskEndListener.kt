/*
 * Callback for the ASR result report network task whose only effect is logging: each result is
 * logged with its task id and error code, and failures get one more line.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn

/**
 * Logs the end of the ASR result report task.
 */
internal class AsrTaskEndListener : ImeBusinessMgr.NetworkTaskCallback {
    override fun onTaskResult(
        taskId: Int,
        errCode: Int,
        requestBuf: ByteArray?,
        responseBuf: ByteArray?,
        extraBuf: ByteArray?,
    ) {
        warn(ImeVoiceInputMgr, "reportAsrResult onTaskEnd taskId=" + taskId + ", errCode=" + errCode)
        // A zero code counts as success, so only other codes are logged a second time.
        if (errCode != 0) {
            verbose(ImeVoiceInputMgr, "reportAsrResult onTaskEnd error, errCode=" + errCode)
        }
    }
}
