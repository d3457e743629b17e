/*
 * Reports the outcome of a user dictionary download from COS to the engine. Each path logs, passes
 * a status for the job to EngineFacade.setSelection, and posts a sync message with the job id.
 * jobId is a shared Ref.IntRef, so the id used is the value it holds when the callback fires, not
 * when the callback was built.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2
import files.FileUtils
import com.tencent.wetype.plugin.hld.cos.CosCallback
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.ClientCosAPIParam
import kotlin.jvm.internal.Ref

class CosDictionaryDownloadCallback(
    private val param: ClientCosAPIParam,
    private val jobId: Ref.IntRef,
) : CosCallback {

    override fun onFailure(clientException: Exception?, serviceException: Exception?) {
        Logger2.o(
            WxEngineMgr.TAG,
            "onAsyncDownload cos onFail, clientException:" + clientException?.toString() +
                ", serviceException:" + serviceException?.toString()
        )
        // A client exception gives -1; anything else gives -2, including the case where both
        // exceptions are null.
        val error = if (clientException != null) -1 else -2
        EngineFacade.setSelection(jobId.element, error)
        WxElroDex.launchSyncMessage(0, "下载用户词典失败(tmpJobId:${jobId.element})，error:$error")
    }

    override fun onSuccess() {
        Logger2.o(
            WxEngineMgr.TAG,
            "onAsyncDownload success size:" + FileUtils.getFileSize(param.file_path)
        )
        // Status 0 marks success for the same job.
        EngineFacade.setSelection(jobId.element, 0)
        WxElroDex.launchSyncMessage(0, "下载用户词典成功(tmpJobId:${jobId.element})")
    }
}
