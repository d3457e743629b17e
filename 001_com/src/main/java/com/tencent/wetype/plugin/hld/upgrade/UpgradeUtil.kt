package com.tencent.wetype.plugin.hld.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.serialization.JsonCodec
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.ui.UpgradeDownloadInfo
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import download.DownloadManager
import files.FileUtils
import java.io.File
import unnamed.UpgradeInfo

/**
 * The old upgrade mode: the Android entry of the "about" feature offers a newer version, which is
 * kept with its new-version markers until it is installed; its package is downloaded over Wi-Fi
 * or when the user asks (a manual download), and [UpgradeRegistry] hears the download's events.
 */
object UpgradeUtil {

    private const val TAG = "WxIme.UpgradeUtil"
    private const val KEY_UPGRADE_INFO = "kv_key_upgrade_info"
    private const val KEY_DOWNLOAD_INFO = "kv_key_upgrade_download_info"
    private const val KEY_DOWNLOAD_TYPE = "kv_key_start_download_type"
    private val NEW_TIPS = listOf("upgrade_app_about", "upgrade_new_tip_logo", "upgrade_keyboard_setting_upgrade")

    /** Percent of the running download, -1 while none runs. */
    @Volatile
    var currentDownloadProgress = -1
        private set

    @Volatile
    private var downloadTask = ""

    /** The user started the download on the about page. */
    val isManualDownload: Boolean
        get() = ImeSettingUtil.getStringSetting(KEY_DOWNLOAD_TYPE) == "manual"

    fun setDownloadProgress(percent: Int) {
        currentDownloadProgress = percent
    }

    /** The running download's id (its url), empty while none runs. */
    fun getDownloadTask(): String = downloadTask

    fun setDownloadTask(task: String) {
        downloadTask = task
    }

    fun getCurrentPlatformUpgradeInfo(): PlatformUpgradeInfo? = runCatching {
        JsonCodec.json.decodeFromString<List<PlatformUpgradeInfo>>(ImeFeatureMgr.getString("about", ""))
            .find { it.platform == Platform.Android.value }
    }.getOrNull()

    fun loadUpgradeInfo(): UpgradeInfo? = load(KEY_UPGRADE_INFO)

    fun loadDownloadInfo(): UpgradeDownloadInfo? = load(KEY_DOWNLOAD_INFO)

    fun hasUpgrade(): Boolean = (loadUpgradeInfo()?.versionCode ?: 0L) > AppBuildInfo.versionCode

    fun hasNewTip(key: String): Boolean = hasUpgrade() && ImeSettingUtil.getBooleanSetting(key, false)

    fun clearNewTip(key: String) = ImeSettingUtil.setBooleanSetting(key, false)

    /** The toolbar's text for the upgrade item. */
    fun getDescriptionContent(): String = loadUpgradeInfo()?.descriptionContent.orEmpty()

    /**
     * Keeps the Android entry when it is newer than this build and offered to this build's
     * version range; a version not seen before raises the new-version markers.
     */
    fun refreshUpgradeInfo() {
        val platformInfo = getCurrentPlatformUpgradeInfo()
        val current = AppBuildInfo.versionCode.toLong()
        if (platformInfo == null || platformInfo.versionCode <= current ||
            current < platformInfo.startVc || current > platformInfo.endVc
        ) {
            Logger2.i(TAG, "refreshUpgradeInfo: no upgrade for $current")
            return
        }
        val info = UpgradeInfo(
            platformInfo.versionName, platformInfo.versionCode, platformInfo.uniqueId, platformInfo.upgradeDes,
            platformInfo.upgradeBtn, platformInfo.upgradeTitle, platformInfo.downloadUrl, platformInfo.fileMd5,
            platformInfo.startVc, platformInfo.endVc, platformInfo.descriptionContent
        )
        val old = loadUpgradeInfo()
        if (old?.versionCode != info.versionCode || old.uniqueId != info.uniqueId) {
            NEW_TIPS.forEach { ImeSettingUtil.setBooleanSetting(it, true) }
        }
        save(KEY_UPGRADE_INFO, info)
        Logger2.i(TAG, "refreshUpgradeInfo: ${info.versionName} (${info.versionCode})")
    }

    /** Forgets the offered version, its markers and its download. */
    fun resetUpgrade() {
        cancelDownload()
        ImeSettingUtil.setStringSetting(KEY_UPGRADE_INFO, "")
        ImeSettingUtil.setStringSetting(KEY_DOWNLOAD_INFO, "")
        ImeSettingUtil.setStringSetting(KEY_DOWNLOAD_TYPE, "")
        NEW_TIPS.forEach { ImeSettingUtil.setBooleanSetting(it, false) }
    }

    fun updateDownloadInfo(finished: Boolean, info: UpgradeDownloadInfo) =
        save(KEY_DOWNLOAD_INFO, info.copy(isDownloadFinished = finished))

    /** The folder of a version's package, ending with a separator. */
    fun buildDownloadDir(versionName: String): String {
        val context = AppContext2.getContext()
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        return File(root, "upgrade/$versionName").path + File.separator
    }

    fun requestStartDownloadNewVersion() {
        ImeSettingUtil.setStringSetting(KEY_DOWNLOAD_TYPE, "manual")
        startDownload()
    }

    /** On Wi-Fi the offered package is fetched ahead. */
    fun preDownloadApk() {
        if (hasUpgrade()) startDownload()
    }

    /** Off Wi-Fi a download the user did not ask for waits. */
    fun stopDownloadApk() {
        if (!isManualDownload && downloadTask.isNotEmpty()) {
            DownloadManager.getInstance(AppContext2.getContext()).pause(downloadTask)
        }
    }

    /** Drops the running download and its partial file. */
    fun cancelDownload() {
        if (downloadTask.isNotEmpty()) {
            DownloadManager.getInstance(AppContext2.getContext()).remove2(downloadTask)
        }
        loadDownloadInfo()?.let { FileUtils.delete(it.path + it.name + "_tmp") }
        downloadTask = ""
        currentDownloadProgress = -1
    }

    fun installApp(context: Context, apkPath: String) {
        val file = File(apkPath)
        if (!file.exists()) {
            Logger2.e(TAG, "installApp: no package at $apkPath")
            return
        }
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "${context.packageName}.external.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** Downloads the offered package into its folder under a "_tmp" name; UpgradeRegistry renames it when done. */
    private fun startDownload() {
        val info = loadUpgradeInfo() ?: return
        val downloadInfo = loadDownloadInfo()?.takeIf { it.versionName == info.versionName }
            ?: UpgradeDownloadInfo(info.versionName, info.downloadUrl, info.fileMd5).also { save(KEY_DOWNLOAD_INFO, it) }
        if (downloadInfo.isDownloadFinished || downloadInfo.downloadUrl.isEmpty()) return
        File(downloadInfo.path).mkdirs()
        DownloadManager.getInstance(AppContext2.getContext()).apply {
            prepare(downloadInfo.downloadUrl, downloadInfo.path, downloadInfo.name + "_tmp", 1)
            start(UpgradeRegistry)
        }
        downloadTask = downloadInfo.downloadUrl
        currentDownloadProgress = 0
    }

    private inline fun <reified T> load(key: String): T? = runCatching {
        ImeSettingUtil.getStringSetting(key).takeIf { it.isNotEmpty() }?.let { JsonCodec.json.decodeFromString<T>(it) }
    }.getOrNull()

    private inline fun <reified T> save(key: String, value: T) =
        ImeSettingUtil.setStringSetting(key, JsonCodec.json.encodeToString(value))
}
