/*
 * Uploads a local file to cloud object storage. It first requests upload credentials through
 * ImeUploadCosScene with up to three retries, then, on an IO coroutine in the app scope, parses
 * the credential response and prepares the file. The file can be encrypted with a fresh secret key
 * before a CosClient built from the credentials uploads it. Every outcome goes to the optional
 * callbacks: failures come with an UploadError and up to two exceptions, and success comes with
 * the secret key and the download URL.
 */
package com.tencent.wetype.plugin.hld.cos

import files.FileUtils
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import app.beltalio.CosCredentialResponse
import app.beltalio.UploadBizType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import crypto.SecretKeyUtils

object CosUploadUtils: TagProvider {

    /**
     * Failure kinds passed as the first argument of uploadFail, so callers can tell credential,
     * empty-file and transfer problems apart.
     */
    enum class UploadError {
        /** 文件大小为0 */
        FileSizeIsZero,
        /** 上传文件失败 */
        UploadOnFail,
        /** 请求上传请求失败 */
        RequestSecretFail,
    }

    override val TAG: String
        get() = "CosUploadUtils"

    /**
     * 上传接口
     * @param fromTag 标识
     * @param encrypt 是否需要加密
     * @param uploadBiz 上传业务类型
     * @param getFilePath 提供原始文件路径
     * @param getEncryptPath 提供加密文件路径
     * @param uploadSuccess 上传成功
     * @param uploadFail 上传失败
     * @param uploadProcess 上传进度
     */
    fun upload(
        fromTag: String, encrypt: Boolean, uploadBiz: UploadBizType, getFilePath: (suspend () -> String), getEncryptPath: (String) -> String,
        uploadSuccess: ((String, String) -> Unit)? = null, uploadFail: ((UploadError, Exception?, Exception?) -> Unit)? = null, uploadProcess: ((Long, Long) -> Unit)? = null
    ) {
        // The credential request runs first, and everything else, including asking for the file
        // path, waits for its result in the callback.
        ImeUploadCosScene.doScene(uploadBiz,
            object : ImeBusinessMgr.NetworkTaskCallback {
                override fun onTaskResult(
                    taskId: Int,
                    errCode: Int,
                    resp: ByteArray?,
                    extra1: ByteArray?,
                    extra2: ByteArray?
                ) {
                    // Moves work to the IO dispatcher because getFilePath is a suspend function
                    // and the file length, encryption and upload setup all touch the disk.
                    ViewScopes.appScope.launch(Dispatchers.IO) {
                        IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag pushData onTaskEnd: taskId = $taskId, errCode = $errCode")
                        // A non-zero errCode or a missing body both count as a credential failure,
                        // reported without exceptions.
                        if (errCode != 0 || resp == null) {
                            uploadFail?.invoke(UploadError.RequestSecretFail, null, null)
                            return@launch
                        }
                        // A response that cannot be parsed is also reported as RequestSecretFail,
                        // this time with the parse exception.
                        val response = try {
                            CosCredentialResponse.parseFrom(resp)
                        } catch (e: Exception) {
                            IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag parse response failed: $e")
                            uploadFail?.invoke(UploadError.RequestSecretFail, e, null)
                            return@launch
                        }
                        IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag response, url:${response.uploadUrl}, region:${response.region}, bucketName:${response.bucketName}, key:${response.key}, downloadUrl:${response.downloadUrl}, fileSizeLimitInKB:${response.fileSizeLimitInKB}")
                        try {
                        var uploadUrl = response.uploadUrl
                        var region = response.region
                        var bucketName = response.bucketName
                        var key = response.key
                        val cosClient = CosClient(uploadUrl, region, bucketName, key)
                        val cacheFilePath = getFilePath()
                        val fileLength = FileUtils.getFileLength(cacheFilePath)
                        IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag cacheFilePath = $cacheFilePath, fileLength = $fileLength")
                        // A zero-length file is never uploaded and is reported as FileSizeIsZero
                        // instead.
                        if (fileLength > 0) {
                            var uploadFilePath = cacheFilePath
                            val encryptFilePath = getEncryptPath(cacheFilePath)
                            // Stays empty when no encryption happens, and that empty value is what
                            // uploadSuccess receives as its first argument.
                            var secretKey = ""
                            // Encryption needs both the flag and a non-blank target path. If
                            // encrypt is true but getEncryptPath returns blank, the plain file is
                            // uploaded.
                            if (encrypt && encryptFilePath.isNotBlank()) {
                                secretKey = SecretKeyUtils.getSecretKey()
                                SecretKeyUtils.encryptFile(secretKey, cacheFilePath, encryptFilePath)
                                uploadFilePath = encryptFilePath
                            }
                            // The single place where success and failure reach the caller's
                            // callbacks. It is used directly or wrapped by the progress task
                            // below.
                            val resultListener = object : CosCallback {
                                override fun onFailure(clientException: Exception?, serviceException: Exception?) {
                                    IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag onFail, upload failure ${clientException?.toString()} ${serviceException?.toString()}")
                                    uploadFail?.invoke(UploadError.UploadOnFail, clientException, serviceException)
                                }

                                override fun onSuccess() {
                                    IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag onSuccess, ${response.downloadUrl}")
                                    uploadSuccess?.invoke(secretKey, response.downloadUrl)
                                }

                            }
                            // With a progress callback, a CosTask wraps resultListener, forwarding
                            // the results and passing each received/total pair to uploadProcess.
                            if (uploadProcess != null) {
                                cosClient.upload(uploadFilePath, object : CosTask() {
                                    override fun onFailure(clientException: Exception?, serviceException: Exception?) {
                                        resultListener.onFailure(clientException, serviceException)
                                    }

                                    override fun execute(received: Long, total: Long) {
                                        uploadProcess.invoke(received, total)
                                    }

                                    // Returns the same value whatever the file size.
                                    override fun getValue(fileSize: Long): Long {
                                        return 4096
                                    }

                                    override fun onSuccess() {
                                        resultListener.onSuccess()
                                    }
                                })

                            } else {
                                cosClient.upload(uploadFilePath, resultListener)
                            }
                        } else {
                            uploadFail?.invoke(UploadError.FileSizeIsZero, null, null)
                        }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            IntentLogger.warn(this@CosUploadUtils,"uploadFile $fromTag prepare upload failed: $e")
                            uploadFail?.invoke(UploadError.UploadOnFail, e, null)
                        }

                    }
                }
            }, extInfo = "", retryCount = 3)
    }

}
