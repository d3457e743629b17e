/*
 * Downloads an APK through the agent from HalleyAgent.getInstance() and reports the outcome to a
 * DownloadCallback and to system notifications. The constructor initialises the agent; each call
 * to a splits the target path into directory and file name, builds an anonymous DownloadListener,
 * creates a task and submits it. Of the listener's callbacks, only the Subloop received, completed
 * and failed events forward to the caller and touch notifications; every other event only logs.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply

import android.content.Context
import com.tencent.upgrade.download.c_2
import com.tencent.wetype.plugin.hld.utils.cancelNotification
import com.tencent.wetype.plugin.hld.utils.showDownloadCompleteNotification
import com.tencent.wetype.plugin.hld.utils.showDownloadFailedNotification
import com.tencent.wetype.plugin.hld.utils.showDownloadProgressNotification
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.verbose
import halley.HalleyAgent
import halley.InitParams
import ya.DownloadListener
import ya.DownloadTask
import upgrade.DownloadCallback
import java.io.File

class ShiplyDownloader(ctx: Context) : c_2, TagProvider {

    override val TAG: String get() = "ShiplyCustomDownloader"

    /**
     * Shared agent obtained from the singleton accessor, so every ShiplyDownloader creates and
     * submits tasks on the same instance.
     */
    private val downloader: HalleyAgent

    private var currentTask: DownloadTask? = null

    /**
     * Runs init on the shared agent each time a ShiplyDownloader is constructed, before any task
     * can be created in a.
     */
    init {
        val initParams = InitParams(ctx, -1, "", "")
        downloader = HalleyAgent.getInstance()
        downloader.init(initParams)
    }

    override fun a(
        url: String?,
        size: Long,
        apkFilePath: String?,
        hash: String?,
        listener: DownloadCallback
    ) {
        // A null or blank url or path returns silently, so the callback receives none of
        // onProgress, onComplete or onError.
        if (url.isNullOrBlank()) {
            verbose("download url isNullOrBlank")
            return
        }
        if (apkFilePath.isNullOrBlank()) {
            verbose("download apkFilePath isNullOrBlank")
            return
        }

        // The agent takes directory and file name separately: /x/y/app.apk gives parent /x/y and
        // name app.apk, while a bare name with no separator gives a null parent.
        val file = File(apkFilePath)
        val name = file.name
        val parentPathName = file.parent

        val progressListener = object : DownloadListener {
            override fun onTaskPausedMainloop(downloaderTask: DownloadTask) {
                debug("onTaskPausedMainloop, task = $downloaderTask")
            }

            override fun onTaskPendingMainloop(downloaderTask: DownloadTask) {
                debug("onTaskPendingMainloop, task = $downloaderTask")

            }

            override fun onTaskReceivedMainloop(downloaderTask: DownloadTask) {
                debug("onTaskReceivedMainloop, task = $downloaderTask")

            }

            override fun onTaskDetectedSubloop(downloaderTask: DownloadTask) {
                debug("onTaskDetectedSubloop, task = $downloaderTask")

            }

            override fun onTaskStartedSubloop(downloaderTask: DownloadTask) {
                debug("onTaskStartedSubloop, task = $downloaderTask")

            }

            override fun onTaskCompletedSubloop(downloaderTask: DownloadTask) {
                debug("onTaskCompletedSubloop, task = $downloaderTask")
                // Reports the task's own filePath() rather than apkFilePath, then cancels
                // notification 46161 before showing the completion notice.
                listener.onComplete(downloaderTask.filePath())
                cancelNotification(46161)
                showDownloadCompleteNotification()
            }

            override fun onTaskCompletedMainloop(downloaderTask: DownloadTask) {
                debug("onTaskCompletedMainloop, task = $downloaderTask")

            }

            override fun onTaskStartedMainloop(downloaderTask: DownloadTask) {
                debug("onTaskStartedMainloop, task = $downloaderTask")

            }

            override fun onTaskPausedSubloop(downloaderTask: DownloadTask) {
                debug("onTaskPausedSubloop, task = $downloaderTask")
            }

            override fun onTaskFailedMainloop(downloaderTask: DownloadTask) {
                debug("onTaskFailedMainloop, task = $downloaderTask")

            }

            override fun onTaskReceivedSubloop(downloaderTask: DownloadTask) {
                // progress() is divided by 100 for the callback but passed raw to the
                // notification, so 45 reaches onProgress as 0.45 and the notification as 45.
                val progress = downloaderTask.progress()
                debug("onTaskReceivedSubloop, task = $downloaderTask,progress = $progress")
                listener.onProgress(progress / 100f)
                showDownloadProgressNotification(progress)
            }

            override fun onTaskFailedSubloop(downloaderTask: DownloadTask) {
                debug("onTaskFailedSubloop, task = $downloaderTask")
                // The task's error message is wrapped in a plain Exception, and notification 46161
                // is cancelled just as on completion before the failure notice appears.
                listener.onError(Exception(downloaderTask.errorMessage()))
                cancelNotification(46161)
                showDownloadFailedNotification()
            }

            override fun onTaskDetectedMainloop(downloaderTask: DownloadTask) {
                debug("onTaskDetectedMainloop, task = $downloaderTask")
            }
        }

        val downloadTask = downloader.createTask(
            url,
            parentPathName,
            name,
            progressListener
        )

        currentTask = downloadTask
        downloader.submitTask(downloadTask)
    }
}
