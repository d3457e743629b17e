/*
 * Handles the remote memory-check command. In the IME process it parses the command's JSON args
 * into a string map, and when "java" is "1" it asks KoomBoot for a Java memory dump and clears the
 * pending command. The dump callback supplies the dump path and a completion callback, and both
 * are handed to MemoryUploadTaskListener when an upload credential is requested. That listener
 * zips the dump into memory/java.zip under the cache path and starts a COS upload, whose outcome
 * MemoryUploadCallback logs and shows as a tip.
 */
package com.tencent.wetype.plugin.hld.cmd

import com.google.gson.Gson
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.boot.KoomBoot
import com.tencent.wetype.plugin.hld.cos.CosCallback
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.cos.ImeUploadCosScene
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.AppContext2
import app.log.Logger2
import app.beltalio.CosCredentialResponse
import app.beltalio.UploadBizType
import files.FileUtils
import com.google.gson.reflect.TypeToken

class MemoryCheckCmdObserver : CommandHandler, TagProvider {

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast, args:${byteString?.toStringUtf8()?.trim()}")

        // Only the IME process acts on this command. Anywhere else it is reported through fatal
        // and dropped before any tip or parsing.
        if (!AppContext2.isImeProcess()) {
            fatal("not ime process!!")
            return
        }

        WxElroDex.showTipCoroutine(hasToast, "\u5185\u5b58 check")
        val g = Gson()
        val mapType = object : TypeToken<java.util.HashMap<String, String>>() {}.type
        // Args are trimmed UTF-8 JSON of a flat string map, e.g. {"java":"1"}. Gson returns null
        // for null input, and a null map skips everything below.
        val map = g.fromJson<java.util.HashMap<String, String>?>(byteString?.toStringUtf8()?.trim(), mapType)
        if (map != null) {
            Logger2.info(TAG, "memoryCheck java:" + map["java"])

            // Any value other than the exact string "1", including a missing key, does nothing and
            // leaves the command uncleared.
            if (map["java"] == "1") {
                /* 触发java内存dump */
                KoomBoot.triggerJavaMemoryDump { path: String, afterCallback: () -> Unit ->
                    warn("memoryCheck path:$path")
                    // Runs inside the dump callback, so a credential request is made for each dump
                    // path delivered. fileName and fileType are passed through unchanged.
                    ImeUploadCosScene.requestUploadCredential(
                        UploadBizType.BizFullyCustomPathUpload,
                        MemoryUploadTaskListener(this, path, hasToast, afterCallback),
                        fileName = "java_memory",
                        fileType = 2
                    )
                }
                // Clearing happens in the same call right after the dump is requested, not after
                // the upload reports back.
                RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.MemoryCheck, hasToast, "\u91cd\u7f6e\u5185\u5b58\u547d\u4ee4")
            }
        }
    }

    /**
     * Carries the dump path and completion callback from the dump step to the upload step, and
     * acts once the credential request answers.
     */
    private class MemoryUploadTaskListener(private val observer: MemoryCheckCmdObserver, private val path: String, private val hasToast: Boolean, private val afterCallback: (() -> Unit)) : ImeBusinessMgr.NetworkTaskCallback {
        override fun onTaskResult(taskId: Int, errCode: Int, buffer: ByteArray?, reqBuffer: ByteArray?, errMsg: ByteArray?) {
            Logger2.info(observer.TAG, "onTaskEnd taskId:$taskId, errCode:$errCode")
            // Only a zero errCode with a body counts as a credential. The body is parsed as a
            // CosCredentialResponse protobuf whose URL, region, bucket and key configure the
            // client.
            if (errCode == 0 && buffer != null) {
                val resp = CosCredentialResponse.parseFrom(buffer)
                val uploadUrl: String = resp.uploadUrl
                val region: String = resp.region
                val bucketName: String = resp.bucketName
                val objKey: String = resp.key
                val cosClient = CosClient(uploadUrl, region, bucketName, objKey)

                val pathList: ArrayList<String> = ArrayList()
                pathList.add(path)

                val zipFile = "${WxElroDex.getCachePath()}/memory/java.zip"
                // Errors from delete, zip or starting the upload are caught below and shown as a
                // tip, so control still reaches afterCallback.
                try {
                    // A leftover archive from an earlier run is deleted first, so zipFiles writes
                    // a java.zip holding only this dump.
                    if (FileUtils.exists(zipFile)) {
                        FileUtils.delete(zipFile)
                    }
                    val isSuccess: Boolean = FileUtils.zipFiles(pathList, zipFile)
                    Logger2.info(observer.TAG, "uploadJavaMemory zipFile:$zipFile, size:${FileUtils.getFileSize(zipFile)}, ori:${FileUtils.getFileSize(path)}, succ:$isSuccess")
                    if (isSuccess) {
                        // The upload result arrives through MemoryUploadCallback, which keeps resp
                        // so it can log the download URL on success.
                        cosClient.upload(zipFile, MemoryUploadCallback(observer, resp, hasToast))
                    } else {
                        WxElroDex.showTipCoroutine(hasToast, "\u5185\u5b58\u4e0a\u4f20\u5931\u8d25\uff0c\u538b\u7f29\u5931\u8d25")
                    }
                } catch (e: Exception) {
                    Logger2.error(observer.TAG, "uploadJavaMemory exception: ${e.message}")
                    WxElroDex.showTipCoroutine(hasToast, "\u5185\u5b58\u4e0a\u4f20\u5931\u8d25\uff0cexception=${e.message}")
                }
            } else {
                WxElroDex.showTipCoroutine(hasToast, "\u5185\u5b58\u4e0a\u4f20\u5931\u8d25\uff0cerrCode=$errCode")
            }
            // Reached after every branch above finishes normally, and after the upload has been
            // started rather than when it ends.
            afterCallback.invoke()
        }
    }

    /**
     * Turns the COS upload outcome into a log line and a tip.
     */
    private class MemoryUploadCallback(private val observer: MemoryCheckCmdObserver, private val resp: CosCredentialResponse, private val hasToast: Boolean) : CosCallback {
        override fun onFailure(errCode: Exception?, exception: Exception?) {
            Logger2.info(observer.TAG, "cos upload failure " + errCode?.toString() + " " + exception?.toString())
            WxElroDex.showTipCoroutine(hasToast, "\u5185\u5b58\u4e0a\u4f20\u5931\u8d25\uff0c" + errCode?.toString() + " " + exception?.toString())
        }

        override fun onSuccess() {
            Logger2.info(observer.TAG, "cos upload " + resp.downloadUrl)
            WxElroDex.showTipCoroutine(hasToast, "\u5185\u5b58\u4e0a\u4f20\u6210\u529f")
        }
    }

    /**
     * Fixed log tag; the nested classes read it through their observer reference.
     */
    override val TAG: String get() {
        return "WxIme.MemoryCheckCmdObserver"
    }
}
