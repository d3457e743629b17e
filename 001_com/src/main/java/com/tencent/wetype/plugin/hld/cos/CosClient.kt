/*
 * Moves one object to or from storage through a presigned URL using the shared HTTP client. upload
 * sends a local file with PUT and gets its result through an OkHttp Callback, while download
 * fetches the URL on the calling thread and streams the body into a file chosen by FileUtils. When
 * the callback is a CosTask, its getValue sets the read chunk size and its execute receives
 * progress. Most outcomes pass through reportFailure or reportSuccess, which notify the callback
 * and then log an upload or download event. A cancelled flag, set by cancel and cleared when each
 * download starts, stops the copy loop and causes the partial file to be deleted.
 */
package com.tencent.wetype.plugin.hld.cos

import android.os.Handler
import android.os.Looper
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.TagProvider
import app.beltalio.ExceptionType
import fileutil.FileUtils
import httputil.HttpUtil
import app.log.Logger2
import network.HttpClientHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class CosClient(
    private val presignedUrl: String,
    private val region: String,
    private val bucket: String,
    private val key: String
) : TagProvider {
    override val TAG: String
        get() = "WxIme.ImeCosMgr"

    // 跟踪取消状态
    private val cancelled = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * Returns the call built by newCall, or null when the file does not exist; in that case the
     * failure is reported at once with length -1 and no request is made. Later outcomes reach the
     * callback only through the Callback object passed to newCall.
     */
    fun upload(fileName: String, callback: CosCallback?): Call? {
        Logger2.info(TAG, "upload: $fileName")
        val file = File(fileName)
        if (!file.exists()) {
            reportFailure(IllegalArgumentException("File not found"), null, callback, -1, 0, null)
            return null
        }
        
        val mediaType = "application/octet-stream".toMediaType()
        // Only a CosTask gets the chunked body that reports progress; any other callback, or null,
        // gets OkHttp's plain file body.
        val requestBody = if (callback is CosTask) {
            file.createRequestBody(mediaType, callback)
        } else {
            file.asRequestBody(mediaType)
        }
        
        return HttpClientHolder.instance.newCall(
            presignedUrl,
            requestBody,
            null,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger2.warn(TAG, "client upload failure")
                    reportFailure(
                        exception = e, serviceException = null, callback = callback,
                        fileLength = file.length(), type = 0, response = null
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        Logger2.info(TAG, "upload successful: fileName$fileName")
                        // Type 0 selects the upload event, and the length is the file's size at
                        // the time the response arrives.
                        reportSuccess(callback, 0, file.length(), 0)
                    } else {
                        val serviceException = CosServiceException(response.message, response.code)
                        reportFailure(
                            exception = null, serviceException = serviceException, callback = callback,
                            fileLength = file.length(), type = 0, response = response
                        )
                    }
                    // The response is closed on both branches so that its connection is released.
                    response.close()
                }
            },
            "PUT"
        )
    }

    /**
     * Streams the file in chunks of listener.getValue(total) bytes, or 4096 when that returns
     * null. It calls execute(0, total) first and then execute(sent, total) after each chunk. For
     * example, a 10000-byte file with a null chunk size reports 0, 4096, 8192 and 10000.
     */
    fun File.createRequestBody(mediaType: MediaType?, listener: CosTask): RequestBody {
        return object : RequestBody() {
            override fun contentLength(): Long {
                return this@createRequestBody.length()
            }

            override fun contentType(): MediaType? {
                return mediaType
            }

            override fun writeTo(sink: BufferedSink) {
                var currentSource: Source? = null
                try {
                    currentSource = this@createRequestBody.source()
                    val max = contentLength()
                    val readByte = listener.getValue(max) ?: 4096L
                    val process = 0L
                    var readCount = 0L
                    listener.execute(process, max)
                    val buffer = Buffer()
                    var numRead: Long = 0
                    while (currentSource.read(buffer, readByte).also { numRead = it } != -1L) {
                        sink.write(buffer, numRead)
                        readCount += numRead
                        listener.execute(readCount, max)
                    }
                    if (readCount > 0) {
                        listener.execute(readCount, max)
                    }
                } finally {
                    // The file source is closed even when a read or a write to the sink throws.
                    currentSource?.close()
                }
            }
        }
    }

    // 取消下载
    fun cancel() {
        // Only sets the flag, and it affects only download. A running copy sees it at its next
        // loop check, and a later download call clears it before it starts.
        cancelled.set(true)
        Logger2.info(TAG, "Download cancellation requested")
    }

    /**
     * Runs the request and the whole copy on the calling thread and returns nothing; results reach
     * the callback.
     */
    fun download(uin: String, sceneTypeDir: String, callback: CosCallback?) {
        Logger2.info(TAG, "download: $uin, $sceneTypeDir")
        // Clearing the flag here keeps a cancel from an earlier download from stopping this one.
        cancelled.set(false)
        
        //初始化下载请求
        val response: Response
        try {
            response = HttpClientHolder.instance.execute(presignedUrl)
        } catch (e: Exception) {
            Logger2.warn(TAG, "download client exception fail initRequest")
            // Type 1 selects the download event, and -1 stands for the length because no response
            // exists.
            reportFailure(e, null, callback, -1, 1, null)
            return
        }

        //下载失败
        if (!response.isSuccessful) {
            val httpResponse = response
            val fileLength = HttpUtil.contentLength(httpResponse)
            reportFailure(
                exception = null, serviceException = CosServiceException(response.message, response.code),
                callback = callback, fileLength = fileLength,
                type = 1, response = httpResponse
            )
            // The response is closed here because the finally block below is not reached on this
            // path.
            FileUtils.close(response)
            return
        }

        //下载成功，执行写入操作
        val uiHandler = Handler(Looper.getMainLooper())
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var file: File? = null
        var isSuccess = false

        try {
            // The directory has to exist before getFile resolves the target. A null file is
            // reported only to the callback, with no log event, and the response is then closed by
            // the finally block.
            FileUtils.ensureDir(uin, sceneTypeDir)
            file = FileUtils.getFile(uin, sceneTypeDir)
            if (file == null) {
                callback?.onFailure(IllegalArgumentException("Create File Fail"), null)
                return
            }
            
            inputStream = response.body?.byteStream()
            outputStream = FileOutputStream(file)
            val totalLength = response.body?.contentLength() ?: 0L
            var maxReadLen = 4096

            if (callback is CosTask) {
                // When the reported length is zero or unknown (-1), the chunk size stays 4096 and
                // no starting progress is sent, but each chunk still calls execute with that same
                // total.
                if (totalLength > 0) {
                    // The getValue result is truncated to Int because it sizes a byte array.
                    maxReadLen = callback.getValue(totalLength)?.toInt() ?: maxReadLen
                    callback.execute(0, totalLength)
                }
            }

            // 下载文件内容
            val array = ByteArray(maxReadLen)
            var processReadLen = 0L

            //检查取消标志
            while (!cancelled.get()) {
                // A null body stream is treated as the end of data, so the file is created but
                // left empty.
                val currentReadLen : Int = inputStream?.read(array) ?: -1
                if (currentReadLen == -1) {
                    break
                }
                outputStream.write(array, 0, currentReadLen)
                processReadLen += currentReadLen
                
                if (callback is CosTask) {
                    callback.execute(processReadLen, totalLength)
                }

                // 读取长度为128的整数倍时再检查一次是否被取消
                if (currentReadLen > 0 && currentReadLen % 128 == 0) {
                    if (cancelled.get()) {
                        Logger2.info(TAG, "Download cancelled during write")
                        break
                    }
                }
            }

            // The final execute(total, total) is sent even when the loop ended early because of a
            // cancel.
            if (callback is CosTask) {
                callback.execute(totalLength, totalLength)
            }

            outputStream.flush()
            isSuccess = !cancelled.get() // 只有未被取消才标记为成功
        } catch (e: Exception) {
            if (!cancelled.get()) { // 只有非取消导致的异常才报告失败
                reportFailure(e, null, callback,
                    HttpUtil.contentLength(response), 1, response
                )
            }
        } finally {
            // All three are closed on every path, including success, failure and cancel, before
            // any deletion or success report.
            FileUtils.close(inputStream)
            FileUtils.close(outputStream)
            FileUtils.close(response)
            
            // 如果下载被取消，删除部分下载的文件
            if (cancelled.get() && file?.exists() == true) {
                try {
                    // The Boolean result of delete is not checked; only a thrown exception is
                    // logged.
                    file.delete()
                    Logger2.info(TAG, "Partially downloaded file deleted")
                } catch (e: Exception) {
                    Logger2.error(TAG, "Failed to delete partially downloaded file", e)
                }
            }
        }

        // 执行成功回调
        if (isSuccess) {
            // The success report runs after the finally block, so the callback hears it only after
            // the streams are closed.
            reportSuccess(callback, 0, HttpUtil.contentLength(response), 1)
        }
    }

    /**
     * Logs the failure, notifies the callback, then sends an event whose code is the service error
     * code, or 0 unless serviceException is a CosServiceException. Type 0 selects the upload event
     * and any other value the download event.
     */
    fun reportFailure(
        exception: Exception?, serviceException: Exception?, callback: CosCallback? = null,
        fileLength: Long, type: Int, response: Response? = null
    ) {
        // 签名 URL 的查询参数含有凭证，日志中只保留其余部分
        val loggedUrl = presignedUrl.substringBefore('?')
        // The two branches differ only in whether an error code can be included in the log line.
        if (serviceException is CosServiceException) {
            Logger2.warn(TAG, 
                "cosFail:$type, presignedUrl: $loggedUrl, fileLength:$fileLength, service Exception: ${serviceException.message} ${serviceException.errorCode()}, response: ${response?.headers}, ${response?.code}, ${response?.message}"
            )
        } else {
            Logger2.warn(TAG, 
                "cosFail:$type, presignedUrl: $loggedUrl, fileLength:$fileLength, service Exception: ${serviceException?.message} null, response: ${response?.headers}, ${response?.code}, ${response?.message}"
            )
        }
        callback?.onFailure(exception, serviceException)
        val exceptionType = if (type == 0) {
            ExceptionType.cos_upload
        } else {
            ExceptionType.cos_download
        }
        var errorCode = 0
        if (serviceException != null && serviceException is CosServiceException) {
            errorCode = serviceException.errorCode()
        }
        ImeLogReporter.reportTypeEvent(exceptionType, errorCode.toLong(), loggedUrl, fileLength)
    }

    /**
     * The value i is sent as the event's code, and both callers here pass 0. As in reportFailure,
     * the URL is cut at '?' before it is reported.
     */
    fun reportSuccess(
        callback: CosCallback?, i: Int, length: Long, type: Int
    ) {
        callback?.onSuccess()
        val exceptionType = if (type == 0) {
            ExceptionType.cos_upload
        } else {
            ExceptionType.cos_download
        }
        ImeLogReporter.reportTypeEvent(exceptionType, i.toLong(), presignedUrl.substringBefore('?'), length)
    }
    
    companion object {

    }
}
