package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.cos.CosUploadUtils
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.ZipUtils
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.safeUrlEncode
import files.FileUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withTimeout
import app.beltalio.UploadBizType

/**
 * Singleton shared by every caller, so atomicInt and the size limit are process-wide. Each upload
 * entry point raises atomicInt on entry and lowers it on every early return and again when its
 * upload ends. deleteVoiceFile reads it to hold off deletion while uploads are outstanding.
 */
object ImeVoiceFileReportMgr : TagProvider {

    override val TAG: String
        get() = "ImeVoiceFileReportMgr"
    /**
     * 200 * 1024 = 204800 bytes. It is compared with the summed length of the encoded audio files
     * before zipping, not with the zip size, and pcm files are never checked against it.
     */
    private val uploadFileLimitSize: Int = 200 * 1024
    private var atomicInt = AtomicInteger(0)

    /**
     * Voice_Text_Diff makes both upload paths delete voiceFile once the upload ends, whether it
     * succeeded or failed; Voice_Error leaves the files on disk.
     */
    enum class UploadSource {
        Voice_Text_Diff,
        Voice_Error;

        fun isVoiceTextDiff(): Boolean = this == Voice_Text_Diff
    }

    /**
     * Result of one upload. rawFileLength is the summed byte length of the source files before
     * zipping, taken before the upload started.
     */
    data class UploadResult(
        val secretKey: String,
        val url: String,
        val rawFileLength: Long,
    )

    data class VoiceUploadResults(
        val encodedFileResult: UploadResult?,
        val pcmResult: UploadResult?,
    ) {
        /**
         * Joins both results into one report, separated by ';', with pcm first. A missing result
         * prints as the literal text null through the string template, e.g. a failed pcm upload
         * gives "pcm_url=null&secretKey=null&rawFileLength=null;silk_url=...". Both halves use the
         * key secretKey, so a reader must split on ';' before parsing the pairs. Only the URLs
         * pass through safeUrlEncode; keys and lengths are inserted as they are.
         */
        fun buildReportString(): String {
            val silkUrl = encodedFileResult?.url?.safeUrlEncode()
            val silkSecretKey = encodedFileResult?.secretKey
            val silkRawFileLength = encodedFileResult?.rawFileLength
            val pcmUrl = pcmResult?.url?.safeUrlEncode()
            val pcmSecretKey = pcmResult?.secretKey
            val pcmRawFileLength = pcmResult?.rawFileLength
            return "pcm_url=$pcmUrl&secretKey=$pcmSecretKey&rawFileLength=$pcmRawFileLength;silk_url=$silkUrl&secretKey=$silkSecretKey&rawFileLength=$silkRawFileLength"
        }
    }

    /**
     * Targets the whole voice root folder from VoiceFilePaths; the delete result is only logged
     * and is never retried.
     */
    private fun deleteAllVoiceFiles() {
        val file = File(VoiceFilePaths.getRootPath())
        warn(msg = "deleteWithAll delete = ${FileUtils.instance.delete(file)}")
    }

    /**
     * Same as deleteAllVoiceFiles, but limited to the folder of one send report.
     */
    private fun deleteVoiceFileBySendReportId(sendReportId: String) {
        val file = File(VoiceFilePaths.getPathBySendReportId(sendReportId))
        warn(msg = "deleteWithSendReportId sendReportId = $sendReportId, delete = ${FileUtils.instance.delete(file)}")
    }

