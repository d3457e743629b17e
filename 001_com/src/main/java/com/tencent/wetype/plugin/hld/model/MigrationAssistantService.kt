/*
 * Runs the migration assistant for React Native pages: it draws QR codes, packs local data into a
 * migration file and uploads it with CosClient, or downloads a zip and later applies it into the
 * data directory. Each public entry point reads a ReadableMap and throws InvalidParameterException
 * on the caller's thread when a required value is missing, then does its work in app-scope
 * coroutines on the IO dispatcher. The upload and download paths turn CosTask callbacks into
 * suspend calls that return null on success or an error message. Progress goes to React Native as
 * JSON with totalSize and curSize through RNManager, tagged with NotifyType codes.
 * applyMigrationFile depends on an earlier successful downloadFile, because only that call fills
 * migrationInfo.
 */
package com.tencent.wetype.plugin.hld.model

import android.content.Context
import app.ime.reactnative.HbcPages
import app.log.AppContext2
import java.io.File
import be.FileUtils
import camera.qrcode.QRCodeGenerator
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.cos.CosTask
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.migration.MigrationIntegrateFilesHelper
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.SettingCallback
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import garvora.getIntOr
import java.security.InvalidParameterException

object MigrationAssistantService {
    /**
     * Holds the key passed to downloadFile together with the local zip path; it is stored only
     * after the downloaded file is confirmed to exist.
     */
    data class DownloadResult(val encryptKey: String, val migrationFile: String)

    /**
     * Each code is the integer passed to RNManager.sendReceiveNotify, so the React Native side can
     * tell which payload arrived; the codes run from 8 to 13.
     */
    enum class NotifyType(val code:Int) {
        NOTIFY_QR_CODE (8),    //二维码数据
        NOTIFY_QR_CODE_STATUS (9),
        NOTIFY_MIGRATION_STATUS (10),
        NOTIFY_MIGRATION_DOWNLOAD (11),
        NOTIFY_MIGRATION_UPLOAD (12),
        NOTIFY_MIGRATION_APPLY_ENGINE_DATA (13)
    }

    /**
     * Set by startService only while the migration assistant module is present, and cleared by
     * stopService; it stops startService from starting and logging twice.
     */
    private var serviceStarted = false
    /**
     * Each job field keeps the most recent coroutine of its kind so that stopService can cancel it
     * and set it back to null.
     */
    private var downloadJob: Job? = null
    private var uploadJob: Job? = null
    private var applyJob: Job? = null
    /**
     * Listeners for QR status and toggle results; addCallback keeps duplicates out, and every
     * notification walks the list in order.
     */
    private val callbacks = mutableListOf<SettingCallback>()
    private val migrationFileManager = MigrationIntegrateFilesHelper()
    /**
     * Cleared at the start of every downloadFile and set only on its success path, so
     * applyMigrationFile sees only the latest successful download.
     */
    private var migrationInfo: DownloadResult? = null
    /**
     * Resolved once on first use; uploadMigrationFile clears and recreates this directory, and
     * apply writes into it.
     */
    private val imeDataDir: String by lazy { WxElroDex.getMaDir(AppContext2.getContext()) }

    /**
     * The download subdirectory sits inside imeDataDir and is recreated only on first access in a
     * process; later downloads reuse it.
     */
    private val downloadDir: String by lazy {
        File(imeDataDir, "download").apply {
            FileUtils.recreateDir(this.absolutePath)
        }.absolutePath
    }

    /**
     * Forwards raw bytes, here UTF-8 JSON progress text, to React Native under the type's code;
     * every listed type takes the same path.
     */
    private fun dispatchNotify(type: NotifyType, bytes: ByteArray) {
        when (type) {
            NotifyType.NOTIFY_QR_CODE -> {
                RNManager.sendReceiveNotify(
                    type.code,
                    bytes,
                )
            }
            NotifyType.NOTIFY_QR_CODE_STATUS -> {
                RNManager.sendReceiveNotify(
                    type.code,
                    bytes,
                )
            }
            NotifyType.NOTIFY_MIGRATION_DOWNLOAD -> {
                RNManager.sendReceiveNotify(
                    type.code,
                    bytes,
                )
            }
            NotifyType.NOTIFY_MIGRATION_UPLOAD -> {
                RNManager.sendReceiveNotify(
                    type.code,
                    bytes,
                )
            }
            NotifyType.NOTIFY_MIGRATION_APPLY_ENGINE_DATA -> {
                RNManager.sendReceiveNotify(
                    type.code,
                    bytes,
                )
            }
            NotifyType.NOTIFY_MIGRATION_STATUS -> {
                RNManager.sendReceiveNotify(
                    type.code,
                    bytes,
                )
            }
            else -> {}
        }
    }

