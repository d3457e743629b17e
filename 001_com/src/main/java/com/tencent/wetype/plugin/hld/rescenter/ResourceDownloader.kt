/*
 * Brings a batch of cloud dictionary items up to date on local storage and reports the outcome
 * through one of two callbacks. refresh walks the items and settles skipped, deleted or unchanged
 * ones at once. It sends every other item to the default executor as runDownloadTask unless it is
 * a dry run. A worker reuses a local file or rebuilds it from a patch or a full download, fetched
 * and checked by internalDownload. Every settled item counts pendingLatch down once and calls
 * notifyIfAllDone, which fires a callback with the shared resultResInfo once the count reaches
 * zero. The companion holds the helpers that size items and split them against a byte budget
 * before a downloader is built.
 */
package com.tencent.wetype.plugin.hld.rescenter

import android.os.SystemClock
import app.log.AppContext2
import app.log.Logger2
import app.log.ProgressListener
import app.log.StringUtils
import base.ZipUtil
import storage.FileUtils
import app.thread.ThreadPoolManager
import com.tencent.mm.plugin.appbrand.appcache.WABSPatch
import com.tencent.wetype.pb.CompressionAlgorithmOuterClass.CompressionAlgorithm
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.EncryptAlgorithmOuterClass.EncryptAlgorithm
import com.tencent.wetype.pb.ImeDictDownloadItemOuterClass.ImeDictDownloadItem
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.ipc.DictUpdateInfo
import com.tencent.wetype.plugin.hld.model.UpdateResult
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.SignatureUtils
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch
import task.TaskHandle
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref

/**
 * resItems fixes the latch count at construction, so the list is read once here. Both callbacks
 * receive the same resultResInfo list, and onAnyError also gets the entries of items that did
 * succeed.
 */