    /**
     * Logging only. voiceFileType is 1 for a directory, 2 for a plain file (its parent folder is
     * listed instead) and 0 when the path is neither. Any exception is caught and logged at
     * verbose level, so this call can never abort an upload.
     */
    private fun logVoiceFileInfo(from: UploadSource, voiceFile: File, zipFileName: String) {
        kotlin.runCatching {
            var fileDir: File? = null
            val voiceFileType = when {
                voiceFile.isDirectory -> {
                    fileDir = voiceFile
                    1
                }

                voiceFile.isFile -> {
                    val parent = voiceFile.parentFile?.path ?: ""
                    if (parent.isNotBlank()) {
                        fileDir = File(parent)
                    }
                    2
                }

                else -> 0
            }

            if (fileDir != null) {
                // listFiles returns null for an unreadable path; this is mapped to an empty array,
                // which is logged as "fileList is null".
                val fileList = fileDir.listFiles() ?: arrayOf()
                val fileInfo = if (fileList.isEmpty()) {
                    "fileList is null"
                } else {
                    // Each entry becomes name-length-isFile, e.g. "a.silk-3200-true", joined with
                    // the default ", " separator.
                    fileList.joinToString { "${it.name}-${it.length()}-${it.isFile}" }
                }
                warn(
                    msg = "logFileInfo from: $from, " +
                            "voiceFile: ${voiceFile.absolutePath}, " +
                            "zipFileName: $zipFileName, " +
                            "voiceFileType: $voiceFileType, " +
                            "fileInfo: $fileInfo"
                )
            } else {
                warn(
                    msg = "logFileInfo from: $from, " +
                            "voiceFile: ${voiceFile.absolutePath}, " +
                            "zipFileName: $zipFileName, " +
                            "voiceFileType: $voiceFileType"
                )

            }
        }.onFailure {
            verbose(msg = "logFileInfo onFailure error: $it")
        }
    }

    /**
     * Synchronized on the object so two delete calls never interleave. Nothing is deleted while
     * atomicInt > 0, and the request is dropped rather than queued. isAll wins over sendReportId;
     * with isAll false and a blank id, the call only writes a fatal log.
     */
    @Synchronized
    fun deleteVoiceFile(isAll: Boolean = true, sendReportId: String = "") {
        val value = atomicInt.get()
        warn(msg = "deleteVoiceFile isAll = $isAll, sendReportId = $sendReportId, value = $value")
        if (value <= 0) {
            when {
                isAll -> {
                    deleteAllVoiceFiles()
                }

                sendReportId.isNotBlank() -> {
                    deleteVoiceFileBySendReportId(sendReportId)
                }

                else -> {
                    fatal(msg = "deleteVoiceFile params error")
                }
            }
        }
    }

    /**
     * The default arguments mean isAll = true, so this wipes the whole voice root, subject to the
     * same pending-upload check.
     */
    fun clearVoiceFiles() {
        deleteVoiceFile()
    }

    // 上报录音Silk文件效果
    fun uploadVoiceFileAndReport(
        from: UploadSource,
        zipFileName: String,
        voiceFile: File,
        onReport: (report: String) -> Unit,
    ) {
        // A feature flag picks the codec. Its suffix decides which files count as "silk" below, so
        // under OPUS the silk variables hold opus files.
        val encodeFileType =
            if (FeatureUtil.getVoiceInputUseSessionIdRequest()) EncodeFileType.OPUS else EncodeFileType.SILK

        // Without pcm reporting, the call goes to the single-zip path, which raises the counter
        // itself; returning here keeps the counter from being raised twice.
        if (!FeatureUtil.isVoiceEnablePcmReport()) {
            uploadVoiceEncodedFileAndReport(from, zipFileName, voiceFile, encodeFileType, onReport)
            return
        }

        // The counter is raised before validation, so every early return below must lower it
        // again; otherwise deleteVoiceFile would stay blocked.
        atomicInt.incrementAndGet()
        if (!voiceFile.exists()) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport voiceFile is not exists, voiceFile.path = ${voiceFile.path}, deValue = $deValue")
            return
        }

