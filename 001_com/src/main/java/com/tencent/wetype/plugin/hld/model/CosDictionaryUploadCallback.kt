/*
 * Reports the outcome of a user dictionary upload to COS. It follows the same steps as the
 * download callback: log, set the job status through EngineFacade.setSelection, and post a sync
 * message. It also reports a cos_upload event carrying the status. As in download, jobId is read
 * when the callback runs, so later writes to the shared ref change the reported id.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2
import com.tencent.wetype.plugin.hld.cos.CosCallback
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.ExceptionType
import kotlin.jvm.internal.Ref

class CosDictionaryUploadCallback(
    private val jobId: Ref.IntRef,
) : CosCallback {

    override fun onFailure(clientException: Exception?, serviceException: Exception?) {
        Logger2.o(
            WxEngineMgr.TAG,
            "onAsyncUpload cos onFail, clientException:" + clientException?.toString() +
                ", serviceException:" + serviceException?.toString()
        )
        // Client exception maps to -1, and any other failure to -2.
        val error = if (clientException != null) -1 else -2
        EngineFacade.setSelection(jobId.element, error)
        WxElroDex.launchSyncMessage(0, "上传用户词典失败(tmpJobId:${jobId.element})，error:$error")
        // The failure code is sent widened to Long, with an empty string and 0 for the remaining
        // arguments.
        ImeLogReporter.reportTypeEvent(ExceptionType.cos_upload, error.toLong(), "", 0L)
    }

    override fun onSuccess() {
        Logger2.o(
            WxEngineMgr.TAG,
            "onAsyncUpload cos onSuccess, tmpJobId:" + jobId.element
        )
        EngineFacade.setSelection(jobId.element, 0)
        WxElroDex.launchSyncMessage(0, "上传用户词典成功(tmpJobId:${jobId.element})")
        // Success reports the same event type with code 0.
        ImeLogReporter.reportTypeEvent(ExceptionType.cos_upload, 0L, "", 0L)
    }
}