    private fun launchUploadFile(
        dataUploadPath: String,
        uploadMigrationFile: String,
        block: (Boolean) -> Unit
    ) {
        // Runs in the app-wide scope on the IO dispatcher, so block is invoked from a background
        // thread rather than the caller's.
        uploadJob = ViewScopes.appScope.launch(Dispatchers.IO) {
            warnTag(
                "MigrationAssistantService",
                "uploadMigrationFile start dataUploadPath  " +
                        "$dataUploadPath uploadMigrationFile $uploadMigrationFile"
            )
            // Suspends until CosTask reports; a null or empty message counts as success.
            val errMsg = uploadToCos(dataUploadPath, uploadMigrationFile)
            if (errMsg.isNullOrEmpty()) {
                warnTag("MigrationAssistantService", "uploadMigrationFile end")
                block(true)
            } else {
                verboseTag("MigrationAssistantService", "uploadMigrationFile error $errMsg")
                block(false)
            }
        }
    }

    private fun launchApplyMigrationFile(
        activity: Context,
        encryptKey: String,
        migrationFile: String,
        block: (Boolean) -> Unit
    ) {
        applyJob = ViewScopes.appScope.launch(Dispatchers.IO) {
            // A fresh JSON object is built for every progress call, so each apply tick is
            // forwarded without the 4-percent throttle used for upload and download.
            val result = migrationFileManager.applyMigrationFile(
                activity,
                imeDataDir, encryptKey, migrationFile
            ) { curSize, totalSize ->
                val obj = JSONObject()
                obj.put("totalSize", totalSize)
                obj.put("curSize", curSize)
                val progressStr = obj.toString()
                dispatchNotify(
                    NotifyType.NOTIFY_MIGRATION_APPLY_ENGINE_DATA,
                    progressStr.toByteArray()
                )
            }
            // Hands the helper's boolean to block on the IO thread once applying has finished.
            block(result)
        }
    }

    private fun launchDownloadFile(
        dataDownloadPath: String,
        reportSource: String,
        block: (String?) -> Unit
    ) {
        downloadJob = ViewScopes.appScope.launch(Dispatchers.IO) {
            // Because the name is fixed, each download overwrites the zip left by the previous
            // one.
            val downloadZipFile = File(downloadDir, "migration_config.zip")
            warnTag(
                "MigrationAssistantService",
                "downloadEngineDataFile start dataDownloadPath $dataDownloadPath downloadZipFile ${downloadZipFile.absolutePath}"
            )
            val errorMsg = downloadFromCos(dataDownloadPath, downloadZipFile.absolutePath, reportSource)
            if (errorMsg.isNullOrEmpty()) {
                // Passes the absolute path only when no error came back; the caller still checks
                // that the file exists.
                block(downloadZipFile.absolutePath)
            } else {
                block(null)
            }
        }
    }

