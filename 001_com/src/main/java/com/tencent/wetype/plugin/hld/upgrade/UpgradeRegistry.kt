/*
 * Drives the app's self-upgrade flow as a per-process singleton that reacts to feature-config
 * updates, Wi-Fi changes and download callbacks. It keeps its download state (task id, download
 * info, progress) in UpgradeUtil. setUp must run first: it registers for feature updates, checks
 * whether the stored upgrade is stale, and then either listens for Wi-Fi changes (main process) or
 * watches the standalone-mode setting (other processes). The download callbacks update UpgradeUtil
 * and, only for manual downloads, send progress, finish or failure to the nested IpcHandler
 * classes in the main process. Those handlers show notifications, install the APK and call the
 * listener.
 */
package com.tencent.wetype.plugin.hld.upgrade

import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.network.AppForegroundListener
import app.network.AppLifecycleRegistry
import files.FileUtils
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCInteger
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.cancelNotification
import com.tencent.wetype.plugin.hld.utils.showDownloadFailedNotification
import com.tencent.wetype.plugin.hld.utils.showDownloadProgressNotification
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.warnTag
import download.DownloadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ipc.IpcCallback
import ipc.IpcHandler
import transfer.BaseDownloadListener

object UpgradeRegistry : BaseDownloadListener(), FeatureUpdateListener, AppForegroundListener {

    private const val TAG = "WxIme.UpgradeMgr"

    /**
     * Only the IPC handlers read this, and they run in the main process, so a listener set in
     * another process never receives these callbacks.
     */
    private var listener: UpgradeListener? = null

    fun setListener(listener: UpgradeListener?) {
        this.listener = listener
    }

    fun setUp() {
        ImeFeatureMgr.addCallback(this)
        // Runs asynchronously, so setUp returns before any stale upgrade state is reset.
        checkRefresh()

        if (AppContext2.isMainProcess()) {
            ViewScopes.appScope.launch(Dispatchers.Default) {
                // Registration happens later on the Default dispatcher, so Wi-Fi changes that
                // arrive right after setUp may be missed.
                AppLifecycleRegistry.instance.addListener(this@UpgradeRegistry)
            }
        } else {
            ImeSettingUtil.registerBooleanObserver(
                "kv_key_standalone_mode_state",
                object : DualValueListener<Boolean> {
                    override fun onValuesChanged(old: Boolean, new: Boolean) {
                        warnTag(
                            TAG,
                            "setUp KV_KEY_STANDALONE_MODE_STATE onChange, old:$old, new:$new"
                        )

                        // Checks the current setting rather than the new value, and only resets
                        // when standalone mode is enabled.
                        if (ImeSettingUtil.isStandaloneModeEnabled()) {
                            // 独立模式开启时，重置升级状态
                            UpgradeUtil.resetUpgrade()
                        }
                    }
                })
        }
    }

    /**
     * wifi网络变化
     */
    override fun onChange(isWifi: Boolean) {
        Logger2.info(TAG, "onChange:$isWifi")
        // Other processes only log the change. Starting or stopping the pre-download is moved off
        // the calling thread.
        if (AppContext2.isMainProcess()) {
            ViewScopes.appScope.launch(Dispatchers.Default) {
                if (isWifi) {
                    UpgradeUtil.preDownloadApk()
                } else {
                    UpgradeUtil.stopDownloadApk()
                }
            }
        }
    }

    override fun onProgress(curSize: Long, totalSize: Long, progress: Float) {
        super.onProgress(curSize, totalSize, progress)
        val currentDownloadTask = UpgradeUtil.getDownloadTask()
        val upgradeUtil = UpgradeUtil

        Logger2.info(
            TAG,
            "onProcess totalSize:$totalSize, curSize:$curSize, progress:$progress, currentDownloadTask:${currentDownloadTask.isNotEmpty()}"
        )

        // An empty task string means no tracked download, so stray progress events are logged but
        // change nothing.
        if (currentDownloadTask.isNotEmpty()) {
            // Truncates rather than rounds, so 42.9 becomes 42.
            val percent = progress.toInt()
            upgradeUtil.setDownloadProgress(percent)

            // 主进程推送进度
            if (upgradeUtil.isManualDownload) {
                // Sends the percent to IpcPostNotification in the main process with no callback,
                // so nothing waits for the notification.
                XIPCInvoker.b(
                    MainProcessIPCService.Companion.getProcessName(),
                    IPCInteger(percent),
                    IpcPostNotification::class.java,
                    null
                )
            }
        }
    }


