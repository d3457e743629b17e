/*
 * Handles the reply that grants upload credentials for a clipboard item, then uploads the local
 * file to object storage through CosClient and hands the outcome to a CosUploadCallback. If the
 * reply has an error code, has no body or the local file has zero length, it reports a failure
 * timing summary and deletes the temporary file itself. Otherwise cleanup belongs to the
 * CosUploadCallback, which gets the same local path plus a reference to any encrypted copy. The
 * payload later sent with the clipboard message is built here: a JSON descriptor with download
 * URL, MD5 and key, or just the download URL.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.os.SystemClock
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.getSimpleName
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2 as Logger
import crypto.SecretKeyUtils
import crypto.DigestUtils
import files.FileUtils
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.beltalio.CosCredentialResponse

/**
 * local is the path of the file to upload. Type 1 can select the encrypted branch. The other
 * values are only passed through to timing reports and the upload callback, and startTime is
 * measured on the SystemClock.elapsedRealtime() scale.
 */
class ClipboardImageUploadListener(
    private val local: String,
    private val type: Int,
    private val msgType: Int,
    private val baseTime: Long,
    private val startTime: Long,
    private val extra: Long
) : ImeBusinessMgr.NetworkTaskCallback {

    override fun onTaskResult(taskId: Int, errCode: Int, resp: ByteArray?, pref: ByteArray?, cmdID: ByteArray?) {
        Logger.log(ImeClipBoardManager.TAG, "NetSceneImeUploadCosTrans onTaskEnd taskId:$taskId, errCode:$errCode")
        val response: CosCredentialResponse?
        var uploadFailed = false
        // A non-zero errCode or a missing body both count as failure, and no CosClient is created.
        if (errCode != 0 || resp == null) {
            verbose(ImeClipBoardManager, "NetSceneImeUploadCosTrans onTaskEnd error! resp:$resp")
            uploadFailed = true
        } else {
            response = CosCredentialResponse.parseFrom(resp)
            warn(ImeClipBoardManager, "NetSceneImeUploadCosTrans response, " +
                "token:***, " +
                "region:${response.region}, " +
                "bucketName:${response.bucketName}, " +
                "key:${response.key}, " +
                "downloadUrl:${response.downloadUrl}, " +
                "fileSizeLimitInKB:${response.fileSizeLimitInKB}")

            val cosClient = CosClient(response.uploadUrl, response.region, response.bucketName, response.key)
            // Stores the server's limit converted to bytes, so a fileSizeLimitInKB of 2048 is
            // saved as 2,097,152.
            ImeSettingUtil.setLongSetting(
                "kv_key_clipboard_image_file_size_limit_in_kb",
                (response.fileSizeLimitInKB * 1024).toLong()
            )
            val fileLength = FileUtils.fileLength(local)
            // A zero length is the only check on the local file before uploading.
            val writeSuccess = fileLength != 0L
            warn(ImeClipBoardManager, "text write file result:$writeSuccess")
            if (writeSuccess) {
                // Both refs are handed to the callback. localEncryptPath stays null in the plain
                // branch, which tells cleanup there is no second file to delete.
                val localEncryptPath: Ref.ObjectRef<String?> = Ref.ObjectRef()
                val bytesRef: Ref.ObjectRef<ByteArray> = Ref.ObjectRef()
                val uploadedFilePath: String
                val encryptByteArray: ByteArray
                // Encryption happens only for type 1 and only when the config switch is on. Every
                // other type uploads the original file unchanged.
                if (type == 1 && ImeConfig.isEnableImageGroupForEncrypt()) {
                    uploadedFilePath =
                        WxElroDex.getImageFilePath(local.getSimpleName())
                    val key = SecretKeyUtils.getSecretKey()
                    SecretKeyUtils.encryptFile(
                        key, local, uploadedFilePath
                    )
                    localEncryptPath.element = uploadedFilePath
                    // The MD5 is taken from the plaintext original, not from the encrypted copy
                    // that is uploaded.
                    val md5: String = DigestUtils.fileMd5(local)
                    val json = JSONObject()
                    json.put("version", 1)
                    json.put("path", response.downloadUrl)
                    json.put("md5", md5)
                    // The encryption key travels inside the message payload, next to the download
                    // URL.
                    json.put("key", key)
                    warn(ImeClipBoardManager, "decryptByAesCtr md5:$md5")
                    encryptByteArray = json.toString().encodeToByteArray()
                }
                else {
                    uploadedFilePath = local
                    // In the plain branch the payload is only the download URL encoded as bytes.
                    encryptByteArray = response.downloadUrl.encodeToByteArray()
                }
                bytesRef.element = encryptByteArray
                // bytesRef is filled before upload starts, because CosUploadCallback.onSuccess
                // reads it to build the message.
                cosClient.upload(
                    uploadedFilePath, CosUploadCallback(
                        response,
                        msgType,
                        bytesRef,
                        baseTime,
                        startTime,
                        extra,
                        local,
                        localEncryptPath
                    )
                )
            } else {
                verbose(ImeClipBoardManager, "NetSceneImeUploadCosTrans response, file length == 0L")
                uploadFailed = true
            }
        }
        // Uses the same report arguments as CosUploadCallback.onFailure. The elapsed time is
        // measured from startTime.
        if (uploadFailed) {
            ImeLogReporter.reportTimingSummary(
                msgType.toLong(),
                0,
                baseTime,
                SystemClock.elapsedRealtime() - startTime,
                startTime,
                ServerClock.currentTime(),
                1,
                extra
            )
            // Passes null because failure here always happens before any encrypted copy is made.
            ImeClipBoardManager.cleanupUploadTempFiles(local, null)
        }
    }
}