    /**
     * Exactly one of onFailure or onSuccess resumes the continuation, with an error string or with
     * null. If the surrounding job is cancelled, the call returned by upload is cancelled.
     */
    private suspend fun uploadToCos(dataUploadPath: String, uploadMigrationFile: String): String? = suspendCancellableCoroutine { cont ->
        val progressObj = JSONObject()
        val cosClient = CosClient(
            dataUploadPath,
            "",
            "",
            ""
        )
        val call = cosClient.upload(uploadMigrationFile, object : CosTask() {
            override fun onFailure(clientException: Exception?, serviceException: Exception?) {
                val errMsg = " clientException: ${clientException?.message} serviceException: ${serviceException?.message}"
                verboseTag ("MigrationAssistantService", "uploadEngineDataFile uploadFail $errMsg")
                cont.resume(errMsg)
            }
            override fun onSuccess() = cont.resume(null)

            override fun execute(cur: Long, total: Long) {
                // optLong returns 0 while no progress has been stored, so the first tick always
                // reports; after that, a report needs a step of at least 4 percent.
                val lastSize = progressObj.optLong("curSize")
                if (lastSize == 0L || shouldReportProgress(lastSize, cur, total)) {
                    progressObj.put("totalSize", total)
                    progressObj.put("curSize", cur)
                    val progressStr = progressObj.toString()
                    dispatchNotify(
                        NotifyType.NOTIFY_MIGRATION_UPLOAD,
                        progressStr.toByteArray()
                    )
                }
            }
            // CosTask asks for a chunk size here; getChunkSize returns 4096 bytes for any file
            // size.
            override fun getValue(fileSize: Long): Long? {
                return getChunkSize(fileSize)
            }
        })
        // Reached when the upload job is cancelled, for example by stopService; the safe call
        // covers a null call object.
        cont.invokeOnCancellation {
            call?.cancel()
        }
    }

    private fun getChunkSize(fileSize: Long) :Long {
        return 4096L
    }

    /**
     * Logs the size, then sends an analytics event whose extra field reads
     * "source=<source>;size=<bytes>".
     */
    private fun reportDownloadSize(fileSize: Long, reportSource: String){
        warnTag(
            "MigrationAssistantService",
            "reportDownloadFileSize size $fileSize reportSource $reportSource"
        )
        ImeLogReporter.reportAppSceneWithDefaults(
            ReportScene.wt_app_scene_subpage_smart_switch_open_camera,
            ReportAction.wt_app_action_download_package,
            "source=$reportSource;size=$fileSize"
        )
    }

    /**
     * Same event format as the download report, but with the upload action; the caller passes the
     * packed file's length.
     */
    private fun reportUploadSize(fileSize: Long, reportSource: String){
        warnTag(
            "MigrationAssistantService",
            "reportUploadFileSize size $fileSize reportSource $reportSource"
        )
        ImeLogReporter.reportAppSceneWithDefaults(
            ReportScene.wt_app_scene_subpage_smart_switch_open_camera,
            ReportAction.wt_app_action_upload_package,
            "source=$reportSource;size=$fileSize"
        )
    }

    private suspend fun downloadFromCos(dataDownloadPath: String, localPath: String, reportSource: String): String? = suspendCancellableCoroutine { cont ->
        val progressObj = JSONObject()
        val cosClient = CosClient(
            dataDownloadPath,
            "",
            "",
            ""
        )
        val file = File(localPath)
        // The client takes the target directory and file name separately, so the local path is
        // split into parent and name.
        cosClient.download(file.parent, file.name, object : CosTask() {
            override fun onFailure(clientException: Exception?, serviceException: Exception?) {
                val errMsg = " clientException: ${clientException?.message} serviceException: ${serviceException?.message}"
                verboseTag ("MigrationAssistantService", "downloadEngineDataFile uploadFail $errMsg")
                cont.resume(errMsg)
            }
            override fun onSuccess() = cont.resume(null)

            override fun execute(cur: Long, total: Long) {
                val lastSize = progressObj.optLong("curSize")
                // Reports the package size only when the very first tick arrives with cur equal to
                // 0; a first tick with a larger cur skips this report.
                if (lastSize == 0L  && cur == 0L) {
                    reportDownloadSize(total, reportSource)
                }
                if (lastSize == 0L || shouldReportProgress(lastSize, cur, total)) {
                    progressObj.put("totalSize", total)
                    progressObj.put("curSize", cur)
                    val progressStr = progressObj.toString()
                    dispatchNotify(
                        NotifyType.NOTIFY_MIGRATION_DOWNLOAD,
                        progressStr.toByteArray()
                    )
                }
            }
            override fun getValue(fileSize: Long): Long? {
                return getChunkSize(fileSize)
            }
        })
        // Unlike upload, cancelling here cancels the whole client rather than a single call.
        cont.invokeOnCancellation {
            cosClient.cancel()
        }
    }

    /**
     * Compares whole percentages. With total 1000, lastSize 100 (10%) and cur 139 (13%) the gap is
     * 3 and nothing is sent; cur 140 (14%) gives 4 and reports. A total of zero or less never
     * reports, which also avoids dividing by zero.
     */
    private fun shouldReportProgress(lastSize: Long, cur: Long, total: Long): Boolean {
        if (total <= 0) return false
        val lastPercent = lastSize * 100 / total
        val currentPercent = cur * 100 / total
        return (currentPercent - lastPercent) >= 4
    }