        // Unlike the single-zip path, this path accepts only a directory.
        if (!voiceFile.isDirectory) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport voiceFile is not directory, voiceFile.path = ${voiceFile.path}, deValue = $deValue")
            return
        }

        val fileList = voiceFile.listFiles() ?: arrayOf()
        if (fileList.isEmpty()) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport fileList is empty, deValue = $deValue")
            return
        }

        // 分类silk和pcm文件
        val silkFiles = fileList.filter { it.name.endsWith(encodeFileType.getFileSuffix()) }
        val pcmFiles = fileList.filter { it.name.endsWith(".pcm") }

        if (silkFiles.isEmpty() && pcmFiles.isEmpty()) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport no silk or pcm files found, deValue = $deValue")
            return
        }

        val silkFileLength = silkFiles.sumOf { it.length() }
        val pcmFileLength = pcmFiles.sumOf { it.length() }

        // Encoded files are required: a folder holding only pcm files, or only zero-length encoded
        // files, returns here. Because a length above 0 implies silkFiles is non-empty,
        // silkUploadFinished always starts false past this point.
        if (silkFileLength <= 0) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport silkFileLength = $silkFileLength is 0, deValue = $deValue")
            return
        }

        // E.g. 150000 bytes of encoded files pass, while 250000 bytes exceed 204800 and return;
        // the pcm total may be any size.
        if (uploadFileLimitSize < silkFileLength) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport silkFileLength = $silkFileLength more than uploadFileLimitSize = $uploadFileLimitSize, deValue = $deValue")
            return
        }

        warn(
            msg = "uploadVoiceFileAndReport from: $from, " +
                    "zipFileName: $zipFileName, " +
                    "voiceFile: ${voiceFile.absolutePath}, " +
                    "silkCount: ${silkFiles.size}, " +
                    "pcmCount: ${pcmFiles.size}, " +
                    "atomicInt: ${atomicInt.get()}"
        )

        logVoiceFileInfo(from, voiceFile, zipFileName)

        // 跟踪两个文件的上传状态，读写均在 lock 内进行；没有文件的一方视为已完成
        var silkUploadResult: UploadResult? = null
        var pcmUploadResult: UploadResult? = null
        var silkUploadFinished = silkFiles.isEmpty()
        var pcmUploadFinished = pcmFiles.isEmpty()
        var silkUploadSuccess = false
        var pcmUploadSuccess = false
        // reportHandled makes the report, the deletion and the counter decrement run once, even
        // when both callbacks reach checkAndReport.
        var reportHandled = false
        // Guards all seven flags and results, which are written from upload callbacks that may run
        // on other threads.
        val lock = Any()

        // 检查两个上传是否都完成，如果完成则上报
        fun checkAndReport() {
            // onReport and the file delete run while lock is held, so a slow onReport delays the
            // other upload's callback from recording its result.
            synchronized(lock) {
                if (silkUploadFinished && pcmUploadFinished && !reportHandled) {
                    reportHandled = true
                    // One successful upload is enough; the failed side's result stays null, which
                    // the report shows as null.
                    if (silkUploadSuccess || pcmUploadSuccess) {
                        warn(
                            msg = "uploadVoiceFileAndReport checkAndReport from: $from, " +
                                    "silkResult: $silkUploadResult, " +
                                    "pcmResult: $pcmUploadResult"
                        )
                        onReport(VoiceUploadResults(silkUploadResult, pcmUploadResult).buildReportString())
                    } else {
                        fatal(msg = "uploadVoiceFileAndReport checkAndReport both uploads failed, skip report. from: $from")
                    }

                    // 删除文件
                    if (from.isVoiceTextDiff()) {
                        val delete = FileUtils.instance.delete(voiceFile)
                        warn(msg = "uploadVoiceFileAndReport checkAndReport delete = $delete")
                    }

                    // This is the path's only decrement after validation, and it runs only once
                    // both sides have finished.
                    atomicInt.decrementAndGet()
                }
            }
        }

        // 上传 silk 文件
        if (silkFiles.isNotEmpty()) {
            // E.g. "rec.zip" becomes "rec_silk.zip"; a name without ".zip" is used unchanged.
            val silkZipFileName = zipFileName.replace(".zip", "_silk.zip")
            // getEncryptPath inserts "_encrypt" before the first '.' of the whole path, which may
            // lie in a folder name, e.g. "/v/rec_silk.zip" becomes "/v/rec_silk_encrypt.zip". A
            // path with no dot just gets "_encrypt" appended.
            CosUploadUtils.upload(TAG,
                true,
                UploadBizType.BizAudioUpload,
                getFilePath = {
                    runCatching {
                        // Zipping is capped at 5000 ms. A timeout or any other exception is caught
                        // by runCatching, and "" is then returned as the file path.
                        withTimeout(5000L) {
                            // The zip is written inside voiceFile itself, next to the source
                            // files.
                            val zipFilePath = voiceFile.path + File.separator + silkZipFileName
                            ZipUtils.zipFiles(silkFiles.toList(), zipFilePath)
                            zipFilePath
                        }
                    }.onFailure {
                        verbose(msg = "uploadVoiceFileAndReport silk getFilePath error: $it")
                    }.getOrDefault("")
                },
                getEncryptPath = { rawFilePath ->
                    val index = rawFilePath.indexOf(".")
                    if (index == -1) {
                        "${rawFilePath}_encrypt"
                    } else {
                        "${rawFilePath.subSequence(0, index)}_encrypt${rawFilePath.subSequence(index, rawFilePath.length)}"
                    }
                },
                uploadSuccess = { secretKey, accessUrl ->
                    warn(msg = "uploadVoiceFileAndReport silk uploadSuccess from: $from")
                    synchronized(lock) {
                        // The length recorded is silkFileLength, summed before zipping, not the
                        // size of the uploaded zip.
                        silkUploadResult = UploadResult(
                            secretKey = secretKey,
                            url = accessUrl,
                            rawFileLength = silkFileLength
                        )
                        // The state is written under lock, and checkAndReport then takes the lock
                        // again itself.
                        silkUploadFinished = true
                        silkUploadSuccess = true
                    }
                    checkAndReport()
                },
                uploadFail = { type, clientException, serviceException ->
                    fatal(msg = "uploadVoiceFileAndReport silk uploadFail type = ${type}, clientException = ${clientException?.toString()} serviceException = ${serviceException?.toString()}")
                    synchronized(lock) {
                        // A failure still marks this side finished, so the report and cleanup are
                        // not left waiting on it.
                        silkUploadFinished = true
                        silkUploadSuccess = false
                    }
                    checkAndReport()
                },
            )
        }

        // 上传 pcm 文件
        if (pcmFiles.isNotEmpty()) {
            // E.g. "rec.zip" becomes "rec_pcm.zip", so both zips end up side by side in voiceFile.
            val pcmZipFileName = zipFileName.replace(".zip", "_pcm.zip")
            // This upload uses the same zip, timeout and encrypt-path handling as the encoded
            // upload. It starts right after that one, and the two may finish in either order.
            CosUploadUtils.upload(TAG,
                true,
                UploadBizType.BizAudioUpload,
                getFilePath = {
                    runCatching {
                        withTimeout(5000L) {
                            val zipFilePath = voiceFile.path + File.separator + pcmZipFileName
                            ZipUtils.zipFiles(pcmFiles.toList(), zipFilePath)
                            zipFilePath
                        }
                    }.onFailure {
                        verbose(msg = "uploadVoiceFileAndReport pcm getFilePath error: $it")
                    }.getOrDefault("")
                },
                getEncryptPath = { rawFilePath ->
                    val index = rawFilePath.indexOf(".")
                    if (index == -1) {
                        "${rawFilePath}_encrypt"
                    } else {
                        "${rawFilePath.subSequence(0, index)}_encrypt${rawFilePath.subSequence(index, rawFilePath.length)}"
                    }
                },
                uploadSuccess = { secretKey, accessUrl ->
                    warn(msg = "uploadVoiceFileAndReport pcm uploadSuccess from: $from")
                    synchronized(lock) {
                        // The length recorded is pcmFileLength, summed before zipping.
                        pcmUploadResult = UploadResult(
                            secretKey = secretKey,
                            url = accessUrl,
                            rawFileLength = pcmFileLength
                        )
                        pcmUploadFinished = true
                        pcmUploadSuccess = true
                    }
                    checkAndReport()
                },
                uploadFail = { type, clientException, serviceException ->
                    fatal(msg = "uploadVoiceFileAndReport pcm uploadFail type = ${type}, clientException = ${clientException?.toString()} serviceException = ${serviceException?.toString()}")
                    synchronized(lock) {
                        pcmUploadFinished = true
                        pcmUploadSuccess = false
                    }
                    checkAndReport()
                },
            )
        }
    }

    /**
     * Uploads one zip. In a directory it counts the files with encodeFileType's suffix; a plain
     * file is taken as it is, whatever its suffix. It keeps the same counter and size-limit rules
     * as the dual path.
     */
    fun uploadVoiceEncodedFileAndReport(
        from: UploadSource,
        zipFileName: String,
        voiceFile: File,
        encodeFileType: EncodeFileType,
        onReport: (report: String) -> Unit,
    ) {
        // Raised first; each validation failure below lowers it again before returning.
        atomicInt.incrementAndGet()
        if (!voiceFile.exists()) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport voiceFile is not exists, voiceFile.path = ${voiceFile.path}, deValue = $deValue")
            return
        }

        // E.g. with SILK, a folder holding a.silk (1000 bytes) and b.pcm (5000 bytes) gives 1000.
        // A path that is neither a file nor a directory gives 0.
        val rawFileLength: Long = if (voiceFile.isDirectory) {
            val fileList = voiceFile.listFiles() ?: arrayOf()
            if (fileList.isNotEmpty()) {
                fileList.filter {
                    it.name.endsWith(encodeFileType.getFileSuffix())
                }.sumOf {
                    it.length()
                }
            } else {
                0L
            }
        } else if (voiceFile.isFile) {
            voiceFile.length()
        } else {
            0L
        }
        // This also returns for a folder with no matching files, since their sum is 0.
        if (rawFileLength <= 0) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport rawFileLength = $rawFileLength is 0, deValue = $deValue")
            return
        }

        if (uploadFileLimitSize < rawFileLength) {
            val deValue = atomicInt.decrementAndGet()
            fatal(msg = "uploadVoiceFileAndReport rawFileLength = $rawFileLength more than uploadFileLimitSize = $uploadFileLimitSize, deValue = $deValue")
            return
        }

        warn(
            msg = "uploadVoiceFileAndReport from: $from, " +
                    "zipFileName: $zipFileName, " +
                    "voiceFile: ${voiceFile.absolutePath}, " +
                    "atomicInt: ${atomicInt.get()}"
        )

        logVoiceFileInfo(from, voiceFile, zipFileName)

        CosUploadUtils.upload(TAG,
            true,
            UploadBizType.BizAudioUpload,
            getFilePath = {
                runCatching {
                    // The folder is listed again when the upload starts, so the zip holds the
                    // files present then, while rawFileLength keeps the earlier sum.
                    withTimeout(5000L) {
                        var zipFilePath = ""
                        if (voiceFile.isDirectory) {
                            val fileList = voiceFile.listFiles() ?: arrayOf()
                            if (fileList.isNotEmpty()) {
                                val sourceFileList = fileList.filter {
                                    it.name.endsWith(encodeFileType.getFileSuffix())
                                }
                                if (sourceFileList.isNotEmpty()) {
                                    zipFilePath = voiceFile.path + File.separator + zipFileName
                                    ZipUtils.zipFiles(sourceFileList.toList(), zipFilePath)
                                }
                            }
                        } else if (voiceFile.isFile) {
                            // A single file is zipped next to itself in its parent folder; with no
                            // parent, the path stays "".
                            val voiceRootPath = voiceFile.parentFile?.path ?: ""
                            if (voiceRootPath.isNotBlank()) {
                                zipFilePath = voiceRootPath + File.separator + zipFileName
                                ZipUtils.zipFile(voiceFile, zipFilePath)
                            }
                        }
                        // This is still "" when nothing matched or no parent folder existed.
                        zipFilePath
                    }
                }.onFailure {
                    verbose(msg = "uploadVoiceFileAndReport getFilePath error: $it")
                }.getOrDefault("")
            },
            getEncryptPath = { rawFilePath ->
                val index = rawFilePath.indexOf(".")
                if (index == -1) {
                    "${rawFilePath}_encrypt"
                } else {
                    "${rawFilePath.subSequence(0, index)}_encrypt${rawFilePath.subSequence(index, rawFilePath.length)}"
                }
            },
            uploadSuccess = { secretKey, accessUrl ->
                warn(msg = "uploadVoiceFileAndReport uploadSuccess from: $from")
                val report = "url=${accessUrl.safeUrlEncode()}&secretKey=$secretKey&rawFileLength=$rawFileLength"
                onReport(report)
                if (from.isVoiceTextDiff()) {
                    // For Voice_Text_Diff, voiceFile is deleted after onReport, and the failure
                    // branch below deletes it too.
                    val delete = FileUtils.instance.delete(voiceFile)
                    warn(msg = "uploadVoiceFileAndReport uploadSuccess delete = $delete")
                }
                atomicInt.decrementAndGet()
            },
            uploadFail = { type, clientException, serviceException ->
                fatal(msg = "uploadVoiceFileAndReport uploadFail type = ${type}, clientException = ${clientException?.toString()} serviceException = ${serviceException?.toString()}")
                if (from.isVoiceTextDiff()) {
                    // A failure sends no report at all; in the dual path, one failed side still
                    // allows a report.
                    val delete = FileUtils.instance.delete(voiceFile)
                    warn(msg = "uploadVoiceFileAndReport uploadFail delete = $delete")
                }
                atomicInt.decrementAndGet()
            },
        )
    }
}