    override fun onFinish(file: File) {
        Logger2.info(TAG, "onFinish")

        val upgradeUtil = UpgradeUtil
        // Clears the task first, so any progress events that arrive later are ignored by
        // onProgress.
        upgradeUtil.setDownloadTask("")

        val downloadInfo = upgradeUtil.loadDownloadInfo()
        if (downloadInfo == null) {
            Logger2.warn(TAG, "onFinish upgradeInfo is null")
        } else {
            // The download lands under name plus "_tmp". For path "/d/" and name "a.apk",
            // "/d/a.apk_tmp" is renamed to "/d/a.apk". If no temp file exists, the final file is
            // assumed to be in place already.
            val tmpPath = downloadInfo.path + downloadInfo.name + "_tmp"
            if (FileUtils.exists(tmpPath)) {
                FileUtils.rename(tmpPath, downloadInfo.path + downloadInfo.name)
            }
            // Records the download info with the true flag before any install is requested.
            upgradeUtil.updateDownloadInfo(true, downloadInfo)

            // 主进程推送安装
            if (upgradeUtil.isManualDownload) {
                // Passes the full APK path to IpcFinishUpgrade in the main process.
                XIPCInvoker.b(
                    MainProcessIPCService.Companion.getProcessName(),
                    IPCString(downloadInfo.path + downloadInfo.name),
                    IpcFinishUpgrade::class.java,
                    null
                )
            }
        }
    }

    override fun onStart(curSize: Long, totalSize: Long, progress: Float) {
        Logger2.info(TAG, "onStart")
        super.onStart(curSize, totalSize, progress)

        // 主进程推送进度
        if (UpgradeUtil.isManualDownload) {
            // Sends 0 at start so the progress notification appears before the first progress
            // event.
            XIPCInvoker.b(
                MainProcessIPCService.Companion.getProcessName(),
                IPCInteger(0),
                IpcPostNotification::class.java,
                null
            )
        }
    }

    override fun onPause() {
        super.onPause()
        Logger2.info(TAG, "onPause")
    }

    override fun onError(error: String?) {
        Logger2.info(TAG, "onError error：$error")
        super.onError(error)

        // Removes the task from DownloadManager, but the stored task id in UpgradeUtil is left as
        // it is.
        DownloadManager.getInstance(AppContext2.getContext())
            .remove2(UpgradeUtil.getDownloadTask())

        val downloadInfo = UpgradeUtil.loadDownloadInfo()
        if (downloadInfo == null) {
            Logger2.error("WxIme.UpgradeMgr", "onError download info is null!!")
            // Missing info stops here, so cancelDownload is skipped and no failure is shown to the
            // user.
            return
        }

        UpgradeUtil.cancelDownload()

        // 主进程推送失败
        if (UpgradeUtil.isManualDownload) {
            XIPCInvoker.b(
                MainProcessIPCService.Companion.getProcessName(),
                null,
                IpcErrorHandler::class.java,
                null
            )
        }
    }

    override fun onFeatureUpdate() {
        Logger2.info(TAG, "onFeatureUpdate")
        // Re-reads upgrade info whenever the feature config changes.
        UpgradeUtil.refreshUpgradeInfo()
    }

    private fun checkRefresh() {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val curVersionCode = AppBuildInfo.versionCode

            val upgradeUtil = UpgradeUtil
            // Prefers the current platform's info, then stored info, then -1. With -1, any
            // installed version counts as up to date.
            val newVersionCode = upgradeUtil.getCurrentPlatformUpgradeInfo()?.versionCode
                ?: upgradeUtil.loadUpgradeInfo()?.versionCode ?: -1L

            Logger2.info(TAG, "checkRefresh curVersionCode:$curVersionCode, newVersionCode:$newVersionCode")

            // For example, installed 120 and target 118 resets the upgrade state, while target 125
            // keeps it.
            if (curVersionCode >= newVersionCode) {
                upgradeUtil.resetUpgrade()
            }
        }
    }

    class IpcFinishUpgrade : IpcHandler<IPCString, IPCVoid> {
        override fun handle(param: IPCString?, callback: IpcCallback<IPCVoid>) {
            Logger2.info(TAG, "IPCFinishUpgrade invoke")
            cancelNotification(46161)
            // A null path skips the install, but the listener is still told the upgrade finished.
            param?.let {
                UpgradeUtil.installApp(AppContext2.getContext(), it.value)
            }

            listener?.onUpgradeFinish()
        }
    }

    class IpcPostNotification : IpcHandler<IPCInteger, IPCVoid> {
        override fun handle(
            param: IPCInteger?,
            callback: IpcCallback<IPCVoid>
        ) {
            Logger2.info(TAG, "IPCPostNotificationFroUpgrade invoke, data:${param?.value}")
            // A null payload shows nothing.
            param?.let {
                showDownloadProgressNotification(it.value)
            }
        }
    }

    class IpcErrorHandler : IpcHandler<IPCVoid, IPCVoid> {
        override fun handle(param: IPCVoid?, callback: IpcCallback<IPCVoid>) {
            Logger2.info(TAG, "IPCErrorForUpgrade invoke")
            cancelNotification(46161)
            showDownloadFailedNotification()
            // The toast reads "download failed". The failure notification and the listener
            // callback follow the same path.
            showShortToast("下载失败")

            listener?.onUpgradeError()
        }
    }


}