    /**
     * Fans the QR status out to each registered callback on the caller's thread.
     */
    fun refreshMigrationQrStatus(status: Int, error: String?, isShakeLimited: Boolean) {
        warnTag("MigrationAssistantService", "refreshMigrationQrStatus status $status error $error currentThread ${Thread.currentThread().name}")
        callbacks.forEach {
            it.onSettingChanged(status, error,isShakeLimited)
        }
    }

    /**
     * Passes a success flag and an optional error to each callback's onToggleChanged.
     */
    fun notifyCallbacksResult(success: Boolean, error: String?) {
        callbacks.forEach {
            it.onToggleChanged(success, error)
        }
    }

    /**
     * Only logs the status; no state changes.
     */
    fun onMigrationStatusChanged(status: String?) {
        MigrationLogger.logInfo(
            "MigrationAssistantService",
            "migrationStatusChanged status $status"
        )
    }

    fun startService() {
        if (!serviceStarted && ImeActivityManager.containsModule(HbcPages.generalMigrationAssistant)) {
            this.serviceStarted = true
            warnTag("MigrationAssistantService", "startService")
        }
    }

    /**
     * Acts only once the migration assistant module is gone. Cancelling each job also cancels a
     * suspended CosTask wait through its invokeOnCancellation handler.
     */
    fun stopService() {
        if (!ImeActivityManager.containsModule(HbcPages.generalMigrationAssistant)) {
            this.serviceStarted = false
            warnTag("MigrationAssistantService", "stopService")
            uploadJob?.cancel()
            uploadJob = null
            downloadJob?.cancel()
            downloadJob = null
            applyJob?.cancel()
            applyJob = null
        }
    }