class ResourceDownloader(
    private val resDownloadType: ResCenterType,
    private val updateType: UpdateType,
    private val sceneId: Int,
    private val reportEnabled: Boolean,
    private val resItems: List<ImeDictItem>,
    private val onAnyError: (List<ImeLocalCloudDict>) -> Unit,
    private val onAllSuccess: (List<ImeLocalCloudDict>) -> Unit
) : TagProvider {

    /**
     * The sum of fileSize from every patch and full attempt made by the workers, failed attempts
     * included; it is recorded through WxImeResFetcher only when reportEnabled.
     */
    private var totalDownloadSize:Long = 0

    /**
     * Set by any worker whose item ends with no path. notifyIfAllDone reads it on whichever thread
     * brings the count to zero, to pick onAnyError over onAllSuccess.
     */
    @Volatile
    private var hasFailure: Boolean = false
    /**
     * Checked and set inside the launched block, before the callback runs. notifyIfAllDone can run
     * again after the count is already zero, and a later launch that sees the flag set skips the
     * call.
     */
    private var allSuccessNotified: Boolean = false
    private var anyErrorNotified: Boolean = false

    /**
     * Futures of the submitted workers. refresh adds to it while workers can reach cancelTasks
     * through notifyIfAllDone, so the list is synchronized.
     */
    private val tasks = Collections.synchronizedList<TaskHandle<*>>(mutableListOf())
    /**
     * One count per resItem, whether the item is skipped, deleted or downloaded. Only its count is
     * read, in notifyIfAllDone; nothing here waits on it.
     */
    private val pendingLatch = CountDownLatch(resItems.size)
    /**
     * Collects downloaded items, reused non-inset local entries and local entries marked del, from
     * refresh and from several worker threads at once.
     */
    private val resultResInfo = Collections.synchronizedList<ImeLocalCloudDict>(mutableListOf())

    override val TAG: String = "WxIme.ResourceDownloader"

    /**
     * A null path means the step failed. path is a var because downloadFullDict and
     * downloadPatchDict replace internalDownload's temporary path with the final one. costMillis
     * is the network time and waitMillis the time from the step's start.
     */
    class DownloadResult(
        var path: String?,
        val updateStatus: UpdateResult,
        val resultCode: Long = 0,
        val costMillis: Long = -1,
        val waitMillis: Long = -1,
        val fileSize: Long = 0
    )

    /**
     * Puts an inset (built-in) dictionary at the item's final dict path by copying it from
     * localRes.path, without any network use. When both paths are equal nothing is copied and it
     * reports success at once. costMillis is 0 and waitMillis is the copy time. A thrown error
     * gives CopyFail with the default timings of -1.
     */
    private fun copyDictFile(
        cloudRes: ImeDictItem,
        localRes: ImeLocalCloudDict,
    ): DownloadResult {
        try {
            val startTime = SystemClock.elapsedRealtime()
            val assetsPath = localRes.path
            val dstPath = cloudRes.getDictDirPath()
            FileUtils.mkdirs(FileUtils.parentOf(dstPath))
            warn(this, "doCopy assetsPath: $assetsPath, dstPath: $dstPath")

            if (assetsPath != dstPath) {
                val fileResult = FileUtils.copyFile(assetsPath, dstPath)
                if (!fileResult) {
                    Logger2.e(TAG, "doCopy fail: copy file fail, $assetsPath, $dstPath")
                    // A partly written destination is removed so no half copy stays at the final
                    // path.
                    FileUtils.deleteFile(dstPath)
                    return DownloadResult(null, UpdateResult.CopyFail, -24, costMillis = 0, waitMillis = elapsedSince(startTime))
                }
            }
            return DownloadResult(dstPath, UpdateResult.Success, resultCode = 1, costMillis = 0, waitMillis = elapsedSince(startTime))
        } catch (e: Throwable) {
            verboseTag(TAG, "doCopy error: $e")
            return DownloadResult(null, UpdateResult.CopyFail, -24)
        }
    }

    /**
     * Gets the full file through internalDownload with the "full" suffix, then renames it to the
     * final dict path. When the item's extra info marks it as a zip, it unpacks the file into a
     * "folder" path and returns that folder instead of the file.
     */
    private fun downloadFullDict(
        cloudRes: ImeDictItem
    ): DownloadResult {
        val ori_full = cloudRes.full
        // Returns CDNFail before anything on disk is touched.
        if (ori_full == null) {
            Logger2.e(TAG, "doDownloadFull cloudRes.full is null")
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                -7
            )
        }
        // Declared outside the try so the catch can still report the bytes already fetched when a
        // later step throws.
        var fileSize: Long = 0
        try {
            val dictInternalDownloadResult = internalDownload(cloudRes, ori_full, "full")
            fileSize = dictInternalDownloadResult.fileSize
            // Times only the local steps after the download; their time is added onto
            // internalDownload's waitMillis.
            val startTime = SystemClock.elapsedRealtime()
            val srcPath = dictInternalDownloadResult.path
            // internalDownload's own failure result is passed up as is, with its code and timings.
            if (srcPath.isNullOrEmpty()) {
                Logger2.e(TAG, "doDownloadFull dictInternalDownloadResult.path is null")
                return dictInternalDownloadResult
            }
            val dstPath = cloudRes.getDictDirPath()
            FileUtils.mkdirs(FileUtils.parentOf(dstPath))
            if (dstPath != srcPath) {
                // The file is moved by renameTo rather than copied. On failure both the temporary
                // and the destination paths are deleted.
                if (!File(srcPath).renameTo(File(dstPath))) {
                    Logger2.e(TAG, "downloadFull fail: copy file fail, $srcPath, $dstPath")
                    FileUtils.deleteFile(srcPath)
                    FileUtils.deleteFile(dstPath)
                    return DownloadResult(
                        null,
                        UpdateResult.CDNFail,
                        -8,
                        costMillis = dictInternalDownloadResult.costMillis,
                        waitMillis = dictInternalDownloadResult.waitMillis + elapsedSince(startTime),
                        fileSize = dictInternalDownloadResult.fileSize
                    )
                }
                // Clears anything left at the temporary path after the move.
                FileUtils.deleteFile(srcPath)
                val extraInfo = cloudRes.toResItemExtraInfo()
                if (extraInfo != null && extraInfo.isZip) {
                    warn(this@ResourceDownloader, "downloadFull dstPath is zip folder" )
                    val unzipPath = cloudRes.getDictDirPathWithSuffix("folder")
                    FileUtils.mkdirs(FileUtils.parentOf(unzipPath))
                    // Entries matching isIgnoredZipEntry are skipped while unpacking. A result of
                    // 0 means success.
                    val result = ZipUtil.unzip(
                        ZipInputStream(FileUtils.openInputStream(dstPath)),
                        unzipPath
                    ) { isIgnoredZipEntry(it.name) }
                    // On failure the unpack folder is removed, but the archive at dstPath stays.
                    if (result != 0) {
                        Logger2.e(TAG, "doDownloadFull zip file fail, result:$result")
                        FileUtils.deleteFile(unzipPath)
                        return DownloadResult(
                            null,
                            UpdateResult.CompressFail,
                            -11,
                            costMillis = dictInternalDownloadResult.costMillis,
                            waitMillis = dictInternalDownloadResult.waitMillis + elapsedSince(startTime),
                            fileSize = dictInternalDownloadResult.fileSize
                        )
                    } else {
                        // After a good unpack the archive is deleted, so only the folder is left
                        // and its path becomes the result.
                        FileUtils.deleteFile(dstPath)
                    }
                    dictInternalDownloadResult.path = unzipPath
                } else {
                    dictInternalDownloadResult.path = dstPath
                }
            } else {
                // When the temporary and final paths are the same, nothing is moved and the zip
                // unpacking is not attempted.
                dictInternalDownloadResult.path = dstPath
            }
            return dictInternalDownloadResult
        } catch (e: Exception) {
            Logger2.e(TAG, "downloadFull error: ${e.message}, ${cloudRes.infoString()}")
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                -9,
                fileSize = fileSize
            )
        }
    }

    /**
     * Rebuilds the new dictionary from the existing local file and a downloaded patch. The rebuilt
     * file is written to the final dict path. It returns internalDownload's timings unchanged,
     * without adding the merge time.
     */
    private fun downloadPatchDict(
        cloudRes: ImeDictItem,
        localRes: ImeLocalCloudDict?
    ): DownloadResult {
        val ori_patch = cloudRes.patch
        // Without a local entry or its file there is nothing to patch. These two cases return -21
        // and -22 before any network use.
        if (localRes == null) {
            Logger2.e(TAG, "doDownloadPatch localRes is null")
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                -21
            )
        }
        if (!File(localRes.path).exists()) {
            Logger2.e(TAG, "doDownloadPatch oldFile no exists")
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                -22
            )
        }
        var fileSize: Long = 0
        try {
            val dictInternalDownloadResult = internalDownload(cloudRes, ori_patch, "patch")
            fileSize = dictInternalDownloadResult.fileSize
            val srcPath = dictInternalDownloadResult.path
            if (srcPath.isNullOrEmpty()) {
                Logger2.e(TAG, "doDownloadPatch dictInternalDownloadResult.path is null")
                return dictInternalDownloadResult
            }
            val dstPath = cloudRes.getDictDirPath()
            FileUtils.mkdirs(FileUtils.parentOf(dstPath))
            // Called with the old file, the output and the patch, in that order. A non-zero return
            // becomes the resultCode as it is, and both the patch and the partial output are
            // deleted.
            val patchResult = WABSPatch.bspatch(localRes.path, dstPath, srcPath)
            if (patchResult != 0) {
                FileUtils.deleteFile(srcPath)
                FileUtils.deleteFile(dstPath)
                Logger2.e(TAG, "downloadPatch fail: BSPatch fail, path[$dstPath], $patchResult")
                return DownloadResult(
                    null,
                    UpdateResult.PatchMergeFail,
                    patchResult.toLong(),
                    costMillis = dictInternalDownloadResult.costMillis,
                    waitMillis = dictInternalDownloadResult.waitMillis,
                    fileSize = dictInternalDownloadResult.fileSize
                )
            }
            // The patch file is dropped once merged; only the rebuilt dictionary at dstPath
            // remains.
            FileUtils.deleteFile(srcPath)
            dictInternalDownloadResult.path = dstPath
            return dictInternalDownloadResult
        } catch (e: Exception) {
            Logger2.e(
                TAG,
                "downloadPatch error: ${e.message}, ${cloudRes.infoString()}"
            )
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                -23,
                fileSize = fileSize
            )
        }
    }

    /**
     * Downloads info.cdnUrl to the item's path with the given suffix, then checks the file in this
     * order: the forced-signature list, the encryptMd5, the APK signature and finally the Zlib
     * step. Each failing check deletes what it produced and returns its own code, along with the
     * download time and the bytes reported by progress. Without Zlib the result is the raw
     * downloaded file. With Zlib it is the "<suffix>_decompressed" file.
     */
    private fun internalDownload(
        cloudRes: ImeDictItem,
        info: ImeDictDownloadItem,
        suffix: String
    ): DownloadResult {
        if (info.cdnUrl.isNullOrEmpty()) {
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                resultCode = -1
            )
        }
        // costTime below covers only the download, while waitMillis is measured from this point
        // and so includes it. For example, an 800 ms download followed by 200 ms of checks gives
        // costMillis 800 and waitMillis about 1000.
        var beginTime = SystemClock.elapsedRealtime()
        var dstPath = cloudRes.getDictDirPathWithSuffix(suffix)

        FileUtils.mkdirs(FileUtils.parentOf(dstPath))
        FileUtils.createFile(dstPath)
        // Shared with ProgressLogger, which stores every curSize in it. After the download it
        // holds the last size reported, and every result uses that as fileSize.
        val lastLogTime = Ref.LongRef()
        val result = StringUtils.downloadFile(
            info.cdnUrl, dstPath,
            true, ProgressLogger(lastLogTime, this@ResourceDownloader, cloudRes)
        )
        var costTime = SystemClock.elapsedRealtime() - beginTime
        // A non-zero downloadFile result gives -3. This return does not delete the file at
        // dstPath.
        if (result != 0) {
            Logger2.e(TAG, "internalDownload $suffix fail: write fail path:$dstPath")
            return DownloadResult(
                null,
                UpdateResult.CDNFail,
                -3,
                costMillis = costTime,
                waitMillis = 0,
                fileSize = lastLogTime.element
            )
        }
        val encryptAlg: EncryptAlgorithm? = info.encryptAlgorithm
        // For uniqueIDs listed in forceApkSignLibs, anything other than APK_SIGN is refused with
        // -13, before any hash is checked.
        if (forceApkSignLibs.contains(cloudRes.uniqueID)) {
            warn(
                this@ResourceDownloader,
                "internalDownload need force apk sign check, name = ${cloudRes.name}, uniqueId = ${cloudRes.uniqueID}"
            )
            if (encryptAlg != EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN) {
                verbose(
                    this@ResourceDownloader,
                    "internalDownload force apk sign, but encryptAlgorithm($encryptAlg) != EncryptAlgorithmOuterClass.EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN, name = ${cloudRes.name}"
                )
                FileUtils.deleteFile(dstPath)
                return DownloadResult(
                    null,
                    UpdateResult.DecryptFail,
                    -13,
                    costMillis = costTime,
                    waitMillis = elapsedSince(beginTime),
                    fileSize = lastLogTime.element
                )
            }
        }
        if (encryptAlg != null) {
            warn(this@ResourceDownloader, "internalDownload encryptAlgorithm = $encryptAlg")
            // When the algorithm reports isEncrypted(), the md5 of the raw downloaded file must
            // equal info.encryptMd5, or the file is deleted with -12.
            if (encryptAlg.isEncrypted() ) {
                val curMd5 = FileUtils.md5(dstPath)
                if (curMd5 != info.encryptMd5) {
                    Logger2.e(
                        TAG,
                        "internalDownload $suffix fail: $curMd5 != encryptMd5(${info.encryptMd5})"
                    )
                    FileUtils.deleteFile(dstPath)
                    return DownloadResult(
                        null,
                        UpdateResult.DecryptFail,
                        -12,
                        costMillis = costTime,
                        waitMillis = elapsedSince(beginTime),
                        fileSize = lastLogTime.element
                    )
                }
            }
            when (encryptAlg) {
                // The downloaded file is read as an APK, and its signatures must match
                // SignatureUtils.getMainSignatures(); a mismatch deletes it and returns -10.
                EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN -> {
                    var encryptTime = SystemClock.elapsedRealtime()
                    val mainSignatures = SignatureUtils.getMainSignatures()
                    val fileSignatures = SignatureUtils.getApkSignatures(AppContext2.getContext(), dstPath)
                    if (!SignatureUtils.isSignaturesSame(mainSignatures, fileSignatures)) {
                        verbose(
                            this@ResourceDownloader,
                            "internalDownload fail with signatures, fileSignatures = ${SignatureUtils.signaturesToString(fileSignatures)}, mainSignatures = ${SignatureUtils.signaturesToString(mainSignatures)}"
                        )
                        FileUtils.deleteFile(dstPath)
                        return DownloadResult(
                            null,
                            UpdateResult.DecryptFail,
                            -10,
                            costMillis = costTime,
                            waitMillis = elapsedSince(beginTime),
                            fileSize = lastLogTime.element
                        )
                    } else {
                        warn(this@ResourceDownloader, "internalDownload check signatures success, speedTime = ${SystemClock.elapsedRealtime() - encryptTime}")
                    }
                }
                // NONE and UNDEFINE need no check. Any other algorithm is only logged, and
                // processing goes on to the compression step.
                EncryptAlgorithm.ENCRYPT_ALGORITHM_NONE,
                EncryptAlgorithm.ENCRYPT_ALGORITHM_UNDEFINE -> {}
                else -> {
                    verbose(this@ResourceDownloader, "internalDownload no support encryptAlgorithm")
                }
            }
        }
        // This step runs FileUtils.compressZlib from the download into a "<suffix>_compressed"
        // file and checks that file's md5. It then opens it as a zip archive, and the single entry
        // inside becomes the result.
        if (info.algorithm == CompressionAlgorithm.Zlib) {
            val zlibDstPath = cloudRes.getDictDirPathWithSuffix("${suffix}_compressed")
            FileUtils.mkdirs(FileUtils.parentOf(zlibDstPath))
            FileUtils.createFile(zlibDstPath)

            FileUtils.compressZlib(dstPath, zlibDstPath)
            // The compressionMd5 comparison is skipped for APK_SIGN items.
            if (info.encryptAlgorithm != EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN) {
                val curMd5 = FileUtils.md5(zlibDstPath)
                if (curMd5 != info.compressionMd5) {
                    Logger2.e(TAG, "internalDownload $suffix fail: $curMd5 != compressionMd5(${info.compressionMd5})")
                    FileUtils.deleteFile(zlibDstPath)
                    return DownloadResult(
                        null,
                        UpdateResult.CompressFail,
                        -7,
                        costMillis = costTime,
                        waitMillis = elapsedSince(beginTime),
                        fileSize = lastLogTime.element
                    )
                }
            }
            val unzipPath = cloudRes.getDictDirPathWithSuffix("${suffix}_decompressed_dir")
            FileUtils.mkdirs(FileUtils.parentOf(unzipPath))
            // Only META-INF entries are skipped here, a narrower filter than isIgnoredZipEntry in
            // downloadFullDict.
            val result = ZipUtil.unzip(
                ZipInputStream(FileUtils.openInputStream(zlibDstPath)),
                unzipPath
            ) { isMetaInfZipEntry(it.name) }
            if (result != 0) {
                Logger2.e(TAG, "internalDownload $suffix fail, result:$result")
                FileUtils.deleteFile(unzipPath)
                return DownloadResult(
                    null,
                    UpdateResult.CompressFail,
                    -8,
                    costMillis = costTime,
                    waitMillis = elapsedSince(beginTime),
                    fileSize = lastLogTime.element
                )
            } else {
                FileUtils.deleteFile(zlibDstPath)
            }
            val result2 = FileUtils.listFiles(unzipPath)
            // The archive must hold exactly one file. An archive with the data file plus one extra
            // file lists 2 and fails with -9, and the folder is removed.
            if (result2 == null || result2.size != 1) {
                Logger2.e(TAG, "download $suffix fail, file_size:${result2?.size}")
                FileUtils.deleteFile(unzipPath)
                return DownloadResult(
                    null,
                    UpdateResult.CompressFail,
                    -9,
                    costMillis = costTime,
                    waitMillis = elapsedSince(beginTime),
                    fileSize = lastLogTime.element
                )
            }
            // The raw download is deleted, and the result path moves to the
            // "<suffix>_decompressed" file.
            FileUtils.deleteFile(dstPath)
            dstPath = cloudRes.getDictDirPathWithSuffix("${suffix}_decompressed")
            FileUtils.mkdirs(FileUtils.parentOf(dstPath))
            FileUtils.moveFile(result2[0].path, dstPath)

            FileUtils.deleteFile(unzipPath)
            val curMd5 = FileUtils.md5(dstPath)
            // The final file must match info.md5; otherwise it is deleted with -6.
            if (curMd5 != info.md5) {
                Logger2.e(TAG, "internalDownload $suffix fail: $curMd5 != md5(${info.md5})")
                FileUtils.deleteFile(dstPath)
                return DownloadResult(
                    null,
                    UpdateResult.CompressFail,
                    -6,
                    costMillis = costTime,
                    waitMillis = elapsedSince(beginTime),
                    fileSize = lastLogTime.element
                )
            }
        }
        return DownloadResult(
            dstPath,
            UpdateResult.Success,
            resultCode = 1,
            costMillis = costTime,
            waitMillis = elapsedSince(beginTime),
            fileSize = lastLogTime.element
        )
    }

    /**
     * Runs on an executor thread for one item and tries each source in turn: a copy of an inset
     * file, a local path with the same md5, a finished file already at the final path, a patch,
     * then a full download. A later source runs only while path is still empty, except the
     * finished-file check, which can replace a path already found. The item ends either in
     * resultResInfo or with hasFailure set, and it counts the latch down in both cases. task is
     * used only for its TAG.
     */
    private fun runDownloadTask(
        task: ResourceDownloader,
        cloudRes: ImeDictItem,
        localRes: ImeLocalCloudDict?,
        index: Int
    ) {
        Logger2.i(task.TAG, "start download res:${cloudRes.name}, ${cloudRes.version}")
        var path: String? = null

        if (localRes != null) {
            // An inset entry is copied only when its md5 equals the cloud md5. A blank path skips
            // the copy.
            if (localRes.inset && StringUtils.isEqual(cloudRes.md5, localRes.md5)) {
                val assetsPath = localRes.path
                if (assetsPath.isNotBlank()) {
                    // The copy is reported with diffDictUpdate = true and fileSize 0, since
                    // nothing was fetched.
                    path = copyDictFile(cloudRes, localRes).let {
                        ImeLogReporter.reportDictUpdate(
                            updateStatus = it.updateStatus,
                            cloudRes = cloudRes,
                            diffDictUpdate = true,
                            resultCode = it.resultCode,
                            costMillis = it.costMillis,
                            waitMillis = it.waitMillis,
                            fileSize = 0,
                            dictSize = cloudRes.full.dictSizeInByte,
                            updateType = updateType,
                            enterHotDict = resDownloadType == ResCenterType.NewHotDict,
                            sceneId = sceneId
                        )
                        it.path
                    }
                    warn(this@ResourceDownloader, "start doCopy success dstPath: $path")
                }
            }
        }

        if (path.isNullOrEmpty()) {
            // refresh already settles non-inset entries with an equal md5, so this mostly serves
            // an inset entry whose copy failed. Its own path, which the copy was reading from, is
            // then used.
            path = getLocalPathIfSame(cloudRes, localRes)
        }

        // Reuse a previously finished file whose md5 already matches
        val dstFullPath = cloudRes.getDictDirPath()
        // A file already at the final path whose md5 matches the cloud md5 is used as is, and it
        // replaces any path picked above.
        if (FileUtils.exists(dstFullPath)) {
            val tempMd5 = FileUtils.md5(dstFullPath)
            warn(this@ResourceDownloader, "start download, no download success. dstPathTempMd5:$tempMd5, ori_md5:${cloudRes.md5}")
            if (StringUtils.isEqual(cloudRes.md5, tempMd5)) {
                path = dstFullPath
            }
        }

        // A patch is tried only for items whose extra info does not mark them as zip. Zip items
        // always take the full download below, which unpacks them.
        if (path.isNullOrEmpty() && cloudRes.hasPatch()) {
            val cloudResExtraInfo = cloudRes.toResItemExtraInfo()
            val isCloudResIsZip = cloudResExtraInfo != null && cloudResExtraInfo.isZip
            if (!isCloudResIsZip) {
                val dictDownloadResult = downloadPatchDict(cloudRes, localRes)
                // Counted whether or not the patch succeeded, because fileSize reflects the bytes
                // fetched.
                totalDownloadSize += dictDownloadResult.fileSize
                path = dictDownloadResult.let {
                    ImeLogReporter.reportDictUpdate(
                        updateStatus = it.updateStatus,
                        cloudRes = cloudRes,
                        diffDictUpdate = true,
                        resultCode = it.resultCode,
                        costMillis = it.costMillis,
                        waitMillis = it.waitMillis,
                        fileSize = it.fileSize,
                        dictSize = cloudRes.patch.dictSizeInByte,
                        updateType = updateType,
                        enterHotDict = resDownloadType == ResCenterType.NewHotDict,
                        sceneId = sceneId
                    )
                    it.path
                }
            }
        }
        // Also reached after a failed patch, so one item can add both a patch attempt and a full
        // attempt to totalDownloadSize and to the reports.
        if (path.isNullOrEmpty()) {
            val dictDownloadResult = downloadFullDict(cloudRes)
            totalDownloadSize += dictDownloadResult.fileSize
            path = dictDownloadResult.let {
                ImeLogReporter.reportDictUpdate(
                    updateStatus = it.updateStatus,
                    cloudRes = cloudRes,
                    diffDictUpdate = false,
                    resultCode = it.resultCode,
                    costMillis = it.costMillis,
                    waitMillis = it.waitMillis,
                    fileSize = it.fileSize,
                    dictSize = cloudRes.full.dictSizeInByte,
                    updateType = updateType,
                    enterHotDict = resDownloadType == ResCenterType.NewHotDict,
                    sceneId = sceneId
                )
                it.path
            }
        }

        Logger2.i(
            task.TAG,
            "FINISH($index)(${cloudRes.name},${cloudRes.version}) success:${!path.isNullOrEmpty()}, path:${path}, md5:${FileUtils.md5(path)}"
        )
        // hasFailure is set before the countdown, so whichever thread reaches zero sees it when
        // picking the callback.
        if (path.isNullOrEmpty()) {
            hasFailure = true
            pendingLatch.countDown()
            notifyIfAllDone()
            return
        }
        // The entry is built with the path actually used, which may be an inset path, the final
        // dict path or an unzip folder.
        resultResInfo.add(cloudRes.toLocalCloudDict(path))
        pendingLatch.countDown()
        notifyIfAllDone()
    }

    /**
     * Cancels each future with interruption and then empties the list. getOrNull lets the index
     * loop run on while the list is shrinking, and an exception from cancelling is logged rather
     * than thrown.
     */
    fun cancelTasks() {
        Logger2.i(TAG, "clearTask")
        try {
            for (idx in 0 until tasks.size) {
                tasks.getOrNull(idx)?.cancel(true)
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "clearTask exception:${e.javaClass.simpleName}, ${e.message}")
        }
        tasks.clear()
    }

    /**
     * Uses elapsedRealtime, which keeps counting during deep sleep. A start of 10,000 read at
     * 10,350 gives 350.
     */
    fun elapsedSince(startTime: Long): Long {
        return SystemClock.elapsedRealtime() - startTime
    }

    /**
     * Acts only once the count is zero. It is called after every countDown and once at the end of
     * refresh, so it can run more than once after that point. With an empty resItems the latch
     * starts at 0, and refresh's final call fires onAllSuccess with an empty list. The callback is
     * launched on ViewScopes.appScope rather than run on the calling thread.
     */
    private fun notifyIfAllDone() {
        if (pendingLatch.count == 0L) {
            if (reportEnabled) {
                WxImeResFetcher.recordNormalResConsumeSize(totalDownloadSize)
            }
            cancelTasks()
            if (hasFailure) {
                ViewScopes.appScope.launch {
                    if (!anyErrorNotified) {
                        anyErrorNotified = true
                        onAnyError.invoke(resultResInfo)
                    }
                }
            } else {
                ViewScopes.appScope.launch {
                    if (!allSuccessNotified) {
                        allSuccessNotified = true
                        onAllSuccess.invoke(resultResInfo)
                    }
                }
            }
        }
    }

    /**
     * Handles each item in order: a del flag, the same version, an unmet condition or a reusable
     * md5 settle it at once, and any other item adds its expected size and, unless isDryRun, gets
     * a worker. The returned DictUpdateInfo carries that total in both modes. For example, a
     * non-zip item with a 300-byte patch and one with a 1000-byte full file give size 1300,
     * returned as DictUpdateInfo(true, 1300). Skipped items still count the latch down and call
     * notifyIfAllDone in a dry run as well.
     */
    fun refresh(isDryRun: Boolean): DictUpdateInfo {
        // Local entries for this downloader's own ResCenterType, keyed by uniqueID.
        val dictResMap = ImeResCenterUtil.getInfoByDownloadType(resDownloadType).mapDictsByUniqueId()
        Logger2.i(TAG, "start size:${resItems.size}")
        var size = 0L
        resItems.forEachIndexed { index, cloudRes ->
            var localRes = dictResMap[cloudRes.uniqueID]
            val cloudRes_name = cloudRes.name
            val cloudRes_uniqueID = cloudRes.uniqueID
            val cloudRes_version = cloudRes.version
            val cloudRes_dictType = cloudRes.dictType
            val localRes_null =  localRes == null
            val cloudRes_del = cloudRes.del
            Logger2.i(
                TAG,
                "start download dict" +
                        ":" +
                        cloudRes_name +
                        ", " +
                        cloudRes_uniqueID +
                        ", " +
                        cloudRes_version +
                        ", " +
                        cloudRes_dictType +
                        ", " +
                        localRes_null +
                        ", " +
                        cloudRes_del
            )
            debug(this@ResourceDownloader, "start download dict:$cloudRes, \n localRes = ${localRes}")
            // A deleted item puts its local entry back with del set, so the callback can act on
            // it. Without a local entry it only counts down.
            if (cloudRes.del) {
                Logger2.i(TAG, "start cloudRes.del is true, name:${cloudRes.name}, ${cloudRes.uniqueID}")
                if (localRes != null) {
                    resultResInfo.add(localRes.toBuilder().setDel(true).build())
                }
                pendingLatch.countDown()
                notifyIfAllDone()
                return@forEachIndexed
            }

            // An equal version settles the item with no entry in the results.
            if (localRes != null && localRes.version == cloudRes.version) {
                warn(this@ResourceDownloader, "start cloudRes version == localRes version")
                pendingLatch.countDown()
                notifyIfAllDone()
                return@forEachIndexed
            }

            // A condition with no package names settles the item without a download.
            if (cloudRes.hasCondition() && cloudRes.condition.packageNamesList.isEmpty()) {
                warn(
                    this@ResourceDownloader,
                    "start cloudRes.condition.packageNamesList is Empty, name:${cloudRes.name}"
                )
                pendingLatch.countDown()
                notifyIfAllDone()
                return@forEachIndexed
            }
            // A conditional item also needs the privacy info accepted and StringUtils.containsAny
            // to match its list against the context; otherwise it is skipped.
            if (cloudRes.hasCondition() &&
                (!ImeSettingUtil.isPrivacyInfoAccepted() || !StringUtils.containsAny(cloudRes.condition.packageNamesList, AppContext2.getContext()))
            ) {
                warn(
                    this@ResourceDownloader,
                    "start cloudRes.condition.packageNamesList no install, packageNamesList:${cloudRes.condition.packageNamesList}, name:${cloudRes.name}"
                )
                pendingLatch.countDown()
                notifyIfAllDone()
                return@forEachIndexed
            }

            // A non-inset local file with the cloud md5 is reused by re-labelling it with the
            // cloud item's data. With no local entry the comparison is against an empty string,
            // and that case only logs and counts down.
            if ((localRes == null || !localRes.inset) && StringUtils.isEqual(cloudRes.md5, localRes?.md5 ?: "")) {
                warn(
                    this@ResourceDownloader,
                    "cloudRes_md5 == localRes_md5, ${cloudRes.md5}, ${cloudRes.version}, ${localRes?.version}, name:${cloudRes.name}"
                )
                if (localRes != null) {
                    if (!localRes.inset) {
                        resultResInfo.add(cloudRes.toLocalCloudDict(localRes.path))
                    }
                } else {
                    Logger2.e(TAG, "cloudRes_md5 == localRes_md5, localRes is null")
                }
                pendingLatch.countDown()
                notifyIfAllDone()
                return@forEachIndexed
            }

            if (cloudRes.hasCondition()) {
                warn(
                    this@ResourceDownloader,
                    "start cloudRes.condition.packageNamesList is ${cloudRes.condition.packageNamesList}, name:${cloudRes.name}"
                )
            }

            // Follows runDownloadTask's choice: the patch size for a non-zip item with a patch,
            // and the full size otherwise.
            val dictSize = if (cloudRes.hasPatch()) {
                val cloudResExtraInfo = cloudRes.toResItemExtraInfo()
                val isCloudResIsZip = cloudResExtraInfo != null && cloudResExtraInfo.isZip
                if (isCloudResIsZip) cloudRes.full.dictSizeInByte else cloudRes.patch.dictSizeInByte
            } else {
                cloudRes.full.dictSizeInByte
            }.also {
                size += it
            }
            Logger2.i(TAG, "start download prepare, res:${cloudRes.name}, ${cloudRes.version}")
            if (!isDryRun) {
                // Captures localRes and index for the worker; the latch is counted down there, not
                // here.
                val runnable = Runnable {
                    runDownloadTask(this, cloudRes, localRes, index)
                }
                val future = ThreadPoolManager.DEFAULT_EXECUTOR.submit(runnable)
                tasks.add(future)
            }
        }
        // Covers the case where every item was settled above, since no worker would then call
        // notifyIfAllDone.
        if (!isDryRun) {
            notifyIfAllDone()
        }
        return DictUpdateInfo(size != 0L, size)
    }

    /**
     * Logs download progress at most every 2000 bytes or so. It keeps the current byte count in
     * the shared ref for internalDownload to read. The gap is measured from the previous call, not
     * from the previous log. Calls at 1000, 2500 and 5000 log at 1000, since the ref is still 0,
     * skip 2500 (gap 1500) and log at 5000 (gap 2500).
     */
    private class ProgressLogger(
        private val lastLogTime: Ref.LongRef,
        private val task: ResourceDownloader,
        private val cloudRes: ImeDictItem,
    ) : ProgressListener {
        override fun onProgress(totalSize: Long, curSize: Long) {
            if (lastLogTime.element == 0L || curSize - lastLogTime.element > 2000) {
                task.debugLazy {
                    "internalDownload onProcess ${cloudRes.name}, totalSize:$totalSize, curSize:$curSize"
                }
            }
            lastLogTime.element = curSize
        }
    }

    companion object {
        /**
         * Matched against ImeDictItem.uniqueID in internalDownload; these items must carry an APK
         * signature.
         */
        private val forceApkSignLibs =
            listOf("libimeasrdecoder.so", "libimeasrtextprocess.so")

        /**
         * Returns true for a name that climbs out of the folder ("..") or holds "__", ".DS_Store"
         * or META-INF: "../x" and "__MACOSX/x" match, "sr.conf.1" (the decoder model's file) does not.
         */
        private fun isIgnoredZipEntry(fileName: String): Boolean {
            return fileName.contains("..") ||
                    fileName.contains("__") ||
                    fileName.endsWith(".DS_Store") ||
                    fileName.contains("META-INF/")
        }

        /**
         * Used by internalDownload's Zlib step, which drops only META-INF entries.
         */
        private fun isMetaInfZipEntry(entryName: String): Boolean {
            return entryName.contains("META-INF/")
        }

        /**
         * Takes all items of one dictType or none of them, based on their size from
         * getDownloadSizeForNormal, and returns the budget left. With 10,000,000 left and
         * 3,000,000 needed, the items go to resultDicts and 7,000,000 is returned. If 12,000,000
         * were needed, they would go to noResultDicts and 10,000,000 would be returned. A size
         * equal to the budget is also refused, because the test is strictly less-than.
         */
        fun selectDictsWithinLimit(
            resItems: List<ImeDictItem>,
            dictType: DictType,
            remainingLimit: Long,
            resultDicts: MutableList<ImeDictItem>,
            noResultDicts: MutableList<ImeDictItem>
        ): Long {
            val dicts = resItems.filter { it.dictType == dictType }
            if (dicts.isEmpty()) return remainingLimit
            // At or below 512 KiB of remaining budget, this dict type is skipped
            if (remainingLimit <= 524288.0) {
                noResultDicts.addAll(dicts)
                return remainingLimit
            }
            // Sizes are measured against the Normal store whatever store the caller works with.
            val dictDownloadSize = getDownloadSizeForNormal(resItems, dictType)
            return if (dictDownloadSize < remainingLimit) {
                resultDicts.addAll(dicts)
                remainingLimit - dictDownloadSize
            } else {
                noResultDicts.addAll(dicts)
                remainingLimit
            }
        }

        /**
         * Spends limitSize on dictionary types in a fixed priority order, with base dicts first.
         * If base dicts exist but do not fit, every item is skipped, so no other type is
         * downloaded without them. If there are no base dicts the empty update list is expected,
         * and the remaining types proceed.
         */
        fun splitDictsByLimit(
            resItems: List<ImeDictItem>,
            limitSize: Long
        ): Pair<List<ImeDictItem>, List<ImeDictItem>> {
            val update = mutableListOf<ImeDictItem>()
            val skip = mutableListOf<ImeDictItem>()
            var remaining = selectDictsWithinLimit(resItems,DictType.DictTypeBaseDict, limitSize, update, skip)
            if (update.isEmpty()) {
                val baseDict = resItems.filter { it.dictType == DictType.DictTypeBaseDict }
                if (baseDict.isNotEmpty()) {
                    fatalTag(
                        "WxIme.ResourceDownloader",
                        "getDownloadListForLimitSize DictTypeBaseDict need download, but no download."
                    )
                    skip.addAll(resItems)
                    return Pair(update, skip)
                }
            }
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeGeneral, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeE2EModel, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeNNLM, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeSecondLevel, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeJianPinDict, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeCellDict, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeHandWriteDict, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeStrokeDict, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeWuBiDict, remaining, update, skip)
            remaining = selectDictsWithinLimit(resItems, DictType.DictTypeLargeDict, remaining, update, skip)
            selectDictsWithinLimit(resItems, DictType.DictTypeBlessingCardModel, remaining, update, skip)
            return Pair(update, skip)
        }

        /**
         * Uses the Normal store and applies refresh's own exclusions: same version, an empty
         * package condition, or a condition that is not met. A deleted item is kept only when a
         * local entry exists. Both branches of the md5 test add the item, so every item that
         * passes the exclusions is returned.
         */
        fun getNeedDownloadItems(resItems: List<ImeDictItem>): List<ImeDictItem> {
            val buffer = mutableListOf<ImeDictItem>()
            val dictResMap = ImeResCenterUtil.getInfoByDownloadType(ResCenterType.Normal).mapDictsByUniqueId()
            resItems.forEach { cloudRes ->
                val localRes = dictResMap[cloudRes.uniqueID]
                if (cloudRes.del) {
                    if (localRes != null) buffer.add(cloudRes)
                    return@forEach
                }
                if ((localRes != null && localRes.version == cloudRes.version) || (cloudRes.hasCondition() &&
                            cloudRes.condition.packageNamesList.isEmpty()) || (cloudRes.hasCondition() &&
                            (!ImeSettingUtil.isPrivacyInfoAccepted() ||
                                    !StringUtils.containsAny(cloudRes.condition.packageNamesList, AppContext2.getContext())))
                ) return@forEach
                if ((localRes == null || !localRes.inset) && StringUtils.isEqual(cloudRes.md5, localRes?.md5 ?: "")) {
                    buffer.add(cloudRes)
                } else {
                    buffer.add(cloudRes)
                }
            }
            return buffer
        }

        /**
         * Estimates the bytes still to fetch for one dictType. Items with a usable inset file or a
         * finished file at the final path count nothing. A partial download at the "patch" or
         * "full" path, the same files internalDownload writes, is subtracted from the expected
         * size. For example, a full size of 5,000,000 with 2,000,000 already on disk adds
         * 3,000,000.
         */
        fun getDownloadSizeForNormal(resItems: List<ImeDictItem>, dictType: DictType): Long {
            val dicts = ImeResCenterUtil.getInfoByDownloadType(ResCenterType.Normal)
            val resMap = dicts.mapDictsByUniqueId()
            var size = 0L
            resItems.forEach { resInfo ->
                if (resInfo.dictType != dictType) return@forEach
                val localDict = resMap[resInfo.uniqueID]
                // Deleted items need no download and add nothing.
                if (resInfo.del) return@forEach
                var hasBuiltinDict = localDict?.let { localDict ->
                    localDict.inset && StringUtils.isEqual(resInfo.md5, localDict.md5) && localDict.path.isNotBlank()
                } ?: false
                //如果有缓存则不走更新
                val dstPath = resInfo.getDictDirPath()
                if (FileUtils.exists(dstPath)) {
                    val tempMd5 = FileUtils.md5(dstPath)
                    if (StringUtils.isEqual(resInfo.md5, tempMd5)) {
                        hasBuiltinDict = true
                    }
                }
                if (!hasBuiltinDict) {
                    // Follows runDownloadTask's rule that only non-zip items with a patch use the
                    // patch size.
                    if (resInfo.hasPatch()) {
                        val resItemExtraInfo = resInfo.toResItemExtraInfo()
                        if (resItemExtraInfo == null || !resItemExtraInfo.isZip) {
                            val dstPatchPath = resInfo.getDictDirPathWithSuffix("patch")
                            if (FileUtils.exists(dstPatchPath)) {
                                size += resInfo.patch.dictSizeInByte - FileUtils.fileLength(
                                    dstPatchPath
                                )
                            } else {
                                size += resInfo.patch.dictSizeInByte
                            }
                            return@forEach
                        }
                    }
                    val dstFullPath = resInfo.getDictDirPathWithSuffix("full")
                    if (!FileUtils.exists(dstFullPath)) {
                        size += resInfo.full.dictSizeInByte
                    } else {
                        size += resInfo.full.dictSizeInByte - FileUtils.fileLength(dstFullPath)
                    }
                }
            }
            warnTag("WxIme.ResourceDownloader", "getDictDownloadSizeForNormal dictType:$dictType, dictSize:$size")
            return size
        }

        /**
         * Gives the local path when both md5 values are equal, or null. The inset flag is not
         * checked, so a built-in path can be returned as well.
         */
        fun getLocalPathIfSame(
            cloudRes: ImeDictItem,
            localRes: ImeLocalCloudDict?
        ): String? {
            return if (localRes != null && localRes.md5 == cloudRes.md5) localRes.path else null
        }
    }
}
