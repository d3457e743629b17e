/*
 * Uploads the app's xlog files when a remote command asks for it. onCommandHandle parses the args
 * JSON, and when "uploadLog" is "1" it starts an ImeUploadCosScene request whose result arrives in
 * LogUploadTaskCallback. That callback builds a CosClient from the returned credential, flushes
 * the logger, zips the xlog directory into one archive in the cache and uploads it.
 * CosUploadCallback reports the result and, only after a successful upload, clears the LogUpload
 * command on the server. Whether tips are shown along the way depends on hasToast, which is
 * carried through every callback.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.cache.StoragePaths
import app.log.Logger2
import files.FileUtils
import com.google.gson.Gson
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.pb.WtRemoteCommend.CommandType
import com.tencent.wetype.plugin.hld.cos.CosCallback
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.cos.ImeUploadCosScene
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr.NetworkTaskCallback
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.CosCredentialResponse
import app.beltalio.UploadBizType
import java.util.ArrayList

class LogUploadCommandObserver : CommandHandler {
    private class LogUploadTypeToken : com.google.gson.reflect.TypeToken<HashMap<String, String>>()

    internal class LogUploadTaskCallback(
        private val hasToast: Boolean
    ) : NetworkTaskCallback {
        /**
         * Keeps the credential response only so it can be logged on success.
         */
        private class CosUploadCallback(
            private val response: CosCredentialResponse,
            private val hasToast: Boolean
        ) : CosCallback {
            override fun onFailure(first: Exception?, second: Exception?) {
                Logger2.info(TAG, "cos upload failure $first $second")
                WxElroDex.showTipCoroutine(hasToast, "日志上传失败，$first $second")
            }

            override fun onSuccess() {
                Logger2.info(TAG, "cos upload $response")
                WxElroDex.showTipCoroutine(hasToast, "日志上传成功")

                // This is the only place the LogUpload command is cleared, so every failure path
                // in this file leaves it on the server.
                RemoteCommandManager.clearCmd(CommandType.LogUpload, hasToast, "重置日志命令")
            }

        }

        override fun onTaskResult(
            taskId: Int,
            errCode: Int,
            resp: ByteArray?,
            extra1: ByteArray?,
            extra2: ByteArray?
        ) {
            Logger2.info(TAG, "onTaskEnd taskId:$taskId, errCode:$errCode")
            // A nonzero errCode or a missing body skips the whole upload and only shows a failure
            // tip with the code.
            if (errCode == 0 && resp != null) {
                val response = CosCredentialResponse.parseFrom(resp)
                val cosClient =
                    CosClient(response.uploadUrl, response.region, response.bucketName, response.key)
                // 上传日志
                // 扩展其它日志
                WxElroDex.printKbInfoAsync("uploadXlog")
                // Flushing pushes buffered log lines into the files before the directory is listed
                // and zipped.
                Logger2.flush()
                val zipInputs = ArrayList<String>()
                // If listFiles returns null, zipInputs stays empty and zipFiles is still called
                // with an empty list.
                FileUtils.listFiles(StoragePaths.xlogDir)?.forEach { zipInputs += it.path }

                val zipFilePath = WxElroDex.getCachePath() + "/xlog/xlogs.zip"
                try {
                    // Any archive left from an earlier upload is deleted, so the zip is always
                    // built fresh.
                    if (FileUtils.exists(zipFilePath)) {
                        FileUtils.delete(zipFilePath)
                    }

                    val ret = FileUtils.zipFiles(zipInputs, zipFilePath)
                    Logger2.info(
                        TAG,
                        "uploadXlog zipFile:${zipFilePath}, size:${FileUtils.fileSize(zipFilePath)}, succ:$ret"
                    )

                    // When ret is false nothing is uploaded and the command stays uncleared.
                    if (ret) {
                        cosClient.upload(
                            zipFilePath, CosUploadCallback(response, hasToast)
                        )
                    } else {
                        WxElroDex.showTipCoroutine(hasToast, "日志上传失败，压缩失败")
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "uploadXlog exception: ${e.message}")
                    WxElroDex.showTipCoroutine(hasToast, "日志上传失败，exception=${e.message}")
                }
            } else {
                WxElroDex.showTipCoroutine(hasToast, "日志上传失败，errCode=$errCode")
            }
        }

    }

    override fun onCommandHandle(command: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = command?.args
        Logger2.info(
            TAG,
            "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast, args:${byteString?.toStringUtf8()?.trim()}"
        )
        WxElroDex.showTipCoroutine(hasToast, "日志开始上传")
        // 类型绑定，把json串转为类
        val map = Gson().fromJson<HashMap<String, String>?>(
            byteString?.toStringUtf8()?.trim(),
            LogUploadTypeToken().type
        )
        // Gson returns null for null or empty args, so the handler stops here after the start tip
        // has already been shown.
        if (map == null) return
        Logger2.info(TAG, "uploadLog: ${map["uploadLog"]}")
        // Only the exact string "1" starts the upload; any other value is just logged above.
        if (map["uploadLog"] == "1") {
            ImeUploadCosScene.doScene(UploadBizType.BizLogUpload, LogUploadTaskCallback(hasToast), taskType = 2)
        }
    }

    companion object {
        const val TAG = "WxIme.LogUploadCmdObserver"
    }
}