    fun addCallback(callback: SettingCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: SettingCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    /**
     * Raises the stored exposure count by one; isShowMigrationTips compares this count against the
     * feature limit.
     */
    fun showMigrationTips() {
        warnTag("MigrationAssistantService", "showMigrationTips ${ImeSettingUtil.getMigrationTipCount()}")
        ImeSettingUtil.setMigrationTipCount(ImeSettingUtil.getMigrationTipCount()+1)
    }

    /**
     * Requires a non-empty qrContext. Size defaults to 200 when absent, the colors are passed
     * through even when null, and the result is the generator's base64 image string.
     */
    fun createQrCode(params: ReadableMap): String {
        val qrCodeContext = params.getString("qrContext")
        warnTag("MigrationAssistantService", "createQRCode qrContext $qrCodeContext")
        if (qrCodeContext.isNullOrEmpty()) {
            throw InvalidParameterException("qrContext Invalid")
        }
        val size = params.getIntOr("size", 200)
        val foregroundColor = params.getString("foregroundColor")
        val backgroundColor = params.getString("backgroundColor")
        return QRCodeGenerator.generateBase64(qrCodeContext, size, foregroundColor, backgroundColor).apply {
            warnTag("MigrationAssistantService", "createQRCode base64 ${length}")
        }
    }

    fun setMigrationEnabled(enabled: Boolean) {
        ImeSettingUtil.setMigrationEnabled(enabled)
    }

    /**
     * Validates on the caller's thread, then clears and recreates imeDataDir before packing.
     * Because downloadDir lives inside imeDataDir, this also deletes any downloaded zip that
     * migrationInfo may still point to.
     */
    fun uploadMigrationFile(params: ReadableMap, block: (Boolean) -> Unit) {
        val encryptKey = params.getString("encryptKey")
        if (encryptKey.isNullOrEmpty()) {
            throw InvalidParameterException("encryptKey Invalid")
        }
        val dataUploadPath = params.getString("dataUploadPath")
        warnTag("MigrationAssistantService", "uploadEngineDataFile dataUploadPath $dataUploadPath")
        if (dataUploadPath.isNullOrEmpty()) {
            throw InvalidParameterException("dataUploadPath $dataUploadPath")
        }
        val reportSource = params.getString("reportSource") ?: "unknown"
        FileUtils.clearDir(imeDataDir)
        warnTag("MigrationAssistantService", "uploadEngineDataFile deleteDir $imeDataDir")
        FileUtils.recreateDir(imeDataDir)
        // Packing runs off the caller's thread. If no file comes back, block gets false; otherwise
        // the size is reported and the upload starts as its own job.
        ViewScopes.appScope.launch(Dispatchers.IO) {
            val uploadMigrationFile = migrationFileManager.getMigrationDataFile(imeDataDir, encryptKey)
            if (uploadMigrationFile.isNullOrEmpty() || !File(uploadMigrationFile).exists()) {
                verboseTag("MigrationAssistantService", "getMigrationDataFile migrationFile is null")
                block(false)
                return@launch
            }
            reportUploadSize(File(uploadMigrationFile).length(), reportSource)
            launchUploadFile(dataUploadPath, uploadMigrationFile, block)
        }
    }

    /**
     * Needs an earlier downloadFile to have succeeded. It throws if migrationInfo is empty or if
     * the file has since been deleted, for example by uploadMigrationFile clearing the directory.
     */
    fun applyMigrationFile(activity: Context, params: ReadableMap, block: (Boolean) -> Unit) {
        val encryptKey = migrationInfo?.encryptKey
        if (encryptKey.isNullOrEmpty()) {
            throw InvalidParameterException("encryptKey Invalid")
        }
        val migrationFile = migrationInfo?.migrationFile
        if (migrationFile.isNullOrEmpty()) {
            throw InvalidParameterException("migrationFile Invalid")
        }
        if (!File(migrationFile).exists()) {
            throw InvalidParameterException("migrationFile $migrationFile")
        }
        launchApplyMigrationFile(activity, encryptKey, migrationFile, block)
    }

    fun downloadFile(activity: Context, params: ReadableMap, block: (Boolean) -> Unit) {
        // Cleared before validation, so a failing or still-running download leaves apply with
        // nothing to use.
        migrationInfo = null
        val dataDownloadPath = params.getString("dataDownloadPath")
        if (dataDownloadPath.isNullOrEmpty()) {
            throw InvalidParameterException("dataDownloadPath $dataDownloadPath")
        }
        val encryptKey = params.getString("encryptKey")
        if (encryptKey.isNullOrEmpty()) {
            throw InvalidParameterException("encryptKey Invalid")
        }
        val reportSource = params.getString("reportSource") ?: "unknown"
        // Runs on the IO thread once the download ends; the key and path are recorded only if the
        // zip really exists.
        launchDownloadFile(dataDownloadPath, reportSource) { migrationFile ->
            if (migrationFile.isNullOrEmpty() || !File(migrationFile).exists()) {
                block(false)
                return@launchDownloadFile
            }
            migrationInfo = DownloadResult(encryptKey, migrationFile)
            block(true)
        }
    }

    /**
     * Returns false once the user has clicked the tip or completed migration, or once the shown
     * count reaches the feature limit (limit 3, count 3 gives false). Otherwise it returns true
     * only while isEnterNewModeExpired reports that the feature's show-day window has not run out.
     */
    fun isShowMigrationTips(): Boolean {
        if (ImeSettingUtil.hasMigrationClicked() || ImeSettingUtil.isMigrationCompleted()) {
            warnTag("MigrationAssistantService", "isShowMigrationTips 点击或者完成过")
            return false
        }
        val migrationTipExposureNumber = FeatureUtil.getFeatureMigrationTipExposureNumber()
        warnTag("MigrationAssistantService", "isShowMigrationTips migrationTipExposureNumber $migrationTipExposureNumber")
        if (ImeSettingUtil.getMigrationTipCount() >= FeatureUtil.getFeatureMigrationTipExposureNumber()) {
            warnTag("MigrationAssistantService", "isShowMigrationTips 已经显示过${migrationTipExposureNumber}次")
            return false
        }

        val migrationTipExposureTimeStamp = FeatureUtil.getFeatureMigrationTipShowDay()
        val result = !ImeSettingUtil.isEnterNewModeExpired(migrationTipExposureTimeStamp)
        warnTag("MigrationAssistantService", "isShowMigrationTips migrationTipShowDay $migrationTipExposureTimeStamp result $result ")
        return result
    }
}
